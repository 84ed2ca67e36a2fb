package com.applovin.impl.mediation.a.c.b;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.applovin.impl.mediation.a.a.d;
import com.applovin.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The example of the mediation network detail screen, a library screen: opens it as its caller
 * does, hands it a network once onCreate has run, prints its title and rows, then taps the row
 * that carries instructions and prints the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationDetailExample {

    @Test
    public void show() {
        // setup() runs onCreate first, so the network is handed to a created screen.
        a screen = Robolectric.buildActivity(a.class).setup().get();
        screen.setNetwork(new d("Example Network",
                new String[]{"Adapter version 1.2.0"},
                new String[]{"SDK not integrated", "Add the Example Network SDK to your build."}));
        System.out.println("title: " + screen.getTitle());
        ListView list = screen.findViewById(R.id.listView);
        // populateItems lays out the rows so getChildAt can reach them.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("row: " + ((TextView) list.getChildAt(i)).getText());
        }
        // Row 1 is the row that carries instructions.
        list.getChildAt(1).performClick();
        // Idling the main looper runs the click's posted work before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
    }
}
