/*
 * Common base for the app's screens: it wraps each layout in a state layout and a title bar,
 * registers the activity with the application, reports resume and pause to the analytics agent,
 * and offers toasts, a reused loading dialog, message dialogs and title-bar setters. Subclasses
 * call setContentView once in onCreate; the title-bar setters rely on the titleBar it creates, and
 * the show...State methods rely on the state layout. Overriding hasLoadingView, hasTitleBar or
 * createLoadingBuilder changes the wrapping, and the click callbacks are empty hooks or finish the
 * screen.
 */
package com.telleza.wxjm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telleza.wxjm.MyApplication;
import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.protocol.ILifecycleListener;
import com.telleza.wxjm.ui.view.BaseLoadingView;
import com.telleza.wxjm.ui.view.StateLayout;
import com.telleza.wxjm.ui.view.StateLayoutBuilder;
import com.telleza.wxjm.ui.view.StateLayoutListener;
import com.telleza.wxjm.ui.view.TitleBarClickListener;
import com.telleza.wxjm.ui.view.TitleBarView;
import com.umeng.analytics.MobclickAgent;

/**
 * BaseActivity
 * 
 */
public abstract class BaseActivity extends AppCompatActivity implements DialogInterface.OnCancelListener, TitleBarClickListener, StateLayoutListener {
    /**
     * View 布局
     */
    private View contentView;
    /**
     * 状态布局
     */
    private StateLayout loadingController;
    /**
     * 标题栏
     */
    protected TitleBarView titleBar;
    /**
     * Created together with loadingDialog on first use and reused for every later message.
     */
    private BaseLoadingView loadingView;
    /**
     * The single receiver of forwarded activity results; setting a new one replaces the old.
     */
    private ILifecycleListener lifecycleListener;
    protected LayoutInflater inflater;
    private MaterialDialog loadingDialog;
    /**
     * One toast is reused, so quick successive calls replace the text instead of queueing new
     * toasts.
     */
    private Toast toast;
    /**
     * Own flag behind isDestroyed, needed on API levels where Activity has no isDestroyed.
     */
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(this);
        destroyed = false;

        // Paired with removeActivity in onDestroy.
        MyApplication.gContext.addActivity(this);
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Inflated with no parent, then wrapped from the inside out: with both hooks true the
        // chain is content, then StateLayout, then TitleBarView, and the title bar is the view
        // installed.
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        if (hasLoadingView()) {
            wrapWithLoadingView(contentView);
            contentView = loadingController;
        }
        if (hasTitleBar()) {
            wrapWithTitleBar(contentView);
            contentView = titleBar;
        }
        this.contentView = contentView;
        super.setContentView(contentView);
    }

    @Override
    public final void setContentView(View view) {
        View contentView = view;
        // This overload adds only the state layout; titleBar is created only by the layout-id
        // overload, so the title-bar setters need that one.
        if (hasLoadingView()) {
            wrapWithLoadingView(view);
            contentView = loadingController;
        }
        this.contentView = contentView;
        super.setContentView(contentView);
    }

    /**
     * resume时统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * pause时统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the listener before the framework's own handling.
        if (lifecycleListener != null) {
            lifecycleListener.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 包装titlebar
     *
     * @param contentView
     */
    private void wrapWithTitleBar(View contentView) {
        // The title bar takes the content as its body, and this activity receives its button
        // clicks.
        titleBar = new TitleBarView(this, contentView);
        super.setContentView(titleBar);
        titleBar.setBarClickListener(this);
    }

    /**
     * 包装loadingView
     *
     * @param contentView
     */
    private void wrapWithLoadingView(View contentView) {
        // Subclasses may supply a customized builder, otherwise a plain one is used; either way
        // this activity is set as its click listener.
        StateLayoutBuilder builder = createLoadingBuilder();
        if (builder == null) {
            builder = new StateLayoutBuilder(this);
        }
        builder.setClickListener(this);
        builder.setContentView(contentView);
        loadingController = builder.build();
    }

    /**
     * 状态 布局创建 Builder
     *
     * @return {@link StateLayoutBuilder}
     */
    protected StateLayoutBuilder createLoadingBuilder() {
        return null;
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        MyApplication.gContext.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 是否有加载布局
     *
     * @return true：有
     */
    protected boolean hasLoadingView() {
        return true;
    }

    /**
     * 是否有标题栏布局
     *
     * @return true：有
     */
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * 显示toast
     *
     * @param textId R.string
     */
    public void showToast(int textId) {
        showToast(getString(textId));
    }

    /**
     * 显示toast
     *
     * @param text text
     */
    public void showToast(String text) {
        // Ignored once the screen is finishing or destroyed, so late callbacks show nothing for a
        // dead screen.
        if (destroyed || isFinishing()) {
            return;
        }
        if (toast != null) {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 显示加载框
     *
     * @param messageId  R.string
     * @param isCanceled
     */
    public void showLoading(int messageId, boolean isCanceled) {
        showLoading(getString(messageId), isCanceled);
    }

    /**
     * 显示加载框
     *
     * @param message    标题内容
     * @param isCanceled 背景点击时是否取消
     */
    public void showLoading(String message, boolean isCanceled) {
        showLoadingDialog(message, isCanceled, this);
    }

    /**
     * 显示加载框
     *
     * @param message    标题内容
     * @param isCanceled 背景点击时是否取消
     */
    public void showLoadingDialog(String message, boolean isCanceled, DialogInterface.OnCancelListener onCancelListener) {
        // An empty message or an inactive screen shows nothing.
        if (TextUtils.isEmpty(message) || !isActive()) {
            return;
        }
        // Built once and kept; later calls change only the text, the cancelability and the cancel
        // listener. Touching outside never cancels it, and back cancels it only when isCanceled is
        // true.
        if (loadingDialog == null) {

            loadingView = new BaseLoadingView(this);
            loadingDialog = new MaterialDialog.Builder(this).customView(loadingView, false).build();
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingView.setContent(message);
        loadingDialog.setCancelable(isCanceled);
        // Replaces any listener from an earlier call; this class's own onCancel reacts only to
        // loadingDialog.
        loadingDialog.setOnCancelListener(onCancelListener);
        loadingDialog.show();
    }

    /**
     * 关闭加载框
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showMessageDialog(int messageId) {
        showMessageDialog(getString(messageId));
    }

    public void showMessageDialog(String message) {
        // Does nothing on an inactive screen; each call builds a new dialog with OK and cancel
        // buttons.
        if (!isActive()) {
            return;
        }
        new MaterialDialog.Builder(this).title(R.string.tip).content(message).cancelable(true).positiveText(R.string.ok).negativeText(R.string.cancel)
                .callback(new DismissDialogCallback(this))
                .show();
    }

    /**
     * Dialog取消监听
     *
     * @param dialog {@link DialogInterface}
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Only the shared loading dialog counts; other dialogs using this listener are ignored.
        if (dialog == loadingDialog) {
            onDialogCancelled();
        }
    }

    /**
     * Dialog取消时处理
     */
    private void onDialogCancelled() {
    }

    /**
     * 判断页面是否已经销毁，避免对一个已经销毁的页面执行界面更新操作
     *
     * @return true: 已销毁
     */
    @Override
    public boolean isDestroyed() {
        // Activity.isDestroyed exists from API 17 (JELLY_BEAN_MR1); on earlier levels the local
        // flag alone answers.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                ? destroyed || super.isDestroyed()
                : destroyed;
    }

    /**
     * 设置标题分割线
     *
     * @param resId 资源 ID
     */
    public void setTitleDivider(int resId) {
        // The title setters assume setContentView(int) has run with hasTitleBar true; otherwise
        // titleBar is null.
        titleBar.setDivider(resId);
    }

    /**
     * 设置标题左按钮
     *
     * @param contentView 按钮布局
     */
    public void setTitleLeft(View contentView) {
        titleBar.setTitleLeft(contentView);
    }

    /**
     * 设置标题左按钮
     *
     * @param resId drawable ID
     */
    public void setTitleLeftIcon(int resId) {
        View view = inflater.inflate(R.layout.item_titlebar_icon, null);
        // Passing -1 keeps the icon that the layout already has.
        if (resId != -1) {
            ImageView iconImage = (ImageView) view.findViewById(R.id.iv_titlebar_item_icon);
            iconImage.setImageDrawable(getResources().getDrawable(resId));
        }
        titleBar.setTitleLeft(view);
    }

    /**
     * 设置标题左按钮
     *
     * @param left 文字
     */
    public void setTitleLeftText(String left) {
        TextView tv = (TextView) inflater.inflate(R.layout.item_titlebar_text, null);
        tv.setText(left);
        titleBar.setTitleLeft(tv);
    }

    /**
     * 设置标题右按钮
     *
     * @param contentView 按钮布局
     */
    public void setTitleRight(View contentView) {
        titleBar.setTitleRight(contentView);
    }

    /**
     * 设置标题右按钮
     *
     * @param resId drawable ID
     */
    public void setTitleRightIcon(int resId) {
        // Unlike the left icon there is no -1 check here, so resId must be a real drawable.
        View view = inflater.inflate(R.layout.item_titlebar_imgbtn, null);
        ImageView iconImage = (ImageView) view.findViewById(R.id.iv_titlebar_item_icon);
        iconImage.setImageDrawable(getResources().getDrawable(resId));
        titleBar.setTitleRight(view);
    }

    /**
     * 设置标题右按钮
     *
     * @param text 文字
     */
    public void setTitleRightText(String text) {
        TextView tv = (TextView) inflater.inflate(R.layout.item_titlebar_text, null);
        tv.setText(text);
        titleBar.setTitleRight(tv);
    }

    /**
     * 设置标题中间文字
     *
     * @param text 文字
     */
    public void setTitleMiddleText(String text) {
        TextView tv = (TextView) inflater.inflate(R.layout.item_titlebar_title, null);
        tv.setText(text);
        titleBar.setTitleMiddle(tv);
    }

    /**
     * 设置标题对中按钮
     *
     * @param contentView 按钮布局
     */
    public void setTitleMiddle(View contentView) {
        titleBar.setTitleMiddle(contentView);
    }

    /**
     * 标题左按钮点击
     */
    @Override
    public void onLeftClick() {
        // The left title button works as a back button by default.
        finish();
    }

    /**
     * 标题右按钮点击
     */
    @Override
    public void onRightClick() {
    }

    /**
     * 标题中间按钮点击
     */
    @Override
    public void onMiddleClick() {
    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen directly instead of running the default back handling.
        finish();
    }

    @Override
    public void onNetworkUnavailableClick() {
    }

    @Override
    public void onConfirm() {
    }

    /**
     * The state layout's views are shown by position: loading is the first, this state the second
     * and network error the third, while the empty state shows the layout's content view.
     */
    public void showContentState() {
        if (loadingController != null) {
            loadingController.showSecondView();
        }
    }

    public void showNetworkErrorState() {
        if (loadingController != null) {
            loadingController.showThirdView();
        }
    }

    public void showLoadingState() {
        if (loadingController != null) {
            loadingController.showFirstView();
        }
    }

    public void showEmptyState() {
        if (loadingController != null) {
            loadingController.showContentView();
        }
    }

    /** The content; in this class the state of that name is showEmptyState. */
    public void showContentView() {
        showEmptyState();
    }

    /** Nothing to show: the retry view, which this class shows as showContentState. */
    public void showEmptyView() {
        showContentState();
    }

    public void showErrorView() {
        showNetworkErrorState();
    }

    /**
     * True while the screen is neither destroyed nor finishing; dialogs check it before showing.
     */
    protected boolean isActive() {
        return !isDestroyed() && !isFinishing();
    }

    public void setLifecycleListener(ILifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }


}
