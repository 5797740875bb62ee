/*
 * Base fragment that builds a subclass's view, wraps it in a state layout and optionally a title
 * bar, and delays data loading until the fragment is visible. Subclasses supply createView and
 * initViews; initViews runs in onViewCreated, after rootView has been set. A pending-load flag is
 * armed in onCreate or onCreateView, depending on getLoadTiming, and onResume or
 * setUserVisibleHint consumes it to run loadData once. The show* methods switch the state layout.
 * The title setters need usesTitleBar to return true so that titleBar exists.
 */
package com.telleza.wxjm.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.view.StateLayout;
import com.telleza.wxjm.ui.view.StateLayoutBuilder;
import com.telleza.wxjm.ui.view.StateLayoutListener;
import com.telleza.wxjm.ui.view.TitleBarClickListener;
import com.telleza.wxjm.ui.view.TitleBarView;

public abstract class BaseFragment extends Fragment implements TitleBarClickListener, StateLayoutListener {

    protected Activity activity;

    protected View rootView;
    protected TitleBarView titleBar;
    protected StateLayout stateLayout;

    private Toast toast;

    /**
     * loaded is a one-shot pending-load flag. It is set when the chosen LoadTiming point is
     * reached and cleared just before loadData runs, so each time it is armed it yields exactly
     * one load.
     */
    private boolean loaded;
    /**
     * destroyed is true between onDestroyView and the next onViewCreated. showToast checks it so
     * that no toast is created or shown while the view is gone.
     */
    private boolean destroyed;

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initViews();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Under WHEN_CREATED the flag is armed once per fragment instance. WHEN_VIEW_CREATED
        // rearms it in onCreateView each time the view is rebuilt.
        if (getLoadTiming() == LoadTiming.WHEN_CREATED) {
            loaded = true;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews();
        destroyed = false;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The wrapper references are dropped together with the view, so show* calls do nothing
        // until the view is recreated.
        destroyed = true;
        rootView = null;
        stateLayout = null;
        titleBar = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getLoadTiming() == LoadTiming.WHEN_VIEW_CREATED) {
            loaded = true;
        }

        rootView = createView(inflater, container, savedInstanceState);

        //需要先将rootView从parent移除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so a rootView that is already attached elsewhere is
        // detached before it is wrapped or returned.
        if (parent != null) {
            parent.removeView(rootView);
        }

        View layoutView = rootView;
        // The title bar wraps the state layout, which wraps rootView. The title bar therefore sits
        // outside the area the state layout switches, and the outermost wrapper is the view that
        // is returned.
        if (usesStateLayout()) {
            wrapWithStateLayout(layoutView);
            layoutView = stateLayout;
        }

        if (usesTitleBar()) {
            wrapWithTitleBar(layoutView);
            layoutView = titleBar;
        }

        return layoutView;
    }

    /**
     * @return false
     */
    public boolean isLazyLoad() {
        return false;
    }

    private void wrapWithStateLayout(View view) {
        StateLayoutBuilder builder = createStateLayoutBuilder();
        // A subclass that returns null from createStateLayoutBuilder gets a default builder.
        // Either way, this fragment receives the state layout's clicks.
        if (builder == null) {
            builder = new StateLayoutBuilder(activity);
        }
        builder.setClickListener(this);
        builder.setContentView(view);
        stateLayout = builder.build();
    }

    private void wrapWithTitleBar(View view) {
        titleBar = new TitleBarView(activity, view);
        titleBar.setBarClickListener(this);
    }

    protected StateLayoutBuilder createStateLayoutBuilder() {
        return null;
    }

    protected boolean usesStateLayout() {
        return true;
    }

    protected boolean usesTitleBar() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The load runs only when the fragment is both resumed and marked visible. If it is not
        // visible yet, setUserVisibleHint triggers the load later.
        if (getUserVisibleHint() && loaded) {
            loaded = false;
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) { //fragment对用户可见
            // This call can arrive before the view exists. rootView is null then, and the flag
            // stays armed so that onResume does the load instead.
            if (rootView != null && loaded) {
                loaded = false;
                loadData();
            }
        }
    }

    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_VIEW_CREATED;
    }

    protected void loadData() {
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void onNetworkUnavailableClick() {

    }

    @Override
    public void onConfirm() {

    }

    /**
     * 统一处理Toast提示
     *
     * @param resId
     */
    public void showToastResource(int resId) {
        // getString needs the fragment to be attached to an activity, hence the isAdded check.
        if (isAdded()) {
            showToast(getString(resId));
        }
    }

    protected void showToast(String msg) {
        //复用Toast,采用setText方式修改内容.
        if (toast != null) {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else if (activity != null && !destroyed) {
            toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        }
        // Even an existing toast is not shown once the activity is detached or the view has been
        // destroyed.
        if (toast != null && activity != null && !destroyed) {
            toast.show();
        }
    }

    /**
     * 显示空视图
     */
    public void showEmpty() {
        if (stateLayout != null) {
            stateLayout.showSecondView();
        }
    }

    /**
     * 显示错误视图
     */
    public void showError() {
        if (stateLayout != null) {
            stateLayout.showThirdView();
        }
    }

    /**
     * 显示loading视图
     */
    public void showLoading() {
        if (stateLayout != null) {
            stateLayout.showFirstView();
        }
    }

    /**
     * 显示内容视图
     */
    public void showContent() {
        if (stateLayout != null) {
            stateLayout.showContentView();
        }
    }

    public void setDivider(int color) {
        // titleBar exists only when usesTitleBar returns true and the view has been created; these
        // title setters assume both.
        titleBar.setDivider(color);
    }

    public void setTitleLeftIcon(int icon) {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_title_icon, null);
        ImageView leftIcon = (ImageView) view.findViewById(R.id.title_icon);
        leftIcon.setImageDrawable(getResources().getDrawable(icon));
        titleBar.setTitleLeft(view);
    }

    public void setTitleRightIcon(int icon) {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_title_right_icon, null);
        ImageView rightIcon = (ImageView) view.findViewById(R.id.title_icon);
        rightIcon.setImageDrawable(getResources().getDrawable(icon));
        titleBar.setTitleRight(view);
    }

    public void setTitleMiddle(String text) {
        TextView middleText = (TextView) activity.getLayoutInflater().inflate(R.layout.layout_middle_text_view, null);
        middleText.setText(text);
        titleBar.setTitleMiddle(middleText);
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onMiddleClick() {

    }

}
