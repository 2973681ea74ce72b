/*
 * Last slide of the setup flow: a finish button pulses with the same one-second looping vibration
 * animation as the first slide, and when tapped it opens MainActivity with a slide transition and
 * finishes this screen.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;

public class TutorialActivityThree extends AppCompatActivity implements View.OnClickListener {


    ImageView finish_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verification_slide3);

        if(getSupportActionBar()!=null)
            getSupportActionBar().hide();

        finish_image = findViewById(R.id.imageView_finish);
        finish_image.setOnClickListener(this);

        Animation startAnimation = AnimationUtils.loadAnimation(getBaseContext(),R.anim.viberation_anim);
        finish_image.startAnimation(startAnimation);


        startAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final Handler handler = new Handler();
                // Restarting after each end with a 1000 ms delay gives a repeating pulse with a
                // pause between runs.
                handler.postDelayed(() -> finish_image.startAnimation(startAnimation), 1000);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case(R.id.imageView_finish): {
                // Calling finish after startActivity takes this slide off the back stack, so back
                // from MainActivity does not return here.
                startActivity(new Intent(this,MainActivity.class));
                overridePendingTransition(R.anim.swipe_from_right,R.anim.swipe_to_left);
                finish();
                break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
