/*
 * Screen that shows one sheet in a WebView, starting from the URL passed in the launching intent
 * under the key MainActivity.url, with a banner ad and a navigation drawer for jumping to another
 * sheet. Page scripts call back into Java through a JSinterface registered as "Android". Both the
 * toolbar share item and the page's own share call open the system chooser. Drawer selections map
 * menu ids straight to asset file paths, so the drawer menu and the files under assets/fiche must
 * match each other.
 */
package com.dramevan.soinsinfirmiers.data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.dramevan.soinsinfirmiers.JSinterface.JSinterface;
import com.dramevan.soinsinfirmiers.MainActivity;
import com.dramevan.soinsinfirmiers.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class View_fiche extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private Context context = this;
    private WebView wv;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_fiche);
        Toolbar toolbar = findViewById(R.id.toolbar);

        //Pub
        MobileAds.initialize(this.getApplicationContext(), getResources().getString(R.string.admob_app_id));

        setSupportActionBar(toolbar);
        wv = findViewById(R.id.wv_fiche);

        // Without the extra, url is null.
        String url = getIntent().getStringExtra(MainActivity.url);

        // The banner request is built and loaded only after the ads library was initialised above
        // with the app id from resources.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        wv.loadUrl(url);

        //gestion du webview
        wv.getSettings().setAllowFileAccess(true);
        wv.getSettings().setBlockNetworkImage(false);
        wv.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript must be on for page scripts to reach the bridge added below, where they call
        // Android.showToast(...) and Android.share(...); only methods marked @JavascriptInterface
        // are exposed. Zoom works by gesture with the on-screen buttons hidden.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setDisplayZoomControls(false);

        //interface avec js
        wv.addJavascriptInterface(new JSinterface(this),"Android");


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer button to the drawer, and syncState sets the icon
        // to match whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }


    /**
     * Back first closes an open drawer; it leaves the activity only when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.view_fiche, menu);
        return true;
    }

    /**
     * The share item is handled here and consumes the event; every other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;
        if (item.getItemId() == R.id.mnshare){
            shareTextUrl(); res=true;
        }else
            res = super.onOptionsItemSelected(item);
        return res;
    }

    //Methode de partage
    private void shareTextUrl() {
        // Unlike JSinterface.share, this sends only the invitation and the link, with no page
        // text.
        String appurl = "https://play.google.com/store/apps/details?id=com.dramevan.soinsinfirmiers";

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Techniques de soins infirmiers");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,"suivez ce lien pour télécharger l'application: "+appurl);
        startActivity(Intent.createChooser(sharingIntent, "Partager le lien"));
    }


    /**
     * Drawer id url_fN loads asset page url_fN.html for N from 1 to 17, and any other id falls
     * back to indispo.html. The drawer closes before the load, and returning true shows the tapped
     * item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        String url;
        int id = item.getItemId();

        if (id == R.id.url_f1) {
            url= "file:///android_asset/fiche/url_f1.html";
        }else if (id == R.id.url_f2) {
            url= "file:///android_asset/fiche/url_f2.html";
        }else if (id == R.id.url_f3) {
            url= "file:///android_asset/fiche/url_f3.html";
        }else if (id == R.id.url_f4) {
            url= "file:///android_asset/fiche/url_f4.html";
        }else if (id == R.id.url_f5) {
            url= "file:///android_asset/fiche/url_f5.html";
        }else if (id == R.id.url_f6) {
            url= "file:///android_asset/fiche/url_f6.html";
        }else if (id == R.id.url_f7) {
            url= "file:///android_asset/fiche/url_f7.html";
        }else if (id == R.id.url_f8) {
            url= "file:///android_asset/fiche/url_f8.html";
        }else if (id == R.id.url_f9) {
            url= "file:///android_asset/fiche/url_f9.html";
        }else if (id == R.id.url_f10) {
            url= "file:///android_asset/fiche/url_f10.html";
        }else if (id == R.id.url_f11) {
            url= "file:///android_asset/fiche/url_f11.html";
        }else if (id == R.id.url_f12) {
            url= "file:///android_asset/fiche/url_f12.html";
        }else if (id == R.id.url_f13) {
            url= "file:///android_asset/fiche/url_f13.html";
        }else if (id == R.id.url_f14) {
            url= "file:///android_asset/fiche/url_f14.html";
        }else if (id == R.id.url_f15) {
            url= "file:///android_asset/fiche/url_f15.html";
        }else if (id == R.id.url_f16) {
            url= "file:///android_asset/fiche/url_f16.html";
        }else if (id == R.id.url_f17) {
            url= "file:///android_asset/fiche/url_f17.html";
        } else {
            url= "file:///android_asset/fiche/indispo.html";
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // The same WebView is reused, so the settings and the bridge set in onCreate still apply
        // to the new page.
        wv.loadUrl(url);
        return true;
    }
}
