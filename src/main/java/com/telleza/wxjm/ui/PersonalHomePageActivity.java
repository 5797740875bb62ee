/*
 * Shows a user's profile page, either the logged-in user's own or someone else's, with a
 * collapsing header and a tab pager of that user's content. start packs a "type" and a "uid" into
 * the intent, and onCreate calls readExtras and then setupViews. It then loads the profile with
 * PersonalHomeUserRequest when online, or, when offline, uses the cached login info for the user's
 * own page. bindUserData reads pageUser to fill the header and to build tabs and fragments from
 * pageType (1 own, 2 other) and pageUser.tips. Bus events update the follow state and the own name
 * and gender, and avatar edits go through permission checks into AvatarUploader.
 */
package com.telleza.wxjm.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.personal.User;
import com.telleza.wxjm.event.AttentionUserEvent;
import com.telleza.wxjm.event.CancelAttentionUserEvent;
import com.telleza.wxjm.event.UserModifyEvent;
import com.telleza.wxjm.log.DensityUtil;
import com.telleza.wxjm.log.DisplayUtils;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.log.PermissionUtil;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.adapter.SimpleFragmentPagerAdapter;
import com.telleza.wxjm.ui.fragment.ArticleListFragment;
import com.telleza.wxjm.ui.fragment.UserPhotosFragment;
import com.telleza.wxjm.ui.fragment.UserPostsFragment;
import com.telleza.wxjm.upload.AvatarUploader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener for back, edit, avatar and stat layouts, and its own tab
 * listener that restyles tabs and moves the pager.
 */
public class PersonalHomePageActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
  //状态栏显示的高度,以便顶部的有
  @Bind(R.id.mStatus) View mStatus;
  /**
   * Gets the same status-bar-height LayoutParams as mStatus in setupViews.
   */
  @Bind(R.id.mStatus1) View mStatus1;

  /**
   * setupViews resizes it to the status bar height plus 220dp inside the collapsing toolbar.
   */
  @Bind(R.id.mTotal) LinearLayout mTotal;
  @Bind(R.id.mTab) TabLayout mTab;
  //返回键
  @Bind(R.id.mBack) ImageView mBack;
  /**
   * Clicking it finishes the activity.
   */
  @Bind(R.id.mBack1) View mBack1;
  //编辑按钮
  @Bind(R.id.mEdit) TextView mEdit;
  /**
   * Made visible only when pageType is 1 (own page); its alpha follows the header alpha.
   */
  @Bind(R.id.mEdit1) TextView mEdit1;
  //关注按钮
  @Bind(R.id.mAttention) TextView mAttention;
  /**
   * Made visible only on another user's page; bindUserData gives it its own follow click listener
   * there.
   */
  @Bind(R.id.mAttention1) TextView mAttention1;

  //用户头像
  @Bind(R.id.mUserImage) ImageView mUserImage;
  //用户的名称
  @Bind(R.id.mUserName) TextView mUserName;
  /**
   * Copy of the name shown in the collapsed header; its alpha follows setHeaderAlpha.
   */
  @Bind(R.id.mUserName1) TextView mUserName1;
  //汉币、关注、粉丝数量
  @Bind(R.id.mCoinNum) TextView mCoinNum;
  /**
   * Filled from pageUser.Focus; mFansNum below is filled from pageUser.fens.
   */
  @Bind(R.id.mAttentionNum) TextView mAttentionNum;
  @Bind(R.id.mFansNum) TextView mFansNum;
  //等级
  @Bind(R.id.mLevel) TextView mLevel;
  //头像上的编辑按钮
  @Bind(R.id.mEditImage) ImageView mEditImage;
  //ViewPager
  @Bind(R.id.mViewPager) ViewPager mViewPager;

  /**
   * These three layouts get click handlers only when targetUserId equals currentUserId; otherwise
   * setupViews makes them non-clickable.
   */
  @Bind(R.id.fansLayout) View fansLayout;//粉丝数量布局
  @Bind(R.id.attentionLayout) View attentionLayout;//关注数量布局
  @Bind(R.id.coinLayout) View coinLayout;//汉币数量布局

  /**
   * setHeaderAlpha scales this view's background alpha, so the layout must give it a background.
   */
  @Bind(R.id.title_layout) View title_layout;
  /**
   * setupViews attaches PersonalHomeOffsetListener here, which receives this activity as it
   * scrolls.
   */
  @Bind(R.id.app_bar_layout)
  AppBarLayout app_bar_layout;
  @Bind(R.id.toolbar)
  View toolbar;
  /**
   * Avatar in the collapsed header; loaded with the same image as mUserImage.
   */
  @Bind(R.id.userImg)
  ImageView userImg;
  /**
   * Set by setupViews to 176dp converted to pixels; package-visible.
   */
  int headerHeight;

  private String[] selfFullTabTitles={"文章","帖子","相册"};//自己的都显示
  private String[] guestFullTabTitles={"文章","帖子","相册"};//其他人的都显示
  /**
   * Null until setupViews picks the own or guest labels.
   */
  private String[] selfTabTitles;//自己的只显示帖子相册
  private String[] guestTabTitles={"帖子","相册"};//其他人的只显示帖子和相册
  /**
   * Filled by bindUserData in tab order, so fragment i belongs to tab i.
   */
  private List<Fragment> fragments=new ArrayList<>();

  /**
   * start passes 1 for own page; setupViews rewrites it to 1 or 2, where 110 first triggers
   * sendMarkRead; -1 means the extra was missing.
   */
  private int pageType;//首页类型：自己还是别人
  /**
   * Copied from pageUser.tips in bindUserData; 0 gives two tabs, 1 gives three, and the tab
   * listeners pick their title array from it.
   */
  private int tipsType;//为1时显示文章页
  private String targetUserId;//用户id
  /**
   * Starts true, so onResume reloads the profile only after something sets this to false.
   */
  boolean reloadOnResume=true;
  /**
   * Null until assigned; bindUserData dereferences it, so it must be set first.
   */
  User pageUser;
  /**
   * Stays empty when nobody is logged in. It then never equals targetUserId, which
   * readExtras requires to be non-empty.
   */
  private String currentUserId="";

  /**
   * 启动用户主页
   * @param type 1->自己的首页，其他->别人的首页
   * @param userId 用户Id
   */
  public static void start(Context context,int type,String userId){
    // The keys "type" and "uid" are the ones readExtras reads back.
    Bundle bundle=new Bundle();
    bundle.putInt("type",type);
    bundle.putString("uid",userId);
    Intent intent=new Intent(context,PersonalHomePageActivity.class);
    intent.putExtras(bundle);
    // Launched for a result with request code 10086 when the caller is NoticeUserActivity, so that
    // activity's result callback runs on return; any other context starts it plainly.
    if(context instanceof NoticeUserActivity)
     ((NoticeUserActivity)context).startActivityForResult(intent,10086);
    else
      context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A translucent status bar lets content draw under it, which is why setupViews sizes the
    // mStatus spacers to the status bar height.
    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {
      // On API 23 and up, a light status bar gives dark icons over the light header.
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    // The layout must be set before ButterKnife.bind, which looks up views in it; register pairs
    // with unregister in onDestroy.
    setContentView(R.layout.activity_personal_home_page);
    BusHelper.register(this);
    ButterKnife.bind(this);
    // Without a valid type and uid, the activity finishes at once.
    if (readExtras()){
      setupViews();
      // Offline, only the user's own page can be shown, from the cached login info; for example,
      // viewing another user offline leaves pageUser null and nothing is bound.
      boolean networkConnected=NetworkUtils.isNetworkAvailable(this);
      if (networkConnected){
        showLoading(R.string.data_loading, true);
        loadUserInfo();
      }else if (LoginManager.getInstance(this).isLoggedIn()){
        if (targetUserId.equals(LoginManager.getInstance(this).getUser().id)){
          pageUser=LoginManager.getInstance(this).getUserInfo();
        }
        if (pageUser!=null)
          bindUserData();
      }
    }else {
      finish();
    }
  }

  /**
   * Returns true only when the extras hold a "type" other than -1 and a
   * non-empty "uid". As a side effect it stores pageType and targetUserId.
   */
  private boolean readExtras() {
    // Example: extras {type=1, uid=""} return false, and {type=2, uid="5"} return true.
    boolean result=false;
    Bundle bundle=getIntent().getExtras();
    if (bundle!=null){
      // A missing "type" gives -1, which stops the check before uid is read.
      pageType=bundle.getInt("type",-1);
      if (pageType!=-1){
        targetUserId=bundle.getString("uid","");
        if (!TextUtils.isEmpty(targetUserId))
          result=true;
      }
    }
    return result;
  }

  /**
   * Must run after ButterKnife.bind and after readExtras has filled targetUserId.
   */
  private void setupViews() {

    if (LoginManager.getInstance(this).isLoggedIn()){
      // Stays empty when not logged in, so the equality checks below treat the page as another
      // user's.
      currentUserId=LoginManager.getInstance(this).getLoginInfo().user.id;
    }

    // The user's own page forces pageType to 1 whatever the caller passed, and labels the first
    // tab "我的帖子".
    if (targetUserId.equals(currentUserId)){
      //是本人
      pageType=1;
      selfTabTitles=new String[]{"我的帖子","相册"};
    }else {
      //是别人
      selfTabTitles=new String[]{"帖子","相册"};
    }

    // The header's height is the status bar height plus 220dp, so the visible part keeps 220dp
    // below the translucent bar.
    ViewGroup.LayoutParams layoutParams= new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        DisplayUtils.getStatusBarHeight(this)+ DensityUtil.dp2px(220));
    mTotal.setLayoutParams(layoutParams);

    headerHeight=DensityUtil.dp2px(176);

    // One params object is shared by both spacers, giving them equal height.
    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(this));
    mStatus.setLayoutParams(params);
    mStatus1.setLayoutParams(params);
    if (pageType==1){
      mEdit.setVisibility(View.VISIBLE);
      mEdit1.setVisibility(View.VISIBLE);
    }else{
      mAttention.setVisibility(View.VISIBLE);
      mAttention1.setVisibility(View.VISIBLE);
      mEditImage.setVisibility(View.GONE);
      // The 110 check must come before pageType is overwritten with 2 on the next line.
      if(pageType == 110){
        sendMarkRead();
      }
      pageType=2;
    }

    // Must exist before any avatar click, since onClick and onRequestPermissionsResult call
    // onAddClick on it.
    imageUploader= new AvatarUploader(this);
    setLifecycleListener(imageUploader);

    mBack.setOnClickListener(this);
    mBack1.setOnClickListener(this);
    mEdit.setOnClickListener(this);
    mEdit1.setOnClickListener(this);
    // onClick has no case for mAttention, so this does nothing until bindUserData replaces it on
    // another user's page.
    mAttention.setOnClickListener(this);
    mEditImage.setOnClickListener(this);
    mTab.addOnTabSelectedListener(this);
    if (targetUserId.equals(currentUserId)){
      coinLayout.setOnClickListener(this);
      fansLayout.setOnClickListener(this);
      attentionLayout.setOnClickListener(this);
    }else{
      coinLayout.setClickable(false);
      fansLayout.setClickable(false);
      attentionLayout.setClickable(false);
    }
    // The header starts hidden and fully transparent until the app bar offset listener raises the
    // alpha.
    setHeaderAlpha(0);
    app_bar_layout.addOnOffsetChangedListener(new PersonalHomeOffsetListener(this));

  }

  /**
   * Posts puid (the viewed user), is_read "0" and the logged-in user's id to ApiUrls.noticeAuthor;
   * it reads getUserInfo(), so it relies on cached login info.
   */
  private void sendMarkRead() {
    Map<String, String> notice = new HashMap<>();
    notice.put("puid", "" + targetUserId);
    notice.put("is_read", "0");
    notice.put("uid", "" + LoginManager.getInstance(this).getUserInfo().id);
    PersonalHomeActionRequest markRequest = new PersonalHomeActionRequest(this,
        1, ApiUrls.noticeAuthor, "null", notice);
    markRequest.execute();
  }

  /**
   * Alpha 0 hides the toolbar and title layout; any other value shows them, and the same alpha is
   * applied to the back button, collapsed avatar, name, follow and edit views.
   */
  void setHeaderAlpha(float alpha){

      if (alpha==0){
          toolbar.setVisibility(View.INVISIBLE);
          title_layout.setVisibility(View.INVISIBLE);
      }else{
          toolbar.setVisibility(View.VISIBLE);
          title_layout.setVisibility(View.VISIBLE);
      }
      mBack.setAlpha(alpha);
      userImg.setAlpha(alpha);
      mUserName1.setAlpha(alpha);
      mAttention1.setAlpha(alpha);
      mEdit1.setAlpha(alpha);
      title_layout.setAlpha(alpha);
      toolbar.setAlpha(alpha);
      // The drawable needs an int from 0 to 255: alpha 0.5 gives (int)127.5 = 127.
      title_layout.getBackground().setAlpha((int) (255*alpha));
  }

  private void loadUserInfo() {
    //获取用户信息
    Map<String, String> parameters = new HashMap<>();
    LoginManager loginManager= LoginManager.getInstance(this);
    if (loginManager.isLoggedIn()){
      // sessionid is sent only when logged in, so anonymous viewers still get the public profile
      // request.
      parameters.put("sessionid", ""+ loginManager.getUser().sessionid);
    }
    parameters.put("uid",targetUserId);
    ApiParams.putDeviceInfo(parameters, false);
    PersonalHomeUserRequest userDetailRequest = new PersonalHomeUserRequest(this,
        1, ApiUrls.userOthers, "user",parameters);
    userDetailRequest.execute();
  }


  /**
   * Reads pageUser, which must be non-null, and appends fragments and a page listener on each
   * call.
   */
  final void bindUserData() {
    tipsType=pageUser.tips;
    ImageLoader.loadAvatar(this, pageUser.image, mUserImage);
    ImageLoader.loadAvatar(this, pageUser.image, userImg);

    // Only other users' pages get the follow text; the collapsed and expanded buttons use separate
    // listener classes.
    if (pageType==2){
      if (pageUser.follow){
        mAttention.setText("已关注");
        mAttention1.setText("已关注");
      }else{
        mAttention.setText("+关注");
        mAttention1.setText("+关注");
      }
      mAttention1.setOnClickListener(new PersonalHomeFollowClickListener(this));
      mAttention.setOnClickListener(new PersonalHomeExpandedFollowClickListener(this));

    }
    mUserName.setText(pageUser.nickname);
    // Gender "f" shows little_set; any other value, including null, shows little_man.
    if("f".equals(pageUser.gender)){
      setGenderDrawable(mUserName, R.drawable.little_set);
    }else{
      setGenderDrawable(mUserName,R.drawable.little_man);
    }
    mUserName1.setText(pageUser.nickname);
    mCoinNum.setText(String.valueOf(pageUser.score));
    mAttentionNum.setText(String.valueOf(pageUser.Focus));
    mFansNum.setText(String.valueOf(pageUser.fens));
    mLevel.setText(pageUser.level);

    mTab.setTabMode(TabLayout.MODE_FIXED);

    // Chooses tabs by owner and tips. For example, own with tips 0 gives two tabs and padding 40,
    // and a guest with tips 1 gives three tabs and padding 30. Any tips value other than 0 or 1
    // adds no tabs and no fragments.
    if (pageType==1||targetUserId.equals(currentUserId)){
      //是本人，添加相应的tab
      if (pageUser.tips==0){
        setupTabs(selfTabTitles);
        fragments.add(UserPostsFragment.newInstance(1,String.valueOf(pageUser.id)));
        fragments.add(UserPhotosFragment.newInstance(pageUser.id));
        // selfTabTitles[0] is "我的帖子" only when setupViews saw the user's own page, so this picks
        // padding 40 there and 60 otherwise.
        if("我的帖子".equals(selfTabTitles[0]))
          setTabPadding(mTab,40);
        else
          setTabPadding(mTab, 60);
      }else if (pageUser.tips==1){
        setupTabs(selfFullTabTitles);
        fragments.add(ArticleListFragment.newInstance(String.valueOf(pageUser.id)));
        fragments.add(UserPostsFragment.newInstance(1,String.valueOf(pageUser.id)));
        fragments.add(UserPhotosFragment.newInstance(pageUser.id));
        setTabPadding(mTab,30);
      }
    }else if (pageType==2){
      //显示别人的Tab
      if (pageUser.tips==0){
        setupTabs(guestTabTitles);
        // Mode 2 here versus 1 on the own page tells UserPostsFragment whose posts these are.
        fragments.add(UserPostsFragment.newInstance(2, String.valueOf(pageUser.id)));
        fragments.add(UserPhotosFragment.newInstance(pageUser.id));
        setTabPadding(mTab, 60);
      }else if (pageUser.tips==1){
        setupTabs(guestFullTabTitles);
        fragments.add(ArticleListFragment.newInstance(String.valueOf(pageUser.id)));
        fragments.add(UserPostsFragment.newInstance(2,String.valueOf(pageUser.id)));
        fragments.add(UserPhotosFragment.newInstance(pageUser.id));
        setTabPadding(mTab,30);
      }
    }
    // The adapter wraps the fragments list built above, so page index and tab index line up.
    SimpleFragmentPagerAdapter fragmentPagerAdapter=new SimpleFragmentPagerAdapter(getSupportFragmentManager(),fragments);
    mViewPager.setAdapter(fragmentPagerAdapter);
    mViewPager.addOnPageChangeListener(new TabPageChangeListener(this));
  }

  /**
   * Clears old tabs and adds one custom-view tab per title, with the first in fake bold as the
   * starting selection; for guestTabTitles that makes two tabs, "帖子" bold.
   */
  private void setupTabs(String[] tabTitles){
    mTab.removeAllTabs();
    for (int i=0;i<tabTitles.length;i++){
      TabLayout.Tab tab=mTab.newTab();
      View view=LayoutInflater.from(this).inflate(R.layout.custom_tab_item,null);
      TextView tabText=(TextView) view.findViewById(R.id.tv_tab_title);
      tabText.setText(tabTitles[i]);
      tab.setCustomView(view);
      if(i == 0){
        tabText.getPaint().setFakeBoldText(true);
      }
      mTab.addTab(tab);
    }
  }

  /**
   * Reaches TabLayout's private "mTabStrip" by reflection and gives each tab zero padding, weight
   * 1 and a horizontal margin of leftRightDp on both sides. If the field is absent or
   * inaccessible, the error is printed and the tabs keep their default layout.
   */
  public void setTabPadding(TabLayout tabs, int leftRightDp) {
    Field field = null;
    try {
      field = tabs.getClass().getDeclaredField("mTabStrip");
      field.setAccessible(true);
      LinearLayout llTab = (LinearLayout) field.get(tabs);
      for (int i = 0; i < llTab.getChildCount(); i++) {
        View child = llTab.getChildAt(i);
        child.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.setMargins(DensityUtil.dp2px(leftRightDp), 0, DensityUtil.dp2px(leftRightDp), 0);
        child.setLayoutParams(params);
        child.invalidate();
      }
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()){
      // image_bg is the id mBack was bound under, so both back buttons finish the activity.
      case R.id.image_bg:
      case R.id.mBack1:
        finish();
        break;
      case R.id.mEdit:
      case R.id.mEdit1:
        startActivity(new Intent(this,EditInfoActivity.class));
        break;
      case R.id.mEditImage://修改头像
        {
          // On API 23 and up, missing storage and camera permissions are requested with request
          // code 1, handled in onRequestPermissionsResult; if both are already granted, the
          // uploader starts directly.
          if (Build.VERSION.SDK_INT > 22) {


            List<String> permissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
              permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
              permissions.add(Manifest.permission.CAMERA);
            }
            if (!permissions.isEmpty()) {
              String[] showPermission = permissions.toArray(new String[permissions.size()]);
              ActivityCompat.requestPermissions(this, showPermission, 1);

            } else {
              imageUploader.onAddClick();
            }
          }else {
            // Below API 23, PermissionUtil handles the camera permission through
            // PermissionCallback.
            PermissionUtil.requestPermission(new PermissionCallback(PersonalHomePageActivity.this), Manifest.permission.CAMERA);
          }
          break;
        }
        case R.id.coinLayout:{//点击汉币数量布局
          NoticeMoneyActivity.start(this);
          break;
      }
      case R.id.fansLayout:{//点击粉丝数量布局
        Intent fansIntent=new Intent(this,PeopleListActivity.class);
        // pos 1 opens PeopleListActivity on the fans list; the attention case below sends no pos
        // extra.
        fansIntent.putExtra("pos",1);
        startActivity(fansIntent);
        break;
      }
      case R.id.attentionLayout:
        //点击关注数量布局
        Intent refinfoIntent=new Intent(this,PeopleListActivity.class);
        startActivity(refinfoIntent);
        break;
    }
  }

  /**
   * Rebuilds the selected tab in bold from the title array that matches pageType and tipsType,
   * then moves the pager. Position indexes the same array setupTabs used, so the two must agree.
   */
  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    int tabPostion=tab.getPosition();
    if (pageType==1){
      if (tipsType==0) {
        setTabSelected(tabPostion, selfTabTitles);
      }else if (tipsType==1)
        setTabSelected(tabPostion, selfFullTabTitles);
    }else if (pageType==2){
      if (tipsType==0)
        setTabSelected(tabPostion,guestTabTitles);
      else if (tipsType==1)
        setTabSelected(tabPostion,guestFullTabTitles);
    }
    mViewPager.setCurrentItem(tabPostion);
  }

  /**
   * Same array choice as onTabSelected, but the rebuilt view is not bold.
   */
  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    int tabPositon=tab.getPosition();
    if (pageType==1){
      if (tipsType==0)
        setTabUnselected(tabPositon,selfTabTitles);
      else if (tipsType==1)
        setTabUnselected(tabPositon,selfFullTabTitles);
    }else if (pageType==2){
      if (tipsType==0)
        setTabUnselected(tabPositon,guestTabTitles);
      else if (tipsType==1)
        setTabUnselected(tabPositon,guestFullTabTitles);
    }
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }

  /**
   * Replaces the whole custom view rather than restyling it; a null tab is skipped, and position
   * must be within tabTitles.
   */
  private void setTabSelected(int position,String[] tabTitles){
    TabLayout.Tab tab=mTab.getTabAt(position);
    if (tab!=null){
      tab.setCustomView(null);//移除视图
      View view=LayoutInflater.from(this).inflate(R.layout.custom_tab_item,null);
      TextView tabText=(TextView) view.findViewById(R.id.tv_tab_title);
      tabText.setText(tabTitles[position]);
      tabText.getPaint().setFakeBoldText(true);
      tab.setCustomView(view);
    }
  }

  private void setTabUnselected(int position,String[] tabTitles){
    TabLayout.Tab tab=mTab.getTabAt(position);
    if (tab!=null){
      tab.setCustomView(null);//移除视图
      View view=LayoutInflater.from(this).inflate(R.layout.custom_tab_item,null);
      TextView tabText=(TextView) view.findViewById(R.id.tv_tab_title);
      tabText.setText(tabTitles[position]);
      tabText.getPaint().setFakeBoldText(false);
      tab.setCustomView(view);
    }
  }


  /**
   * Reloads only when reloadOnResume is false.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (!reloadOnResume){
      loadUserInfo();
    }
  }

  /**
   * Only "m" shows little_man; any other value, including null, shows little_set.
   */
  private void updateUserInfo(User userInfo) {
    ImageLoader.loadAvatar(this, userInfo.image, mUserImage);
    mUserName.setText(userInfo.nickname);
    if("m".equals(userInfo.gender)){
      setGenderDrawable(mUserName, R.drawable.little_man);
    }else{
      setGenderDrawable(mUserName, R.drawable.little_set);
    }
  }

  @Override
  protected void onDestroy() {
    // Unregisters before super.onDestroy so no bus events arrive once the activity is torn down.
    BusHelper.unregister(this);
    super.onDestroy();
  }

  /**
   * When code is 0, a SUCCESS result with a non-empty shareId marks the user followed, and any
   * other result shows a failure toast. A non-zero code shows the server message if there is one,
   * else the default text.
   */
  public void onEvent(AttentionUserEvent event) {
    if (event.code == 0) {
      if(ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS){
        if (!TextUtils.isEmpty(event.shareId)){
          pageUser.follow=true;
          mAttention.setText("已关注");
          mAttention1.setText("已关注");
        }
      }else {
        showToast("关注失败");
      }
    } else  {
      if (event.result!=null && !TextUtils.isEmpty(event.result.message))
        showToast(event.result.message);
      else
        showToast("关注失败");
    }
  }
  /**
   * Mirrors the follow handler but clears pageUser.follow and restores the "+关注" text.
   */
  public void onEvent(CancelAttentionUserEvent event) {
    if (event.code == 0) {
      if(ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS){
        if (!TextUtils.isEmpty(event.shareId)){
          pageUser.follow=false;
          mAttention.setText("+关注");
          mAttention1.setText("+关注");
        }
      }else {
        showToast("取消关注失败");
      }
    } else  {
      if (event.result!=null && !TextUtils.isEmpty(event.result.message))
        showToast(event.result.message);
      else
        showToast("取消关注失败");
    }
  }

  // 用户信息修改广播
  public void onEvent(UserModifyEvent event) {
    // Applies only on the user's own page after pageUser is loaded.
    if (pageUser==null || !targetUserId.equals(currentUserId))
      return;
    if(!TextUtils.isEmpty(event.name)){
      pageUser.nickname=event.name;
      mUserName.setText(pageUser.nickname);
    }
    Log.e("tag","------------------"+event.gender);
    if(!TextUtils.isEmpty(event.gender)){
      pageUser.gender=event.gender;
      if("f".equals(pageUser.gender))
        setGenderDrawable(mUserName,R.drawable.little_set);
      else
        setGenderDrawable(mUserName, R.drawable.little_man);
    }

    // Saves pageUser to LoginManager even when neither name nor gender changed.
    LoginManager.getInstance(this).saveUserInfo(pageUser);
  }

  /**
   * setCompoundDrawables uses the bounds as given, so they are set to the drawable's minimum size
   * first; the icon goes on the right.
   */
  private void setGenderDrawable(TextView v , int id){
    Drawable drawable = getResources().getDrawable(id);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    v.setCompoundDrawables(null, null, drawable, null);
  }
  /**
   * Created in setupViews and registered as a lifecycle listener.
   */
  AvatarUploader imageUploader;

  //权限用
  private List<String> deniedPermissions=new ArrayList<>();

  /**
   * Request code 1 comes from the avatar click. Each denied permission adds one toast, and the
   * uploader opens only when nothing was denied; empty results, as when the request is cancelled,
   * do nothing.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode){
      case 1:
        if (grantResults.length>0){
          deniedPermissions.clear();
          for (int i=0;i<grantResults.length;i++){
            if (grantResults[i]==PackageManager.PERMISSION_DENIED){
              String permission=permissions[i];
              deniedPermissions.add(permission);

              Toast.makeText(this,"权限被拒绝了",Toast.LENGTH_SHORT).show();
            }
          }
          if (deniedPermissions!=null&&deniedPermissions.isEmpty()){
            imageUploader.onAddClick();
          }
        }
        break;
      default:
        break;
    }
  }
}
