/*
 * Robolectric tests for the tool screens that the home activity opens through its buttons: the
 * energy/speed converter, the charge-time calculator and its reminder notification, the Alpha and
 * Bravo countdowns, the checklist, the torch with its strobe, and the chrono countdown. Each test
 * reaches its screen with App.click or App.start, drives views directly, and checks view text,
 * toasts, dialogs, notifications, vibration, or private fields read by reflection. Time-based
 * tests move the clock with App.idle. The torch tests also sleep the real thread, because the
 * strobe's changes appear only after wall time passes. The time-zone test changes JVM-wide state
 * and restores it before it ends.
 */
package pkg.Airsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Converter, charge time, checklist, torch, countdown. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * Sets the direction (checked gives energy to speed, per the J = fps results), picks the unit
     * radio, types the value, clicks convert and returns the result line. The result is cleared
     * first so that a refused input leaves it empty rather than showing an earlier answer.
     */
    private static String convert(Activity a, boolean energyToSpeed, int unit, String value) {
        ((ToggleButton) a.findViewById(R.id.toggleButton1)).setChecked(energyToSpeed);
        ((RadioButton) a.findViewById(unit)).setChecked(true);
        ((EditText) a.findViewById(R.id.editText1)).setText(value);
        ((TextView) a.findViewById(R.id.textView1)).setText("");
        a.findViewById(R.id.button1).performClick();
        return ((TextView) a.findViewById(R.id.textView1)).getText().toString();
    }

    @Test
    public void converterBothWaysInEachUnit() {
        // Home's button3 leads to the converter; the returned activity is the one that click
        // starts.
        Activity a = App.click(App.home(), R.id.button3);
        Spinner spinner = (Spinner) a.findViewById(R.id.spinner);
        // Entry 1 must be "0.20", the projectile mass in grams behind every worked number below.
        spinner.setSelection(1);
        App.idle(0);
        assertEquals("0.20", spinner.getSelectedItem());
        // 1 J on 0.2 g: v = sqrt(2 x 1 / 0.0002) = 100 m/s = 328.084 fps = 360 km/h.
        assertEquals("1.00 J = 328.084 fps", convert(a, true, R.id.radio0, "1"));
        assertEquals("1.00 J = 100.000 m/s", convert(a, true, R.id.radio1, "1"));
        assertEquals("1.00 J = 360.000 km/h", convert(a, true, R.id.radio2, "1"));
        // 328 fps is 99.97 m/s; 0.5 x 0.0002 x 99.97^2 = 0.9995 J.
        assertEquals("328 fps = 1.00 J", convert(a, false, R.id.radio0, "328"));
        // Speed inputs are echoed with two decimals and give energy with three, while the fps case
        // echoes the integer and gives energy with two.
        assertEquals("100.00 m/s = 1.000 J", convert(a, false, R.id.radio1, "100"));
        assertEquals("360.00 km/h = 1.000 J", convert(a, false, R.id.radio2, "360"));
        spinner.setSelection(6);
        App.idle(0);
        // 0.40 g at 100 m/s: 0.5 x 0.0004 x 10000 = 2 J.
        assertEquals("100.00 m/s = 2.000 J", convert(a, false, R.id.radio1, "100"));
    }

    @Test
    public void converterRefusesBadInput() {
        Activity a = App.click(App.home(), R.id.button3);
        // The empty string, a lone dot, two dots and a five-digit value must each leave the result
        // empty and toast err1.
        for (String bad : new String[] {"", ".", "1..2", "12345"}) {
            // Resetting matters: without it a toast from the previous bad value would satisfy the
            // check. The bad value is the failure message.
            ShadowToast.reset();
            assertEquals(bad, "", convert(a, true, R.id.radio1, bad));
            assertEquals(bad, a.getText(R.string.err1), ShadowToast.getTextOfLatestToast());
        }
    }

    private static void seek(Activity a, int id, int progress) {
        ((SeekBar) a.findViewById(id)).setProgress(progress);
    }

    /**
     * Clicks calculate and returns the summary text, which lists battery, charger and charge time.
     */
    private static String chargeText(Activity a) {
        a.findViewById(R.id.button1).performClick();
        return ((TextView) a.findViewById(R.id.textView2)).getText().toString();
    }

    @Test
    public void chargeTimeFromTheSliders() {
        Activity a = App.click(App.home(), R.id.button4);
        // Default sliders give 1000 mA and 400 mA, so 1.4 x 1000 / 400 = 3.5 h, shown as 3h30'.
        assertEquals("Battery: 1000 mA \nCharger: 400 mA\nCharge time: 3h30' ", chargeText(a));
        // 1.4 x 1500 / 400 = 5.25 h: 5 h and 15 min; 1.4 x 500 / 690 = 1.014 h: 1 h and 0 min, padded.
        seek(a, R.id.seek1, 150);
        seek(a, R.id.seek2, 40);
        // Progress 150 shows 1500, so a slider step is 10 mA. The charger follows the same scale:
        // 40 gives 400 mA and 69 gives 690 mA.
        assertEquals("1500", ((TextView) a.findViewById(R.id.progress1)).getText().toString());
        assertTrue(chargeText(a).endsWith("Charge time: 5h15' "));
        seek(a, R.id.seek1, 50);
        seek(a, R.id.seek2, 69);
        assertTrue(chargeText(a).endsWith("Charge time: 1h00' "));
        // A 0 mA charger would divide by zero; calculating must instead toast err1.
        seek(a, R.id.seek2, 0);
        ShadowToast.reset();
        a.findViewById(R.id.button1).performClick();
        assertEquals(a.getText(R.string.err1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reminderRefusedPast25Hours() {
        Activity a = App.click(App.home(), R.id.button4);
        // 4000 mA over 200 mA is 1.4 x 4000 / 200 = 28 h, past the 25-hour limit, so asking for a
        // reminder must be refused.
        seek(a, R.id.seek1, 400);
        seek(a, R.id.seek2, 20);
        assertTrue(chargeText(a).endsWith("Charge time: 28h00' "));
        // Button2 asks for a reminder for the time just calculated.
        a.findViewById(R.id.button2).performClick();
        assertEquals(a.getText(R.string.err1), ShadowToast.getTextOfLatestToast());
        // No reminder dialog: the only one shown is the licence.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void reminderNotifiesWhenTheChargeIsDone() {
        Activity a = App.click(App.home(), R.id.button4);
        chargeText(a);
        // The default 3h30 charge is calculated before the reminder is requested, and the
        // confirmation dialog carries the rech12 title.
        a.findViewById(R.id.button2).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getText(R.string.rech12), shadowOf(dialog).getTitle());
        // Confirming schedules the reminder. The toast starts with rech20 and a space, and endTime
        // shows that the end time follows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle(0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(a.getText(R.string.rech20) + " "));
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        // 3h30 is 12,600,000 ms. Five seconds short of that, notification 42 must not exist yet;
        // the last 5 s must bring it.
        App.idle((3 * 60 + 30) * 60 * 1000L - 5000);
        assertNull(shadowOf(nm).getNotification(42));
        App.idle(5000);
        Notification n = shadowOf(nm).getNotification(42);
        assertNotNull(n);
        // Tapping it opens AlarmActivity, which clears it.
        Activity alarm = App.start(shadowOf(n.contentIntent).getSavedIntent());
        // The notification's content intent must start AlarmActivity, and starting it must cancel
        // notification 42.
        assertTrue(alarm instanceof AlarmActivity);
        assertNull(shadowOf(nm).getNotification(42));
    }

    /** Confirms a 2h30 (typed) or 3h30 (sliders) reminder and returns the end time it shows. */
    private static String endTime(Activity a) {
        // ChargeActivity takes typed values instead of sliders: 1000 over 560 is 1.4 x 1000 / 560
        // = 2.5 h.
        if (a instanceof ChargeActivity) {
            ((EditText) a.findViewById(R.id.editText1)).setText("1000");
            ((EditText) a.findViewById(R.id.editText2)).setText("560");
        }
        // Calculate, ask for the reminder, confirm, then return the toast holding the end time.
        a.findViewById(R.id.button1).performClick();
        a.findViewById(R.id.button2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle(0);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void reminderEndTimeIsTakenWhenConfirmed() {
        // The default zone is global to the JVM, so it is saved here and restored in finally to
        // keep other tests unaffected.
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
            AirsoftSourceBetaActivity home = App.home();
            Activity sliders = App.click(home, R.id.button4);
            Activity typed = App.start(new Intent(home, ChargeActivity.class));
            // The clock moves on five hours (a new time zone) between opening and confirming.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
            // A screen opened before the zone change must show the same end time as one opened
            // after it. That holds only if the end time is read when the reminder is confirmed,
            // not when the screen is created.
            assertEquals(endTime(App.click(home, R.id.button4)), endTime(sliders));
            assertEquals(endTime(App.start(new Intent(home, ChargeActivity.class))), endTime(typed));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void typedChargeRefusesTextThatIsNoNumber() {
        // The charger field is valid, so only the battery text can cause the refusal.
        Activity a = App.start(new Intent(App.home(), ChargeActivity.class));
        ((EditText) a.findViewById(R.id.editText2)).setText("400");
        // Neither "." nor "-" parses as a number; each must toast err1 instead of crashing.
        for (String bad : new String[] {".", "-"}) {
            ShadowToast.reset();
            ((EditText) a.findViewById(R.id.editText1)).setText(bad);
            a.findViewById(R.id.button1).performClick();
            assertEquals(bad, a.getText(R.string.err1), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void alphaAndBravoCountdowns() {
        Activity a = App.click(App.home(), R.id.button4);
        // Button3 on the charge screen starts Alpha, which must announce itself and finish within
        // 7 s.
        a.findViewById(R.id.button3).performClick();
        assertEquals("Alpha", ShadowToast.getTextOfLatestToast());
        App.idle(7000);
        assertEquals("Timer Completed.", ShadowToast.getTextOfLatestToast());
        // Bravo runs 10 s and stops a running Alpha.
        a.findViewById(R.id.button3).performClick();
        a.findViewById(R.id.button4).performClick();
        assertEquals("Bravo", ShadowToast.getTextOfLatestToast());
        App.idle(9000);
        assertEquals("Bravo", ShadowToast.getTextOfLatestToast());
        App.idle(1000);
        assertEquals("Timer Completed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checklistMenuUnchecksAll() {
        // Home's button5 opens the checklist, whose boxes run from checkBox1 to checkBox50.
        Activity a = App.click(App.home(), R.id.button5);
        CheckBox first = (CheckBox) a.findViewById(R.id.checkBox1);
        CheckBox last = (CheckBox) a.findViewById(R.id.checkBox50);
        assertEquals(a.getText(R.string.che1), first.getText());
        // Checking the first, a middle and the last box shows that the menu reset reaches both
        // ends.
        first.performClick();
        ((CheckBox) a.findViewById(R.id.checkBox25)).performClick();
        last.performClick();
        assertTrue(last.isChecked());
        App.menu(a, R.id.itemBox);
        assertFalse(first.isChecked());
        assertFalse(((CheckBox) a.findViewById(R.id.checkBox25)).isChecked());
        assertFalse(last.isChecked());
    }

    private static String flash(Activity torch) {
        // Reads the activity's private mCamera by reflection, so renaming that field breaks these
        // tests.
        Camera camera = ReflectionHelpers.getField(torch, "mCamera");
        return camera.getParameters().getFlashMode();
    }

    @Test
    public void torchOnOffAndStrobe() throws Exception {
        Activity a = App.click(App.home(), R.id.button7);
        a.findViewById(R.id.on_btn).performClick();
        // on_btn must put the flash in torch mode, and off_btn must turn it off.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flash(a));
        a.findViewById(R.id.off_btn).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flash(a));
        // The slider sets the strobe's period: 120 - 50 x 1.2 + 40 = 100 ms.
        seek(a, R.id.seekBar1, 50);
        assertEquals("50 %", ((TextView) a.findViewById(R.id.textView1)).getText().toString());
        // The private period field must hold the 100 ms computed from the slider.
        assertEquals(100, (int) ReflectionHelpers.getField(a, "period"));
        Set<String> seen = new HashSet<String>();
        // Up to 40 rounds of 30 ms real sleep (1.2 s) followed by running posted work, stopping
        // once two different flash modes have been seen.
        for (int i = 0; i < 40 && seen.size() < 2; i++) {
            Thread.sleep(30);
            App.idle(0);
            seen.add(flash(a));
        }
        assertEquals(2, seen.size());
        // While strobing, k_btn reads tor3; once stopped it reads tor10.
        assertEquals(a.getText(R.string.tor3), ((TextView) a.findViewById(R.id.k_btn)).getText());
        // The strobe button stops a running strobe and leaves the flash off.
        App.idle(0);
        // Pending work runs before the stop. After 250 ms the flash must still be off, so no late
        // strobe tick may turn it back on.
        a.findViewById(R.id.k_btn).performClick();
        Thread.sleep(250);
        App.idle(0);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flash(a));
        assertEquals(a.getText(R.string.tor10), ((TextView) a.findViewById(R.id.k_btn)).getText());
    }

    @Test
    public void torchStrobeStopsWhenTheScreenCloses() throws Exception {
        AirsoftSourceBetaActivity home = App.home();
        home.findViewById(R.id.button7).performClick();
        // An ActivityController is built from the intent home started, so the test can pause, stop
        // and destroy the torch itself.
        ActivityController<TorchActivity> torch =
                Robolectric.buildActivity(TorchActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        torch.get().findViewById(R.id.k_btn).performClick();
        Thread.sleep(200);
        // The screen is torn down while the strobe runs.
        torch.pause().stop().destroy();
        App.idle(0);
        Thread.sleep(400);
        // After 400 ms of real time, the main looper must have nothing queued; otherwise the
        // strobe outlived its screen.
        assertTrue("the strobe still posts its ticks", shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void countdownEndsWithVibrationAndBoom() {
        // Home's button11, then that screen's button1, must open ChronoActivity.
        Activity a = App.click(App.click(App.home(), R.id.button11), R.id.button1);
        assertTrue(a instanceof ChronoActivity);
        // Robolectric leaves the window hidden; a Chronometer ticks only in a visible one, as on a device.
        a.findViewById(R.id.chronometer1).dispatchWindowVisibilityChanged(View.VISIBLE);
        seek(a, R.id.seekBar1, 1);
        // Slider value 1 shows " 1", a one-minute count.
        assertEquals(" 1", ((TextView) a.findViewById(R.id.mytime)).getText().toString());
        a.findViewById(R.id.button1).performClick();
        App.idle(30000);
        int left = Integer.parseInt(((TextView) a.findViewById(R.id.textView1)).getText().toString());
        // After 30 s the remaining seconds must be between 25 and 35, allowing for chronometer
        // tick timing, and the count must not have ended yet.
        assertTrue("left " + left, left > 25 && left < 35);
        assertFalse("Boom".equals(ShadowToast.getTextOfLatestToast()));
        App.idle(31000);
        // At 61 s in total the one-minute count has ended, so "Boom" must be toasted.
        assertEquals("Boom", ShadowToast.getTextOfLatestToast());
        Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibration pattern's durations must add up to 5900 ms.
        assertEquals(5900, total(shadowOf(vibrator).getPattern()));
        // Reset stops a running count.
        a.findViewById(R.id.button1).performClick();
        App.idle(5000);
        // The count is restarted and reset (button2) after 5 s. After 70 s, more than its minute,
        // no toast may appear.
        a.findViewById(R.id.button2).performClick();
        ShadowToast.reset();
        App.idle(70000);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sums a vibration pattern's durations in milliseconds.
     */
    private static long total(long[] pattern) {
        long sum = 0;
        for (long p : pattern) sum += p;
        return sum;
    }

    @Test
    public void countdownOptionsShowTheirText() {
        AirsoftSourceBetaActivity home = App.home();
        // Test5 and Test7 must each toast gest29 from their options menu; a failure names the
        // class.
        for (Class<?> c : new Class<?>[] {Test5.class, Test7.class}) {
            Activity a = App.start(new Intent(home, c));
            App.menu(a, R.id.itemOptions);
            assertEquals(c.getName(), a.getText(R.string.gest29), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void countdownRefusesZeroMinutes() {
        Activity a = App.click(App.click(App.home(), R.id.button11), R.id.button1);
        // A zero-minute countdown must be refused with err1.
        seek(a, R.id.seekBar1, 0);
        a.findViewById(R.id.button1).performClick();
        assertEquals(a.getText(R.string.err1), ShadowToast.getTextOfLatestToast());
    }
}
