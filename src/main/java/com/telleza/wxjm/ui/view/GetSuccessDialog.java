/*
 * Shows a centered, three-quarter-width award dialog with an image and a message made from a given
 * title plus a fixed suffix. create builds the view, and bindData stores the title and image URL,
 * then renders them and attaches the two click listeners.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.manager.image.ImageLoader;

public class GetSuccessDialog extends CommonDialog {
    Context context;
    RelativeLayout actionLayout;
    private ImageView imageView;
    private TextView messageView;
    private TextView actionView;
    private String title;
    private String imageUrl;

    private GetSuccessDialog(Context context, int themeId) {
        super(context, themeId);
        this.context = context;
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_get_success, null);
        actionLayout = (RelativeLayout) dialogView.findViewById(R.id.layout_getsuccess_action);
        imageView = (ImageView) dialogView.findViewById(R.id.imageview_award);
        messageView = (TextView) dialogView.findViewById(R.id.textview_getsuccess_title);
        actionView = (TextView) dialogView.findViewById(R.id.textview_getsuccess_click);

        setContent(dialogView, 0);
    }

    public static GetSuccessDialog create(Context context) {
        return new GetSuccessDialog(context, R.style.GetSuccessDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // Divides before multiplying, so the width is truncated: a screen width of 1082 gives 270
        // * 3 = 810 pixels.
        attr.width = (AppConfig.getScreenSize(getContext()).x / 4) * 3;
        getWindow().setAttributes(attr);

        // Outside touches do not close it, as in the base dialog.
        setCanceledOnTouchOutside(false);
    }

    public void bindData(String url, String str) {
        title = str;
        imageUrl = url;
        render();
    }

    /**
     * Runs on every bindData, so rebinding replaces the text, the image and both listeners.
     */
    private void render() {
        StringBuilder builder = new StringBuilder();
        builder.append(title).append("，革命尚未成功，还需继续努力~");
        messageView.setText(builder.toString());
        // Uses the context kept from construction to load imageUrl into the award image.
        ImageLoader.loadImage(context, imageUrl, imageView);
        actionLayout.setOnClickListener(new GetSuccessDismissListener(this));
        actionView.setOnClickListener(new GetSuccessCloseListener(this));
    }
}
