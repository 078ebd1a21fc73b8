/*
 * Covers the app's start. The launcher intent reaches MySplash, which opens the home screen after
 * a delay. The home screen shows a licence dialog until the licence is accepted, and its buttons,
 * swipes and menu open other screens. When storage is mounted, the first start copies the raw
 * battery resource to ASB/battery.xml on external storage. Tests advance time with App.idle, feed
 * touch events straight to the home screen, and read started intents, dialogs and toasts from
 * Robolectric shadows.
 */
package pkg.Airsoft;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Splash, licence, home screen, battery file. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeAfterTheDelay() {
        // The package's launcher entry must be MySplash.
        Intent launch = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("pkg.Airsoft");
        assertEquals(MySplash.class.getName(), launch.getComponent().getClassName());
        MySplash splash = Robolectric.buildActivity(MySplash.class, launch).setup().get();
        // Nothing has started after 1000 ms, and the home screen has started after 1500 ms, so the
        // delay lies between the two.
        App.idle(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        App.idle(500);
        App.assertOpens(AirsoftSourceBetaActivity.class, splash);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void acceptedLicenceDoesNotComeBack() {
        AirsoftSourceBetaActivity home = App.home();
        assertFalse(home.isFinishing());
        // Only one dialog in total, the one App.home() met: once the licence is accepted, a second
        // start shows none.
        Robolectric.buildActivity(AirsoftSourceBetaActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void refusedLicenceClosesTheApp() {
        AirsoftSourceBetaActivity home = Robolectric.buildActivity(AirsoftSourceBetaActivity.class).setup().get();
        AlertDialog eula = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getText(R.string.eula_title), shadowOf(eula).getTitle());
        assertTrue(shadowOf(eula).getMessage().toString().contains("licence agreement"));
        // The negative button refuses the licence, and the idle lets the click's handling finish
        // the activity.
        eula.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle(0);
        assertTrue(home.isFinishing());
        // Not accepted, so the next start asks again.
        Robolectric.buildActivity(AirsoftSourceBetaActivity.class).setup();
        // Two dialogs: the refused one and a new one on this start.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        AirsoftSourceBetaActivity home = App.home();
        // Buttons and screens pair by index, so both arrays must keep the same length and order.
        int[] buttons = {R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button10,
                R.id.button11, R.id.button12};
        Class<?>[] screens = {ConvertActivity.class, Charge2Activity.class, ChecklistActivity.class, Notepadv3.class,
                TorchActivity.class, AddByMail.class, ScenarioActivity.class, RessourceActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            App.assertOpens(screens[i], home);
        }
    }

    @Test
    public void swipesOpenResourcesAndScenarios() {
        AirsoftSourceBetaActivity home = App.home();
        // A 150-pixel move right to left opens resources, a 150-pixel move left to right opens
        // scenarios, and a 50-pixel move opens nothing.
        swipe(home, 400, 250);
        App.assertOpens(RessourceActivity.class, home);
        swipe(home, 100, 250);
        App.assertOpens(ScenarioActivity.class, home);
        // Too short a move opens nothing.
        swipe(home, 200, 250);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Sends down, one move at the midpoint, and up, 20 ms apart at a fixed y of 300, so only the x
     * distance and direction vary between swipes.
     */
    private static void swipe(AirsoftSourceBetaActivity home, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        home.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        home.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        home.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    @Test
    public void homeMenu() {
        AirsoftSourceBetaActivity home = App.home();
        App.menu(home, R.id.itemOptions);
        // itemOptions only shows the src1 toast.
        assertEquals(home.getText(R.string.src1), ShadowToast.getTextOfLatestToast());
        App.menu(home, R.id.itemInfos);
        App.assertOpens(InfosActivity.class, home);
        App.menu(home, R.id.itemShare);
        // Sharing goes through a chooser whose wrapped intent carries share1 as its text.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getText(R.string.share1).toString(), share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        App.menu(home, R.id.itemER);
        App.assertOpens(UrgentActivity2.class, home);
        // Quit is checked here only as finishing the activity.
        App.menu(home, R.id.itemQuitter);
        assertTrue(home.isFinishing());
    }

    @Test
    public void firstStartCopiesTheBatteryFile() throws Exception {
        // Storage is marked mounted so the copy can be made; without this call, as in
        // noStorageShowsErr4, the home screen shows err4 and writes nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AirsoftSourceBetaActivity home = App.home();
        File copy = new File(Environment.getExternalStorageDirectory(), "ASB/battery.xml");
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (InputStream in = home.getResources().openRawResource(R.raw.battery)) {
            // The resource's bytes are read in full so the copy can be compared byte for byte.
            in.transferTo(raw);
        }
        assertArrayEquals(raw.toByteArray(), Files.readAllBytes(copy.toPath()));
        // A later start keeps the existing file.
        Files.write(copy.toPath(), new byte[] {1});
        App.home();
        assertArrayEquals(new byte[] {1}, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void noStorageShowsErr4() {
        AirsoftSourceBetaActivity home = App.home();
        assertEquals(home.getText(R.string.err4), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "ASB/battery.xml").exists());
    }
}
