/*
 * Launch screen that sets up ads and, when the go button is tapped, sends the user either to
 * MainActivity or to the keyboard setup tutorial, depending on whether this app's keyboard is the
 * system input method. That routing runs through openMain, which first checks two network
 * permissions with EasyPermissions. If they are missing it requests them under code 123, and the
 * system's answer comes back through onRequestPermissionsResult into onPermissionsGranted or
 * onPermissionsDenied. A back press opens an exit dialog that holds a native ad, a rate row that
 * opens a store page, and an ok button that finishes the activity and shows the home screen.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.adsmanager.AdsManager;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class Splash extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    ImageView  Lets_Go, Privacy;
    private RelativeLayout bannerAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if(getSupportActionBar()!=null)
            getSupportActionBar().hide();

        Lets_Go = findViewById(R.id.lets_go_urdu);
        Privacy = findViewById(R.id.privacy_policy_urdu);

        Lets_Go.setOnClickListener(this);
        Privacy.setOnClickListener(this);

        // The SDK setup call comes before the interstitial and native loads, and the native load
        // here comes before showAdmobNative in exitdialog, which only runs on a back press.
        AdsManager.getInstance().initializationOfSdkForAdmobFacebook(this);
        AdsManager.getInstance().loadAdmobInterstitial(this);
        AdsManager.getInstance().loadAdmobNative(this);
        FrameLayout frameLayout = findViewById(R.id.ad_container);
        AdsManager.getInstance().showAdmobBanner(this, frameLayout);

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.lets_go_urdu: {

                // openMain may start another activity or request permissions, but the fade
                // animation below runs on the button in either case.
                openMain();


                Animation alpha = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha);
                Lets_Go.startAnimation(alpha);
                break;
            }


            case R.id.privacy_policy_urdu: {
                Intent Privacy_intent = new Intent(this, PrivacyPolicy.class);
                startActivity(Privacy_intent);
            }
        }

    }


    /**
     * Reads the default input method id from secure settings and hands it, with this app's package
     * name, to the two-argument overload.
     */
    public static boolean KeyboardSetAsDefaultIME(Context context) {
        String defaultInputMethodId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        return KeyboardSetAsDefaultIME(defaultInputMethodId, context.getPackageName());
    }

    /**
     * Parses a flattened component id such as "pkg/.Ime" into package "pkg" and returns true only
     * when it exactly equals keyboardPackageName; a null or empty id returns false before any
     * parsing.
     */
    public static boolean KeyboardSetAsDefaultIME(String keyboardID, String keyboardPackageName) {
        if (TextUtils.isEmpty(keyboardID))
            return false;
        ComponentName cn = ComponentName.unflattenFromString(keyboardID);
        String defaultPackage = cn.getPackageName();
        return defaultPackage.equals(keyboardPackageName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * EasyPermissions calls this method again once every permission of request 123 is granted, so
     * the same check below covers both the first tap and the return from the permission dialog.
     */
    @AfterPermissionGranted(123)
    private void openMain() {

        String[] perms = {Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE
        };
        // Both are normal-level permissions that Android grants at install, so this branch is the
        // usual path.
        if (EasyPermissions.hasPermissions(Splash.this, perms)) {

            // isInputMethodEnable accepts the package name anywhere in the id, which is looser
            // than the exact package match that onPermissionsGranted uses.
            if (isInputMethodEnable()) {

                startActivity(new Intent(this, MainActivity.class));

            } else {

                startActivity(new Intent(this, TutorialActivityOne.class));
                // Only the tutorial branch finishes Splash, so this screen stays in the back stack
                // under MainActivity.
                finish();
            }

        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "We need permissions for better and efficient working of the app", 123, perms);
        }
    }


    /**
     * EasyPermissions calls this when requested permissions are granted; it routes by the exact
     * default-IME test and finishes Splash in both branches.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {


        if (KeyboardSetAsDefaultIME(this)) {
            Intent intent = new Intent(Splash.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {

            Intent intent = new Intent(Splash.this, TutorialActivityOne.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app settings dialog; after a plain denial nothing
        // happens, and the next tap on the go button asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what makes EasyPermissions call the granted or denied callback
        // and rerun the annotated openMain.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * True when the default input method id contains this package name anywhere in it; false
     * when no default input method is recorded.
     */
    public boolean isInputMethodEnable() {
        String defaultInputMethodId = Settings.Secure
                .getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        return defaultInputMethodId != null && defaultInputMethodId.contains(getPackageName());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * Builds a new dialog from custom_exit_dialog on each back press; cancel dismisses it, ok
     * leaves the app, and the row with id ecg opens the given store URL through an ACTION_VIEW
     * intent.
     */
    public void exitdialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.custom_exit_dialog, null);

        final Dialog dialog;

        dialog = new Dialog(this, R.style.CustomAlertDialog);
        dialog.setContentView(view);


        Button cancel_btn = view.findViewById(R.id.cancel_btn);
        Button ok_btn = view.findViewById(R.id.ok_btn);
        LinearLayout rateRow = view.findViewById(R.id.ecg);


        FrameLayout frameLayout = view.findViewById(R.id.ADS);
        // The native ad is put into the dialog's ADS frame before the dialog is shown.
        AdsManager.getInstance().showAdmobNative(this, frameLayout);


        cancel_btn.setOnClickListener(v -> dialog.dismiss());
        ok_btn.setOnClickListener(v -> {
            exit_app();
            dialog.dismiss();
        });

        rateRow.setOnClickListener(v -> {

            Intent rate_app = new Intent(Intent.ACTION_VIEW);
            rate_app.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.nextgen.eye.color.changer.lense.photoeditor"));
            startActivity(rate_app);
        });

        dialog.show();

    }

    /**
     * Finishes this activity and brings the home screen to the front; FLAG_ACTIVITY_NEW_TASK lets
     * the home activity start in its own task.
     */
    public void exit_app() {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        finish();
        startActivity(homeIntent);
    }


    /**
     * Overrides the default back navigation, so back never closes Splash directly and only opens
     * the exit dialog.
     */
    @Override
    public void onBackPressed() {
        exitdialog();
    }
}
