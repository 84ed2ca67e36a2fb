/*
 * Shows a Facebook native ad as an interstitial inside a full-screen dialog. loadAd starts a
 * NativeAd that caches all media, and the listener sets ready when it loads. show then picks the
 * close delay, builds the layout for the current orientation through updateAdView, wires close and
 * touch handling in refreshAction, and opens an FBDialog. Back presses on the dialog go through
 * closeClick, which checks the delay counted from showTime. closeAd and dismissDialog tear the
 * dialog down and report the close. ready is cleared once the dialog is shown, so each load serves
 * one show.
 */
package com.peldera.stgm.nads.ad.facebook;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.peldera.stgm.R;
import com.peldera.stgm.ads.common.AdSize;
import com.peldera.stgm.ads.common.Constant;
import com.peldera.stgm.nads.ad.InterstitialAdAdapter;
import com.peldera.stgm.nads.service.AdConfigService;
import com.peldera.stgm.plugin.AppStart;
import com.peldera.stgm.plugin.BaseAgent;
import com.peldera.stgm.utils.DLog;
import com.peldera.stgm.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Interstitial adapter that shows a native ad inside a full-screen dialog. Back can only close it
 * after a delay, counted from when the ad is shown; its close button closes it at once.
 */
public class FBInterstitial extends InterstitialAdAdapter {
    private FBDialog dialog;
    private ViewGroup contentView;

    private NativeAd nativeAd;
    private MediaView mediaView;
    private AdIconView iconView;
    private AdChoicesView adChoicesView;

    private TextView closeTextView, titleView;
    private View closeButton, buttonLayout;
    private View rootLayout;

    /**
     * Milliseconds after showTime during which back does not close the ad; chosen anew on every
     * show.
     */
    private int delayMillis;
    private long showTime;

    private NativeAdListener createAdListener() {
        return new NativeAdListener() {
            @Override
            public void onAdClicked(Ad arg0) {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onAdLoaded(Ad arg0) {
                // Only this sets ready; show clears it after the dialog opens.
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onError(Ad arg0, AdError error) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, String.valueOf(error.getErrorCode()) + " " + error.getErrorMessage(), null);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Impressions logged by the SDK are reported as the ad being shown.
                adsListener.onAdShow(adData);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                if (DLog.isDebug())
                    DLog.d("FBInterstital Native ad finished downloading all assets.");
            }
        };
    }

    /**
     * Used by the close button and by back once the delay has passed; it dismisses first, then
     * reports onAdClosed.
     */
    final void closeAd() {
        dismissDialog();
        adsListener.onAdClosed(adData);
    }

    private void dismissDialog() {
        // contentView is detached from its parent before the dialog is dismissed. A dismiss
        // failure is logged and not rethrown, so closeAd still reports the close.
        if (contentView != null && contentView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) contentView.getParent();
            viewGroup.removeView(contentView);
        }
        try {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            DLog.e("finish error", e);
        }
    }

    private boolean isDelayPassed() {
        // The comparison is strict: with a 3000 ms delay, back at exactly 3000 ms after showTime
        // is still ignored, while at 3001 ms it closes.
        return System.currentTimeMillis() - showTime > delayMillis;
    }

    public void closeClick() {
        if (isDelayPassed()) {
            closeAd();
        } else if (DLog.isDebug()) {
            DLog.d("FBInterstitial", "closeClick", this.getName(), "interstitial", adData.page, "delay no close");
        }
    }

    @Override
    public String getName() {
        return "fbnative";
    }

    @Override
    public boolean isReady() {
        return ready;
    }


    @Override
    public void loadAd() {
        try {
            if (!TextUtils.isEmpty(Constant.fbTestId))
                AdSettings.addTestDevice(Constant.fbTestId);

            if (Constant.childDirected)
                AdSettings.setIsChildDirected(true);

            adsListener.onAdInit(adData);

            nativeAd = new NativeAd(AppStart.mApp, adData.adId);

            nativeAd.setAdListener(createAdListener());

            // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media; onMediaDownloaded
            // only logs when that finishes.
            nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

            adsListener.onAdStartLoad(adData);

        } catch (Exception e) {
            DLog.e("loadAd error", e);
            adsListener.onAdError(adData, "loadAd error", e);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // This only dismisses; unlike closeAd, it does not report onAdClosed.
            dismissDialog();
        } catch (Exception e) {
            DLog.e("onDestroy error", e);
        }
    }

    /**
     * These flags are shared by the touch listeners in refreshAction: ad views set adTouched,
     * titleView turns it into closeTouched, and rootLayout clears both.
     */
    boolean adTouched, closeTouched;

    /**
     * Must run after updateAdView has filled the view fields, since it dereferences them.
     */
    public void refreshAction() {
        closeButton.setVisibility(View.VISIBLE);
        closeTextView.setVisibility(View.GONE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Consumes the touch (returns true) unless an ad view or the title has flagged it
                // first; a flagged touch clears both flags and passes on.
                if (adTouched || closeTouched) {
                    adTouched = closeTouched = false;
                    return false;
                }
                return true;
            }
        });

        titleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // A title touch passes only when an ad view has set adTouched; it hands that over
                // as closeTouched so that rootLayout also lets it pass.
                if (adTouched) {
                    adTouched = false;
                    closeTouched = true;
                    return false;
                }
                return true;
            }
        });
        mediaView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Marks the touch as being on the ad and never consumes it, so the view's other
                // touch handling still receives it.
                adTouched = true;
                return false;
            }
        });
        iconView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                adTouched = true;
                return false;
            }
        });
        buttonLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                adTouched = true;
                return false;
            }
        });
    }

    @Override
    public void show(String page) {
        try {
            if (this.adData != null) adData.page = page;

            // delay before the ad may be closed
            if (AdConfigService.backpressed_ctrl > 0) {
                // A positive backpressed_ctrl counts seconds, e.g. 3 gives 3000 ms; zero or less
                // picks a random delay from 0 to 1999 ms.
                delayMillis = AdConfigService.backpressed_ctrl * 1000;
            } else
                delayMillis = new Random().nextInt(2000);

            // updateAdView builds contentView only while ready, so a second show without a new
            // load opens no dialog.
            updateAdView();

            // showTime is taken just before the dialog opens, so isDelayPassed measures from
            // display.
            showTime = System.currentTimeMillis();
            if (isReady() && contentView != null) {
                refreshAction();

                // The dialog uses the current activity from BaseAgent, because a Dialog needs an
                // activity window rather than the application context.
                dialog = new FBDialog(BaseAgent.currentActivity, R.style.peldera_dialog);
                dialog.setContentView(contentView);

                dialog.show();

                ready = false;
            }
        } catch (Exception e) {
            DLog.e("show error", e);
        }
    }

    public class FBDialog extends Dialog {
        public FBDialog(Context context, int themeResId) {
            super(context, themeResId);

        }

        @Override
        public void onBackPressed() {

            // A backpressed_ctrl of -1 or less makes back do nothing; 0 or more routes it through
            // the delay check in closeClick. Not calling super stops the default Dialog behaviour
            // of closing on back.
            if (AdConfigService.backpressed_ctrl > -1) {
                closeClick();
            }
        }

    }

    public void updateAdView() {
        // An ad that is not loaded, or was shown already, is not built again.
        if (nativeAd == null || !ready)
            return;

        boolean isPad = SystemUtils.isPad();


        LayoutInflater inflater = ((LayoutInflater) AppStart.mApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        if (inflater == null) return;

        int orientation = AdSize.getOrientation();
        // Only landscape and portrait inflate a layout; tablets in portrait get the scaled layout
        // below.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            contentView = (ViewGroup) inflater.inflate(R.layout.peldera_interstitial_l_fb_ni, null);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isPad) {
                contentView = (ViewGroup) inflater.inflate(R.layout.peldera_interstitial_p_fb_ni_2, null);

                // Fits a 480 by 800 box into 90% of the screen while keeping its ratio. On a
                // 1536x2048 screen, w=1382.4, h=1843.2 and s=0.75 exceeds 0.6, so rS=h/800=2.304
                // and the root becomes 1105x1843 px, centred.
                float w = AdSize.getWidthPixels() * 0.9f;
                float h = AdSize.getHeightPixels() * 0.9f;
                float s = w / h;
                float wS = 480f / 800f;
                float rS;
                if (wS < s)
                    rS = h / 800f;
                else
                    rS = w / 480f;

                w = 480f * rS;
                h = 800f * rS;
                View root = contentView.findViewById(R.id.peldera_rootLayout);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) w, (int) h);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);

                root.setLayoutParams(params);


            } else
                contentView = (ViewGroup) inflater.inflate(R.layout.peldera_interstitial_p_fb_ni_1, null);
        }

        rootLayout = contentView.findViewById(R.id.peldera_rootLayout);

        closeButton = contentView.findViewById(R.id.peldera_closeBtn);
        closeTextView = (TextView) contentView.findViewById(R.id.peldera_nativeAdClose);
        View adLayout = contentView.findViewById(R.id.peldera_adLayout);
        iconView = (AdIconView) contentView.findViewById(R.id.peldera_nativeAdIcon);
        TextView nativeAdTitle = (TextView) contentView.findViewById(R.id.peldera_nativeAdTitle);
        TextView nativeAdBody = (TextView) contentView.findViewById(R.id.peldera_nativeAdDesc);
        mediaView = (MediaView) contentView.findViewById(R.id.peldera_nativeAdMedia);
        TextView nativeAdCallToAction = (TextView) contentView.findViewById(R.id.peldera_nativeAdCallToAction);
        buttonLayout = contentView.findViewById(R.id.peldera_buttonLayout);
        RelativeLayout nativeAdChoicesLayout = (RelativeLayout) contentView.findViewById(R.id.peldera_adTagLayout);
        titleView = (TextView) contentView.findViewById(R.id.peldera_top_title);
        try {

            // The AdChoices view is created once per adapter and reused. Since a view can have
            // only one parent, it is removed from the old layout before joining the newly inflated
            // one at index 0, 52 dp wide and aligned left.
            if (adChoicesView == null) {
                try {
                    adChoicesView = new AdChoicesView(AppStart.mApp, nativeAd, true);
                } catch (Exception e) {
                    adsListener.onAdError(adData, "add adChoicesView error!", e);
                }
            }
            if (nativeAdChoicesLayout != null && adChoicesView != null) {
                if (adChoicesView.getParent() != null)
                    ((ViewGroup) adChoicesView.getParent()).removeView(adChoicesView);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (52f * AdSize.density), ViewGroup.LayoutParams.WRAP_CONTENT);

                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                nativeAdChoicesLayout.addView(adChoicesView, 0, lp);
            }

            // The top title shows the host app's label, read from the package manager.
            String appName = AppStart.mApp.getPackageManager().getPackageInfo(AppStart.mApp.getPackageName(), 0).applicationInfo.loadLabel(
                    AppStart.mApp.getPackageManager()).toString();

            String callToAction = nativeAd.getAdCallToAction();
            String title = nativeAd.getAdvertiserName();
            String body = nativeAd.getAdBodyText();
            nativeAdCallToAction.setText(callToAction);
            nativeAdTitle.setText(title);
            nativeAdBody.setText(body);
            titleView.setText(appName);
            List<View> clickableViews = new ArrayList<>();

            clickableViews.add(adLayout);

            // Only adLayout is registered as clickable; the media and icon views are passed as the
            // ad's media and icon views.
            if (adLayout != null)
                nativeAd.registerViewForInteraction(adLayout, this.mediaView, this.iconView, clickableViews);

        } catch (Exception e) {
            // Any binding failure is only logged; contentView stays as inflated, so show may still
            // open it.
            DLog.e("updateAdView error", e);
        }
    }


}
