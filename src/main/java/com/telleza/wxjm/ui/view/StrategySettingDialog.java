/*
 * Builds a bottom-anchored sheet for reporting a strategy, reusing the article settings layout
 * with its second option hidden. The constructor inflates the layout, relabels the report row and
 * wires the cancel button. onCreate() sizes the window to screen width at the bottom and attaches
 * the report handler. setStrategy() records the id on the dialog.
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

public class StrategySettingDialog extends CommonDialog {
    // 投诉攻略
    TextView reportView;
    // 隐藏
    TextView hiddenView;
    // 攻略所属的id
    long strategyId;
    // 记录创建该Dialog的上下文比如activity
    Context context;

    public static StrategySettingDialog create(Context context) {
        return new StrategySettingDialog(context, R.style.BottomSettingDialogTheme);
    }

    private StrategySettingDialog(Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;

        // This is the same layout as the article dialog; the font row is kept as hiddenView and
        // removed from layout with GONE.
        View view = getLayoutInflater().inflate(R.layout.dialog_news_setting, null);

        reportView = (TextView) view.findViewById(R.id.txt_report_news);
        hiddenView = (TextView) view.findViewById(R.id.txt_calibrate_font);
        reportView.setText("投诉该攻略");
        hiddenView.setVisibility(View.GONE);

        view.findViewById(R.id.txt_no).setOnClickListener(
                new StrategyDismissListener(this));

        setContent(view, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        Point point = AppConfig.getScreenSize(getContext());
        params.width = point.x;
        window.setAttributes(params);

        setCanceledOnTouchOutside(true);
        // Only the report row gets a handler, because the hidden row cannot be tapped.
        bindClicks();
    }

    /**
     * Unlike the article dialog, no callback is taken here; only the id is stored.
     */
    public void setStrategy(long strategyId) {
        this.strategyId = strategyId;
    }

    private void bindClicks() {
        reportView.setOnClickListener(new ReportStrategyClickListener(this));
    }
}
