/*
 * Connects a Unity game to an ad SDK, Adjust analytics and a notification service. Public methods
 * forward ad requests to SDKAgent, and ad results go back to the Unity object "Global" through
 * UnitySendMessage. The field _customVal carries state from a show call to the single AdListener
 * set in onCreate, which reads it to choose the callback and strip the 1000 or 2000 offset.
 * onCreate also records the real screen size that ShowNative uses to size and center native ads.
 * onPause starts the PushNotification service with the stored texts unless it already runs, and
 * onResume stops it.
 */
package com.zenvetix.realpunch.free;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.peldera.stgm.AdListener;
import com.peldera.stgm.ExitListener;
import com.peldera.stgm.SDKAgent;
import com.peldera.stgm.TaskActiveListener;
import com.peldera.stgm.ads.model.AdBase;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MainActivity extends UnityPlayerActivity {

    /**
     * Display size in pixels, set once in onCreate; while both are 0, ShowNative computes a
     * zero-sized ad at the origin.
     */
    int screenWidth;
    int screenHeight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SDKAgent.onLoadAds(this);

        //注意，如果需要加入激活广告任务扩展功能，这里需要加TaskActiveListener
        SDKAgent.setTaskActivedListener(new TaskActiveListener() {
            @Override
            public void onReward(Context context, int reward) {
            }
        });

        //监听广告插件事件返回监听
        SDKAgent.setAdListener(new AdListener() {
            
            @Override
            public void onAdLoadSucceeded(final AdBase ad) {
            }

            @Override
            public void onAdNoFound(final AdBase ad) {
            }

            @Override
            public void onAdClosed(final AdBase ad) {
                Log.d("motor", "java:onAdClosed");
                // Sends whatever _customVal was last set, so the game has to decode the offset
                // itself; it is -1 if the show call gave no value.
                UnityPlayer.UnitySendMessage("Global", "InterstitialClosed", "" + _customVal );
            }

            //_customVal区分广告类型：>=2000为礼包，>=1000为视频，其余为插屏
            @Override
            public void onRewarded(final AdBase ad) {
                // The value alone picks the branch: ShowGift with 3 leaves 2003, sending "3" to
                // GiftPlayedCallback; ShowVideo with level 5 leaves 1005, sending "5" to
                // VedioPlayedCallback; -1 from a plain interstitial takes the last branch. An
                // interstitial customVal has to stay below 1000 to reach
                // InterstitialPlayedCallback.
                Log.d("motor", "java:onRewarded:" + _customVal);
                if(_customVal >= 2000)
                {
                    Debug.Log("UnityADAndroid--------------GiftPlayedCallback");
                    UnityPlayer.UnitySendMessage("Global", "GiftPlayedCallback", "" + (_customVal - 2000) );
                }
                else if(_customVal >= 1000)
                {
                    Debug.Log("UnityADAndroid--------------VedioPlayedCallback");
                    UnityPlayer.UnitySendMessage("Global", "VedioPlayedCallback", "" + (_customVal - 1000) );
                }
                else
                {
                    Debug.Log("UnityADAndroid--------------InterstitialPlayedCallback");
                    UnityPlayer.UnitySendMessage("Global", "InterstitialPlayedCallback", "" + _customVal);
                }
            }

            @Override
            public void onAdError(final AdBase ad, final String msg, Exception e ) {
            }
        });

        SDKAgent.onCreate(this);//SDKAgent创建

        // getRealMetrics, available from API 17, gives the full display including system
        // decoration areas; the older path gives the size available to the app, which can be
        // smaller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Context context = getApplicationContext();
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            display.getRealMetrics(dm);

            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }else//分辨率获取
        {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKAgent.onResume(this);
        // Each resume stops the notification service that onPause or ShowExit started.
        StopService();
    }

    @Override
    protected void onPause() {
        SDKAgent.onPause(this);
        super.onPause();

        // Starts the service after the SDK and superclass have paused, with whatever texts
        // SetNotificationText last stored.
        OpenService();
    }

	@Override
    protected void onDestroy() {
        SDKAgent.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void ShowInterstitial() {
        Debug.Log("UnityADAndroid--------------ShowInterstitial1");
        // Resets to -1 so onAdClosed and onRewarded report -1 instead of a value left over from an
        // earlier show.
        _customVal = -1;
        SDKAgent.showInterstitial("main");
    }

    public void ShowInterstitial(String adPlace, int level)
    {
        // Also resets to -1; only adPlace and level reach the SDK.
        _customVal = -1;
        SDKAgent.showInterstitial(adPlace, level);
    }

    public void ShowInterstitial(String adPlace, int level, int customVal)
    {
        Debug.Log("UnityADAndroid--------------ShowInterstitial2");
        // Stored without an offset, so onRewarded passes it on unchanged as long as it is below
        // 1000.
        this._customVal = customVal;
        SDKAgent.showInterstitial(adPlace, level);
    }

    public void ShowSpecialInterstitial(boolean native_s, String adPlace, int level, int customVal)
    {
        this._customVal = customVal;
        // native_s selects the SDK's second argument, 1 when true and 2 otherwise; level is not
        // passed on.
        if(native_s)
            SDKAgent.showInterstitial(true, 1 ,adPlace);
        else
            SDKAgent.showInterstitial(true, 2 ,adPlace);
    }

    public void SetShowHomeInterstitial(boolean show)
    {
        SDKAgent.setHomeShowInterstitial(show);
    }

    public void ShowBanner(int level, String adPlace)
    {
        Debug.Log("UnityADAndroid--------------ShowBanner");
        Log.d("ShowBanner", "ShowBanner");
        // adPlace is accepted but not used; the SDK receives only the activity and level.
        SDKAgent.showBanner(this, level);
    }

    public void HideBanner()
    {
        SDKAgent.hideBanner(this);
    }

    /**
     * -1 until a show call sets it, and again after an interstitial shown without a value. The 1000
     * and 2000 offsets set here decide which callback onRewarded fires.
     */
    int _customVal = -1;
    public void ShowVideo(int level, String adPlace)
    {
        // Level 5 is stored as 1005, and onRewarded removes the 1000 again; only adPlace reaches
        // the SDK.
        _customVal = level + 1000;
        SDKAgent.showVideo(adPlace);
    }

    public boolean HasVideo(String adPlace)
    {
        return SDKAgent.hasVideo(adPlace);
    }

    public void ShowMore(String adPlace)
    {
        SDKAgent.showMore();
    }

    public boolean HasMore(String adPlace)
    {
        return SDKAgent.hasMore();
    }

    public void ShowNative(float width, float height, float posX, float posY, String adPlace)
    {
        //设置原生广告显示位置：按1920x1080基准缩放，保持4:3并居中
        Debug.Log("打开原生广告");

        // Scales by the smaller of width/1920 and height/1080, derives the other side at 4:3, then
        // centers the ad; the posX and posY passed in are overwritten.
        float W = width;
        float H = height;
        float WR = (float)screenWidth / 1920.0f;
        float HR = (float)screenHeight / 1080.0f;

        // On a 2400x1080 screen WR is 1.25 and HR 1.0, so the else branch runs: height 600 gives H
        // 600 and W 800. In portrait 1080x2400 WR 0.5625 is smaller, so width 800 gives W 450 and
        // H 337.5, and the passed height plays no part.
        if(WR < HR)
        {
            W = W*WR;
            H = W/4*3;
        }
        else{
            H = H*HR;
            W = H/3*4;
        }

        Debug.Log("###" + width +  ":" + height + ":" + WR + ":" + HR);
        // screenWidth/2 is integer division done before the float subtraction; for 2400x1080 with
        // W 800 and H 600 this gives posX 800 and posY 240, and the casts below drop any fraction.
        posX = screenWidth/2 - W/2;
        posY = screenHeight/2 - H/2;

        Debug.Log("@#" + W + ":" + H + ":" + posX + ":" + posY);
        SDKAgent.showNative(this, (int)W, (int)H, (int)posX, (int)posY, adPlace);
    }

    public boolean HasNative(String adPlace)
    {
        return SDKAgent.hasNative(adPlace);
    }

    public void HideNative()
    {
        SDKAgent.hideNative(this);
        Debug.Log("关闭原生广告");
    }

    public boolean HasInterstitialGift(String adPlace)
    {
        return SDKAgent.hasInterstitialGift(adPlace);
    }

    public boolean HasInterstitial(String adPlace)
    {
        return SDKAgent.hasInterstitial(adPlace);
    }

    public void ShowExit()
    {
        // onExit starts the notification service, as onPause does, before sending "1" to
        // ExitCallback; onNo only sends "0".
        SDKAgent.showExit(this, new ExitListener() {
            @Override
            public void onExit() {
                //关闭程序的操作
                OpenService();
                UnityPlayer.UnitySendMessage("Global", "ExitCallback", "1");
            }

            @Override
            public void onNo() {
                UnityPlayer.UnitySendMessage("Global", "ExitCallback", "0");
            }
        });
    }

    public void SetLevel(int level)
    {
        SDKAgent.setLevel(level);
    }

    public void TrackAdjustEvent(String key)
    {
        // key is used as the Adjust event token.
        AdjustEvent adEvent = new AdjustEvent(key);
        Adjust.trackEvent(adEvent);
    }

    public boolean CheckCtrl(String defaultKey)
    {
        return SDKAgent.getCheckCtrl(defaultKey);
    }

    public boolean HasBanner() {
        return true;
    }

    public void ShowGift(String adPlace, int customVal)
    {
        // A value of 3 becomes 2003; onRewarded sends anything from 2000 up to GiftPlayedCallback
        // with 2000 removed.
        _customVal = customVal + 2000;
        SDKAgent.showInterstitialGift(adPlace);
    }

    /**
     * This app's package; service lookups match the service's class name against it.
     */
    static String PKG = "com.zenvetix.realpunch.free";

    /**
     * Stops the first running service whose class name matches and does nothing when none matches.
     * Integer.MAX_VALUE asks for every running service; on newer Android versions the list covers
     * only this app's own services, which include PushNotification.
     */
    private void StopService()
    {
        Debug.Log("Stop service");
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> services = mActivityManager.getRunningServices(Integer.MAX_VALUE);
        for (final ActivityManager.RunningServiceInfo service : services)
        {
            // The match compares against PKG plus ".PushNotification", as OpenService does.
            if ((PKG + ".PushNotification").equals(service.service.getClassName()))
            {
                final Intent i = new Intent(MainActivity.this, PushNotification.class);
                stopService(i);
                break;
            }
        }

    }


    public void TrackEvent(String eventName, String coin, String time)
    {
        // ConcurrentHashMap rejects null, so a null coin or time throws NullPointerException
        // before the SDK is called.
        ConcurrentHashMap<String, String> eventParams = new ConcurrentHashMap<String, String>();
        eventParams.put("coin", coin);
        eventParams.put("time", time);
        SDKAgent.trackEvent(eventName, eventParams);
    }
    /**
     * Defaults that OpenService sends until SetNotificationText replaces them.
     */
    String mTitle = "测试";
    String mLeaveGameForLongTime = "Leval Game Long Time";
    String mLeaveGameForOneDay = "Leval Game One Day";


    /**
     * Only stores the texts; they reach the service the next time OpenService starts it, so an
     * instance already running keeps the old ones.
     */
    public void SetNotificationText(String title, String leaveGameForLongTime,
                                    String leaveGameForOneDay) {
        this.mTitle = title;
        this.mLeaveGameForLongTime = leaveGameForLongTime;
        this.mLeaveGameForOneDay = leaveGameForOneDay;
    }

    /**
     * Starts the service only when no running service has its class name, so one already running
     * gets no new intent or texts.
     */
    private void OpenService()
    {
        Debug.Log("Open service");
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> services = mActivityManager.getRunningServices(Integer.MAX_VALUE);

        boolean isFind = false;
        for (final ActivityManager.RunningServiceInfo service : services)
        {
            final String serName = PKG + ".PushNotification";
            if (serName.equals(service.service.getClassName()))
            {
                isFind = true;
                break;
            }
        }

        if (!isFind) {
            final Intent intent = new Intent(MainActivity.this,
                    PushNotification.class);
            intent.putExtra(Debug.TitleKey, mTitle);
            intent.putExtra(Debug.LeaveGameForLongTimeKey,
                    mLeaveGameForLongTime);
            intent.putExtra(Debug.LeaveGameForOneDayKey,
                    mLeaveGameForOneDay);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startService(intent);
        }
    }

    public static void ShowToast(final String content)
    {
        // Static, so it relies on UnityPlayer.currentActivity, which must be set; the toast is
        // posted to the UI thread, so any thread may call this.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UnityPlayer.currentActivity, content, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void ShowGoogleEvaluatePage() {

        String appPackage = getPackageName();
        // The market: scheme opens an installed store app; if nothing handles it,
        // ActivityNotFoundException leads to the store's web page for the same package. If that
        // also has no handler, the second startActivity throws out of this method.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackage)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
        }

    }


}
