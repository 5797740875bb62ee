/*
 * Builds the screen for writing a circle post, or editing an existing one, and submits it. The
 * static starters pack the plate, type and, for edits, the saved location and text into the
 * Intent. onCreate reads them so initViews can decide which sections show and whether topics or
 * plate info are fetched. Picker screens report back through onActivityResult, which updates the
 * shared location, plate and topic fields. ShareUploader owns the attached images and calls back
 * here so the grid adapter stays in step with it. Pressing the right title button creates the
 * progress dialog, then runs sendPost, which checks the text and plate, turns topics and image
 * URLs into bracketed lists and fires the add request.
 */
package com.telleza.wxjm.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.City;
import com.telleza.wxjm.data.model.group.CityTopic;
import com.telleza.wxjm.log.LoadingDialog;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.log.PermissionUtil;
import com.telleza.wxjm.manager.LocationManager;
import com.telleza.wxjm.manager.UserManager;
import com.telleza.wxjm.ui.view.TrimmedTextView;
import com.telleza.wxjm.ui.widget.NoScrollGridView;
import com.telleza.wxjm.upload.PhotoDeleteListener;
import com.telleza.wxjm.upload.PhotoGridAdapter;
import com.telleza.wxjm.upload.ShareUploader;
import com.telleza.wxjm.upload.UploadImageItem;
import com.telleza.wxjm.upload.UploadListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发帖页面
 */
public class SendPosterActivity extends BaseActivity implements AdapterView.OnItemClickListener, UploadListener, PhotoDeleteListener {

    /**
     * Request codes matched in onActivityResult; each picker result is routed by which of these it
     * carries.
     */
    private final int requestCodeCity = 100;//定位
    private final int requestCodePlate = 1004;//板块
    private final int requestCodeTopic = 1005;//话题
    private final int requestCodeImage = 1006;//图片
    /**
     * Id of the post being edited; -1 means a new post, and sendPost only sends an "id" parameter
     * when it differs from -1.
     */
    private int postId = -1;
    private String address;
    private double latitude;
    private double longitude;
    private int pendingId = -1;
    private String plateTitle;
    /**
     * True only when a concrete place has been picked or restored; otherwise sendPost falls back
     * to the current city's coordinates and sends no address.
     */
    private boolean hasLocation = false;

    /**
     * City taken from LocationManager in onCreate and used as the coordinate fallback; when it is
     * null, no coordinates are sent.
     */
    City city;
    int plateIdExtra;//外层Activity是否带plateid过来
    /**
     * Stays -1 until a post type or a plate picker result sets it, and sendPost refuses to submit
     * while it is -1.
     */
    int plateId = -1;//这个圈子的id
    int postType;
    String plateName;
    LayoutInflater inflater2;
    PhotoGridAdapter imageAdapter;

    EditText contentEdit;
    NoScrollGridView imageGrid;
    View loadingView3;
    TextView addressTxt;
    TextView plateTxt;
    View plateLayout;
    View locationLayout;
    View typeLayout;
    TagFlowLayout tagLayout;
    View topicLayout;
    LinearLayout topicContainer;
    View tagContainerLayout;
    TrimmedTextView topicTxt1;
    TrimmedTextView topicTxt2;
    List<CityTopic> topicList = new ArrayList<CityTopic>();//加载的话题
    List<Integer> topicIdList = new ArrayList<Integer>();//话题tag对应的id
    /**
     * After a topic picker result this holds one or two topics; sendPost serializes their ids into
     * topic_id.
     */
    List<CityTopic> selectedTopics = new ArrayList<CityTopic>();//选中的话题
    LoadingDialog progressDialog;

    ShareUploader uploadManager;

    //未登录时先登录再进入发帖页面
    public static void startWithPlate(Context context, int type, int plateId, String plateName) {
        if (UserManager.getInstance(context).isLogin()) {
            Intent intent = new Intent(context, SendPosterActivity.class);
            intent.putExtra("plate_id", plateId);
            intent.putExtra("type", type);
            intent.putExtra("plate_name", plateName);
            context.startActivity(intent);
        } else {
            LoginActivity.start(context, new SendPosterLauncher(context, plateId, type, plateName));
        }
    }

    /**
     * Opens the editor without a login check; lat, lon, address, words and postId are only read by
     * initViews when type is 3.
     */
    public static void startWithPost(Context context, int postId, int type, int plateId, String address,
                                    double lat, double lon, String words) {
        Intent intent = new Intent(context, SendPosterActivity.class);
        intent.putExtra("plate_id", plateId);
        intent.putExtra("type", type);
        intent.putExtra("address", address);
        intent.putExtra("postId", postId);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("words", words);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_poster);
        contentEdit = (EditText) findViewById(R.id.sgv_content);
        imageGrid = (NoScrollGridView) findViewById(R.id.sgv_image_grid);
        loadingView3 = findViewById(R.id.topic_loading3);
        tagLayout = (TagFlowLayout) findViewById(R.id.tag_layout);
        addressTxt = (TextView) findViewById(R.id.tv_address);
        topicContainer = (LinearLayout) findViewById(R.id.sgv_address_layout);
        topicTxt1 = (TrimmedTextView) findViewById(R.id.tv_topic_eng);
        topicTxt2 = (TrimmedTextView) findViewById(R.id.tv_topic_cn);
        plateLayout = findViewById(R.id.sgv_plate_layout);
        plateTxt = (TextView) findViewById(R.id.tv_plate_title);
        locationLayout = findViewById(R.id.sgv_location_layout);
        typeLayout = findViewById(R.id.type_layout);
        topicLayout = findViewById(R.id.topic_layout);
        tagContainerLayout = findViewById(R.id.tag_container_layout);

        // Set up before initViews, since the image callbacks, grid clicks and picker results all
        // go through uploadManager.
        uploadManager = new ShareUploader(this);
        uploadManager.setListener(this);

        setLifecycleListener(uploadManager);
        uploadManager.setTitleView(addressTxt);

        // A missing plate_id or type extra becomes -1, and a type of -1 selects the default layout
        // in initViews.
        plateIdExtra = getIntent().getIntExtra("plate_id", -1);
        postType = getIntent().getIntExtra("type", -1);
        plateName = getIntent().getStringExtra("plate_name");
        initViews();
        checkNetwork();//检查网络
        // Read once here; sendPost uses this snapshot as the coordinate fallback.
        city = LocationManager.getInstance().getCity();
        contentEdit.addTextChangedListener(new ContentLengthWatcher(this));//监听输入
    }


    /**
     * Branches on postType. 2 hides plate, location and all tag views and loads plate info instead
     * of topics. 1 fixes the plate from the extra and loads its topics. 3 also restores an
     * existing post (coordinates, address, text, postId) and lets the plate be changed. -1 shows
     * the plate name with a plate chooser. Any other type hides plate and location and does
     * nothing more.
     */
    private void initViews() {
        if (postType != -1) {
            plateLayout.setVisibility(View.GONE);
            locationLayout.setVisibility(View.GONE);
            if (postType == 2) {
                typeLayout.setVisibility(View.GONE);
                // Zero-size layout params together with GONE keep the tag flow layout from taking
                // any space.
                tagLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                tagLayout.setVisibility(View.GONE);
                tagContainerLayout.setVisibility(View.GONE);
                // plateId is not assigned in this branch, so it remains -1 here.
                loadPlate(plateIdExtra);
            } else if (postType == 1) {
                plateId = plateIdExtra;
                loadTopics(plateIdExtra);

                plateTxt.setText(plateName);
            } else if (postType == 3) {
                loadTopics(plateIdExtra);
                plateId = plateIdExtra;
                // Re-shows the two sections hidden above, so an edited post can change its plate
                // and place.
                plateLayout.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.VISIBLE);
                plateLayout.setOnClickListener(new PlateChooseClickListener(this));

                latitude = getIntent().getDoubleExtra("lat", 0);
                longitude = getIntent().getDoubleExtra("lon", 0);
                String data = getIntent().getStringExtra("address");
                if (!TextUtils.isEmpty(data)) {
                    address = data;
                    addressTxt.setText(data);
                }
                // Restored coordinates count only when both are non-zero and an address is
                // present; for example, lat 0 with any address leaves hasLocation false, so
                // sendPost falls back to the city.
                if (latitude != 0 && longitude != 0 && !TextUtils.isEmpty(data)) {
                    hasLocation = true;
                }
                postId = getIntent().getIntExtra("postId", -1);
                contentEdit.setText(getIntent().getStringExtra("words"));
                // Moves the cursor to the end of the restored text.
                contentEdit.setSelection(contentEdit.getText().length());
            }
        } else {
            plateTxt.setText(plateName);
            loadTopics(plateIdExtra);
            plateId = plateIdExtra;
            plateLayout.setOnClickListener(new PlateChooseButtonListener(this));
        }
        setTitleMiddleText("新帖");
        setTitleLeftText("取消");

        setTitleRightText("发布");
        setTitleDivider(R.color.skin_red);
        inflater2 = LayoutInflater.from(this);
        imageAdapter = new PhotoGridAdapter(this);
        imageGrid.setAdapter(imageAdapter);
        imageAdapter.setDeleteListener(this);
        imageGrid.setOnItemClickListener(this);
        //选择周边
        topicContainer.setOnClickListener(new PoiAroundClickListener(this));
        tagLayout.setOnTagClickListener(new TagClickListener(this));
        tagLayout.setOnSelectListener(new TagSelectListener(this));
        topicTxt1.setOnClickListener(new ClearFirstTopicClickListener(this));
        topicTxt2.setOnClickListener(new ClearSelectionClickListener(this));
    }

    /**
     * Requires progressDialog to exist already, which onRightClick ensures. The checks run in
     * order: empty text, more than 140 characters, no plate, and any image still uploading. Each
     * one stops the send with a toast before any request is made.
     */
    private void sendPost() {
        Editable editable = contentEdit.getText();
        if (TextUtils.isEmpty(editable)) {
            showToast(R.string.post_content_empty);
            return;
        }
        // 140 characters is allowed; 141 is rejected.
        if (editable.length() > 140) {
            showToast(R.string.post_content_too_long);
            return;
        }
        //传递上传参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", contentEdit.getText() + "");
        if (postId != -1) {
            params.put("id", postId + "");
        }
        // A picked place wins. Otherwise the city's coordinates are sent without an address, and
        // with no city neither coordinate is sent.
        if (hasLocation) {
            params.put("lon", longitude + "");
            params.put("lat", latitude + "");
            params.put("address", address);
        } else {
            if (city != null) {
                params.put("lon", city.lng + "");
                params.put("lat", city.lat + "");
            }
        }
        if (plateId == -1) {
            showToast("必须选择一个版块");
            return;
        }
        params.put("plate_id", plateId + "");
        // Ids are joined as a bracketed list: ids 3 and 7 build "[3," then "[3,7," and, after the
        // trailing comma is dropped, "[3,7]".
        if (selectedTopics != null && !selectedTopics.isEmpty()) {
            StringBuilder tIds = new StringBuilder();
            tIds.append("[");
            for (int i = 0; i < selectedTopics.size(); i++) {
                tIds.append(selectedTopics.get(i).getId())
                        .append(",");
            }
            // Strips a comma only when something follows the opening bracket.
            if (tIds.length() > 1) {
                tIds.deleteCharAt(tIds.length() - 1);
            }
            tIds.append("]");
            params.put("topic_id", tIds.toString());
        }


        if (!uploadManager.getItems().isEmpty()) {

            StringBuilder imgIds = new StringBuilder();
            imgIds.append("[");
            String[] imgIdList = new String[uploadManager.getItems().size()];
            int i = 0;

            // Items without an uploaded URL are skipped but still advance i, so imgIdList keeps
            // item positions. URLs a and b give "[a,b]"; if no item has a URL, the result stays
            // "[]".
            for (UploadImageItem item : uploadManager.getItems()) {
                // Any item still uploading aborts the whole send, before the loading view or
                // dialog is shown.
                if (item.uploading) {
                    showToast(R.string.post_image_uploading);
                    return;
                }
                if (!TextUtils.isEmpty(item.imageUrl)) {
                    imgIdList[i] = item.imageUrl;
                    imgIds.append(imgIdList[i])
                            .append(",");
                }
                i++;
            }
            if (imgIds.length() > 1) {
                imgIds.deleteCharAt(imgIds.length() - 1);
            }
            imgIds.append("]");
            params.put("image", imgIds.toString());
        }
        // The loading view and dialog appear only after every check has passed.
        loadingView3.setVisibility(View.VISIBLE);
        //显示上传弹出窗
        progressDialog.show();
        SendPosterRequest request = new SendPosterRequest(this, 1,
                ApiUrls.circleAdd, "", params);
        request.execute();
    }


    //检测网络模块
    private void checkNetwork() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast(R.string.tips_network_unavailable);
        }
    }


    //加载话题
    private void loadTopics(int id) {
        // Always asks for page 1 with 20 per page; an id of -1 leaves plate_id out, so only page
        // and pcount are sent.
        Map<String, String> params = new HashMap<String, String>();
        if (id != -1) {
            params.put("plate_id", id + "");
        }
        params.put("page", "1");
        params.put("pcount", "20");
        CityTopicRequest topicRequest = new CityTopicRequest(this, 1, ApiUrls.circleRocmTopicList, "topic", params);
        topicRequest.execute();
    }


    //右侧上传按钮
    @Override
    public void onRightClick() {
        // Created on the first press and reused afterwards; sendPost calls show() on it, so this
        // must run before sendPost.
        if (progressDialog == null) {
            progressDialog = LoadingDialog.create(this, "发帖中...", 60000);
        }
        sendPost();
    }

    @Override
    public void onItemAdded(UploadImageItem item) {
        // Each uploader callback hands the adapter the uploader's full current list, so the grid
        // always mirrors ShareUploader's items.
        imageAdapter.setItems(uploadManager.getItems());
    }

    @Override
    public void onItemUploaded(UploadImageItem item) {
        imageAdapter.setItems(uploadManager.getItems());
    }

    @Override
    public void onItemFailed(UploadImageItem item) {
        imageAdapter.setItems(uploadManager.getItems());
    }

    @Override
    public void onDeleteClick(UploadImageItem item) {
        // Removes the item from the uploader first, then refreshes the grid from the uploader's
        // list.
        if (uploadManager != null) {
            uploadManager.removeItem(item);
            imageAdapter.setItems(uploadManager.getItems());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last grid cell is the add button. Any other cell opens the image viewer, which is
        // blocked while any image is still uploading.
        if (position != imageAdapter.getCount() - 1) {
            for (UploadImageItem item : uploadManager.getItems()) {
                if (item.uploading) {
                    showToast(R.string.post_image_uploading);
                    return;
                }
            }
            BigImageViewDeletActivity.start(this, (ArrayList<UploadImageItem>) uploadManager.getItems(), position);
            return;
        }
        // API 23 and above request storage and camera permissions together. Only permissions not
        // yet granted are asked for, and if none are missing the picker opens at once.
        if (Build.VERSION.SDK_INT > 22) {
            //请求读取存储和相机权限
            List<String> permissionList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (!permissionList.isEmpty()) {
                // Request code 1 is the one onRequestPermissionsResult handles.
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
            } else {
                uploadManager.onAddClick();
            }
        } else {
            // Older versions go through PermissionUtil for the camera permission only.
            PermissionUtil.requestPermission(new SendPosterPermissionListener(this), Manifest.permission.CAMERA);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The uploader sees every result first, so its own picker results are handled there before
        // the switch below.
        if (uploadManager != null) {
            uploadManager.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Position 0 in the place list clears hasLocation, so its title is shown but not
                // sent; any other position stores its coordinates for sendPost.
                case requestCodeCity:
                    address = data.getStringExtra("title");
                    addressTxt.setText(address);
                    int position = data.getIntExtra("position", 0);
                    if (position == 0) {
                        hasLocation = false;
                    } else {
                        hasLocation = true;
                        latitude = data.getDoubleExtra("lat", 0);
                        longitude = data.getDoubleExtra("lon", 0);
                    }
                    break;
                case requestCodePlate:
                    plateTitle = data.getStringExtra("plate_title");
                    plateTxt.setText(plateTitle);
                    // Topics are reloaded for the new plate; a missing plate_id gives -1, which
                    // makes loadTopics leave plate_id out.
                    plateId = data.getIntExtra("plate_id", -1);
                    loadTopics(plateId);
                    break;
                case requestCodeTopic:
                    List<CityTopic> topics = data.getParcelableArrayListExtra("topics");
                    // An empty or missing list keeps the current selection. One topic fills the
                    // first label and blanks the second, and two fill both. Three or more clear
                    // the previous selection without adding any.
                    if (topics != null && !topics.isEmpty()) {
                        tagLayout.onChanged();
                        topicIdList.clear();
                        selectedTopics.clear();
                        if (topics.size() == 1) {
                            topicTxt1.setText(topics.get(0).getTitle());
                            topicTxt2.setText("");
                            selectedTopics.add(topics.get(0));
                        } else if (topics.size() == 2) {
                            topicTxt1.setText(topics.get(0)
                                    .getTitle());
                            topicTxt2.setText(topics.get(1)
                                    .getTitle());
                            selectedTopics.add(topics.get(0));
                            selectedTopics.add(topics.get(1));
                        }
                    }
                    break;
                case requestCodeImage:
                    ArrayList<UploadImageItem> images = data.getParcelableArrayListExtra("imageList");
                    // Images returned from the viewer are marked as not uploading, so sendPost and
                    // onItemClick no longer block on them. They then replace both the uploader's
                    // list and the grid's list.
                    for (UploadImageItem item : images) {
                        item.uploading = false;
                    }
                    uploadManager.setItems(images);
                    imageAdapter.setItems(images);
                    break;
            }
        }
    }

    /**
     * Sends the given id under the topic_id key; initViews calls this with the plate_id extra for
     * type 2.
     */
    private void loadPlate(int topicId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("topic_id", topicId + "");
        PlateInfoRequest request = new PlateInfoRequest(this, 1, ApiUrls.circlePlate,
                "plate", map);
        request.execute();
    }

    /**
     * Rebuilt on every result for request code 1.
     */
    private List<String> deniedPermissions = new ArrayList<>();

    //Android 6.0 请求运行时权限
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty result array does nothing. Otherwise each denied permission shows a
                // toast, and the picker opens only if none were denied.
                if (grantResults.length > 0) {
                    deniedPermissions.clear();
                    for (int index = 0; index < grantResults.length; index++) {
                        if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                            String deniedPermission = permissions[index];
                            deniedPermissions.add(deniedPermission);
                            Toast.makeText(this, "权限被拒绝了", Toast.LENGTH_SHORT).show();
                        }
                    }

                    if (deniedPermissions != null && deniedPermissions.isEmpty()) {
                        uploadManager.onAddClick();
                    }


                }
                break;
        }
    }

}
