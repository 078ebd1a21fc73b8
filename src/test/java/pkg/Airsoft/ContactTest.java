/*
 * Tests the contact and utility screens by driving them from the home screen through App. The
 * screens covered are the mail form, the information page's link buttons, the two emergency-call
 * screens, and the calendar event. Each test starts from App.home, so the licence is accepted
 * first. The tests read started intents and toasts through Robolectric shadows rather than running
 * the target apps.
 */
package pkg.Airsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.CalendarProvider;

/** Mail form, links, emergency calls, calendar event. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    /**
     * The i-th argument goes to the view with id editText(i+1), so passing fewer arguments leaves
     * the later fields empty.
     */
    private static Activity form(String... fields) {
        Activity form = App.click(App.home(), R.id.button10);
        for (int i = 0; i < fields.length; i++) {
            int id = form.getResources().getIdentifier("editText" + (i + 1), "id", "pkg.Airsoft");
            ((EditText) form.findViewById(id)).setText(fields[i]);
        }
        // Clears toasts raised while reaching the form, so the assertions only see toasts from the
        // click under test.
        ShadowToast.reset();
        return form;
    }

    @Test
    public void mailFormOpensTheChooser() {
        // The seven values fill editText1 to editText7 in order, and the empty ones check that
        // empty fields are still sent.
        Activity form = form("Les Loups", "France", "loups@example.org", "", "Grenoble", "", "Sundays");
        ((RadioButton) form.findViewById(R.id.radio1)).setChecked(true);
        form.findViewById(R.id.button1).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        // The test expects one line per field, each with a fixed prefix and in form order, after a
        // first line that depends on the checked radio.
        assertEquals("SRUCTURE_Team\nNOM_Les Loups\nPAYS_France\nEMAIL_loups@example.org\nSITE_\nVILLE_Grenoble\nFB_\nDETAILS_Sundays",
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void mailFormNeedsNameAndCountry() {
        // Each case leaves one of the two required fields empty. Both must give the err6 toast and
        // start nothing.
        for (String[] fields : new String[][] {{"", "France"}, {"Les Loups", ""}}) {
            Activity form = form(fields);
            form.findViewById(R.id.button1).performClick();
            assertEquals(form.getText(R.string.err6), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(form).getNextStartedActivity());
        }
    }

    @Test
    public void mailFormNeedsTheNetwork() {
        Activity form = form("Les Loups", "France");
        ConnectivityManager cm = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, which must stop the form before any
        // intent.
        shadowOf(cm).setActiveNetworkInfo(null);
        form.findViewById(R.id.button1).performClick();
        assertEquals(form.getText(R.string.err4), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void linkButtonsOpenTheirPages() {
        Activity home = App.home();
        App.menu(home, R.id.itemInfos);
        Activity infos = App.next(home);
        // Parallel to buttons: each image button must open a view intent whose host is at the same
        // index.
        String[] hosts = {"www.paypal.com", "www.facebook.com", "plus.google.com", "www.youtube.com", "twitter.com"};
        int[] buttons = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4, R.id.imageButton5};
        for (int i = 0; i < buttons.length; i++) {
            infos.findViewById(buttons[i]).performClick();
            Intent page = shadowOf(infos).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(hosts[i], page.getData().getHost());
        }
    }

    @Test
    public void emergencyRowsAndButtonsCall() {
        Activity home = App.home();
        App.menu(home, R.id.itemER);
        Activity list = App.next(home);
        Activity charge = App.click(home, R.id.button4);
        App.menu(charge, R.id.itemER);
        Activity buttons = App.next(charge);
        int[] ids = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
        for (int i = 0; i < 4; i++) {
            // Relies on the four number strings having consecutive resource ids starting at urg6.
            String number = "tel:" + home.getText(R.string.urg6 + i);
            ((ListView) list.findViewById(R.id.listviewperso)).performItemClick(null, i, i);
            assertEquals(number, shadowOf(list).getNextStartedActivity().getDataString());
            buttons.findViewById(ids[i]).performClick();
            Intent call = shadowOf(buttons).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals(number, call.getDataString());
        }
    }

    private static ContentValues calendar(String name, int selected) {
        ContentValues values = new ContentValues();
        values.put("displayName", name);
        values.put("selected", selected);
        return values;
    }

    private static Cursor events(Activity a) {
        return a.getContentResolver().query(Uri.parse("content://calendar/events"),
                new String[] {"calendar_id", "title", "dtstart", "dtend"}, null, null, null);
    }

    @Test
    public void eventGoesToTheFirstSelectedCalendar() {
        Robolectric.setupContentProvider(CalendarProvider.class, "calendar");
        // Reaches the event screen from home through button11, then button2.
        Activity events = App.click(App.click(App.home(), R.id.button11), R.id.button2);
        Uri calendars = Uri.parse("content://calendar/calendars");
        events.getContentResolver().insert(calendars, calendar("Work", 0));
        // The only calendar is not selected, so this click must insert no event.
        events.findViewById(R.id.set_event).performClick();
        Cursor none = events(events);
        assertFalse(none.moveToFirst());
        none.close();
        events.getContentResolver().insert(calendars, calendar("Club", 1));
        events.getContentResolver().insert(calendars, calendar("Home", 1));
        events.findViewById(R.id.set_event).performClick();
        Cursor c = events(events);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // The test expects id 2, the second calendar inserted and the first with selected set to
        // 1, and not Home, which is also selected.
        assertEquals(2, c.getInt(0));
        assertEquals("Event Demo", c.getString(1));
        Calendar start = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        start.clear();
        start.set(2011, Calendar.FEBRUARY, 25, 12, 30, 0);
        // Both sides are divided by 1000 so the comparison is by whole second, ignoring
        // milliseconds.
        assertEquals(start.getTimeInMillis() / 1000, c.getLong(2) / 1000);
        // The end must be 6 * 3600 = 21600 seconds after the start, that is, six hours.
        assertEquals(6 * 3600, c.getLong(3) / 1000 - c.getLong(2) / 1000);
        c.close();
    }
}
