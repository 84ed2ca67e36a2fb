/*
 * Shows at most one full-screen dialog at a time over an Activity: a return dialog with reward
 * text, continue and quit buttons, and a no-ad dialog with only a close button. Both dialogs share
 * the static dialog and callback fields. A show call fills those fields and the dismiss listener
 * clears them, so a second show call does nothing while a dialog exists. Taps on the icon, title,
 * star row and download button all go through one shared listener, which forwards the view's
 * Integer tag to the callback. Picking an item in the recover-list banner relaunches that offer,
 * dismisses the dialog, finishes the Activity and reports a click event. Cover images come from a
 * local cache file when one exists.
 */
package com.fennora.sdk.sen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennora.sdk.AppConfig;
import com.fennora.sdk.R;
import com.fennora.sdk.events.DataBaseStorage;
import com.fennora.sdk.hash.HashUtils;
import com.fennora.sdk.model.CacheRecord;
import com.fennora.sdk.offer.OfferInfo;
import com.fennora.sdk.offer.OfferSmartLoader;
import com.fennora.sdk.sen.view.rollingcomment.RollingBannerView;
import com.fennora.sdk.sen.view.rollingcomment.RollingCommentAdapter;
import com.fennora.sdk.sen.view.savescene.SaveSceneAdapter;
import com.fennora.sdk.sen.view.savescene.SaveSceneBannerView;
import com.fennora.sdk.utils.BaseClickListener;
import com.fennora.sdk.utils.ImageUtils;
import com.fennora.sdk.utils.callback.ClickCallback;
import com.fennora.websdk.activity.WebviewActivity;
import com.fennora.websdk.cache.WebCacheDirs;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogHelper {
    /**
     * The one live dialog. It is non-null from the start of a show call until the dismiss listener
     * or the error path sets it back to null, and show calls do nothing while it is non-null.
     */
    public static AlertDialog dialog;
    /**
     * Guards the no-ad close button so repeated taps report onQuit and dismiss only once per
     * dialog; each no-ad show call resets it to false.
     */
    static boolean closeClicked;
    /**
     * Read only by the shared clickListener. The per-dialog listeners capture the show method's
     * own callback parameter instead, so they keep working after the dismiss listener clears this
     * field.
     */
    private static DialogHelper.DialogCallback callback;
    /** Immersive sticky full screen, for API 19 and above. */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /** Full screen with low-profile bars, for older levels. */
    private static final int FULLSCREEN_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LOW_PROFILE;
    /**
     * One listener instance serves every tagged view of both dialogs. Views without a tag, and
     * taps while no callback is set, are ignored; a tag that is not an Integer would fail the
     * cast.
     */
    private static View.OnClickListener clickListener = new BaseClickListener() {
        @Override
        public void onClicked(View view) {
            // The tag becomes the type argument of onItemClick, so each tapped area reports the
            // number set on it in the show methods.
            if (callback != null && view.getTag() != null) {
                callback.onItemClick(view, (Integer) view.getTag());
            }

        }
    };

    public DialogHelper() {
    }

    /**
     * False both when no dialog has been built and when one exists but is not currently on screen.
     */
    public static boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Builds and shows the return dialog for an Activity that is still alive. Any exception during
     * setup is printed and the half-built dialog dropped, so a failure here leaves the caller with
     * no dialog and no error, and the next show call builds a new one.
     */
    public static void showReturnDialog(final Activity activity, final int showType, String title, float score, String iconUrl, String description, final String unitId, final String extra, String rewardCount, String rewardName, final ArrayList<OfferSmartLoader> offers, final int scenes, final int position, final OfferInfo offerInfo, DialogCallback callback) {
        try {
            if (activity != null && !activity.isFinishing()) {
                // Only one dialog at a time: if one already exists, the call returns without
                // touching it or replacing its callback.
                if (dialog == null) {
                    DialogHelper.callback = callback;
                    dialog = (new AlertDialog.Builder(activity)).create();
                    // A transparent window background leaves all visible background to the
                    // inflated layout.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    if (dialog != null && !dialog.isShowing()) {
                        // The dialog is shown, and onShow is fired, before the layout below is
                        // inflated and attached.
                        dialog.show();
                        if (callback != null) {
                            callback.onShow();
                        }
                    }

                    // keep the dialog in immersive fullscreen mode
                    dialog.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
                    // The system can bring the bars back, for example after a swipe; this listener
                    // reapplies the flags each time.
                    dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            // KitKat (API 19) and later get the sticky immersive set, while older
                            // levels get the low-profile set; the first call above always uses the
                            // immersive set.
                            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? IMMERSIVE_FLAGS : FULLSCREEN_FLAGS;
                            if (dialog != null) {
                                dialog.getWindow().getDecorView().setSystemUiVisibility(flags);
                            }

                        }
                    });

                    // Inflating with the application context means the layout uses the
                    // application's theme, not the Activity's.
                    final Context appContext = activity.getApplicationContext();
                    if (appContext == null) {
                        return;
                    }

                    final View rootView = LayoutInflater.from(appContext).inflate(R.layout.sansdk_layout_dialog_return, null);
                    final TextView earnInfoText = (TextView) rootView.findViewById(R.id.tv_earn_info);
                    final TextView msgText = (TextView) rootView.findViewById(R.id.tv_msg);
                    final TextView yesText = (TextView) rootView.findViewById(R.id.tv_yes);
                    final TextView quitText = (TextView) rootView.findViewById(R.id.tv_quit);
                    final View downloadContainer = rootView.findViewById(R.id.ll_download_container);
                    final TextView downloadText = (TextView) rootView.findViewById(R.id.tv_download);
                    final RollingBannerView rollingBannerView = (RollingBannerView) rootView.findViewById(R.id.rollingBannerView);
                    LinearLayout starLayout = (LinearLayout) rootView.findViewById(R.id.ll_star);
                    TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
                    TextView scoreText = (TextView) rootView.findViewById(R.id.tv_score);
                    ImageView starImage = (ImageView) rootView.findViewById(R.id.iv_start4);
                    final CircleImageView iconImage = (CircleImageView) rootView.findViewById(R.id.iv_warning);
                    LinearLayout rootContainer = (LinearLayout) rootView.findViewById(R.id.ll_root_container);
                    // Index 0 is the download label colour and index 1 the button fill; an empty
                    // entry keeps the layout's default. Color.parseColor throws on a malformed
                    // value, which lands in the catch at the end and tears the dialog down.
                    String[] colors = DialogUtils.getButtonColors(appContext);
                    if (!TextUtils.isEmpty(colors[0])) {
                        downloadText.setTextColor(Color.parseColor(colors[0]));
                    }

                    if (!TextUtils.isEmpty(colors[1])) {
                        // Rounded 18 dp shape whose 1 px stroke has the same colour as its fill,
                        // so the edge does not show as a separate line.
                        GradientDrawable background = new GradientDrawable();
                        background.setCornerRadius(DialogUtils.dpToPx(18.0F));
                        background.setStroke(1, Color.parseColor(colors[1]));
                        background.setColor(Color.parseColor(colors[1]));
                        downloadContainer.setBackgroundDrawable(background);
                    }

                    // Cached cover file if present, otherwise the remote URL; see loadCoverImage.
                    loadCoverImage(appContext, iconUrl, iconImage, "local_cover");
                    titleText.setText(title);
                    // Worked cases: 5.0 shows the full star, 4.7 the half star, 4.2 sets the score
                    // text but hides an empty star, and 3.9 leaves the score text as laid out with
                    // the star hidden. INVISIBLE keeps the star's space in the row.
                    if (score > 4.0F) {
                        scoreText.setText(score + "");
                        if (score >= 5.0F) {
                            starImage.setImageResource(R.drawable.sdk_star_full);
                            starImage.setVisibility(View.VISIBLE);
                        } else if (score >= 4.5D) {
                            starImage.setImageResource(R.drawable.sdk_star_half);
                            starImage.setVisibility(View.VISIBLE);
                        } else {
                            starImage.setImageResource(R.drawable.sdk_star_empty);
                            starImage.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        starImage.setImageResource(R.drawable.sdk_star_empty);
                        starImage.setVisibility(View.INVISIBLE);
                    }

                    String[] texts = DialogUtils.getReturnTexts(appContext);
                    // texts[0] is a format string filled with the reward count and name;
                    // concatenating with "" turns a null into the text null instead of failing.
                    // Indexes 1 to 4 fill the message, download, continue and quit labels.
                    earnInfoText.setText(String.format(texts[0], rewardCount + "", rewardName + ""));
                    msgText.setText(texts[1]);
                    downloadText.setText(texts[2]);
                    yesText.setText(texts[3]);
                    quitText.setText(texts[4]);
                    // Each tag is the type later passed to DialogCallback.onItemClick; the title
                    // and the star row share 15, so both report the same type.
                    downloadContainer.setTag(16);
                    downloadContainer.setOnClickListener(clickListener);
                    iconImage.setTag(14);
                    iconImage.setOnClickListener(clickListener);
                    titleText.setTag(15);
                    titleText.setOnClickListener(clickListener);
                    starLayout.setTag(15);
                    starLayout.setOnClickListener(clickListener);
                    // A tap anywhere on the root container is handled the same as the continue
                    // button: onContinue, then dismiss.
                    rootContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (callback != null) {
                                callback.onContinue();
                            }

                            if (dialog != null) {
                                dialog.dismiss();
                            }

                        }
                    });
                    // Quit reports onQuit with no arguments, dismisses, and then records the quit
                    // through DialogUtils.
                    quitText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (callback != null) {
                                callback.onQuit(new Object[0]);
                            }

                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            DialogUtils.recordQuit();
                        }
                    });
                    yesText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (callback != null) {
                                callback.onContinue();
                            }

                            if (dialog != null) {
                                dialog.dismiss();
                            }

                        }
                    });
                    // The recover-list banner is optional in the layout; when it is absent, the
                    // recover list, its hidden report and the rolling comments are all skipped.
                    final SaveSceneBannerView bannerView = (SaveSceneBannerView) rootView.findViewById(R.id.bannerView);
                    if (bannerView != null) {
                        final SaveSceneAdapter adapter = new SaveSceneAdapter(appContext, offers, bannerView.getOrientation());
                        adapter.setOnItemSelectedListener(new SaveSceneBannerView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index, int itemNum) {
                                if (offers != null && !offers.isEmpty()) {
                                    if (callback != null) {
                                        callback.onRecoverClick();
                                    }

                                    OfferSmartLoader loader = offers.get(index);
                                    // The chosen offer's own info is flagged to show a recover
                                    // list before it is relaunched.
                                    loader.getOfferInfo().setShowRecoverList(true);

                                    try {
                                        // For a WebviewActivity, finish notification is turned off
                                        // so the finish() below runs without it; any failure is
                                        // logged and ignored.
                                        if (activity instanceof WebviewActivity) {
                                            ((WebviewActivity) activity).setNotifyOnFinish(false);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    OfferInfo info = loader.getOfferInfo();
                                    info.setScenes(scenes + "");
                                    // The level is one more than the daily show count, written as
                                    // two digits and capped at 99. A count of 4 gives 05, and a
                                    // count of 150 gives 99 in the offer info while the event
                                    // below still records 151. The fixed locale keeps the digits
                                    // ASCII whatever the device locale.
                                    int level = DialogUtils.getDailyShowCount();
                                    ++level;

                                    info.setLevel(String.format(Locale.CHINA, "%02d", level <= 99 ? level : 99));
                                    if (offerInfo != null) {
                                        // The new session id is the parent offer's base id
                                        // followed by scenes and the padded level. For example,
                                        // base abc, scenes 3 and level 05 give abc305. Without a
                                        // parent offerInfo, the chosen offer keeps the session id
                                        // it already had.
                                        info.setSessionIdBeforeAppendScenesAndLevel(offerInfo.getSessionIdBeforeAppendScenesAndLevel());
                                        info.setNewSessionId(offerInfo.getSessionIdBeforeAppendScenesAndLevel() + info.getScenes() + info.getLevel());
                                    }

                                    loader.setOfferInfo(info);
                                    // The offer is launched with the application context and the
                                    // caller's unit, position and show type; the extra JSON is
                                    // built from the info just updated.
                                    loader.show(appContext, unitId, false, "", 0, 0, position, showType, 2, SenManager.getInstance().offerHelper.buildExtra(info));
                                    // The dialog is dismissed and the Activity finished right
                                    // after the offer is launched.
                                    dismissDialog();
                                    // finish() is requested only if the Activity is not already
                                    // finishing.
                                    if (!activity.isFinishing()) {
                                        activity.finish();
                                    }

                                    // The event is still reported if a put fails, because a
                                    // JSONException only stops the fields after it. A position of
                                    // 1 reports "1", and any other value, including 0, reports
                                    // "2".
                                    JSONObject event = AppConfig.getInstance().createEventJson();

                                    try {
                                        if (info != null) {
                                            event.put("session_id", info.getNewSessionId());
                                        }

                                        event.put("scenes", scenes);
                                        event.put("level", level);
                                        event.put("item_num", itemNum);
                                        event.put("event_id", 13);
                                        event.put("event_name", "recoverlistclick");
                                        event.put("placement_id", "100");
                                        event.put("position", position == 1 ? "1" : "2");
                                        if (offerInfo != null) {
                                            event.put("leadvideo_flag", offerInfo.getIge_leadvideo_flag());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Both the report and the local click record run after the
                                    // dialog and Activity have been closed.
                                    SenManager.getInstance().reportEvent(event, unitId, 13, "recoverlistclick");
                                    DialogUtils.recordRecoverClick();
                                }

                            }
                        });
                        // The recover list appears only when there are offers and a parent
                        // offerInfo that allows the list and has its re_en flag at 1. In every
                        // other case the banner is GONE and takes no space.
                        if (offerInfo == null || offers == null || offers.isEmpty()) {
                            bannerView.setVisibility(View.GONE);
                        } else if (offerInfo.isShowRecoverList() && offerInfo.getRecoverlist_re_en() == 1) {
                            bannerView.setAdapter(adapter);
                        } else {
                            bannerView.setVisibility(View.GONE);
                        }

                        // Any hidden banner is reported with index 0. The second argument is true
                        // when there is no offerInfo or its re_en flag is not 1, so it is false
                        // when the list was hidden only for lack of offers or of the show flag.
                        if (callback != null && bannerView.getVisibility() != View.VISIBLE) {
                            callback.onRecoverListHidden(0, offerInfo == null || offerInfo.getRecoverlist_re_en() != 1);
                        }
                    }

                    // Rolling comments need a parent offerInfo with com_if_show equal to "1", and
                    // they also need the recover banner, whose orientation the comment adapter
                    // reuses. An empty comment list leaves the rolling banner without an adapter,
                    // but its click is still wired to type 17.
                    if (offerInfo != null && TextUtils.equals(offerInfo.getCom_if_show(), "1") && bannerView != null) {
                        RollingCommentAdapter commentAdapter = new RollingCommentAdapter(appContext, offerInfo.getCommentBeanArrayList(), bannerView.getOrientation());
                        if (offerInfo.getCommentBeanArrayList() != null && !offerInfo.getCommentBeanArrayList().isEmpty()) {
                            rollingBannerView.setAdapter(commentAdapter);
                        }

                        rollingBannerView.setRecyclerViewClickListener(new ClickCallback() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onItemClick(rollingBannerView, 17);
                                }

                            }
                        });
                    }

                    // The content is attached after show(), and the window is then stretched to
                    // MATCH_PARENT in both directions so it fills the screen instead of wrapping
                    // the layout.
                    dialog.setContentView(rootView);
                    // Back presses can cancel this dialog, and cancelling also runs the dismiss
                    // listener below.
                    dialog.setCancelable(true);
                    dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(final DialogInterface dialog) {
                            // Clears the shared state first so the next show call can build a new
                            // dialog. It then releases the banner and notifies through the
                            // captured callback parameter, which still holds the callback after
                            // the static field is cleared.
                            DialogHelper.dialog = null;
                            DialogHelper.callback = null;
                            if (bannerView != null) {
                                bannerView.release();
                            }

                            if (callback != null) {
                                callback.onDismissed();
                            }

                        }
                    });
                }

                return;
            }

            return;
        } catch (Exception e) {
            // If the failure came before the dismiss listener was set, dismissing would not clear
            // the static fields, so they are cleared here explicitly and the next show call starts
            // fresh.
            e.printStackTrace();
            dismissDialog();
            dialog = null;
            DialogHelper.callback = null;
        }

    }

    /**
     * Builds and shows the no-ad dialog. It follows the same single-dialog and
     * exception rules as showReturnDialog, but it cannot be cancelled and it has its
     * own close button.
     */
    public static void showNoAdDialog(final Activity activity, String iconUrl, float score, String title, final int showType, final String unitId, final String hideRecoverList, final ArrayList<OfferSmartLoader> offers, final int position, final int scenes, final OfferInfo offerInfo, DialogCallback callback) {
        try {
            if (activity != null && !activity.isFinishing()) {
                // Same single-dialog rule as the return dialog; the callback is stored and the
                // close guard reset only when a new dialog is built.
                if (dialog == null) {
                    DialogHelper.callback = callback;
                    closeClicked = false;
                    dialog = (new AlertDialog.Builder(activity)).create();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    final Context appContext = activity.getApplicationContext();
                    if (appContext == null) {
                        return;
                    }

                    // Shown before the content is attached, as in the return dialog.
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }

                    // keep the dialog in immersive fullscreen mode
                    dialog.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
                    // The same reapply-on-change logic as the return dialog, choosing flags by API
                    // level each time the bars change.
                    dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? IMMERSIVE_FLAGS : FULLSCREEN_FLAGS;
                            if (dialog != null) {
                                dialog.getWindow().getDecorView().setSystemUiVisibility(flags);
                            }

                        }
                    });

                    final View rootView = LayoutInflater.from(appContext).inflate(R.layout.sansdk_layout_dialog_noad, null);
                    TextView failInfoText = (TextView) rootView.findViewById(R.id.tv_fail_info);
                    TextView msgText = (TextView) rootView.findViewById(R.id.tv_msg);
                    TextView downloadText = (TextView) rootView.findViewById(R.id.tv_download);
                    CircleImageView iconImage = (CircleImageView) rootView.findViewById(R.id.iv_warning);
                    LinearLayout starLayout = (LinearLayout) rootView.findViewById(R.id.ll_star);
                    TextView scoreText = (TextView) rootView.findViewById(R.id.tv_score);
                    TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
                    ImageView starImage = (ImageView) rootView.findViewById(R.id.iv_start4);
                    View downloadContainer = rootView.findViewById(R.id.ll_download_container);
                    final RollingBannerView rollingBannerView = (RollingBannerView) rootView.findViewById(R.id.rollingBannerView);
                    titleText.setText(title);
                    // Same star thresholds as the return dialog: above 4.0 sets the score text,
                    // 4.5 and up shows a half star, 5.0 and up a full star.
                    if (score > 4.0F) {
                        scoreText.setText(score + "");
                        if (score >= 5.0F) {
                            starImage.setImageResource(R.drawable.sdk_star_full);
                            starImage.setVisibility(View.VISIBLE);
                        } else if (score >= 4.5D) {
                            starImage.setImageResource(R.drawable.sdk_star_half);
                            starImage.setVisibility(View.VISIBLE);
                        } else {
                            starImage.setImageResource(R.drawable.sdk_star_empty);
                            starImage.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        starImage.setImageResource(R.drawable.sdk_star_empty);
                        starImage.setVisibility(View.INVISIBLE);
                    }

                    // Same button colouring as the return dialog; a malformed colour string ends
                    // in the catch block and drops the dialog.
                    String[] colors = DialogUtils.getButtonColors(appContext);
                    if (!TextUtils.isEmpty(colors[0])) {
                        downloadText.setTextColor(Color.parseColor(colors[0]));
                    }

                    if (!TextUtils.isEmpty(colors[1])) {
                        GradientDrawable background = new GradientDrawable();
                        background.setCornerRadius(DialogUtils.dpToPx(18.0F));
                        background.setStroke(1, Color.parseColor(colors[1]));
                        background.setColor(Color.parseColor(colors[1]));
                        downloadContainer.setBackgroundDrawable(background);
                    }

                    // No-ad texts fill three labels: failure info, message and download.
                    String[] texts = DialogUtils.getNoAdTexts(appContext);
                    failInfoText.setText(texts[0]);
                    msgText.setText(texts[1]);
                    downloadText.setText(texts[2]);
                    loadCoverImage(appContext, iconUrl, iconImage, "local_cover");
                    ImageView closeImage = (ImageView) rootView.findViewById(R.id.iv_close);
                    closeClicked = false;
                    // Closing reports onQuit once and dismisses; the guard ignores further taps on
                    // the same dialog.
                    closeImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!closeClicked) {
                                closeClicked = true;
                                if (callback != null) {
                                    callback.onQuit(new Object[0]);
                                }

                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }

                        }
                    });
                    // Same tag scheme as the return dialog, with this dialog's own numbers: the
                    // title and the star row share 11.
                    downloadContainer.setTag(12);
                    downloadContainer.setOnClickListener(clickListener);
                    iconImage.setTag(10);
                    iconImage.setOnClickListener(clickListener);
                    titleText.setTag(11);
                    titleText.setOnClickListener(clickListener);
                    starLayout.setTag(11);
                    starLayout.setOnClickListener(clickListener);
                    final SaveSceneBannerView bannerView = (SaveSceneBannerView) rootView.findViewById(R.id.bannerView);
                    if (bannerView != null) {
                        final SaveSceneAdapter adapter = new SaveSceneAdapter(appContext, offers, bannerView.getOrientation());
                        // Switches the recover-list items to their no-ad layout.
                        adapter.setNoAdStyle(true);
                        // Same relaunch flow as the return dialog, except the WebviewActivity
                        // finish notification is left unchanged.
                        adapter.setOnItemSelectedListener(new SaveSceneBannerView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index, int itemNum) {
                                if (offers != null && !offers.isEmpty()) {
                                    if (callback != null) {
                                        callback.onRecoverClick();
                                    }

                                    OfferSmartLoader loader = offers.get(index);
                                    loader.getOfferInfo().setShowRecoverList(true);
                                    OfferInfo info = loader.getOfferInfo();
                                    info.setScenes(scenes + "");
                                    int level = DialogUtils.getDailyShowCount();
                                    ++level;

                                    // Same level rule: one more than the daily show count, padded
                                    // to two digits and capped at 99 only in the offer info.
                                    info.setLevel(String.format(Locale.CHINA, "%02d", level <= 99 ? level : 99));
                                    if (offerInfo != null) {
                                        info.setSessionIdBeforeAppendScenesAndLevel(offerInfo.getSessionIdBeforeAppendScenesAndLevel());
                                        info.setNewSessionId(offerInfo.getSessionIdBeforeAppendScenesAndLevel() + info.getScenes() + info.getLevel());
                                    }

                                    loader.setOfferInfo(info);
                                    loader.show(appContext, unitId, false, "", 0, 0, position, showType, 2, SenManager.getInstance().offerHelper.buildExtra(info));
                                    dismissDialog();
                                    if (!activity.isFinishing()) {
                                        activity.finish();
                                    }

                                    JSONObject event = AppConfig.getInstance().createEventJson();

                                    try {
                                        if (info != null) {
                                            event.put("session_id", info.getNewSessionId());
                                        }

                                        event.put("scenes", scenes);
                                        event.put("level", level);
                                        event.put("item_num", itemNum);
                                        event.put("event_id", 13);
                                        event.put("event_name", "recoverlistclick");
                                        event.put("placement_id", "100");
                                        event.put("position", position == 1 ? "1" : "2");
                                        if (offerInfo != null) {
                                            event.put("leadvideo_flag", offerInfo.getIge_leadvideo_flag());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    SenManager.getInstance().reportEvent(event, unitId, 13, "recoverlistclick");
                                    DialogUtils.recordRecoverClick();
                                }

                            }
                        });
                        // Here a hidden recover list is INVISIBLE rather than GONE, so it keeps
                        // its space in the layout. The show condition checks the oops flag where
                        // the return dialog checks re_en.
                        if (offerInfo == null || offers == null || offers.isEmpty()) {
                            bannerView.setVisibility(View.INVISIBLE);
                        } else if (offerInfo.isShowRecoverList() && offerInfo.getRecoverlist_oops() == 1) {
                            bannerView.setAdapter(adapter);
                        } else {
                            bannerView.setVisibility(View.INVISIBLE);
                        }

                        // A hideRecoverList value of "1" hides the banner even when an adapter was
                        // set just above.
                        if (TextUtils.equals(hideRecoverList, "1")) {
                            bannerView.setVisibility(View.INVISIBLE);
                        }

                        // The disabled argument is taken from the re_en flag here too, not from
                        // the oops flag that decided visibility.
                        if (callback != null && bannerView.getVisibility() != View.VISIBLE) {
                            callback.onRecoverListHidden(0, offerInfo == null || offerInfo.getRecoverlist_re_en() != 1);
                        }
                    }

                    if (offerInfo != null && TextUtils.equals(offerInfo.getCom_if_show(), "1") && bannerView != null) {
                        RollingCommentAdapter commentAdapter = new RollingCommentAdapter(appContext, offerInfo.getCommentBeanArrayList(), bannerView.getOrientation());
                        if (offerInfo.getCommentBeanArrayList() != null && !offerInfo.getCommentBeanArrayList().isEmpty()) {
                            rollingBannerView.setAdapter(commentAdapter);
                        } else if (position == 0) {
                            // With position 0 and no comments to show, the failure text is set to
                            // 20 sp.
                            failInfoText.setTextSize(20.0F);
                        }

                        rollingBannerView.setRecyclerViewClickListener(new ClickCallback() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    // Comment taps in this dialog report type 13.
                                    callback.onItemClick(rollingBannerView, 13);
                                }

                            }
                        });
                    } else if (position == 0) {
                        failInfoText.setTextSize(20.0F);
                    }

                    dialog.setContentView(rootView);
                    // Not cancellable, so back presses do not close it; the close button, a
                    // recover-list pick or the dismissDialog method end it.
                    dialog.setCancelable(false);
                    dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(final DialogInterface dialog) {
                            DialogHelper.dialog = null;
                            DialogHelper.callback = null;
                            if (bannerView != null) {
                                bannerView.release();
                            }

                            if (callback != null) {
                                callback.onDismissed();
                            }

                        }
                    });
                }

                return;
            }

            return;
        } catch (Exception e) {
            e.printStackTrace();
            dismissDialog();
            dialog = null;
            DialogHelper.callback = null;
        }

    }

    /**
     * Loads url into imageView, preferring a cached file named by hashing the url inside the
     * dirName cache directory. On a hit, it loads the file URI and upserts a CacheRecord stamped
     * with the current time in milliseconds, passing 2 to the storage call. On a miss, it loads
     * the remote url and records nothing. An empty url or a null view does nothing.
     */
    public static void loadCoverImage(Context context, String url, ImageView imageView, String dirName) {
        if (!TextUtils.isEmpty(url) && imageView != null) {
            // prefer the locally cached copy and refresh its cache timestamp
            String path = WebCacheDirs.getDir(context, dirName) + File.separator + HashUtils.hashName(url);
            File file = new File(path);
            if (file.exists()) {
                ImageUtils.loadImage(context, "file://" + path, imageView);
                CacheRecord record = new CacheRecord();
                record.setFilePath(path);
                record.setUpdateTime(System.currentTimeMillis() + "");
                DataBaseStorage.getInstance(context).insertOrUpdateCacheStatus(record, 2);
            } else {
                ImageUtils.loadImage(context, url, imageView);
            }

        }
    }

    /**
     * Does nothing when no dialog exists. Otherwise the dialog's dismiss listener clears the
     * static state and notifies the callback.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * Receives the dialogs' events from their click, selection and dismiss handlers, always on the
     * listeners set up in the show methods.
     */
    public interface DialogCallback {
        /**
         * type is the tapped view's tag, or the fixed value used for the rolling comment banner:
         * 17 in the return dialog and 13 in the no-ad dialog.
         */
        void onItemClick(View view, int type);

        /**
         * Called once per build when the recover-list banner ends up not visible; both show
         * methods pass index 0.
         */
        void onRecoverListHidden(int index, boolean disabled);

        /**
         * Called with an empty argument array from the quit button and the no-ad close button.
         */
        void onQuit(Object... args);

        /**
         * Called only by showReturnDialog, right after the dialog is shown and before its content
         * is built.
         */
        void onShow();

        /**
         * Called from the continue button and from taps on the return dialog's root container.
         */
        void onContinue();

        /**
         * Called from the dismiss listener after the static dialog and callback fields are
         * cleared.
         */
        void onDismissed();

        /**
         * Called first when a recover-list item is picked, before the offer is launched and the
         * dialog dismissed.
         */
        void onRecoverClick();
    }
}
