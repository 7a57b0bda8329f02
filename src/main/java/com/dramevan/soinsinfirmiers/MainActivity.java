/*
 * Runs the app's home screen. It seeds the local sheet database on first launch, lists the stored
 * sheets and opens one in View_fiche on tap. Drawer items go to Infos, the quiz, the other-apps
 * screen or a share chooser. Back presses pass through a survey sheet whose answer is written to
 * Firebase under "vote" and marked in PrefManager, so the survey is not asked again. On start, the
 * rate-me timer decides whether to prompt for a rating. Banner ads are loaded through AdMob in
 * onCreate.
 */
package com.dramevan.soinsinfirmiers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.androidsx.rateme.RateMeDialog;
import com.androidsx.rateme.RateMeDialogTimer;
import com.dramevan.soinsinfirmiers.appconf.PrefManager;
import com.dramevan.soinsinfirmiers.data.Dbfiche;
import com.dramevan.soinsinfirmiers.data.View_fiche;
import com.dramevan.soinsinfirmiers.object.Fiche;
import com.dramevan.soinsinfirmiers.object.Fiche_adapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.marcoscg.dialogsheet.DialogSheet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    private Context context = this;
    private ListView lv;
    private ArrayList<Fiche> liste;
    private String TAG = MainActivity.class.getSimpleName();
    String version = "1.2.4";
    /**
     * Extra keys read by Infos. IS_INFOS is true only when the info drawer item launches it, and
     * that is what makes Infos show the dedication.
     */
    public static final String IS_INFOS= "com.dramevan.techniquesdessoinsinfirmier.Main.IS_INFOS" ;
    public static final String INFOS = "com.dramevan.techniquesdessoinsinfirmier.Main.INFOS";
    /**
     * Extra key under which a sheet's content URL is handed to View_fiche.
     */
    public static final String url = "com.dramevan.techniquesdessoinsinfirmier.Main.url";
    private TextView tvinfos;
    private AdView mAdView;
    /**
     * Survey answer set by the radio group in showDialog. It stays null until a radio is checked,
     * and it is replaced by the typed text when the proposal option is confirmed.
     */
    private String  choix;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MobileAds.initialize(getApplicationContext(),
                getResources().getString(R.string.admob_app_id));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        this.lv = this.findViewById(R.id.lv_fiche);

        // Gestion de la baniere avec l'api admob
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The database is open only for seeding and the single read. The list that selectall
        // returns is kept in liste, and both the adapter and the click listener index into it
        // after the close.
        Dbfiche dbf = new Dbfiche(context);
        dbf.open();
        // isempty marks the first launch: only an empty store gets the insertobject call, so later
        // launches reuse what is stored.
        if(dbf.isempty(context))
            dbf.insertobject();
        liste =   dbf.selectall();
        lv.setAdapter(new Fiche_adapter(context,R.layout.layout_fiche_adapter,liste));
        dbf.close();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, View_fiche.class);
                // The click position indexes liste directly. This holds because the adapter was
                // built from that same list.
                intent.putExtra(url, liste.get(position).getUrlcontent());
                startActivity(intent);
            }
        });



        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens to drawer slides, and after syncState it draws the drawer icon in the
        // state that matches the drawer.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        tvinfos = findViewById(R.id.tv_infosapp);
        // A TextView runs a marquee scroll only while it is selected. Selecting it keeps this text
        // scrolling if its layout asks for marquee ellipsizing.
        tvinfos.setSelected(true);

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; then, until the user has voted, it shows the survey
        // sheet; only after a vote does the default back handling run.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (!PrefManager.getInstance().getAvoter()) {
            showDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without doing anything. Any other id falls through to the
        // default handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Four items differ only in the text they hand to Infos, and only this one sets IS_INFOS
        // to true.
        if (id == R.id.nav_infos) {
            String texte =  "Cette application aide à se rappeler des techniques de soins infirmiers. C'est une sorte d'aide mémoire pour les praticiens du domaine de la santé. Les informations de cette applications s'inspirent des documents de soins infirmiers des études universitaires. \n\nVersion: "+version+"\n© 2018";
            Intent intent = new Intent(context,Infos.class);
            intent.putExtra(MainActivity.INFOS,texte);
            intent.putExtra(MainActivity.IS_INFOS,true);
            startActivity(intent);
        } else if(id == R.id.nav_contact){
            String contact =  "contact@apps.example\nVersion "+version+"\n© 2018";
            Intent intent = new Intent(context,Infos.class);
            intent.putExtra(MainActivity.INFOS,contact);
            intent.putExtra(MainActivity.IS_INFOS,false);
            startActivity(intent);
        }else if (id == R.id.nav_apropos) {
            String apropos =  "Techniques de soins infirmiers\nVersion "+version+"\n© 2018";
            Intent intent = new Intent(context,Infos.class);
            intent.putExtra(MainActivity.INFOS,apropos);
            intent.putExtra(MainActivity.IS_INFOS,false);
            startActivity(intent);
        }  else if (id == R.id.nav_reglage) {
            String reglage =  "aucun réglage à faire pour le moment";
            Intent intent = new Intent(context,Infos.class);
            intent.putExtra(MainActivity.INFOS,reglage);
            intent.putExtra(MainActivity.IS_INFOS,false);
            startActivity(intent);

        } else if (id == R.id.nav_send) {
           shareTextUrl();

        } else if (id == R.id.nav_share) {
            shareTextUrl();
        }else if(id == R.id.nav_qiz){
            startActivity(new Intent(context,QuizActi.class));
        }else if(id == R.id.plusdapli){
            startActivity(new Intent(context,PlusDapli.class));
        }

        // The drawer is closed for every item, including ids that match no branch. Returning true
        // marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds a plain-text ACTION_SEND intent that carries the store link, and lets the user pick
     * the target app through a chooser.
     */
    private void shareTextUrl() {
        String appurl = "https://play.google.com/store/apps/details?id=com.dramevan.soinsinfirmiers";
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        // With this flag, the launched target is cleared from the task when the task is next reset
        // from the launcher.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, "Techniques de soins infirmiers");
        share.putExtra(Intent.EXTRA_TEXT, "suivez ce lien pour télécharger l'application: "+appurl);
        startActivity(Intent.createChooser(share, "Partager le lien"));
    }

    /**
     * Shows the survey as a non-cancelable sheet, so the user leaves it only through its OK or
     * Cancel button.
     */
    public void showDialog(){
        DialogSheet dial = new DialogSheet(this)
                .setView(R.layout.qustiondialog)
                .setTitle(R.string.quetion)
                .setCancelable(false)
                .setBackgroundColorRes(R.color.colorDrawer)
                .setButtonsColorRes(R.color.colorPrimary);
        View v= dial.getInflatedView();
        final EditText tvpropo = v.findViewById(R.id.tvproposition);
        RadioGroup radios = v.findViewById(R.id.radios);
        // Each radio sets choix to a fixed tag. The proposal option shows the free-text field and
        // the other options hide it, so the field is visible exactly while proposal is checked.
        radios.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.radio_quiz){
                    if (tvpropo.getVisibility() == View.VISIBLE) {
                        tvpropo.setVisibility(View.GONE);
                    }

                   choix = "quiz";
                } else if(checkedId == R.id.radio_fiche){
                    if (tvpropo.getVisibility() == View.VISIBLE) {
                        tvpropo.setVisibility(View.GONE);
                    }
                    choix = "fiche";
                }else if(checkedId == R.id.radio_forum){
                    if (tvpropo.getVisibility() == View.VISIBLE) {
                        tvpropo.setVisibility(View.GONE);
                    }
                    choix = "forum";
                }else if(checkedId == R.id.radio_proposition){
                    if (tvpropo.getVisibility() == View.GONE) {
                        tvpropo.setVisibility(View.VISIBLE);
                    }
                    choix = "propo";
                }
            }
        });
        dial.setPositiveButton(R.string.btok, new DialogSheet.OnPositiveClickListener() {
            @Override
            public void onClick(View view) {
                // For the proposal option, the tag is swapped for the typed text. For example,
                // typing "more sheets" sends that text instead of "propo".
                if(choix != null && choix.equals("propo"))
                    choix = tvpropo.getText().toString();
                // The vote is sent whatever choix holds, but the voted flag is set only for a
                // non-empty answer. With no radio checked or an empty proposal, the flag stays
                // false and the sheet comes back on the next back press.
                voter(choix);
                if (choix!= null && !TextUtils.isEmpty(choix))
                    PrefManager.getInstance().setAvoter(true);
            }
        });

        dial.setNegativeButton(R.string.btcancel, new DialogSheet.OnNegativeClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the activity without sending a vote or setting the flag, so a
                // later back press shows the survey again.
                finish();
            }
        });
        dial.show();
    }

    /**
     * Writes one answer as a new child of "vote", keyed by the current date and time formatted
     * down to milliseconds. Separate votes normally land under separate keys, and a second write
     * at the same formatted instant would replace the first.
     */
    public  void voter(String value){
        DatabaseReference myRef ;
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        myRef = database.getReference("vote").child(new SimpleDateFormat("dd-MM-yyyy:hh:mm:ss:SS").format(new Date()));
        myRef.setValue(value);

        // The listener logs the stored value once and is then dropped, so it keeps no hold on
        // this activity.
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once, with the value just stored.
                String value = dataSnapshot.getValue(String.class);
                Log.d(TAG, "Value is: " + value);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w(TAG, "Failed to read value.", error.toException());
            }
        });
    }

    public String getNombrevotant(final String choix){
        FirebaseDatabase database = FirebaseDatabase.getInstance();
         DatabaseReference myRef = database.getReference("vote").child(choix);


        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The timer is updated before shouldShowRateDialog is called. That call uses the
        // thresholds 7 and 3 to decide whether the rating prompt appears.
        RateMeDialogTimer.onStart(this);
        if (RateMeDialogTimer.shouldShowRateDialog(this, 7, 3)) {
            showPlainRateMeDialog();
        }
    }

    private void showPlainRateMeDialog() {
        // The rating dialog is built for this package and app name, and it is shown through the
        // platform fragment manager under a fixed tag.
        new RateMeDialog.Builder(getPackageName(), getString(R.string.app_name))
                .build()
                .show(getFragmentManager(), "plain-dialog");

    }
}
