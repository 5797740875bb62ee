/*
 * Lets the user crop a local image and upload it as the profile picture. start() passes the image
 * path, and onCreate closes at once if the path is empty; otherwise the crop layout shows the
 * image. Save is handed to an upload listener and cancel to a finish listener. buildParams and
 * createUploadRequest turn a bitmap into a multipart request for the user portrait endpoint.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.network.volley.HttpMultiRequestUpdata;
import com.telleza.wxjm.network.volley.MultipartRequestParams;
import com.telleza.wxjm.ui.view.ClipImageLayout;
import com.telleza.wxjm.log.AppConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class UpdataPhotoActivity extends BaseActivity {
    ClipImageLayout clipLayout;
    TextView saveButton;
    TextView cancelButton;
    private String imagePath;

    /**
     * No NEW_TASK flag is set, so the context passed in should be an activity.
     */
    public static void start(Context context, String localPath) {
        Bundle b = new Bundle();
        b.putString("path", localPath);

        Intent i = new Intent(context, UpdataPhotoActivity.class);

        i.putExtras(b);
        context.startActivity(i);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updataphoto);
        clipLayout = (ClipImageLayout) findViewById(R.id.clipImageLayout);
        saveButton = (TextView) findViewById(R.id.btn_save);                 //保存
        cancelButton=(TextView) findViewById(R.id.btn_cancle);                //取消
        if(readExtras()){
            setupViews();
        }else{
            finish();
        }
    }
    private boolean readExtras() {
        boolean ableInit = false;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing path reads as "", and an empty path makes onCreate finish without showing
            // anything.
            imagePath = bundle.getString("path", "");
            if(!TextUtils.isEmpty(imagePath)){
                ableInit = true;
            }
        }
        return ableInit;
    }
    private void setupViews() {
        clipLayout.setImageUrl(imagePath);
        saveButton.setOnClickListener(new UploadClickListener(this));
        cancelButton.setOnClickListener(new FinishClickListener(this));
    }
    private String getFileFieldName() {
        String fieldName = "Filedata";
        return fieldName;
    }
    /**
     * Sends the device id and the logged-in user's uid and sessionid along with the image. A user
     * must be logged in, because getUser() is dereferenced. The file part and the pic_name value
     * both use the name Filedata.
     */
    public MultipartRequestParams buildParams(Bitmap bitmap) {
        MultipartRequestParams params = new MultipartRequestParams();
        params.put("pic_name",getFileFieldName());
        params.put("devID", AppConfig.getDevId());
        params.put("uid", LoginManager.getInstance(this).getUser().id);
        params.put("sessionid",LoginManager.getInstance(this).getUser().sessionid);
        params.put(getFileFieldName(), bitmapToStream(bitmap), getFileFieldName());
        return params;
    }

    private InputStream bitmapToStream(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole encoded JPEG, at quality 100, is held in memory and read back through a byte
        // stream.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return isBm;
    }

    protected HttpMultiRequestUpdata createUploadRequest(MultipartRequestParams params) {
        // Wraps the params in a PhotoUploadRequest aimed at ApiUrls.userPortrait; this method only
        // creates the request and does not send it.
        PhotoUploadRequest request = new PhotoUploadRequest(this, ApiUrls.userPortrait, params, "", params);
        return request;
    }
}
