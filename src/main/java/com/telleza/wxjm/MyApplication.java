/*
 * Application entry point that sets global start-up state and SDKs, tracks open BaseActivity
 * instances and routes pushed content to the right screen. onCreate stores the static gContext
 * first, then init installs the crash handler, storage, database and network helpers. It then
 * posts AppInitTask for later work on the main thread and wires the Umeng push agent to
 * PushMessageHandler and NotificationClickHandler. The shared activity list backs exit,
 * hasStartedHomePage and getCurrentContext, and NotificationClickTask reads its size.
 */
package com.telleza.wxjm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.telleza.wxjm.data.db.DatabaseManager;
import com.telleza.wxjm.data.config.ChannelListType;
import com.telleza.wxjm.log.CrashHandler;
import com.telleza.wxjm.log.SettingsStore;
import com.telleza.wxjm.manager.VolleyManager;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.CusWebViewActivity;
import com.telleza.wxjm.ui.ImagePageActivity;
import com.telleza.wxjm.ui.MainActivity;
import com.telleza.wxjm.ui.NewsPageActivity;
import com.telleza.wxjm.ui.SpecialActivity;
import com.telleza.wxjm.ui.VideoPageActivity;
import com.telleza.wxjm.ui.ZhiboActivity;
import com.umeng.message.PushAgent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MyApplication extends Application {

    private static final String PREF_FIRST_LAUNCH = "first_launch";
    /**
     * 上下文
     */
    public static MyApplication gContext;
    private Handler mHandler;
    /**
     * Activities registered through addActivity, in insertion order so the last entry is the
     * newest. The copy-on-write list lets loops here run while entries are added or removed
     * elsewhere.
     */
    List<BaseActivity> mActivities = new CopyOnWriteArrayList<>();

    static {
        // Glide keeps its request under this id, so the views' own tags stay the app's.
        com.bumptech.glide.request.target.ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before init because init, AppInitTask and toOurApp's callers rely on this static
        // context.
        gContext = this;
        mHandler = new Handler();
        init();
    }

    private void init() {
        // Main-looper handler; work posted to it runs only after onCreate returns and the main
        // queue reaches it.
        Handler handler = new Handler(Looper.getMainLooper());
        // Installed first so failures in the remaining initialisation steps reach CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

        com.karumi.dexter.Dexter.initialize(gContext);
        SettingsStore.getInstance().init(gContext);
        DatabaseManager.init();
        VolleyManager.init(gContext);
        handler.post(new AppInitTask(this));
        PushAgent mPushAgent = PushAgent.getInstance(gContext);
        mPushAgent.isRegistered();
        Log.e("boolean",""+mPushAgent.isRegistered() + mPushAgent.getRegistrationId());

        mPushAgent.setDebugMode(true);
        mPushAgent.enable();
        mPushAgent.onAppStart();

        //使用完全自定义处理
        mPushAgent.setMessageHandler(new PushMessageHandler(this));
        //使用自定义的NotificationHandler
        mPushAgent.setNotificationClickHandler(new NotificationClickHandler(this));
    }

    /**
     * Finds the ChannelListType whose value equals type and opens its screen; a type with no
     * matching constant opens nothing.
     */
    public static void toOurApp(Context context,int type,String title,String url,long id){
        // The label lets each case leave the loop at once, so at most one screen opens even if two
        // constants share a value.
        outer:for(ChannelListType t : ChannelListType.values()) {
            if(t.value != type) {
                continue;
            }

            switch (t) {
                case SPECIAL_NEW:
                    SpecialActivity.start(context,id,title);
                    break outer;
                case NEWS:
                    NewsPageActivity.start(context,id,url,title);
                    break outer;
                case IMAGES:
                    ImagePageActivity.start(context,id);
                    break outer;
                case VIDEOS:
                    VideoPageActivity.start(context,id);
                    break outer;
                case LIVES://直播
                    ZhiboActivity.start(context,id);
                    break outer;
                case OTHERS:
                    CusWebViewActivity.launch(context,url,title,false);
                    break outer;
                // A matching constant without a screen here also ends the search.
                default:
                    break outer;

            }
        }
    }

    public void addActivity(BaseActivity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(BaseActivity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every registered activity not already finishing, then ends the process.
     */
    public void exit() {
        for (Activity activity : mActivities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }

        System.exit(0);
    }

    public boolean hasStartedHomePage() {
        for (Activity activity: mActivities) {
            if (activity instanceof MainActivity) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // during init.
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    /**
     * Returns the most recently added activity still registered, or null when the list is empty.
     */
    public BaseActivity getCurrentContext(){
        return !mActivities.isEmpty() ? mActivities.get(mActivities.size() - 1) : null;
    }
}
