/*
 * Checks the sheet list of MainActivity and the sheet viewer View_fiche. The list holds 17 sheets
 * in a fixed order, a row opens its page, the viewer's drawer loads each page, its menu and page
 * both share texts, and Back first closes an open drawer. No page is rendered: the shadow WebView
 * only records the last URL loaded, which lastUrl reads. sharedText is also used by DrawerTest to
 * unwrap share intents.
 */
package com.dramevan.soinsinfirmiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.webkit.WebView;
import android.widget.ListView;

import com.dramevan.soinsinfirmiers.JSinterface.JSinterface;
import com.dramevan.soinsinfirmiers.data.View_fiche;
import com.dramevan.soinsinfirmiers.object.Fiche;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class FicheTest {

    /**
     * A share goes out as a chooser wrapping a plain-text ACTION_SEND intent in EXTRA_INTENT; each
     * layer is checked before the text is returned.
     */
    static String sharedText(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private String lastUrl(View_fiche activity) {
        return shadowOf((WebView) activity.findViewById(R.id.wv_fiche)).getLastLoadedUrl();
    }

    @Test
    public void startListsTheSeventeenSheetsOnce() {
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        ListView list = first.findViewById(R.id.lv_fiche);
        assertEquals(17, list.getAdapter().getCount());
        assertEquals("Lavage des mains", ((Fiche) list.getAdapter().getItem(0)).getTitre());
        assertEquals("Pansement", ((Fiche) list.getAdapter().getItem(16)).getTitre());
        // Image pages are numbered from 1: row 0 uses url_im1.html and row 16 url_im17.html.
        for (int i = 0; i < 17; i++)
            assertEquals("file:///android_asset/fiche/url_im" + (i + 1) + ".html",
                    ((Fiche) list.getAdapter().getItem(i)).getUrlimage());

        // A second start in the same test keeps the application's storage, so a start that stored
        // the sheets again would list more than 17 rows.
        MainActivity second = Robolectric.setupActivity(MainActivity.class);
        assertEquals(17, ((ListView) second.findViewById(R.id.lv_fiche)).getAdapter().getCount());
    }

    @Test
    public void tappingARowOpensItsPage() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = main.findViewById(R.id.lv_fiche);
        // Row 4 is the fifth sheet, so its page is url_f5.html; page numbers also start at 1.
        shadowOf(list).performItemClick(4);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(View_fiche.class.getName(), intent.getComponent().getClassName());
        // MainActivity.url is the extra key that carries the page address to View_fiche.
        String url = intent.getStringExtra(MainActivity.url);
        assertEquals("file:///android_asset/fiche/url_f5.html", url);

        View_fiche fiche = Robolectric.buildActivity(View_fiche.class, intent).setup().get();
        assertEquals(url, lastUrl(fiche));
        // open throws when the asset is missing, so this proves the page exists, not only that its
        // name was passed on.
        fiche.getAssets().open("fiche/url_f5.html").close();
    }

    @Test
    public void drawerLoadsEachSheetAndUnknownIdsLoadIndispo() throws Exception {
        View_fiche fiche = Robolectric.setupActivity(View_fiche.class);
        NavigationView nav = fiche.findViewById(R.id.nav_view);
        // The drawer has one item per sheet in list order: item i loads url_f(i+1).html, so item 0
        // loads url_f1.html.
        assertEquals(17, nav.getMenu().size());
        for (int i = 0; i < 17; i++) {
            nav.getMenu().performIdentifierAction(nav.getMenu().getItem(i).getItemId(), 0);
            String page = "fiche/url_f" + (i + 1) + ".html";
            assertEquals("file:///android_asset/" + page, lastUrl(fiche));
            fiche.getAssets().open(page).close();
        }
        // mnshare is an options-menu id, not a drawer one, so it serves as an id the drawer does
        // not know and must load indispo.html; RoboMenuItem supplies just the id.
        fiche.onNavigationItemSelected(new RoboMenuItem(R.id.mnshare));
        assertEquals("file:///android_asset/fiche/indispo.html", lastUrl(fiche));
        fiche.getAssets().open("fiche/indispo.html").close();
    }

    @Test
    public void menuAndPageShareTheirTexts() {
        View_fiche fiche = Robolectric.setupActivity(View_fiche.class);
        // clickMenuItem fires the options menu's share item, which shares only the fixed store
        // sentence.
        shadowOf(fiche).clickMenuItem(R.id.mnshare);
        assertEquals("suivez ce lien pour télécharger l'application: "
                        + "https://play.google.com/store/apps/details?id=com.dramevan.soinsinfirmiers",
                sharedText(shadowOf(fiche).getNextStartedActivity()));

        // Android is the name under which this object is registered for the page's script; calling
        // share directly does what the page's share call would.
        WebView wv = fiche.findViewById(R.id.wv_fiche);
        ((JSinterface) shadowOf(wv).getJavascriptInterface("Android")).share("Lavage des mains");
        // The page's text puts the title first, then a capitalised sentence and a blank line
        // before the link, whereas the menu's text has no title and a lowercase sentence.
        assertEquals("Lavage des mains Suivez ce lien pour télécharger l'application: \n\n"
                        + "https://play.google.com/store/apps/details?id=com.dramevan.soinsinfirmiers",
                sharedText(shadowOf(fiche).getNextStartedActivity()));
    }

    @Test
    public void backClosesTheOpenDrawerFirst() {
        View_fiche fiche = Robolectric.setupActivity(View_fiche.class);
        DrawerLayout drawer = fiche.findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer open at once.
        drawer.openDrawer(GravityCompat.START, false);
        fiche.onBackPressed();
        // Closing is animated: idleFor moves the main looper's clock on by one second,
        // computeScroll lets the drawer finish settling, and idle runs what that posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Back was taken by the drawer, so the activity must not be finishing.
        assertFalse(fiche.isFinishing());
    }
}
