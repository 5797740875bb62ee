/*
 * Lets the user pick images, shrinks each one into a temporary JPEG and uploads it as a multipart
 * request, while keeping a shared list of items. Control runs from onAddClick or showPickerDialog
 * to a permission listener, which starts the image selector. The host activity then returns the
 * result here through onActivityResult, and processUri, processFile or processForEditor compress
 * the image and usually call upload. Subclasses supply the URL and form params and may swap the
 * request class. The items list is changed by queued add and remove tasks, by removeItem and by
 * the request callbacks, and the listener is told of each change.
 */
package com.telleza.wxjm.upload;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.common.util.handler.DelayedTaskQueue;
import com.android.volley.DefaultRetryPolicy;
import com.telleza.wxjm.R;
import com.telleza.wxjm.log.BitmapUtils;
import com.telleza.wxjm.log.PermissionUtil;
import com.telleza.wxjm.log.StorageUtil;
import com.telleza.wxjm.network.volley.HttpMultiRequest;
import com.telleza.wxjm.network.volley.MultipartRequestParams;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.UpdataPhotoActivity;
import com.telleza.wxjm.ui.adapter.StringListAdapter;
import com.telleza.wxjm.ui.protocol.ILifecycleListener;
import com.telleza.wxjm.ui.widget.LinearLayoutListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传基类
 */
public abstract class AbstractUploader implements ILifecycleListener {

    /**
     * Used as the Context and for toasts; the request and permission helper classes also read it
     * directly.
     */
    protected BaseActivity activity;

    /**
     * Adding and removing items during upload goes through this queue rather than running inline,
     * because upload can also be called from the background method of CompressFilesTask.
     */
    private DelayedTaskQueue mainThreadExecutor = new DelayedTaskQueue();
    /**
     * Holds the images being shown or uploaded. It is not synchronized, and it is changed from the
     * queued tasks, from removeItem and from the request callbacks.
     */
    protected List<UploadImageItem> items = new ArrayList<>();

    /**
     * May be null; every callback site checks it before use.
     */
    protected UploadListener listener;

    /**
     * Created on the first call to showPickerDialog and reused after that.
     */
    protected Dialog dialog;
    protected TextView titleView;

    public AbstractUploader(final BaseActivity activity) {
        this.activity = activity;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    /**
     * Removes the item by equals() through List.remove(Object); the listener is not notified.
     */
    public void removeItem(UploadImageItem item) {
        items.remove(item);
    }

    /**
     * Field name of the file part in the form; the subclasses also send this value as "pic_name".
     */
    protected String getFieldName() {
        return "Filedata";
    }

    /**
     * @see #getUploadUrl()
     */
    public abstract MultipartRequestParams buildParams(UploadImageItem item);

    public abstract String getUploadUrl();

    /**
     * The item is queued for adding before the request is built, so it appears in the list even if
     * building fails. Any exception from building params, opening the file or executing the
     * request queues a RemoveItemTask after the add. Network failures after execute are handled by
     * the request's own callbacks.
     */
    public final void upload(String path, final UploadImageItem item) {
        mainThreadExecutor.post(new AddItemTask(this, item));

        try {
            File file = new File(path);
            MultipartRequestParams params = buildParams(item);
            params.put(getFieldName(), new FileInputStream(file), file.getName());
            HttpMultiRequest request = createRequest(params, item);
            // 60-second timeout and zero retries, so a slow upload is never sent a second time;
            // with no retries the backoff multiplier has no effect.
            request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            request.execute();
        } catch (Exception e) {
            mainThreadExecutor.post(new RemoveItemTask(this, item));
        }
    }

    /**
     * The default builds a ForumUploadRequest with "data" as the file key; AvatarUploader and
     * ShareUploader override this.
     */
    protected HttpMultiRequest createRequest(MultipartRequestParams params, UploadImageItem item) {
        ForumUploadRequest request = new ForumUploadRequest(this, getUploadUrl(), params, "data", item);
        return request;
    }

    public final List<UploadImageItem> getItems() {
        return items;
    }

    /**
     * Copies into the existing list, so a list reference returned earlier by getItems still sees
     * the new contents.
     */
    public void setItems(ArrayList<UploadImageItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public final void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * By default the add action opens the album/camera dialog; AvatarUploader and ShareUploader
     * override it to skip the dialog.
     */
    public void onAddClick() {
        showPickerDialog();
    }

    /**
     * If storage read permission is granted, CameraPermissionListener opens the multi-image
     * selector with request code 1003, capped at maxImageCount.
     */
    protected void pickImages(final int maxImageCount) {
        PermissionUtil.requestPermission(new CameraPermissionListener(this, maxImageCount),
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * If storage read permission is granted, GalleryPermissionListener opens the selector in
     * single mode with request code 1004, and the result goes to processForEditor.
     */
    protected void pickSingleImage() {
        PermissionUtil.requestPermission(new GalleryPermissionListener(this),
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 显示相机,相册对话框
     */
    protected void showPickerDialog() {
        // The dialog is built once, and later calls only show it again.
        if (null == dialog) {
            StringListAdapter adapter = new StringListAdapter(activity);
            ArrayList<String> options = new ArrayList<String>();
            options.add("相册");
            options.add("相机");
            adapter.setItems(options);

            dialog = new Dialog(activity, R.style.BubbleDialogTheme);
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayoutListView view = (LinearLayoutListView) inflater.inflate(R.layout.view_string_list, null);
            view.setDividerView(R.layout.view_dialog_divider);
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The dialog is dismissed before dispatching, since a denied permission calls
                    // showPickerDialog again.
                    dialog.dismiss();
                    switch (position) {
                        // Position 0 goes to the single pick (request 1004), and position 1 goes
                        // to the multi pick (request 1003).
                        case 0: // 相册
                            pickSingleImage();
                            break;
                        case 1: // 相机
                            // Offers the slots left out of nine, e.g. 3 items allow up to 6 more.
                            pickImages(9 - items.size());
                            break;
                    }
                }
            });
            view.setAdapter(adapter);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();
    }

    /**
     * Static counter shared by all uploader instances, giving distinct temp file names for the
     * life of the process; it is not synchronized.
     */
    private static int imageIndex = 0;

    /**
     * Results other than RESULT_OK are ignored. Code 1002 reads the fixed camera temp file, 1003
     * compresses a list of selected paths in the background, 1004 sends a single path to the
     * editor, and 1001 compresses a content Uri inline. Only 1001, 1003 and 1004 read data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    File hotTmp = new File(getTempCameraPath());
                    // A missing or empty temp file means no picture was written, so the failure
                    // toast is shown.
                    if (hotTmp.exists() && hotTmp.length() > 0) {
                        try {
                            processFile(hotTmp);
                        } catch (Exception e) {
                            activity.showToast("图片加载失败");
                        }
                    } else {
                        activity.showToast("图片加载失败");
                    }
                    break;
                case 1003:
                    List<String> resultss = data.getStringArrayListExtra("select_result");
                    if (resultss != null && resultss.size() > 0) {
                        // Compression runs in a background task, because processFile decodes and
                        // writes every file.
                        new CompressFilesTask(this, resultss).executeTask();
                    }
                    break;
                case 1004:
                    List<String> editorResults = data.getStringArrayListExtra("select_result");
                    if (editorResults != null && editorResults.size() > 0) {
                        // Only the first selected path is used.
                        processForEditor(new File(editorResults.get(0)));
                    }
                    break;
                case 1001:
                    Uri uri = data.getData();
                    processUri(uri);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Decodes in two passes. The first reads only the bounds, and the second decodes with a sample
     * size chosen so the long side comes near getMaxDimension(). For example, 2400x1800 gives
     * ratio 600/2400 = 0.25; if the sample size is 4, the item records 600x450.
     */
    private void processUri(Uri uri) {
        ContentResolver cr = activity.getContentResolver();
        InputStream jpegStream = null;
        try {
            // 压缩图片
            UploadImageItem item = new UploadImageItem();
            // The stream is reopened for the second pass, because the bounds-only pass has
            // consumed it.
            jpegStream = cr.openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeStream(jpegStream, null, options);
            int width = options.outWidth;
            int height = options.outHeight;
            int maxSize = Math.max(width, height);
            float ratio = getMaxDimension() * 1.0f / maxSize;
            options.inSampleSize = BitmapUtils.sampleSizeFloor(ratio);

            options.inJustDecodeBounds = false;
            item.width = width / options.inSampleSize;
            item.height = height / options.inSampleSize;
            jpegStream.close();

            jpegStream = cr.openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(jpegStream, null, options);

            // 存储压缩图片
            String path = nextTempImagePath();
            // The decoded bitmap is saved as JPEG at quality 90 to a fresh temp path.
            BitmapUtils.saveJpeg(activity, path, bitmap, 90);
            item.path = path;
            jpegStream.close();
            // The upload is given the temp JPEG path, not the original Uri.
            upload(item.path, item);
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is caught here; it is logged and shown as a toast.
            activity.showToast("图片加载失败");
        } finally {
            if (jpegStream != null) {
                try {
                    jpegStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Package-private so CompressFilesTask can call it from its background method. Unlike
     * processUri, it sizes by the short side, ratio = 600 / min(w, h). If the sampled area is
     * still over 640000 px, it recomputes from area. For example, 4000x3000 gives ratio 0.2; if
     * that yields sample 4, the result is 1000x750 = 750000 > 640000, so areaRatio =
     * sqrt(640000/12000000) ≈ 0.231 goes to sampleSizeCeil.
     */
    void processFile(File file) {
        try {
            // 压缩图片
            UploadImageItem item = new UploadImageItem();
            // The item is marked as uploading before it reaches the list; processUri does not set
            // this flag.
            item.uploading = true;
            InputStream jpegStream = new FileInputStream(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(jpegStream, null, options);
            int width = options.outWidth;
            int height = options.outHeight;
            int minSize = Math.min(width, height);
            float ratio = getMaxDimension() * 1.0f / minSize;
            options.inSampleSize = BitmapUtils.sampleSizeFloor(ratio);
            if (width / options.inSampleSize * (height / options.inSampleSize) > 640000.0f) {
                float areaRatio = (float) Math.sqrt(640000.0f / (width * height));
                options.inSampleSize = BitmapUtils.sampleSizeCeil(areaRatio);
            }
            options.inJustDecodeBounds = false;
            item.width = width / options.inSampleSize;
            item.height = height / options.inSampleSize;
            // The stream is closed and reopened, because the bounds pass has consumed it.
            jpegStream.close();

            jpegStream = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(jpegStream, null, options);
            BitmapFactory.decodeStream(jpegStream, null, options);

            // 存储压缩图片
            String path = nextTempImagePath();
            BitmapUtils.saveJpeg(activity, path, bitmap, 90);
            item.path = path;
            jpegStream.close();
            upload(item.path, item);
        } catch (IOException e) {
            // IOExceptions are only logged here, so callers see no failure and no toast for them.
            e.printStackTrace();
        }
    }

    /**
     * Uses the same short-side and area sizing as processFile, but it creates no item and does not
     * upload. The saved temp JPEG is handed to UpdataPhotoActivity.start instead.
     */
    private void processForEditor(File file) {
        try {
            // 压缩图片
            InputStream jpegStream = new FileInputStream(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(jpegStream, null, options);
            int width = options.outWidth;
            int height = options.outHeight;
            int minSize = Math.min(width, height);
            float ratio = getMaxDimension() * 1.0f / minSize;
            options.inSampleSize = BitmapUtils.sampleSizeFloor(ratio);
            if (width / options.inSampleSize * (height / options.inSampleSize) > 640000.0f) {
                float areaRatio = (float) Math.sqrt(640000.0f / (width * height));
                options.inSampleSize = BitmapUtils.sampleSizeCeil(areaRatio);
            }
            options.inJustDecodeBounds = false;
            jpegStream.close();

            jpegStream = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(jpegStream, null, options);
            BitmapFactory.decodeStream(jpegStream, null, options);

            // 存储压缩图片
            String path = nextTempImagePath();
            BitmapUtils.saveJpeg(activity, path, bitmap, 90);
            jpegStream.close();
            UpdataPhotoActivity.start(activity, path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Target pixel size used by all three sizing paths; subclasses can override it.
     */
    protected int getMaxDimension() {
        return 600;
    }

    /**
     * Fixed file name, overwritten each time; request code 1002 reads it back.
     */
    final String getTempCameraPath() {
        return StorageUtil.getStoragePath(8) + "temp_upload.jpg";
    }

    /**
     * The counter is incremented first, so the first name uses index 1.
     */
    private String nextTempImagePath() {
        imageIndex++;
        return StorageUtil.getStoragePath(8) + "temp_img_" + imageIndex + ".jpg";
    }
}
