/*
 * Runs a quiz over the questions supplied by Partie. It walks the Coup list in a fixed cycle and
 * shows each question with four propositions. On a tap it counts the answer, flashes the score
 * view green or red and moves to the next question. The counters questionjoues and bonnereponse
 * live only in this activity, and the score text is rebuilt from them on each tap. The index i is
 * shared by generateindex and every call that draws a question.
 */
package com.dramevan.soinsinfirmiers;

import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dramevan.soinsinfirmiers.quizengine.Coup;
import com.dramevan.soinsinfirmiers.quizengine.Partie;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class QuizActi extends AppCompatActivity implements View.OnClickListener {

    private ArrayList<Coup> listecoup;
    private Partie partie;
    private Coup coup;
    private int i = 0;
    private TextView tvquestion;
    private TextView tvp1,tvp2,tvp3,tvp4;
    private View rootview;
    private MediaPlayer m;
    private int questionjoues;
    /**
     * Counts correct answers so far. questionjoues counts every tap, so the score reads
     * bonnereponse out of questionjoues.
     */
    private int bonnereponse;
    private int score;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Quiz");
        questionjoues = 0;
        bonnereponse = 0;
        setContentView(R.layout.activity_quiz);
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));

        // Gestion de la baniere avec l'api admob
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        tvquestion = findViewById(R.id.tvlibele);
        tvp1 = findViewById(R.id.tvp1);
        tvp2 = findViewById(R.id.tvp2);
        tvp3 = findViewById(R.id.tvp3);
        tvp4 = findViewById(R.id.tvp4);
        rootview = findViewById(R.id.rootview);

        partie = new Partie();
        listecoup =partie.getListcoup();
        // This draw only sets coup before the listeners are attached, and nextQuestion below draws
        // again. With i starting at 0, the first question shown is index 2 when the list has at
        // least three entries.
        coup = listecoup.get(generateindex());
        tvp1.setOnClickListener(this);
        tvp2.setOnClickListener(this);
        tvp3.setOnClickListener(this);
        tvp4.setOnClickListener(this);

        nextQuestion();
    }

    @Override
    public void onClick(View view) {
        clic(view);
    }

    /**
     * Each Coup needs at least four propositions, because indexes 0 to 3 are read. With fewer, the
     * get call throws IndexOutOfBoundsException.
     */
    public void nextQuestion(){
         coup = listecoup.get(generateindex());
        Log.e("coup",coup.getPropositions().toString());

        tvquestion.setText(coup.getQuestion().getLibele());
        tvp1.setText(coup.getPropositions().get(0).getLibele());
        tvp2.setText(coup.getPropositions().get(1).getLibele());
        tvp3.setText(coup.getPropositions().get(2).getLibele());
        tvp4.setText(coup.getPropositions().get(3).getLibele());
        tvp1.setOnClickListener(this);
        tvp2.setOnClickListener(this);
        tvp3.setOnClickListener(this);
        tvp4.setOnClickListener(this);
    }


    /**
     * Compares the tapped view's text with the good answer's label. The match is by text, so any
     * proposition whose label equals that label counts as correct.
     */
    public  boolean isGood(String selected,Coup coup){
       return selected.equals(coup.getGoodResponse().getLibele());
    }

    /**
     * Every tap counts as a played question before the check. The branch only decides the flash
     * color and whether bonnereponse grows, and both branches then load the next question.
     */
    public  void clic(View v){
        questionjoues ++;
        if (isGood(((TextView)v).getText().toString(),coup)){
            blink(Color.GREEN);
            bonnereponse ++;
            nextQuestion();
        }else{
            blink(Color.RED);
            nextQuestion();
        }
    }
    /**
     * Waits on a background thread, then posts the view update back through a Handler bound to the
     * calling thread. blink is called from clic on the main thread, where views must be touched.
     */
    private void blink( final int color) {

        final Handler handler = new Handler();
        new Thread(new Runnable() {

            @Override
            public void run() {
                int timeToBlink = 10;    //in milissegunds
                try {
                    Thread.sleep(timeToBlink);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        TextView tvstat = findViewById(R.id.tvscor);
                        // The counters are read when the posted runnable runs, after clic has
                        // already updated them, so the text includes the tap that caused the
                        // flash.
                        String stat = "Score: "+bonnereponse+" bonnes réponses sur "+questionjoues+" questions";

                        tvstat.setBackgroundColor(color);
                        if (tvstat.getVisibility() == View.VISIBLE) {
                            tvstat.setBackgroundColor(color);
                            tvstat.setVisibility(View.INVISIBLE);
                            tvstat.setText(stat);
                        } else {
                            tvstat.setBackgroundColor(color);
                            tvstat.setVisibility(View.VISIBLE);
                            tvstat.setText(stat);
                        }

                        // Whichever branch ran, the view ends visible with the new score text on
                        // the chosen background color.
                        tvstat.setVisibility(View.VISIBLE);
                        tvstat.setText(stat);
                    }
                });
            }
        }).start();


    }

    /**
     * Cycles through the list: i is incremented and wraps to 0 once it passes the last index. For
     * example, with three questions and i at 2, the next call makes i 3, which exceeds 2, so the
     * call returns 0.
     */
    public int generateindex(){
        i++;
        if(i > listecoup.size()-1)
            i =0;

        return i;
    }


    /**
     * Plays an asset file once at full volume. The AssetFileDescriptor's offset and length locate
     * the file's bytes among the assets, and the descriptor can be closed once setDataSource has
     * read them. Any failure is only printed.
     */
    public void playBeep(String fileaudio){
        m = new MediaPlayer();

        try {
            // Si l'objet MediaPlayer a déjà un fichier en cours de lecture on
            // l'interrompt
            if (m.isPlaying()) {
                m.stop();
                m.release();
                m = new MediaPlayer();
            }

            AssetFileDescriptor descriptor = getAssets().openFd(fileaudio);
            m.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();

            // On lit le fichier
            m.prepare();
            m.setVolume(1f, 1f);
            m.setLooping(false);
            Log.e("bip","Je vais lire le fichier maintenant");
            m.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
