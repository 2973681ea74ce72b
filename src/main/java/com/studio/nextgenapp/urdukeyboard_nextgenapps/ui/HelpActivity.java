package com.studio.nextgenapp.urdukeyboard_nextgenapps.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;

/**
 * How to enable the keyboard and make it the default.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
