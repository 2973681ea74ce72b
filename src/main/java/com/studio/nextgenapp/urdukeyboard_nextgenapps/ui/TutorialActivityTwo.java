package com.studio.nextgenapp.urdukeyboard_nextgenapps.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;

/**
 * Second setup slide. Its button opens the input method picker; once this keyboard is the
 * default, it moves on to TutorialActivityThree.
 */
public class TutorialActivityTwo extends AppCompatActivity implements View.OnClickListener {

    ImageView select_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verification_slide2);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        select_btn = findViewById(R.id.imageView_select);
        select_btn.setOnClickListener(this);
    }

    /**
     * The picker is a dialog over this slide, so the slide gets its window focus back, without a
     * resume, once the user has picked.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && Splash.KeyboardSetAsDefaultIME(this)) {
            startActivity(new Intent(this, TutorialActivityThree.class));
            overridePendingTransition(R.anim.swipe_from_right, R.anim.swipe_to_left);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imageView_select) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
        }
    }
}
