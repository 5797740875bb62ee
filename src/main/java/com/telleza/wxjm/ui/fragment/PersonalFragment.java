/*
 * Personal profile screen that inflates its layout and binds the views with ButterKnife. It
 * registers itself as click listener on the profile, menu and score views and sends each click, by
 * view id, to another activity, a web page or a sign-in request. Each time the fragment becomes
 * visible to the user, it requests fresh user info through UserInfoRequest, or, when offline,
 * shows the user held by LoginManager. showUser fills the header texts and avatar from a User and
 * controls whether the sign-in row accepts taps. loadData is empty, so nothing is fetched at
 * creation time.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.personal.User;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.CollectsActivity;
import com.telleza.wxjm.ui.CusWebViewActivity;
import com.telleza.wxjm.ui.FilterListActivity;
import com.telleza.wxjm.ui.InviteActivity;
import com.telleza.wxjm.ui.MyOrderActivity;
import com.telleza.wxjm.ui.NoticeMoneyActivity;
import com.telleza.wxjm.ui.PersonalHomePageActivity;
import com.telleza.wxjm.ui.SettingActivity;
import com.telleza.wxjm.ui.ShopWebViewActivity;
import com.telleza.wxjm.ui.VoteAndActivity;

import java.util.HashMap;

public class PersonalFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These fields are assigned by the binder in createView, so they must not be private.
     */
    @Bind(R.id.user_name_tv)
    TextView mUserName;
    @Bind(R.id.set_up)
    LinearLayout mSetUp;
    @Bind(R.id.user_image_iv)
    ImageView mUserImage;
    @Bind(R.id.user_details)
    LinearLayout mUserDetails;
    @Bind(R.id.user_level)
    TextView mUserLevel;
    @Bind(R.id.user_attention_num_txt)
    TextView mAttentionNum;
    @Bind(R.id.user_fans_num_txt)
    TextView mFansNum;
    @Bind(R.id.user_coin_tv)
    TextView mCoinNum;
    @Bind(R.id.user_level_Tv)
    TextView mLevelNum;
    @Bind(R.id.user_sign_tv)
    TextView mSignNum;
    @Bind(R.id.shop)
    LinearLayout mShop;
    @Bind(R.id.poster)
    LinearLayout mPoster;
    @Bind(R.id.collect)
    LinearLayout mCollect;
    @Bind(R.id.vote)
    LinearLayout mVote;
    @Bind(R.id.activitys)
    LinearLayout mActivitys;
    @Bind(R.id.order)
    LinearLayout mOrder;
    @Bind(R.id.invite)
    LinearLayout mInvite;
    @Bind(R.id.user_coin_details)
    View coinDetailsView;
    @Bind(R.id.user_filter_list)
    View mFilterList;
    @Bind(R.id.user_sign)
    TextView mSign;
    @Bind(R.id.user_coin_all)
    View coinLayout;
    @Bind(R.id.user_sing)
    View singLayout;
    @Bind(R.id.user_level_all)
    View levleLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.perfragment,container,false);
        // Binding right after inflation fills every @Bind field of this fragment from the new
        // view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initViews() {
        // Limits the name width to three sevenths of the display width. A display 1080 px wide
        // gives 1080 / 7 * 3 = 462 px.
        int width = (int) (AppConfig.getDisplaySize(activity).x / 7 * 3);
        mUserName.setMaxWidth(width);

        mSetUp.setOnClickListener(this);
        mUserDetails.setOnClickListener(this);
        singLayout.setOnClickListener(this);
        mShop.setOnClickListener(this);
        mPoster.setOnClickListener(this);
        mCollect.setOnClickListener(this);
        mVote.setOnClickListener(this);
        mActivitys.setOnClickListener(this);
        mOrder.setOnClickListener(this);
        mInvite.setOnClickListener(this);
        coinDetailsView.setOnClickListener(this);
        coinLayout.setOnClickListener(this);
        levleLayout.setOnClickListener(this);
        mFilterList.setOnClickListener(this);
        // user_all has no bound field, so it is looked up directly on rootView.
        rootView.findViewById(R.id.user_all).setOnClickListener(this);
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs on every change to visible, so the profile is refreshed each time the fragment is
        // shown, not just once.
        if (isVisibleToUser){
            if (NetworkUtils.isConnected(activity)){
                loadUserInfo();
            }else{
                // showUser ignores a null user, so with no stored info the screen stays unchanged.
                showUser(LoginManager.getInstance(getActivity()).getUserInfo());
            }

        }
    }


    @Override
    public void onClick(View view) {
        // Some ids share a branch. The coin header and coin details both open the points details,
        // and the user details row and poster both open the personal home page.
        switch (view.getId()) {
            case R.id.user_coin_all:
            case R.id.user_coin_details://跳转到积分明细
                NoticeMoneyActivity.start(getActivity());
                break;
            case R.id.user_level_all://等级pic跳转
                CusWebViewActivity.launch(getActivity(), "https://portal.example/web/index/srcoe","");
                break;
            case R.id.user_all://签到跳转到web
                CusWebViewActivity.launch(getActivity(), "https://portal.example/web/index/sign","");
                break;
            case R.id.user_sing://签到
            {
                signIn();
            }
            break;
            case R.id.user_details:
            case R.id.poster://个人页面
                LoginManager userManager = LoginManager.getInstance(activity);
                // A tap while logged out does nothing.
                if (userManager.isLoggedIn()) {
                    PersonalHomePageActivity.start(activity, 1, userManager.getUser().id);
                }
                break;
            case R.id.shop://商城
                ShopWebViewActivity.open(activity, "https://portal.example/web/shop/index", "", true);
                break;
            case R.id.collect://跳转到藏库
                startActivity(new Intent(activity, CollectsActivity.class));
                break;
            case R.id.vote:// 跳转到帖子
                VoteAndActivity.start(activity, 1,"我的投票");
                break;
            case R.id.activitys://跳转到活动
                VoteAndActivity.start(activity, 2,"我的活动");

                break;
            case R.id.order://跳转到订单

                startActivity(new Intent(activity, MyOrderActivity.class));
                break;
            case R.id.invite://跳转到邀请

                startActivity(new Intent(activity, InviteActivity.class));
                break;
            case R.id.user_filter_list://过滤列表
                startActivity(new Intent(activity, FilterListActivity.class));
                break;
            case R.id.set_up://设置
                startActivity(new Intent(activity, SettingActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Sends a request only when LoginManager reports a logged-in user, with an empty params map.
     * Otherwise the screen is left unchanged.
     */
    final void loadUserInfo() {
        boolean isLoggedIn = LoginManager.getInstance(getActivity()).isLoggedIn();
        if (isLoggedIn) {
            HashMap<String, String> params = new HashMap<>();
            new UserInfoRequest(this, 1, ApiUrls.userPersonal, "user", params).execute();
        }
    }

    /**
     * Does nothing for null. When isagin is true, the sign label is cleared and the sign row stops
     * taking taps. Otherwise taps are enabled again, so a later refresh can lift the lock. Counts
     * are joined to an empty string so they reach setText as text rather than through the
     * resource-id overload.
     */
    void showUser(User user) {
        if (user != null) {
            if (user.isagin) {
                mSign.setText("");
                singLayout.setClickable(false);
            }else{
                singLayout.setClickable(true);
            }

            ImageLoader.display(activity, user.image, mUserImage);
            mUserName.setText(user.nickname);
            mUserLevel.setText(user.level);
            mAttentionNum.setText("" + user.Focus);
            mFansNum.setText("" + user.fens);
            mCoinNum.setText("" + user.score);
            mLevelNum.setText(user.scorelevel);
            mSignNum.setText(user.sign);
        }
    }

    /**
     * Sends the sign-in request with empty params. It is triggered from the user_sing row, which
     * showUser makes non-clickable when isagin is true.
     */
    private void signIn(){
        HashMap<String, String> params = new HashMap<>();
        new SignInRequest(this, 1, ApiUrls.userSignIn, "", params).execute();
    }
}
