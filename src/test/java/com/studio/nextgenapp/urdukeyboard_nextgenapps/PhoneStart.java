/*
 * Runs a start-up in two steps. First it takes the launch intent from the package manager, builds
 * that activity through its whole setup and draws its window into a bitmap. Then it builds a
 * KeyboardHost and draws the field's window with the keyboard's window over its bottom part, and
 * lists the keyboard's keys. The helpers write each bitmap as a PNG and walk a view tree into a
 * text listing of the leaf views that are shown.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.studio.nextgenapp.urdukeyboard_nextgenapps.keyboard.KeyboardHost;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would, Robolectric playing the phone: the launcher activity that the
 * manifest names, then the keyboard shown under a text field. Each writes a PNG of its window to
 * target/ and prints what it shows. Run: mvn -B test -Dtest=PhoneStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what the phone has before the app is opened: its normal permissions, some default keyboard
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // Another input method is stored as the default, as on a phone where this keyboard has not
        // been picked yet.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.android.inputmethod.latin/.LatinIME");

        // The class is loaded by the name in the launch intent, so the test follows whichever
        // activity the manifest marks as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start, resume and visible, so its window is
        // laid out and has a size to draw.
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View screen = launcher.getWindow().getDecorView();
        // Sized from the laid-out decor view, so the PNG matches the window exactly.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        write(bitmap, "target/launcher.png");
        System.out.println("launcher " + launcher.getClass().getSimpleName() + " shows:" + describe(screen));

        KeyboardHost host = new KeyboardHost();
        host.field.setHint("Type here");
        View field = host.activity.getWindow().getDecorView();
        View keyboard = host.service.getWindow().getWindow().getDecorView();
        bitmap = Bitmap.createBitmap(field.getWidth(), field.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        field.draw(canvas);
        // Moves the canvas down by the field window's height minus the keyboard's, so the keyboard
        // is drawn at the bottom of the picture; for example, a 800-high field window and a
        // 300-high keyboard put the keyboard at y = 500.
        canvas.translate(0, field.getHeight() - keyboard.getHeight());
        keyboard.draw(canvas);
        write(bitmap, "target/keyboard.png");
        System.out.println("keyboard under a text field shows:" + describe(keyboard) + " keys:" + keys(host));
    }

    private static void write(Bitmap bitmap, String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + path + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static String describe(View view) {
        // isShown also checks the ancestors, so a hidden view and its whole subtree add nothing.
        if (!view.isShown()) {
            return "";
        }
        StringBuilder shown = new StringBuilder();
        // A group adds only what its children add, so the listing names leaf views and never
        // layouts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown.append(describe(((ViewGroup) view).getChildAt(i)));
            }
            return shown.toString();
        }
        shown.append("\n  ").append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            shown.append(" ").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            // Text views also add their text in quotes, so the listing shows what the user would
            // read.
            shown.append(" \"").append(((TextView) view).getText()).append("\"");
        }
        return shown.toString();
    }

    private static String keys(KeyboardHost host) {
        StringBuilder keys = new StringBuilder();
        for (android.inputmethodservice.Keyboard.Key key : host.keyboardView().getKeyboard().getKeys()) {
            // A key with no label, such as one drawn as an icon, is listed by its first code in
            // brackets.
            keys.append(' ').append(key.label != null ? key.label : "[" + key.codes[0] + "]");
        }
        return keys.toString();
    }
}
