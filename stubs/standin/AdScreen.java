// Shared by the ad network stand-ins (no network's own code): a network's full-screen ad shown as
// a plain dialog naming the network and the placement. Its video counts as watched after
// VIDEO_MILLIS; back or its close button closes it.
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdScreen {
    public static final long VIDEO_MILLIS = 5000;

    private static Activity resumed;
    private static Application tracked;

    public interface Listener {
        void onShown();

        void onVideoEnded();

        void onClosed();
    }

    /** Starts following the resumed activity, for ads made with the application's context. */
    public static void track(Context context) {
        if (context instanceof Activity || context.getApplicationContext() == tracked) {
            return;
        }
        tracked = (Application) context.getApplicationContext();
        tracked.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    public void onActivityCreated(Activity activity, Bundle state) {
                    }

                    public void onActivityStarted(Activity activity) {
                    }

                    public void onActivityResumed(Activity activity) {
                        resumed = activity;
                    }

                    public void onActivityPaused(Activity activity) {
                    }

                    public void onActivityStopped(Activity activity) {
                    }

                    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                    }

                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }

    public static void show(Context context, String network, String placement, final Listener listener) {
        Activity activity = context instanceof Activity ? (Activity) context : resumed;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView name = new TextView(activity);
        name.setText(network + " ad");
        name.setTextSize(28);
        TextView place = new TextView(activity);
        place.setText(placement);
        Button close = new Button(activity);
        close.setText("Close");
        close.setId(android.R.id.closeButton);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(name);
        layout.addView(place);
        layout.addView(close);
        dialog.setContentView(layout);

        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable videoEnded = new Runnable() {
            @Override
            public void run() {
                listener.onVideoEnded();
            }
        };
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                handler.removeCallbacks(videoEnded);
                listener.onClosed();
            }
        });
        dialog.show();
        listener.onShown();
        handler.postDelayed(videoEnded, VIDEO_MILLIS);
    }
}
