/*
 * Three-step keyboard setup screen whose images show the current step. Step one applies when this
 * app's input method is not enabled, step two when it is enabled but not the default, and step
 * three when it is the default. showCurrentStep works out the step from the system input method
 * data and sets the step dots, the illustration and the action image; onClick then reads the step
 * back from the drawable that the action image holds. At step one the action image opens input
 * method settings, and at step two it opens the system picker, where a Next button rechecks the
 * default in a background task. At step three it goes to MainActivity.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;

public class ToturialActivity extends AppCompatActivity implements View.OnClickListener {
    InputMethodManager inputMethodManager;
    String enabledInputMethods;
    ConstraintLayout mLayoutParent;
    ImageView ImageHelp, ImageKeyboard, ImageSelect, Next, ImageCount1, ImageCount2, ImageCount3;
    Animation animation;

    /**
     * This is the same exact-package test as in Splash: the default input method id from secure
     * settings is reduced to its package and compared with this app's package.
     */
    public static boolean KeyboardSetAsDefaultIME(Context context) {
        String defaultInputMethodId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        return KeyboardSetAsDefaultIME(defaultInputMethodId, context.getPackageName());
    }

    /**
     * A null or empty id gives false; otherwise the package part of the flattened id must equal
     * keyboardPackageName exactly.
     */
    public static boolean KeyboardSetAsDefaultIME(String keyboardID, String keyboardPackageName) {
        if (TextUtils.isEmpty(keyboardID))
            return false;
        ComponentName cn = ComponentName.unflattenFromString(keyboardID);
        String defaultPackage = cn.getPackageName();
        return defaultPackage.equals(keyboardPackageName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toturial_);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if(getSupportActionBar()!=null)
            getSupportActionBar().hide();


        // Every button click below shares this one alpha animation instance.
        this.animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha);

        initView();

        // After this first call, the step is recomputed only in onActivityResult for request 0 and
        // in the Next task's result.
        showCurrentStep();


    }

    public void initView() {


        this.mLayoutParent = findViewById(R.id.parent);
        this.ImageCount1 = findViewById(R.id.imageView1);
        this.ImageCount2 = findViewById(R.id.imageView1_two);
        this.ImageCount3 = findViewById(R.id.imageView_1_three);

        this.ImageKeyboard = findViewById(R.id.imageView_2);
        this.ImageHelp = findViewById(R.id.imageView_3);
        this.ImageSelect = findViewById(R.id.imageView_4);
        this.Next = findViewById(R.id.next_);

        this.ImageHelp.setOnClickListener(this);
        this.ImageSelect.setOnClickListener(this);
        this.Next.setOnClickListener(this);


    }

    private void showCurrentStep() {

        // The enabled check searches the string form of the whole enabled list for the package
        // name, so a match anywhere in that text counts.
        enabledInputMethods = inputMethodManager.getEnabledInputMethodList().toString();
        String packageName = getPackageName();
        if (enabledInputMethods.contains(packageName)) {

            // Enabled and default means step three; enabled but not default means step two, which
            // is the only branch that shows Next.
            if (KeyboardSetAsDefaultIME(this)) {

                ImageCount1.setBackgroundResource(R.drawable.unselected_option);
                ImageCount2.setBackgroundResource(R.drawable.unselected_option);
                ImageCount3.setBackgroundResource(R.drawable.selected_option);
                ImageKeyboard.setBackgroundResource(R.drawable.img3);
                ImageSelect.setBackgroundResource(R.drawable.finish_t);

            } else {
                ImageCount1.setBackgroundResource(R.drawable.unselected_option);
                ImageCount2.setBackgroundResource(R.drawable.selected_option);
                ImageCount3.setBackgroundResource(R.drawable.unselected_option);
                ImageKeyboard.setBackgroundResource(R.drawable.img2);
                ImageSelect.setBackgroundResource(R.drawable.enable_t);
                Next.setVisibility(View.VISIBLE);

            }

        } else {
            ImageCount1.setBackgroundResource(R.drawable.selected_option);
            ImageCount2.setBackgroundResource(R.drawable.unselected_option);
            ImageCount3.setBackgroundResource(R.drawable.unselected_option);
            ImageKeyboard.setBackgroundResource(R.drawable.img1);
            ImageSelect.setBackgroundResource(R.drawable.select_t);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_3: {
                startActivity(new Intent(this, HelpActivity.class));
                ImageHelp.startAnimation(animation);
                break;
            }

            case R.id.imageView_4: {

                // The step is read from the action image: drawables loaded from the same resource
                // normally share a ConstantState, so comparing against fresh loads of select_t,
                // enable_t and finish_t tells which one was set. If none of them match, the tap
                // does nothing.
                if (ImageSelect.getBackground().getConstantState() == getResources().getDrawable(R.drawable.select_t).getConstantState()) {

                    Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                    // Request code 0 makes onActivityResult recompute the step when the user comes
                    // back from settings.
                    startActivityForResult(intent, 0);
                    ImageSelect.startAnimation(animation);

                } else if (ImageSelect.getBackground().getConstantState() == getResources().getDrawable(R.drawable.enable_t).getConstantState()) {

                    // The picker does not report a result back, so the user has to tap Next to
                    // move on to step three.
                    inputMethodManager.showInputMethodPicker();
                    ImageSelect.startAnimation(animation);

                } else if (ImageSelect.getBackground().getConstantState() == getResources().getDrawable(R.drawable.finish_t).getConstantState()) {

                    startActivity(new Intent(this, MainActivity.class));
                    ImageSelect.startAnimation(animation);
                    finish();
                }
                break;
            }
            case R.id.next_: {

                // Runs the default-IME check off the main thread, and the result arrives in
                // onPostExecute.
                new CheckDefaultKeyboardTask(this).execute();
                break;

            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code only shows a toast; this activity only starts request 0.
        if (requestCode == 0) {

            showCurrentStep();

        } else {
            Toast.makeText(this, "select one", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {

        // The dialog is not cancelable, so back and outside taps do not close it; Yes leaves for
        // the home screen and No cancels.
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, id) -> {
                    exit_app();
                })
                .setNegativeButton("No", (dialog, id) -> dialog.cancel());

        final androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();

    }


    @Override
    protected void onDestroy() {

        super.onDestroy();

    }


    /**
     * This is a non-static inner class, so onPostExecute can change the activity's views directly;
     * mContext is the activity passed in from onClick.
     */
    private class CheckDefaultKeyboardTask extends AsyncTask<Boolean, Void, Boolean> {

        private final Context mContext;

        CheckDefaultKeyboardTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Boolean... params) {
            // The result is just the exact-package test applied to the current default input
            // method id.
            boolean isDefault = false;
            if (KeyboardSetAsDefaultIME(Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.DEFAULT_INPUT_METHOD), mContext.getPackageName())) {
                isDefault = true;

            } else {
                isDefault = false;

            }

            return isDefault;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            //called on the Main Looper. Can change UI
            if (result) {
                // Sets the same view state as step three in showCurrentStep and also hides Next.
                Next.setVisibility(View.GONE);
                ImageCount1.setBackgroundResource(R.drawable.unselected_option);
                ImageCount2.setBackgroundResource(R.drawable.unselected_option);
                ImageCount3.setBackgroundResource(R.drawable.selected_option);
                ImageKeyboard.setBackgroundResource(R.drawable.img3);
                ImageSelect.setBackgroundResource(R.drawable.finish_t);

            } else {

                Toast.makeText(mContext, "Please Select Arabic English Keyboard", Toast.LENGTH_SHORT).show();

            }


        }
    }

    /**
     * Finishes this activity and starts the home screen in a new task, the same as Splash's
     * exit_app.
     */
    public void exit_app() {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        finish();
        startActivity(homeIntent);
    }
}
