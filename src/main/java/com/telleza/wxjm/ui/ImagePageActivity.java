/*
 * Full-screen image gallery for one card id. start passes the id. onCreate makes the status bar
 * translucent and binds views. If the id parses, it wires listeners and the pager, requests the
 * card detail, builds the overlay animators, and registers on the event bus; onDestroy
 * unregisters. bindDetail fills the author, reward button and first page from the loaded
 * ImagesDetail. onPageSelected keeps the "n/total" counters and description in step, and treats
 * the position one past the last image as a separate page. toggleOverlay slides and fades the top
 * and bottom overlays as a pair.
 */
package com.telleza.wxjm.ui;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.detail.BaseDetail;
import com.telleza.wxjm.data.model.detail.ImagesDetail;
import com.telleza.wxjm.event.AwardEvent;
import com.telleza.wxjm.log.DisplayUtils;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.log.PermissionUtil;
import com.telleza.wxjm.log.TextSpanUtil;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.ContentRequestManager;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.view.AwardDialog;
import com.telleza.wxjm.ui.view.GetSuccessDialog;
import com.telleza.wxjm.ui.view.PageBottomBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImagePageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

  /**
   * Holds the state toggleOverlay is moving toward, not whether an animation has finished. It
   * flips as soon as each toggle starts.
   */
  private boolean overlayVisible = true;
  private AnimatorSet nameHideAnimator;
  private AnimatorSet nameShowAnimator;
  private AnimatorSet overlayShowAnimator;
  private AnimatorSet overlayHideAnimator;

  ImagesDetail detail;
  List<ImagesDetail.ImageExtend> extendList;
  /**
   * Set for every selected position, while pageIndex is updated only for positions that are real
   * images.
   */
  int currentPage;
  /**
   * parseArguments uses Long.MIN_VALUE to mean "no id given".
   */
  private long cardId;
  private int pageIndex;
  private ImagePagerAdapter pagerAdapter;

  private ContentRequestManager cardManager;
  boolean dialogShown = false;

  /**
   * NEW_TASK lets callers start this screen from a context that is not an Activity.
   */
  public static void start(Context context, long id) {
    Bundle args = new Bundle();
    args.putLong("ext_card_id", id);
    Intent intent = new Intent(context, ImagePageActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    intent.putExtras(args);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // From API 19 the status bar is translucent, so content draws behind it. From API 23 the
    // status-bar icons turn dark and the layout extends under the bar.
    if (Build.VERSION.SDK_INT >= 19) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    if (Build.VERSION.SDK_INT >= 23) {
      getWindow().getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
    setContentView(R.layout.activity_image_page);
    viewPager = ((ViewPager) findViewById(R.id.image_page_pager));
    bottomBar = ((PageBottomBar) findViewById(R.id.mPageBottomBar));
    descView = ((TextView) findViewById(R.id.image_page_desc));
    titleView = ((TextView) findViewById(R.id.image_page_title));
    pageCountTop = ((TextView) findViewById(R.id.image_page_count_top));
    pageCountBottom = ((TextView) findViewById(R.id.image_page_count_bottom));
    bottomOverlay = findViewById(R.id.image_page_bottom_overlay);
    nicknameView = ((TextView) findViewById(R.id.mUserName));
    avatarView = ((ImageView) findViewById(R.id.image_page_avatar));
    backButton = ((ImageView) findViewById(R.id.image_bg));
    topBar = findViewById(R.id.mStatus);
    overlay = findViewById(R.id.image_page_overlay);
    descriptor = findViewById(R.id.image_page_descriptor);
    pageInfo = findViewById(R.id.image_page_info);
    rewardButton = findViewById(R.id.image_page_reward);
    saveButton = findViewById(R.id.image_page_save);
    shareIcon = (ImageView) findViewById(R.id.image_page_share_icon);
    shareIcon.setColorFilter(Color.parseColor("#999999"));
    placeholderClick = findViewById(R.id.image_page_placeholder);
    // With a missing id the screen finishes before wiring views, loading, or registering on the
    // bus.
    if (parseArguments()) {
      initViews();
      loadCardData();
      createAnimators();
      BusHelper.register(this);
    } else {
      finish();
    }
  }

  @Override protected void onDestroy() {
    BusHelper.unregister(this);
    super.onDestroy();
  }

  /**
   * Gives topBar the status-bar height so the content below starts under the translucent status
   * bar.
   */
  private void initViews() {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(this));
    topBar.setLayoutParams(params);
    backButton.setOnClickListener(new ImagePageCloseListener(this));
    rewardButton.setOnClickListener(new ImagePageFavoriteListener(this));
    saveButton.setOnClickListener(new ImagePageToggleListener(this));
    pagerAdapter = new ImagePagerAdapter(this);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(this);
    // Lets a long description scroll inside its own text view.
    descView.setMovementMethod(ScrollingMovementMethod.getInstance());
    descView.setTextColor(getResources().getColor(R.color.image_page_text));
    titleView.setTextColor(getResources().getColor(R.color.image_page_text));
    pageCountTop.setTextColor(getResources().getColor(R.color.image_page_text));
  }

  private boolean parseArguments() {
    boolean result = false;
    Bundle args = getIntent().getExtras();
    if (args != null) {
      cardId = args.getLong("ext_card_id", Long.MIN_VALUE);
      if (cardId != Long.MIN_VALUE) {
        result = true;
      }
    }
    return result;
  }

  /**
   * With no network this only shows a toast. onConfirm and onNetworkUnavailableClick retry through
   * here.
   */
  private void loadCardData() {
    if (!NetworkUtils.isNetworkAvailable(this)) {
      showToast(R.string.tips_network_unavailable);
    } else {
      showLoadingState();
      Map<String, String> params = new HashMap<>();
      params.put("cid", cardId + "");
      ImagePageDetailRequest cardTask =
          new ImagePageDetailRequest(this, 1, ApiUrls.imageGet, "data", params);
      cardTask.execute();
    }
  }

  final void refreshBottomBar() {
    bottomBar.setDetail(detail);
  }

  /**
   * Expects detail to be loaded. The reward button shows only when detail.score is set. With a
   * non-empty extend list, the pager gets the data, up to 4 pages on each side stay alive, and the
   * counters start at "1/size" (5 images give "1/5") with the first description. A null or empty
   * list only switches to the content state.
   */
  final void bindDetail() {

    BaseDetail.User user = detail.user;
    if (user != null) {
      ImageLoader.loadImageWithPlaceholder(this, user.image, avatarView, R.drawable.image_page_avatar);
      nicknameView.setText(user.nickname);
    }

    if (detail.score != null) {
      rewardButton.setVisibility(View.VISIBLE);
    } else {
      rewardButton.setVisibility(View.GONE);
    }
    extendList = detail.extend;
    if (extendList != null && !extendList.isEmpty()) {
      viewPager.setOffscreenPageLimit(4);
      pagerAdapter.setData(detail);
      titleView.setText(detail.title);
      String pageText = 1 + "/" + extendList.size();
      setPageText(pageText, pageCountTop);
      setPageText(pageText, pageCountBottom);
      descView.setVisibility(View.VISIBLE);
      descView.setText(extendList.get(0).desc);
    } else {
      showContentState();
    }
  }

  // 打赏事件
  public void onEvent(AwardEvent event) {
    // Only event code 0 with a result code mapping to SUCCESS marks the card as rewarded
    // (is_reward = 1). The updated detail is then sent to the pager adapter again.
    if (event.code == 0) {
      if (ResultCode.fromCode(ImagePageActivity.this, event.result.code) == ResultCode.SUCCESS) {
        detail.is_reward = 1;
        pagerAdapter.setData(detail);
      }
    }
  }

  /**
   * Builds four 200 ms sets. The bottom overlay slides down 158 px while fading out, and the top
   * overlay slides up 158 px. Hiding uses accelerate-decelerate and showing uses decelerate. Only
   * the bottom pair has listeners.
   */
  private void createAnimators() {
    ObjectAnimator outTy = ObjectAnimator.ofFloat(bottomOverlay, "translationY", 0, 158);
    ObjectAnimator outAlpha = ObjectAnimator.ofFloat(bottomOverlay, "alpha", 1F, 0F);
    overlayHideAnimator = new AnimatorSet();
    overlayHideAnimator.setDuration(200L);
    overlayHideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    overlayHideAnimator.playTogether(outTy, outAlpha);
    overlayHideAnimator.addListener(new ImagePageFadeOutListener(this));

    ObjectAnimator inTy = ObjectAnimator.ofFloat(bottomOverlay, "translationY", 158, 0);
    ObjectAnimator inAlpha = ObjectAnimator.ofFloat(bottomOverlay, "alpha", 0F, 1F);
    overlayShowAnimator = new AnimatorSet();
    overlayShowAnimator.setDuration(200L);
    overlayShowAnimator.setInterpolator(new DecelerateInterpolator());
    overlayShowAnimator.playTogether(inTy, inAlpha);
    overlayShowAnimator.addListener(new ImagePageFadeInListener(this));

    ObjectAnimator outTyName = ObjectAnimator.ofFloat(overlay, "translationY", 0, -158);
    ObjectAnimator outAlphaName = ObjectAnimator.ofFloat(overlay, "alpha", 1F, 0F);
    nameHideAnimator = new AnimatorSet();
    nameHideAnimator.setDuration(200L);
    nameHideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    nameHideAnimator.playTogether(outTyName, outAlphaName);

    ObjectAnimator inTyName = ObjectAnimator.ofFloat(overlay, "translationY", -158, 0);
    ObjectAnimator inAlphaName = ObjectAnimator.ofFloat(overlay, "alpha", 0F, 1F);
    nameShowAnimator = new AnimatorSet();
    nameShowAnimator.setDuration(200L);
    nameShowAnimator.setInterpolator(new DecelerateInterpolator());
    nameShowAnimator.playTogether(inTyName, inAlphaName);
  }

  /**
   * Each branch first cancels any running animations in the opposite direction, so two sets never
   * drive the same properties at once. It then starts its own pair unless they are already
   * running. Every animator has fixed start values, so reversing midway restarts from the fully
   * hidden or fully shown position, not the current one.
   */
  protected void toggleOverlay() {
    if (overlayVisible) {
      if (overlayShowAnimator.isRunning()) {
        overlayShowAnimator.cancel();
      }
      if (nameShowAnimator.isRunning()) {
        nameShowAnimator.cancel();
      }
      if (!overlayHideAnimator.isRunning()) {
        overlayHideAnimator.start();
      }
      if (!nameHideAnimator.isRunning()) {
        nameHideAnimator.start();
      }
      overlayVisible = false;
    } else {
      if (overlayHideAnimator.isRunning()) {
        overlayHideAnimator.cancel();
      }
      if (nameHideAnimator.isRunning()) {
        nameHideAnimator.cancel();
      }
      if (!overlayShowAnimator.isRunning()) {
        overlayShowAnimator.start();
      }
      if (!nameShowAnimator.isRunning()) {
        nameShowAnimator.start();
      }
      overlayVisible = true;
    }
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  /**
   * Reads extendList, so bindDetail must already have set it. For an image position, the counters
   * show position + 1: position 2 of 5 gives "3/5". A position equal to extendList.size() is the
   * page after the last image. There the info, descriptor, description and reward button are
   * hidden, the overlay takes the recommendation-bar colour, and placeholderClick becomes
   * clickable.
   */
  @Override public void onPageSelected(int position) {
    currentPage = position;
    if (position != extendList.size()) {
      ImagesDetail.ImageExtend extend = extendList.get(position);
      String pageText = (position + 1) + "/" + extendList.size();
      pageIndex = position;
      setPageText(pageText, pageCountTop);
      setPageText(pageText, pageCountBottom);
      descView.setText(extend.desc);
      pageInfo.setVisibility(View.VISIBLE);
      descriptor.setVisibility(View.VISIBLE);
      descView.setVisibility(View.VISIBLE);
      placeholderClick.setVisibility(View.GONE);
      placeholderClick.setClickable(false);

      if (detail.score != null) {
        rewardButton.setVisibility(View.VISIBLE);
      } else {
        rewardButton.setVisibility(View.GONE);
      }
      overlay.setBackgroundColor(getResources().getColor(R.color.image_page_overlay));
    } else {
      pageInfo.setVisibility(View.GONE);
      descriptor.setVisibility(View.GONE);
      descView.setVisibility(View.GONE);
      rewardButton.setVisibility(View.GONE);
      overlay.setBackgroundColor(getResources().getColor(R.color.image_page_recom_bar));
      placeholderClick.setVisibility(View.GONE);
      placeholderClick.setClickable(true);
    }
  }

  @Override public void onPageScrollStateChanged(int state) {
  }

  @Override public void onNetworkUnavailableClick() {
    loadCardData();
  }

  @Override public void onConfirm() {
    loadCardData();
  }

  /**
   * Splits at the slash. The part before it goes to TextSpanUtil.sizedText with size 14, and the
   * slash and total get an AbsoluteSizeSpan of 10 dip. For "3/5" the slash index is 1, so "3" is
   * 14 and "/5" is 10.
   */
  private void setPageText(String pageText, TextView textView) {
    int slashIndex = pageText.indexOf('/');
    SpannableString string = TextSpanUtil.sizedText(pageText, 0, slashIndex, 14);
    string.setSpan(new AbsoluteSizeSpan(10, true), slashIndex, pageText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    textView.setText(string);
  }

  /**
   * The manager is fetched once and then reused. detail and detail.score must be non-null, and the
   * reward button is only made visible when the score is set.
   */
  final void awardCard() {
    if (cardManager == null) {
      cardManager = ContentRequestManager.getInstance();
    }
    cardManager.requestContent(detail.id, detail.score.id, new ImagePageRewardCallback(this));
  }

  ImageView backButton;
  View topBar;
  View overlay;
  View pageInfo;
  View rewardButton;
  View placeholderClick;
  TextView descView;
  TextView titleView;
  ViewPager viewPager;
  View bottomOverlay;
  ImageView avatarView;
  TextView nicknameView;
  ImageView shareIcon;
  TextView pageCountTop;
  TextView pageCountBottom;
  View saveButton;
  View descriptor;
  PageBottomBar bottomBar;
  LoginManager shareHelper;
  AwardDialog awardDialog;
  GetSuccessDialog successDialog;

  /**
   * Uses the pager's current item, which must be an image index below extendList.size(). If that
   * image's URL is non-empty, it requests write-storage permission and hands the position to the
   * callback. Otherwise it shows a save-failed toast.
   */
  public void saveImage() {
    int pos = viewPager.getCurrentItem();
    if (!TextUtils.isEmpty(extendList.get(pos).image)) {
      PermissionUtil.requestPermission(new ImagePageSavePermissionCallback(this, pos), Manifest.permission.WRITE_EXTERNAL_STORAGE);
      return;
    }
    showToast("保存失败");
  }
}
