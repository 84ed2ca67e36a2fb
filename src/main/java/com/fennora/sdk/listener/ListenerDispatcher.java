/*
 * Receives SDK ad and configuration callbacks through five listener interfaces and forwards each
 * one to the matching app listener on a private looper thread, not on the caller's thread. Some
 * callbacks first record analytics, either a show report through SenManager or an EventData logged
 * with RewardedVideoEventsManager, and that recording happens even when no app listener is set.
 * Forwarding follows one pattern: isListenerSet rejects a null listener, postToThread queues a
 * Runnable on the looper thread's Handler, and the Runnable reads the listener field again before
 * calling it. The looper thread starts in the constructor, and init supplies the Context used to
 * build show report parameters.
 */
package com.fennora.sdk.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fennora.sdk.events.EventData;
import com.fennora.sdk.events.RewardedVideoEventsManager;
import com.fennora.sdk.model.SENError;
import com.fennora.sdk.sen.EventParams;
import com.fennora.sdk.sen.SenManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ListenerDispatcher
        implements AdWallListener, RewardedAdListener, PlayIconAdListener, BgameAdListener, ConfigInitializerListener {
    /**
     * Static, so it is shared by every instance and the last init call sets it for all of them; it
     * is passed to EventParams.buildParams in the show-success and show-failure callbacks.
     */
    private static Context appContext;
    private final String name = "ListenersWrapper";
    private AdWallListener adWallListener;
    private RewardedAdListener rewardedListener;
    private BgameAdListener bgameListener;
    private PlayIconAdListener playIconListener;
    private ConfigInitializerListener configListener;
    private int displayMode;
    /**
     * Set in init; onInitSuccess logs the milliseconds elapsed since this value, so if init never
     * ran the logged figure is the whole current epoch time.
     */
    private long initStartTime = 0;
    /**
     * Every forwarded callback runs on this single thread, so app listeners receive callbacks one
     * at a time, in the order they were posted, regardless of which thread raised them.
     */
    private LooperThread looperThread = new LooperThread();

    public ListenerDispatcher() {
        //start the looper
        looperThread.start();
    }

    /**
     * Call this before ads are shown so that the report parameters built in the show callbacks
     * carry a Context and the init timing log has a start point.
     */
    public void init(Context context) {
        this.appContext = context;
        this.initStartTime = System.currentTimeMillis();
    }

    //check if the relevant listener is set
    private boolean isListenerSet(Object listener) {
        Log.i("tago", "csc: " + listener + ", " + looperThread);
        // A false result makes the caller skip forwarding; any analytics the caller records before
        // this check have already been done by then.
        if (listener == null || looperThread == null)
            return false;

        return true;
    }

    /**
     * Queues the runnable on the looper thread. The Handler exists only after the thread has run
     * Looper.prepare, so a post made before that sees a null handler and the runnable is not run
     * at all.
     */
    private void postToThread(Runnable runnable) {
        if (looperThread == null) {
            return;
        }
        Handler looperHandler = looperThread.getHandler();
        if (looperHandler != null)
            looperHandler.post(runnable);
    }

    //set ad wall listener
    public void setAdWallListener(AdWallListener adWallListener) {
        // The setters only store the reference. A Runnable that is already queued reads the field
        // when it runs, so replacing or clearing a listener also changes where pending callbacks
        // go.
        this.adWallListener = adWallListener;
    }

    //set rewarded video listener
    public void setRewardedListener(RewardedAdListener rewardedListener) {
        this.rewardedListener = rewardedListener;
    }

    //set play icon listener
    public void setPlayIconListener(PlayIconAdListener listener) {
        this.playIconListener = listener;
    }

    public void setBgameListener(BgameAdListener listener) {
        this.bgameListener = listener;
    }

    public void setConfigListener(ConfigInitializerListener configListener) {
        this.configListener = configListener;
    }

    @Override
    public void onInitSuccess(final boolean isIEDI) {
        // Logs the elapsed time first, e.g. init at 1000 ms and success at 1450 ms logs 450 before
        // the flag value.
        Log.v("tag", System.currentTimeMillis() - initStartTime + " onInit(" + isIEDI + ")");
        if (!isListenerSet(configListener)) {
            return;
        }
        // The Runnable checks the field again because it runs later on the looper thread, and the
        // listener may have been set to null in between.
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (configListener != null) {
                    configListener.onInitSuccess(isIEDI);
                }
            }
        });
    }

    //callback on init failed
    @Override
    public void onInitFailed(final String errorDesc) {
        if (!isListenerSet(configListener)) {
            return;
        }
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (configListener != null) {
                    configListener.onInitFailed(errorDesc);
                }
            }
        });
    }

    @Override
    public void onStillInProgressAfter15Secs() {
        if (!isListenerSet(configListener)) {
            return;
        }
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (configListener != null) {
                    configListener.onStillInProgressAfter15Secs();
                }
            }
        });
    }

    //callback on ad wall availability changed
    @Override
    public void onAdWallAvailabilityChanged(final String placementName, final boolean isAvailable, final SENError error) {
        String logMessage = "onAdWallAvailabilityChanged(isAvailable: " + isAvailable + ")";
        if (error != null) {
            logMessage += ", error: " + error.getErrorMessage();
        }
        // Analytics come before the listener check, so event 302 is logged even without an ad wall
        // listener; status holds "true" or "false" as a string, and errorCode is added only when
        // an error is given.
        JSONObject data = EventParams.createEventJson(false);
        try {
            data.put("status", String.valueOf(isAvailable));
            if (error != null)
                data.put("errorCode", error.getErrorCode());
        } catch (JSONException e) {
            // A JSON failure is only printed, and the partly filled object is still logged below.
            e.printStackTrace();
        }
        EventData event = new EventData(302, data);
        RewardedVideoEventsManager.getInstance().log(event);
        if (isListenerSet(adWallListener) == false) {
            return;
        }
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (adWallListener != null) {
                    adWallListener.onAdWallAvailabilityChanged(placementName, isAvailable, error);
                }
            }
        });
    }

    //callback on ad wall show success
    @Override
    public void onAdWallOpened(final String placementName) {
        // A show success is reported with status "1" and an empty error code, and the failure
        // callbacks report "0" with the error code as a string. The second argument of buildParams
        // is 1 for ad wall and bgame events, 0 for rewarded and 2 for play icon.
        final String params =  EventParams.buildParams(appContext, 1, placementName);
        SenManager.getInstance().reportEvent(placementName, params, "show", 0, "1", "",-1,-1,"");
        if (!isListenerSet(adWallListener)) {
            return;
        }
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (adWallListener != null) {
                    adWallListener.onAdWallOpened(placementName);
                }
            }
        });
    }

    //callback on ad wall show failure
    @Override
    public void onAdWallShowFailed(final String placementName, final SENError error) {
        final String params = EventParams.buildParams(appContext, 1, placementName);
        SenManager.getInstance().reportEvent(placementName, params, "show", 0, "0", ""+error.getErrorCode(),-1,-1,"");
        if (!isListenerSet(adWallListener)) {
            return;
        }
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (adWallListener != null) {
                    adWallListener.onAdWallShowFailed(placementName, error);
                }
            }
        });
    }

    /**
     * Delivers an ad wall reward to the app and then, on the looper thread, reports it through
     * SenManager if it is initialized; rewardType goes only to that report. Because of the early
     * return, the report is not made when no ad wall listener is set.
     */
    public void dispatchAdWallRewarded(final String placementName, final String rewardName, final String rewardAmount, final String rewardType) {
        if (!isListenerSet(adWallListener)) {
            return;
        }
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (adWallListener != null) {
                    adWallListener.onAdWallRewarded(placementName, rewardName, rewardAmount);
                }
                if(SenManager.getInstance().isInitialized())
                    SenManager.getInstance().reportAdWallReward(placementName,rewardType);
            }
        });
    }

    //callback on ad wall retrieval success
    @Override
    public boolean onAdWallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        // Runs on the caller's thread, not the looper, because the listener's boolean answer has
        // to be returned at once; with no listener the result stays false.
        boolean result = false;
        if (adWallListener != null) {
            result = adWallListener.onAdWallAdCredited(credits, totalCredits, totalCreditsFlag);
        }
        return result;
    }

    //callback on ad wall retrieval failure
    @Override
    public void onGetAdWallAdCreditsFailed(final SENError error) {
        if (!isListenerSet(adWallListener)) {
            return;
        }
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (adWallListener != null) {
                    adWallListener.onGetAdWallAdCreditsFailed(error);
                }
            }
        });
    }

    //callback on ad wall closed
    @Override
    public void onAdWallClosed(final String placementName) {
        if (!isListenerSet(adWallListener)) {
            return;
        }
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (adWallListener != null) {
                    adWallListener.onAdWallClosed(placementName);
                }
            }
        });
    }


    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;

    }

    //callback on rewarded video opened success
    @Override
    public void onRewardedAdOpened(final String placementName) {
        if (!isListenerSet(rewardedListener)) {
            return;
        }
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (rewardedListener != null) {
                    rewardedListener.onRewardedAdOpened(placementName);
                }
            }
        });
    }

    //callback on rewarded video closed
    @Override
    public void onRewardedAdClosed(final String placementName) {
        if (!isListenerSet(rewardedListener)) {
            return;
        }
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (rewardedListener != null) {
                    rewardedListener.onRewardedAdClosed(placementName);
                }
            }
        });
    }


    //callback on rewarded video ended, not forwarded
    @Override
    public void onRewardedAdEnded(final String placementName) {
    }

    //callback on rewarded video availability changed
    @Override
    public void onRewardedAdAvailabilityChanged(final String placementName, final boolean isAvailable, final SENError error) {
        if (!isListenerSet(rewardedListener)) {
            return;
        }

        postToThread(new Runnable() {
            @Override
            public void run() {
                if (rewardedListener != null) {
                    rewardedListener.onRewardedAdAvailabilityChanged(placementName, isAvailable, error);
                }
            }
        });
    }

    //callback on rewarded video rewarded
    @Override
    public void onRewardedAdRewarded(final String placementName, final String rewardName, final String rewardAmount, final String type) {
        if (!isListenerSet(rewardedListener)) {
            return;
        }
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (rewardedListener != null) {
                    rewardedListener.onRewardedAdRewarded(placementName, rewardName, rewardAmount, type);
                }
            }
        });
    }

    // show fail
    @Override
    public void onRewardedAdShowFailed(final String placementName, final SENError error) {
        // Reports the failed show, then logs event 17 with status "false" and the error code. A
        // code of 524 also adds reason 1, so that case produces status "false", reason 1 and
        // errorCode 524 in the logged data.
        final String params = EventParams.buildParams(appContext, 0, placementName);
        SenManager.getInstance().reportEvent(placementName, params, "show", 0, "0", ""+error.getErrorCode(),-1,0,"");
        JSONObject data = EventParams.createEventJson(true);
        try {
            data.put("status", "false");
            if (error.getErrorCode() == 524)
                data.put("reason", 1);
            data.put("errorCode", error.getErrorCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventData event = new EventData(17, data);
        RewardedVideoEventsManager.getInstance().log(event);
        if (!isListenerSet(rewardedListener)) {
            return;
        }
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (rewardedListener != null) {
                    rewardedListener.onRewardedAdShowFailed(placementName, error);
                }
            }
        });
    }

    //rewarded video click
    @Override
    public void onRewardedAdClicked(final String placementName,final String rewardType) {
        if (!isListenerSet(rewardedListener)) {
            return;
        }
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (rewardedListener != null) {
                    rewardedListener.onRewardedAdClicked(placementName,rewardType);
                }
            }
        });
    }

    //callback on rewarded video started
    @Override
    public void onRewardedAdStarted(final String placementName) {
        if (!isListenerSet(rewardedListener)) {
            return;
        }
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (rewardedListener != null) {
                    rewardedListener.onRewardedAdStarted(placementName);
                }

            }
        });
    }

    @Override
    public void onPlayIconAdDisplayed(final String placementName) {
        if (!isListenerSet(playIconListener)) {
            return;
        }
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (playIconListener != null) {
                    playIconListener.onPlayIconAdDisplayed(placementName);
                }
            }
        });
    }

    @Override
    public void onPlayIconAdHided(final String placementName) {
        if (!isListenerSet(playIconListener)) {
            return;
        }
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (playIconListener != null) {
                    playIconListener.onPlayIconAdHided(placementName);
                }
            }
        });
    }

    @Override
    public void onPlayIconAdAvailabilityChanged(final String placementName, final boolean isAvailable, final SENError error) {
        if (!isListenerSet(playIconListener)) {
            return;
        }

        postToThread(new Runnable() {
            @Override
            public void run() {
                if (playIconListener != null) {
                    playIconListener.onPlayIconAdAvailabilityChanged(placementName, isAvailable, error);
                }
            }
        });
    }

    @Override
    public void onPlayIconAdDisplayFailed(final String placementName, final SENError error) {
        // Play icon failures use 2 as the second buildParams argument; the report is sent even
        // when no play icon listener is set.
        final String params =  EventParams.buildParams(appContext, 2, placementName);
        SenManager.getInstance().reportEvent(placementName, params, "show", 0, "0", ""+error.getErrorCode(),-1,0,"");
        if (!isListenerSet(playIconListener)) {
            return;
        }

        postToThread(new Runnable() {
            @Override
            public void run() {
                if (playIconListener != null) {
                    playIconListener.onPlayIconAdDisplayFailed(placementName, error);
                }
            }
        });
    }

    @Override
    public void onPlayIconAdClicked(final String placementName,final String adSource) {
        if (!isListenerSet(playIconListener)) {
            return;
        }

        postToThread(new Runnable() {
            @Override
            public void run() {
                if (playIconListener != null) {
                    playIconListener.onPlayIconAdClicked(placementName,adSource);
                }
            }
        });
    }

    @Override
    public void onAdOpened(final String placementId) {
        // Bgame opens are reported the same way as ad wall opens, with status "1" and 1 as the
        // second buildParams argument.
        final String params =  EventParams.buildParams(appContext, 1, placementId);
        SenManager.getInstance().reportEvent(placementId, params, "show", 0, "1", "",-1,-1,"");
        if (!isListenerSet(bgameListener))
            return;
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (bgameListener != null) {
                    bgameListener.onAdOpened(placementId);
                }
            }
        });
    }

    @Override
    public void onAdClosed(final String placementId) {
        if (!isListenerSet(bgameListener))
            return;
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (bgameListener != null) {
                    bgameListener.onAdClosed(placementId);
                }
            }
        });
    }

    @Override
    public void onAdFailed(final SENError error, final String placementId) {
        final String params =  EventParams.buildParams(appContext, 1, placementId);
        // A null error skips the report, but the null is still forwarded to the bgame listener.
        if(error != null) {
            SenManager.getInstance().reportEvent(placementId, params, "show", 0, "0", "" + error.getErrorCode(),-1,0,"");
        }
        if (!isListenerSet(bgameListener))
            return;
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (bgameListener != null) {
                    bgameListener.onAdFailed(error, placementId);
                }
            }
        });
    }

    @Override
    public void onGetRewarded(final String placementName, final String rewardName, final String rewardAmount, final String type) {
        if (!isListenerSet(bgameListener)) {
            return;
        }
        postToThread(new Runnable() {
            @Override
            public void run() {
                if (bgameListener != null) {
                    bgameListener.onGetRewarded(placementName, rewardName, rewardAmount, type);
                }
            }
        });
    }

    /**
     * Left empty here; the app listener's onAdWallRewarded is called from dispatchAdWallRewarded
     * instead.
     */
    @Override
    public void onAdWallRewarded(String placementName, String rewardName, String rewardAmount) {
    }

    /**
     * Owns a Looper and a Handler bound to it, and publishes the Handler through getHandler once
     * the Looper has been prepared.
     */
    private class LooperThread extends Thread {
        private Handler looperHandler;

        @Override
        public void run() {
            try {
                // The no-argument Handler binds to the current thread's Looper, so it has to be
                // created after prepare; if either step throws, the thread ends and no callback is
                // ever delivered.
                Looper.prepare();
                looperHandler = new Handler();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // A callback that throws ends Looper.loop(); the loop starts again so later callbacks
            // still run.
            while (true) {
                try {
                    // Looper.loop blocks while it processes queued callbacks and returns only when
                    // the looper quits, which then ends the thread.
                    Looper.loop();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //get a reference to the looper thread's handler
        public Handler getHandler() {
            // Returns null until run has created the Handler.
            return looperHandler;
        }
    }
}
