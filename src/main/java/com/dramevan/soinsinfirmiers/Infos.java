/*
 * Shows the text passed under MainActivity.INFOS, and fills the dedication view from a string
 * resource only when IS_INFOS is true. That extra defaults to false when it is absent.
 */
package com.dramevan.soinsinfirmiers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Infos extends AppCompatActivity {

    private TextView tvinfos,tvdedicace;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_infos);
        tvinfos = findViewById(R.id.tv_infosapp);
        tvdedicace = findViewById(R.id.tvdedicace);
        String contenu = getIntent().getStringExtra(MainActivity.INFOS);
        if (getIntent().getBooleanExtra(MainActivity.IS_INFOS,false))
            tvdedicace.setText(R.string.dedicace);

        tvinfos.setText(contenu);
    }
}
