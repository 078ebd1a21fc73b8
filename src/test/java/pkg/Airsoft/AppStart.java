/*
 * Runs the real launch path under Robolectric and reports what the first screen shows. It resolves
 * the launcher activity from the package manager and lets the splash's delayed work run on the
 * main looper. It then builds the activity the splash started and prints the visible text of its
 * views. If a dialog is showing, such as the licence on a first run, it prints that dialog as well
 * and draws it centred over the screen in a PNG. Unlike App.home, it never accepts the licence, so
 * the dialog stays in the picture.
 */
package pkg.Airsoft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.CalendarProvider;

/**
 * The app's start, run as Android would under Robolectric (not one of the tests): the launcher
 * activity, the splash's delay, then the screen it opens, printed and saved to target/start.png.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Registers the stub calendar provider under the "calendar" authority before any activity
        // starts, so screens that query it find a provider.
        Robolectric.setupContentProvider(CalendarProvider.class, "calendar");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("pkg.Airsoft");
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Launcher: " + splash.getClass().getSimpleName());
        // Advances the main looper clock by 1500 ms, the same delay App.home uses, so the splash's
        // delayed start fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Gives null if the splash started nothing in that time, and the next line then fails.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        print(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogRoot = null;
        // isShowing filters out a dialog that was created and then dismissed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf((AlertDialog) dialog).getTitle());
            dialogRoot = dialog.getWindow().getDecorView();
            print(dialogRoot);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialogRoot != null) {
            // Centres the dialog. For example, a 480x800 screen and a 400x300 dialog give an
            // offset of (40, 250).
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect; the try block closes the
            // stream either way.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void print(View v) {
        // Returning before recursion skips a hidden view's whole subtree, not just the view
        // itself.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons and edit texts are TextViews too, so their labels and contents are printed.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
