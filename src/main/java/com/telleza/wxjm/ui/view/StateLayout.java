/*
 * Stacks a content view and three state views, full-size and centered in one RelativeLayout, and
 * shows one of them at a time. The constructor fills any missing state view from a built-in
 * layout, tags the second and third views for onClick, and starts in the content state. Taps on
 * the second view, its retry area or the third view go to the StateLayoutListener set through
 * setClickListener.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telleza.wxjm.R;

public class StateLayout extends RelativeLayout implements View.OnClickListener {

    private View contentView;

    private View firstView;

    private View secondView;

    private View thirdView;

    private LayoutInflater inflater;

    /**
     * Null until setClickListener is called. Both click paths check it and drop the tap when it is
     * null; StateLayoutClickListener reads this field directly.
     */
    StateLayoutListener clickListener = null;


    /**
     * Null state views are replaced by inflated defaults. A supplied secondView must contain a
     * LinearLayout with id retry_layout, or the lookup below fails with a null or cast error.
     */
    public StateLayout(Context context, View contentView, View firstView, View secondView, View thirdView) {
        super(context);
        if(contentView == null){
            throw new IllegalArgumentException("The content view can not be null.");
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // One params object is shared by all four children. MATCH_PARENT makes them overlap
        // completely, so visibility alone decides what is seen.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_IN_PARENT);

        if(firstView == null){
            this.firstView = inflater.inflate(R.layout.bg_search, null);
        }else{
            this.firstView = firstView;
        }

        if(secondView == null){
            this.secondView = inflater.inflate(R.layout.bg_network_error, null);
        }else{
            this.secondView = secondView;
        }

        if(thirdView == null){
            this.thirdView = inflater.inflate(R.layout.bg_network_unavailable, null);
        }else{
            this.thirdView = thirdView;
        }

        this.contentView = contentView;

        LinearLayout linearLayout = (LinearLayout)this.secondView.findViewById(R.id.retry_layout);
        linearLayout.setOnClickListener(new StateLayoutClickListener(this));

        // Tags tell onClick which state view was tapped
        this.secondView.setTag(101);
        this.secondView.setOnClickListener(this);

        this.thirdView.setTag(100);
        this.thirdView.setOnClickListener(this);

        // The content view is added last, so it draws above the state views; the show methods hide
        // the other three anyway.
        addView(this.firstView, layoutParams);
        addView(this.secondView, layoutParams);
        addView(this.thirdView, layoutParams);
        addView(this.contentView, layoutParams);

        showContentView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Each show method makes its view VISIBLE and the other three GONE, so after any sequence of
     * calls exactly one view is showing.
     */
    public void showSecondView(){
        this.secondView.setVisibility(View.VISIBLE);
        this.firstView.setVisibility(View.GONE);
        this.thirdView.setVisibility(View.GONE);
        this.contentView.setVisibility(View.GONE);
    }

    public void showThirdView(){
        this.thirdView.setVisibility(View.VISIBLE);
        this.firstView.setVisibility(View.GONE);
        this.secondView.setVisibility(View.GONE);
        this.contentView.setVisibility(View.GONE);
    }

    public void showFirstView(){
        this.firstView.setVisibility(View.VISIBLE);
        this.secondView.setVisibility(View.GONE);
        this.thirdView.setVisibility(View.GONE);
        this.contentView.setVisibility(View.GONE);
    }

    public void showContentView(){
        this.contentView.setVisibility(View.VISIBLE);
        this.firstView.setVisibility(View.GONE);
        this.secondView.setVisibility(View.GONE);
        this.thirdView.setVisibility(View.GONE);
    }

    public void setClickListener(StateLayoutListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if(clickListener == null){
            return;
        }
        // Tags 100 and 101 map to onNetworkUnavailableClick and onConfirm; firstView has no click listener, so its
        // taps never arrive here.
        int id = (int)v.getTag();
        // Any tag other than 100 or 101 matches no case, so nothing is called.
        switch (id){
            case 100:
                clickListener.onNetworkUnavailableClick();
                break;
            case 101:
                clickListener.onConfirm();
                break;
        }
    }
}
