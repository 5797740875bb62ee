/*
 * Message screen that fetches a notice summary and turns each category present in it into one list
 * row. A MessageRequest posts to the notice endpoint and calls showContent with the parsed
 * MessageContent; empty data and errors switch to the base empty and error states. Pull-to-refresh
 * checks the network first, and becoming visible reloads without that check. The same content
 * object also goes to the adapter and to MainActivity's red-dot update.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.message.BaseMessage;
import com.telleza.wxjm.data.model.message.CityMessage;
import com.telleza.wxjm.data.model.message.CommentMessage;
import com.telleza.wxjm.data.model.message.LoveMessage;
import com.telleza.wxjm.data.model.message.MessageContent;
import com.telleza.wxjm.data.model.message.MoneyMessage;
import com.telleza.wxjm.data.model.message.MyFansMessage;
import com.telleza.wxjm.data.model.message.NoticeMessage;
import com.telleza.wxjm.data.model.message.UserMessage;
import com.telleza.wxjm.ui.MainActivity;
import com.telleza.wxjm.ui.NoticeSettingActivity;
import com.telleza.wxjm.ui.PeopleListActivity;
import com.telleza.wxjm.ui.adapter.MessageAdapter;
import com.telleza.wxjm.ui.view.StateLayoutBuilder;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.log.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Package-visible so MessageRequest and RefreshStopRunnable can stop the spinner; both views
     * are set to null in onDestroyView.
     */
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private MessageAdapter messageAdapter;
    private DelayedTaskQueue delayQueue = new DelayedTaskQueue();

    private MessageContent content = null;//用于检测是否有新消息
    /**
     * Row list rebuilt on each accepted showContent call and handed to the adapter.
     */
    private List<BaseMessage> messages = new ArrayList<>();

    /**
     * The adapter is made once here and attached to the list in initViews.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageAdapter = new MessageAdapter(activity);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message, container, false);
        return rootView;
    }

    @Override
    protected boolean usesTitleBar() {
        return true;
    }

    /**
     * Sets the title bar, then finds the refresh layout and list. setupRefresh needs refreshLayout
     * found first.
     */
    @Override
    public void initViews() {
        setTitleLeftIcon(R.drawable.list_icon);
        setTitleMiddle("消息");
        setTitleRightIcon(R.drawable.setting_icon);
        setDivider(R.color.divider_color);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        setupRefresh();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(messageAdapter);
    }

    @Override
    protected StateLayoutBuilder createStateLayoutBuilder() {
        return new StateLayoutBuilder(getActivity()).setMessage("您还没有任何消息~");
    }

    /**
     * Views are dropped before the base teardown so a late response that checks refreshLayout for
     * null skips it.
     */
    @Override
    public void onDestroyView() {
        refreshLayout = null;
        recyclerView = null;
        super.onDestroyView();
    }

    /**
     * Registers this fragment as the refresh listener and sets four spinner colours; does nothing
     * if the layout was not found.
     */
    private void setupRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);

        }
    }

    /**
     * Loads only when the network is up; otherwise checkNetwork has already scheduled the spinner
     * to stop.
     */
    @Override
    public void onRefresh() {
        if (checkNetwork()) {
            loadMessages();
        }

    }

    @Override
    public void onLeftClick() {
        startActivity(new Intent(activity, PeopleListActivity.class));
    }

    @Override
    public void onRightClick() {
        startActivity(new Intent(activity, NoticeSettingActivity.class));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadMessages();
        }
    }

    /**
     * Sends a POST to ApiUrls.noticeIndex with an empty body and an empty parameter map.
     * MessageRequest handles the reply.
     */
    private void loadMessages() {

        Map map = new HashMap<String,String>();
        MessageRequest request = new MessageRequest(this,Request.Method.POST,ApiUrls.noticeIndex,
                "", map);
        request.execute();

    }

    /**
     * The adapter always gets the new content. The rebuild is guarded by a reference check:
     * content is assigned only while it is still null, so it keeps the first response object.
     * Passing that same object again skips the rebuild; any other object rebuilds the list.
     */
    void showContent(MessageContent mct) {
        if(messageAdapter != null) messageAdapter.setMessageContent(mct);
        if(content != mct){//是否有新消息
            if(content == null) content = mct;

            // Clearing first keeps rows from an earlier response from piling up.
            if(messages.size() > 0) messages.clear();
            // One row is added per non-null category, in the order city, fans, money, love,
            // comment, user, notice, so the list holds at most seven rows. Each row copies its
            // fields from the matching part of the content.
            if (mct.city != null){

                CityMessage city = new CityMessage();
                city.desc = mct.city.desc;
                city.title = mct.city.title;
                city.id = mct.city.id;
                city.create_time = mct.city.create_time;
                city.is_read = mct.city.is_read;
                messages.add(city);
            }
            if(mct.my_fans != null){
                MyFansMessage mf=  new MyFansMessage();
                mf.name = mct.my_fans.name;
                mf.create_time = mct.my_fans.create_time;
                mf.is_read = mct.my_fans.is_read;

                messages.add(mf);
            }
            if(mct.money != null){
                MoneyMessage money = new MoneyMessage();
                money.add = mct.money.add;
                money.score = mct.money.score;
                money.type = mct.money.type;
                money.create_time = mct.money.create_time;
                money.is_read = mct.money.is_read;

                messages.add(money);
            }
            if(mct.love != null){
                LoveMessage love = new LoveMessage();
                love.name = mct.love.name;
                love.status = mct.love.status;
                love.content = mct.love.content;
                love.create_time = mct.love.create_time;
                love.is_read = mct.love.is_read;
                love.del = mct.love.del;
                love.msg = mct.love.msg;

                messages.add(love);
            }
            if (mct.comment != null){

                CommentMessage comment = new CommentMessage();
                comment.status = mct.comment.status;
                comment.content =  mct.comment.content;
                comment.comment = mct.comment.comment;
                comment.user = mct.comment.user;
                comment.create_time = mct.comment.create_time;
                comment.is_read = mct.comment.is_read;
                comment.del = mct.comment.del;
                comment.msg = mct.comment.msg;
                Logger.logError("=============>"+mct.comment.msg);
                Logger.logError("==============>"+comment.msg);
                messages.add(comment);
            }
            if (mct.user != null){

                UserMessage user = new UserMessage();
                user.id = mct.user.id;
                user.desc = mct.user.desc;
                user.title = mct.user.title;
                user.create_uid = mct.user.create_uid;
                user.name = mct.user.name;
                user.uid = mct.user.uid;
                user.date = mct.user.date;
                user.create_time = mct.user.create_time;
                user.is_read = mct.user.is_read;
                messages.add(user);
            }
            if (mct.notice != null){

                NoticeMessage notice = new NoticeMessage();
                notice.mag = mct.notice.mag;
                notice.create_time = mct.notice.create_time;
                notice.is_read = mct.notice.is_read;
                messages.add(notice);



            }
            messageAdapter.setMessages(messages);
            if(messages.size() <= 0)  showEmpty();
            // Red-dot badges are refreshed only when the host is MainActivity.
            if(getActivity() != null && getActivity() instanceof MainActivity){
                ((MainActivity)getActivity()).updateRedDot(mct);
            }
            Logger.logError("=========="+messages.size());

        }
    }

    /**
     * Returns whether a network is available. When none is, it queues RefreshStopRunnable to run
     * 200 ms later.
     */
    private boolean checkNetwork() {
        boolean res = NetworkUtils.isNetworkAvailable(activity);
        if (!res) {
            delayQueue.postDelayed(new RefreshStopRunnable(this), 200L);
        }
        return res;
    }

}
