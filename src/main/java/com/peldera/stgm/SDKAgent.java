/*
 * Carries the game's calls into the ad adapters and the task offers. Lifecycle calls store the
 * shared current activity and pass pause, resume and destroy on to every adapter. Each show call
 * asks AdManager for the first ready adapter of its type; with none ready it queues loads of that
 * type and, for interstitials, banners and natives, falls back to a task offer when one has data.
 * Show and hide calls run on the main thread, where the class swaps its one banner view and its
 * one native view on the activity's content frame. onLoadAds must come before onCreate, because
 * onCreate only loads the adapters that onLoadAds built from the settings.
 */
package com.peldera.stgm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.peldera.stgm.ads.model.AdBase;
import com.peldera.stgm.nads.AdManager;
import com.peldera.stgm.nads.ad.AdAdapter;
import com.peldera.stgm.nads.ad.BannerAdAdapter;
import com.peldera.stgm.nads.ad.InterstitialAdAdapter;
import com.peldera.stgm.nads.ad.NativeAdAdapter;
import com.peldera.stgm.nads.ad.OfferWallAdapter;
import com.peldera.stgm.nads.ad.VideoAdAdapter;
import com.peldera.stgm.nads.service.AdConfigService;
import com.peldera.stgm.plugin.AppStart;
import com.peldera.stgm.plugin.BaseAgent;
import com.peldera.stgm.task.TaskAgent;
import com.peldera.stgm.task.TaskViewListener;
import com.peldera.stgm.utils.DLog;

import java.util.Map;

/**
 * The SDK's front door. The game calls it from any thread; what touches the screen runs on the
 * main thread.
 */
public class SDKAgent {
    /**
     * When true, a resume that follows a pause shows an interstitial for the page "home"; only
     * setHomeShowInterstitial sets it.
     */
    private static boolean homeShowInterstitial;
    /**
     * Set by onPause and cleared at the end of onResume, so the home interstitial comes on a
     * return from the background and not on the first resume after onCreate.
     */
    private static boolean paused;
    private static int level;
    /**
     * The banner now attached to the content frame, or null. showBanner detaches it before it
     * attaches a replacement, so only one banner is on screen at a time.
     */
    private static View bannerView;
    /**
     * The native view now attached, kept for the same replace-or-hide handling as the banner.
     */
    private static View nativeView;

    /**
     * On the main looper the runnable runs at once, before this returns. From any other thread it
     * is posted to the main handler and runs later, so the caller cannot count on its effect being
     * done when the call returns.
     */
    private static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            BaseAgent.HANDLER.post(runnable);
        }
    }

    /** The first ready adapter of the type, or null after the type's idle adapters are asked to load. */
    private static AdAdapter readyAdapter(String type, int mode, String page) {
        // mode narrows only interstitials by style; every other type is asked with MODE_ANY.
        AdAdapter adapter = AdManager.getInstance().getReadyAdapter(type, mode);
        if (adapter == null) {
            DLog.d("no " + type + " ready, page=" + page);
            // cache skips adapters that are already loading or ready, so repeated failed shows
            // start no duplicate loads. The show is not retried when a load finishes; the game has
            // to call again.
            AdManager.getInstance().cache(type);
        }
        return adapter;
    }

    /** Reads the settings and creates the adapters they name. */
    public static void onLoadAds(Activity activity) {
        // Settings are read from the assets of AppStart.mApp, which BaseApplication sets. If it is
        // still null, the read fails inside init's catch and no adapters are created.
        BaseAgent.currentActivity = activity;
        AdConfigService.getInstance().init(AppStart.mApp);
        // init clears and rebuilds the adapter list, so calling onLoadAds again drops the earlier
        // adapters together with any ads they had loaded.
        AdManager.getInstance().init();
    }

    /** Starts loading the ads of every configured network, and the task offers. */
    public static void onCreate(Activity activity) {
        BaseAgent.currentActivity = activity;
        // Starts a load for each adapter that is neither loading nor ready.
        AdManager.getInstance().cacheAll();
        TaskAgent.initData(activity);
    }

    public static void onResume(Activity activity) {
        BaseAgent.currentActivity = activity;
        AdManager.getInstance().onResume();
        TaskAgent.onRestart();
        TaskAgent.selfOnResume(activity);
        // Example: onPause sets paused; on return, onResume sees paused and, if
        // setHomeShowInterstitial(true) was called, shows an interstitial for page "home" before
        // it clears the flag.
        if (paused && homeShowInterstitial) {
            showInterstitial("home");
        }
        paused = false;
    }

    public static void onPause(Activity activity) {
        paused = true;
        AdManager.getInstance().onPause();
    }

    public static void onDestroy(Activity activity) {
        AdManager.getInstance().onDestroy();
        TaskAgent.onDestroy(activity);
    }

    public static void setTaskActivedListener(TaskActiveListener listener) {
        TaskAgent.setTaskActiveListener(listener);
    }

    public static void setAdListener(AdListener listener) {
        // One listener serves all adapters. AdsListener reads this field at each callback, so a
        // new listener takes effect from the next callback.
        AdManager.getInstance().adListener = listener;
    }

    public static void showInterstitial(String page) {
        // MODE_ANY accepts any ready interstitial, whether dialog-style or full-screen.
        showInterstitial(false, AdManager.MODE_ANY, page);
    }

    public static void showInterstitial(String page, int level) {
        showInterstitial(page);
    }

    /**
     * A special interstitial picks by mode: 1 the SDK's own dialogs, 2 the networks' full-screen
     * ones.
     */
    public static void showInterstitial(boolean special, final int mode, final String page) {
        // mode counts only for a special call. Example: showInterstitial(false, 1, "menu") still
        // considers every interstitial adapter.
        final int pick = special ? mode : AdManager.MODE_ANY;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When nothing is ready this also queues interstitial loads, so the task offer
                // below stands in for this call only.
                InterstitialAdAdapter adapter = (InterstitialAdAdapter) readyAdapter(AdManager.INTERSTITIAL, pick, page);
                if (adapter != null) {
                    adapter.show(page);
                } else if (TaskAgent.hasInterstitialTaskData()) {
                    // A task offer in the interstitial's place is reported to the game as one.
                    final AdBase ad = new AdBase();
                    // The offer's AdBase carries the page and no placement id, so its adId stays
                    // null.
                    ad.page = page;
                    TaskAgent.showTaskInterstitialView(page, new TaskViewListener() {
                        // Nothing is reported on show; the game hears of the offer only when it
                        // closes.
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onClose() {
                            // Read at close time, so a listener set while the offer is on screen
                            // still hears of it.
                            AdListener listener = AdManager.getInstance().adListener;
                            if (listener != null) {
                                // Rewarded and then closed, in the same order AdsListener uses for
                                // an interstitial that showed.
                                listener.onRewarded(ad);
                                listener.onAdClosed(ad);
                            }
                        }
                    });
                }
            }
        });
    }

    public static boolean hasInterstitial(String page) {
        // True when any interstitial adapter is ready, in any mode. Unlike a show, a false answer
        // starts no load, and task offers are not counted.
        return AdManager.getInstance().hasAd(AdManager.INTERSTITIAL);
    }

    public static void setHomeShowInterstitial(boolean show) {
        homeShowInterstitial = show;
    }

    /** A gift is an interstitial; the game tells it apart by the value it set. */
    public static void showInterstitialGift(String page) {
        showInterstitial(page);
    }

    public static boolean hasInterstitialGift(String page) {
        return hasInterstitial(page);
    }

    public static void showVideo(final String page) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Videos have no task fallback; with none ready, the call only queues video loads.
                VideoAdAdapter adapter = (VideoAdAdapter) readyAdapter(AdManager.VIDEO, AdManager.MODE_ANY, page);
                if (adapter != null) {
                    adapter.show(page);
                }
            }
        });
    }

    public static boolean hasVideo(String page) {
        // Same check as hasInterstitial, for the video type.
        return AdManager.getInstance().hasAd(AdManager.VIDEO);
    }

    public static void showMore() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The offer wall always uses the page "more".
                OfferWallAdapter adapter = (OfferWallAdapter) readyAdapter(AdManager.OFFER, AdManager.MODE_ANY, "more");
                if (adapter != null) {
                    adapter.show("more");
                }
            }
        });
    }

    public static boolean hasMore() {
        return AdManager.getInstance().hasAd(AdManager.OFFER);
    }

    /** A ready banner takes the place of the one shown, at the bottom of the activity. */
    public static void showBanner(final Activity activity, final int level) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A task banner is used only when no network banner is ready.
                BannerAdAdapter adapter = (BannerAdAdapter) readyAdapter(AdManager.BANNER, AdManager.MODE_ANY, "banner");
                View view = adapter != null ? adapter.getBannerView()
                        : TaskAgent.hasBannerTaskData() ? TaskAgent.getTaskBannerView(0, null) : null;
                if (view == null) {
                    return;
                }
                // The old banner is detached only once a replacement exists, so a show that finds
                // nothing leaves the current banner on screen.
                removeView(bannerView);
                bannerView = view;
                ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
                // Layout parameters the view already carries are kept. A view without them gets
                // full width and wrapped height at the bottom of the content FrameLayout.
                if (bannerView.getLayoutParams() == null) {
                    bannerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                }
                content.addView(bannerView);
                // Queues the next banner straight away. The adapter just shown is skipped if it
                // still reports ready.
                AdManager.getInstance().cache(AdManager.BANNER);
            }
        });
    }

    public static void hideBanner(Activity activity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only detaches the view; no load is queued.
                removeView(bannerView);
                bannerView = null;
            }
        });
    }

    private static void removeView(View view) {
        // Accepts null and views already detached, so hide calls can repeat and a first show can
        // run with nothing on screen.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Places a ready native ad of width by height at x, y of the activity. */
    public static void showNative(final Activity activity, final int width, final int height, final int x, final int y,
                                  final String page) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A native ad with no ready adapter falls back to a task native view when task
                // data exists.
                NativeAdAdapter adapter = (NativeAdAdapter) readyAdapter(AdManager.NATIVE, AdManager.MODE_ANY, page);
                View view = null;
                if (adapter != null) {
                    // Each show builds a new container and gives the adapter the requested size
                    // before bindView draws into it.
                    adapter.adLayout = new RelativeLayout(activity);
                    adapter.designWidth = width;
                    adapter.designHeight = height;
                    adapter.bindView(page);
                    view = adapter.getNativeView();
                } else if (TaskAgent.hasNativeTaskData()) {
                    view = TaskAgent.getTaskNativeView(null);
                }
                if (view == null) {
                    return;
                }
                // As with the banner, the old native view goes only once a new one exists.
                removeView(nativeView);
                nativeView = view;
                // Size and margins are pixels from the content frame's top-left corner. Example:
                // 300, 250, 10, 20 places a 300x250 box 10 px from the left and 20 px down.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.LEFT | Gravity.TOP);
                params.leftMargin = x;
                params.topMargin = y;
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(nativeView, params);
                // Queues the next native ad for a later show.
                AdManager.getInstance().cache(AdManager.NATIVE);
            }
        });
    }

    public static boolean hasNative(String page) {
        return AdManager.getInstance().hasAd(AdManager.NATIVE);
    }

    public static void hideNative(Activity activity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeView(nativeView);
                nativeView = null;
            }
        });
    }

    /** Asks whether to leave the game: yes is onExit, no or back is onNo. */
    public static void showExit(final Activity activity, final ExitListener listener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Yes only calls onExit; closing the game is left to the listener. Back cancels
                // the dialog, and the cancel listener reports it as onNo.
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.peldera_exit_message)
                        .setPositiveButton(R.string.peldera_exit_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onExit();
                            }
                        })
                        .setNegativeButton(R.string.peldera_exit_no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onNo();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                listener.onNo();
                            }
                        })
                        .show();
            }
        });
    }

    public static void setLevel(int playerLevel) {
        level = playerLevel;
        DLog.d("level " + level);
    }

    public static boolean getCheckCtrl(String key) {
        // Reads the settings' "ctrl" object. The answer is false when the key is absent or the
        // settings failed to load, since ctrl then stays an empty object.
        return AdConfigService.getInstance().getCheckCtrl(key);
    }

    public static void trackEvent(String eventName, Map<String, String> params) {
        // Events only reach the debug log.
        DLog.d("trackEvent " + eventName + " " + params);
    }
}
