/*
 * Builds a single centred TextView in code that shows the text passed in the type extra.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown when a scan finds nothing; the "type" extra says what was not found.
 */
public class HomeNoFileActiviyTolbucket extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvType = new TextView(this);
        tvType.setGravity(Gravity.CENTER);
        tvType.setTextSize(20);
        // A missing extra gives null, which the TextView shows as empty text.
        tvType.setText(getIntent().getStringExtra("type"));
        setContentView(tvType);
    }
}
