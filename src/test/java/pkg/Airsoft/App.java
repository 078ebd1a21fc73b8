package pkg.Airsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** Moves through the app as a user does: from the launcher, by clicks, taps and menus. */
final class App {
    private App() {
    }

    /** The home screen, reached from the launcher once the licence is accepted. */
    static AirsoftSourceBetaActivity home() {
        MySplash splash = Robolectric.buildActivity(MySplash.class).setup().get();
        idle(1500);
        AirsoftSourceBetaActivity home = (AirsoftSourceBetaActivity) next(splash);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        return home;
    }

    /** Starts the activity that {@code from} asked for last. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return start(intent);
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a view and starts the screen it asked for. */
    static Activity click(Activity a, int id) {
        a.findViewById(id).performClick();
        return next(a);
    }

    /** Taps a list row and starts the screen it asked for. */
    static Activity tap(Activity a, int listId, int position) {
        ListView list = (ListView) a.findViewById(listId);
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        return next(a);
    }

    /** Picks an item of the screen's own options menu. */
    static void menu(Activity a, int itemId) {
        RoboMenu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(itemId);
        assertNotNull("no such menu item", item);
        a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    static void assertOpens(Class<?> expected, Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
