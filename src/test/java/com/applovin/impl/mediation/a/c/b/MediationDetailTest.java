/*
 * Robolectric test that builds activity a and hands it a d made from a name and two string arrays.
 * It checks that the title equals that name and that row 0 shows the first array's entry. It also
 * checks that tapping row 0 opens no dialog, while tapping row 1 opens one titled "Instructions"
 * with the second array's last entry as message.
 */
package com.applovin.impl.mediation.a.c.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.applovin.impl.mediation.a.a.d;
import com.applovin.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MediationDetailTest {

    @Test
    public void theScreenShowsTheNetworkAndTheInstructionsOfATappedRow() {
        // setup() drives the activity through create, start and resume, so setNetwork comes after
        // onCreate.
        a screen = Robolectric.buildActivity(a.class).setup().get();
        screen.setNetwork(new d("Example Network", new String[]{"Adapter 1.2"}, new String[]{"Missing SDK", "Add the SDK."}));
        assertEquals("Example Network", screen.getTitle().toString());
        ListView list = screen.findViewById(R.id.listView);
        // Robolectric builds the list's child views from its adapter; without this call,
        // getChildAt finds no rows.
        shadowOf(list).populateItems();
        assertEquals("Adapter 1.2", ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        // No dialog has been shown yet, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog());
        list.getChildAt(1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Instructions", shadowOf(dialog).getTitle().toString());
        assertEquals("Add the SDK.", shadowOf(dialog).getMessage().toString());
    }
}
