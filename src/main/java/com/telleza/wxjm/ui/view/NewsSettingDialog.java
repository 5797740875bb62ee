/*
 * Builds a bottom-anchored settings sheet for an article, with a report option and a font option.
 * The constructor inflates the layout and wires the cancel button. onCreate() then pins the window
 * to the bottom at full screen width and attaches the two option handlers. setArticle() records
 * the article id and callback on the dialog.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import com.telleza.wxjm.R;
import com.telleza.wxjm.log.AppConfig;

public class NewsSettingDialog extends CommonDialog {
    // 投诉文章
    TextView reportView;
    // 调节字体
    TextView fontView;
    // 文章所属的id
    long articleId;
    // 记录创建该Dialog的上下文比如activity
    Context context;
    // 投诉和调节字体的回调
    NewsSettingListener listener;

    /**
     * The constructor is private, so this is the only way to build the dialog, and it always
     * applies the bottom-sheet theme.
     */
    public static NewsSettingDialog create(Context context) {
        return new NewsSettingDialog(context, R.style.BottomSettingDialogTheme);
    }

    private NewsSettingDialog(Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;

        // Inflated with no parent; the view reaches the dialog only through setContent below.
        View view = getLayoutInflater().inflate(R.layout.dialog_news_setting, null);

        reportView = (TextView) view.findViewById(R.id.txt_report_news);
        fontView = (TextView) view.findViewById(R.id.txt_calibrate_font);
        reportView.setText("投诉该文章");
        fontView.setText("调节字体");

        view.findViewById(R.id.txt_no).setOnClickListener(
                new NewsSettingDismissListener(this));

        setContent(view, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        Point point = AppConfig.getScreenSize(getContext());
        // A 1080-pixel-wide screen from AppConfig gives a 1080-pixel-wide sheet.
        params.width = point.x;
        window.setAttributes(params);

        setCanceledOnTouchOutside(true);
        // The option handlers are attached on creation, not in the constructor, unlike the cancel
        // button.
        bindClicks();
    }

    /**
     * Only stores the values; each handler is given this dialog itself rather than the id or
     * listener.
     */
    public void setArticle(long articleId, NewsSettingListener listener) {
        this.articleId = articleId;
        this.listener = listener;
    }

    private void bindClicks() {
        reportView.setOnClickListener(new ReportArticleClickListener(this));
        fontView.setOnClickListener(new FontSettingClickListener(this));
    }
}
