/*
 * Collects the views and listener for a StateLayout and hands them to its constructor in build.
 * Any view left null is replaced there by a default layout.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class StateLayoutBuilder {

    private Context context;

    private View contentView;

    private View firstView;

    private View secondView;

    private View thirdView;

    private LayoutInflater inflater;

    private StateLayoutListener clickListener;


    public StateLayoutBuilder(Context context){
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Becomes the view shown by showFirstView.
     */
    public StateLayoutBuilder setLoadingView(View loadingView) {
        this.firstView = loadingView;
        return this;
    }

    public StateLayoutBuilder setSecondView(View secondView) {
        this.secondView = secondView;
        return this;
    }

    public StateLayoutBuilder setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public StateLayoutBuilder setClickListener(StateLayoutListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Replaces any view given to setSecondView with a freshly inflated default error layout that
     * shows the message. Whichever of the two is called last wins.
     */
    public StateLayoutBuilder setMessage(String message){
        secondView = inflater.inflate(R.layout.bg_network_error, null);
        ((TextView)secondView.findViewById(R.id.retry_info)).setText(message);
        return this;
    }

    /**
     * contentView must be set, or the StateLayout constructor throws IllegalArgumentException. No
     * setter here assigns thirdView, so the default third view is always used.
     */
    public StateLayout build(){
        StateLayout stateLayout = new StateLayout(context, contentView, firstView, secondView, thirdView);
        stateLayout.setClickListener(clickListener);
        return stateLayout;
    }
}
