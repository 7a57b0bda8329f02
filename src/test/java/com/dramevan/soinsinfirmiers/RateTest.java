/*
 * Walks the rate dialog through three starts of MainActivity. There is no dialog on the first
 * start, and none on the second even with the first start backdated 8 days. The third shows a
 * dialog whose positive button opens the app's market page. The test writes straight into the
 * preferences the rate-me stub reads, so the names used here must follow that stub.
 */
package com.dramevan.soinsinfirmiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateTest {

    @Test
    public void rateDialogAfterThreeStartsAndSevenDays() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling runs what the start posted, so a dialog shown from it would already be the latest
        // one.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        // The first start is made 8 days old in the rate dialog's own preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("rateme", Context.MODE_PRIVATE).edit()
                .putLong("first_start", System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000).commit();
        // The backdated first start lies 8 × 24 × 60 × 60 × 1000 = 691,200,000 ms before now; stop
        // then restart runs the activity's start steps again, making this the second start.
        controller.stop().restart();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        controller.stop().restart();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button marks the dialog answered and starts the store intent through the
        // activity, which is where it is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dramevan.soinsinfirmiers", store.getDataString());
    }
}
