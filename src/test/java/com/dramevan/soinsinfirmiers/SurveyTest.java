/*
 * Checks the survey sheet MainActivity shows on Back. There is none while the drawer is open, and
 * a vote for the quiz or a typed proposal is written under vote and sets PrefManager's avoter
 * flag. OK with no choice leaves the flag unset, and cancel finishes the activity. votes mirrors
 * what is written under vote through a listener on the in-process Firebase store.
 */
package com.dramevan.soinsinfirmiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dramevan.soinsinfirmiers.appconf.PrefManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    private MainActivity main;

    @Before
    public void noVoteYet() {
        main = Robolectric.setupActivity(MainActivity.class);
        // PrefManager is process-wide and outlives each test's application.
        PrefManager.getInstance().setAvoter(false);
    }

    /**
     * Returns the most recently shown dialog, which is null when Back showed none in this test.
     */
    private AlertDialog sheetOnBack() {
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void press(AlertDialog sheet, int button) {
        sheet.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The listener stays registered, so the returned map follows every later write; it is already
     * filled on return only because the store calls the listener at once.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> votes() {
        final Map<String, Object> votes = new HashMap<>();
        FirebaseDatabase.getInstance().getReference("vote").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each snapshot holds the whole node, so the map is replaced rather than added to;
                // when nothing is stored the value is null and the map stays empty.
                votes.clear();
                Map<String, Object> value = dataSnapshot.getValue(Map.class);
                if (value != null)
                    votes.putAll(value);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return votes;
    }

    @Test
    public void backWithOpenDrawerShowsNoSheet() {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        assertNull(sheetOnBack());
    }

    @Test
    public void quizVoteIsStoredAndBackThenLeaves() {
        AlertDialog sheet = sheetOnBack();
        assertTrue(sheet.isShowing());
        Map<String, Object> votes = votes();
        // Counting from the current size keeps the check right whatever the store already holds.
        int before = votes.size();
        sheet.findViewById(R.id.radio_quiz).performClick();
        press(sheet, AlertDialog.BUTTON_POSITIVE);
        assertFalse(sheet.isShowing());
        // The vote adds exactly one entry, whose value is the choice's name.
        assertEquals(before + 1, votes.size());
        assertTrue(votes.containsValue("quiz"));
        assertTrue(PrefManager.getInstance().getAvoter());

        // No new sheet may appear on a second Back: the latest dialog must still be the one just
        // answered.
        assertSame(sheet, sheetOnBack());
    }

    @Test
    public void proposalShowsTheFieldAndStoresTheText() {
        AlertDialog sheet = sheetOnBack();
        EditText field = sheet.findViewById(R.id.tvproposition);
        // The text field stays hidden until the proposal choice is picked.
        assertEquals(View.GONE, field.getVisibility());
        sheet.findViewById(R.id.radio_proposition).performClick();
        assertEquals(View.VISIBLE, field.getVisibility());
        field.setText("Des vidéos");
        Map<String, Object> votes = votes();
        press(sheet, AlertDialog.BUTTON_POSITIVE);
        // The typed text itself is stored as the vote.
        assertTrue(votes.containsValue("Des vidéos"));
        assertTrue(PrefManager.getInstance().getAvoter());
    }

    @Test
    public void okWithoutChoiceLeavesTheFlagUnset() {
        // OK with no choice checked must leave the flag false.
        press(sheetOnBack(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(PrefManager.getInstance().getAvoter());
    }

    @Test
    public void cancelFinishesMain() {
        press(sheetOnBack(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
    }
}
