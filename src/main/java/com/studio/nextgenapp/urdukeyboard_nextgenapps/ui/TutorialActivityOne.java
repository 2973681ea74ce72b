/*
 * First slide of the setup flow: an enable button pulses with a repeating vibration animation and
 * opens the system input method settings. Each time the activity resumes, including on return from
 * settings, it checks whether this app's input method is in the enabled list, and if it is, moves
 * on to TutorialActivityTwo and finishes.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;

public class TutorialActivityOne extends AppCompatActivity implements View.OnClickListener {

    ImageView enable_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verification_slide1);


        if(getSupportActionBar()!=null)
            getSupportActionBar().hide();

        enable_btn = findViewById(R.id.imageView_enable);
        enable_btn.setOnClickListener(this);
        Animation startAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.viberation_anim);
        enable_btn.startAnimation(startAnimation);


        startAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final Handler handler = new Handler();
                // Restarting the animation one second after each end makes it loop with a pause;
                // the Handler uses the main looper, so the restart runs on the UI thread.
                handler.postDelayed(() -> enable_btn.startAnimation(startAnimation), 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void enableInputMethodManager() {

        try {

            Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
            // Request code 0 is not read here, because moving on happens in onResume; any
            // exception, such as no activity handling the settings action, is printed and ignored.
            startActivityForResult(intent, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The check runs in onResume so that returning from settings moves on without a tap, and
        // it searches the string form of the enabled list for the package name.
        InputMethodManager input = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        //if keyboard is enabled Switch to TutorialActivityTwo
        if (input.getEnabledInputMethodList().toString().contains(getPackageName())) {
            Intent intent = new Intent(this, TutorialActivityTwo.class);
            startActivity(intent);
            // A slide transition replaces the default animation for this switch.
            overridePendingTransition(R.anim.swipe_from_right, R.anim.swipe_to_left);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case (R.id.imageView_enable):
                enableInputMethodManager();
                break;
        }

    }

}
