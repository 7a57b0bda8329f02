/*
 * Shows a link to this app's own store page and links to two other apps. A tap on any of the three
 * views opens the matching store page through startPlaystore, and the package ids of the other
 * apps come from string resources.
 */
package com.dramevan.soinsinfirmiers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class PlusDapli extends AppCompatActivity implements View.OnClickListener {

    private TextView tvmaxi,tvmedoc,tvmiseajour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_dapli);
        tvmaxi = findViewById(R.id.tvmaxi);
        tvmedoc = findViewById(R.id.tvmedoc);
        tvmiseajour = findViewById(R.id.miseajour);

        tvmiseajour.setOnClickListener(this);
        tvmedoc.setOnClickListener(this);
        tvmaxi.setOnClickListener(this);

        getSupportActionBar().setSubtitle("Autres appli qui pourraient vous être utils");
    }


    @Override
    public void onClick(View view) {

        // The update link points at the running app's own package.
        String appPackageName = getPackageName(); // package name current app
        switch (view.getId()) {
            case R.id.miseajour:
                startPlaystore(appPackageName);
                break;
            case R.id.tvmaxi:
                startPlaystore(getString(R.string.lien_maxi));
                break;
            case R.id.tvmedoc:
                startPlaystore(getString(R.string.lien_medoc));
                break;
        }
    }

    public void startPlaystore( String appID){
        Log.e("appID", appID);

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appID)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appID)));
        }
    }
}
