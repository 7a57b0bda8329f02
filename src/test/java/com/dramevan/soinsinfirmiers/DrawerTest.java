/*
 * Checks each entry of MainActivity's navigation drawer. The text entries open Infos with their
 * own text, the share entries send the store link through a chooser, and the other-apps entry
 * opens PlusDapli, whose rows open market pages. The last case then makes market links
 * unresolvable to show that the web page opens instead. Every tap goes through tap, which reads
 * the intent the activity started in response.
 */
package com.dramevan.soinsinfirmiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * performIdentifierAction runs the item's listener as a real tap would; getNextStartedActivity
     * then returns a started intent and drops it from the record, or null when none is left.
     */
    private Intent tap(MainActivity main, int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void textEntriesOpenInfosWithTheirText() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // ids and starts are read in pairs by index, so an entry added to one must go into the
        // other at the same place.
        int[] ids = {R.id.nav_infos, R.id.nav_contact, R.id.nav_apropos, R.id.nav_reglage};
        String[] starts = {"Cette application aide", "contact@apps.example", "Techniques de soins", "aucun réglage"};
        for (int i = 0; i < ids.length; i++) {
            Intent intent = tap(main, ids[i]);
            assertEquals(Infos.class.getName(), intent.getComponent().getClassName());
            // Building Infos from the tapped intent hands it the same extras the real start would.
            Infos infos = Robolectric.buildActivity(Infos.class, intent).setup().get();
            String text = ((TextView) infos.findViewById(R.id.tv_infosapp)).getText().toString();
            // Passing the text as the message shows the actual text when the check fails.
            assertTrue(text, text.startsWith(starts[i]));
            String dedicace = ((TextView) infos.findViewById(R.id.tvdedicace)).getText().toString();
            // Only the first pair, nav_infos, shows the dedication; the other three entries must
            // leave tvdedicace empty.
            assertEquals(i == 0 ? infos.getString(R.string.dedicace) : "", dedicace);
        }
    }

    @Test
    public void shareEntriesShareTheStoreLink() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Both entries must give the same chooser text, unwrapped by FicheTest.sharedText.
        for (int id : new int[]{R.id.nav_share, R.id.nav_send}) {
            assertEquals("suivez ce lien pour télécharger l'application: "
                            + "https://play.google.com/store/apps/details?id=com.dramevan.soinsinfirmiers",
                    FicheTest.sharedText(tap(main, id)));
        }
    }

    @Test
    public void otherAppsOpenTheirStorePages() {
        Intent intent = tap(Robolectric.setupActivity(MainActivity.class), R.id.plusdapli);
        assertEquals(PlusDapli.class.getName(), intent.getComponent().getClassName());
        PlusDapli plus = Robolectric.buildActivity(PlusDapli.class, intent).setup().get();
        int[] ids = {R.id.miseajour, R.id.tvmaxi, R.id.tvmedoc};
        String[] packages = {"com.dramevan.soinsinfirmiers", "com.example.maxi", "com.example.medoc"};
        for (int i = 0; i < ids.length; i++) {
            // Each click's intent is read before the next click, so view always belongs to ids[i].
            plus.findViewById(ids[i]).performClick();
            Intent view = shadowOf(plus).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("market://details?id=" + packages[i], view.getDataString());
        }

        // No store app: market: links fail and the store's web page opens instead.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.maxi"));
        // Only the https intent gets a handler, so it is the one intent of the two that the
        // package manager can resolve.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checking on, startActivity throws ActivityNotFoundException for an intent
        // that no activity resolves, which is how the market link fails here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        plus.findViewById(R.id.tvmaxi).performClick();
        // The started intent must carry the web page address, not the market one.
        assertEquals(web.getData(), shadowOf(plus).getNextStartedActivity().getData());
    }
}
