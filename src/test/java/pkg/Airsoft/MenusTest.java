/*
 * Checks each screen's options menu by starting the screen afresh for every item, selecting that
 * item, and asserting either which activity it started or that the screen is finishing. check()
 * reads its arguments as pairs of item id and target class, with null meaning the item closes the
 * screen, so one varargs list describes a whole menu. Screens that need extras, such as
 * StoryActivity2 and LexiqueActivity, get them on the intent before each start. A second test
 * removes the network and checks that the structures screen shows err4 while its menu still works.
 */
package pkg.Airsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Each screen's own menu: the items that open a screen or close this one (Quit items that end the process are left out). */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {
    /**
     * These are int constants that autobox to Integer inside check()'s Object list, which casts
     * them back.
     */
    private static final int HOME = R.id.itemHome, INFOS = R.id.itemInfos, ER = R.id.itemER, QUIT = R.id.itemQuitter;

    /** Picks each item on a fresh screen; a null target means the item closes the screen. */
    private static void check(Intent screen, Object... itemsAndTargets) {
        // Steps through the list two at a time; an odd-length list throws
        // ArrayIndexOutOfBoundsException on the last item's missing target.
        for (int i = 0; i < itemsAndTargets.length; i += 2) {
            // Each item gets a new activity, because a closing item would leave the screen
            // finishing for the items after it.
            Activity a = App.start(screen);
            App.menu(a, (Integer) itemsAndTargets[i]);
            if (itemsAndTargets[i + 1] == null) {
                // The simple class name is the failure message, so a failure names the screen that
                // did not close.
                assertTrue(a.getClass().getSimpleName(), a.isFinishing());
            } else {
                App.assertOpens((Class<?>) itemsAndTargets[i + 1], a);
            }
        }
    }

    private static Intent screen(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    @Test
    public void menusOpenTheirScreens() {
        App.home();
        // Home, Infos and emergency items with no Quit entry, shared by the five screens in the
        // next loop and by LexiqueActivity.
        Object[] standard = {HOME, AirsoftSourceBetaActivity.class, INFOS, InfosActivity.class, ER, UrgentActivity2.class};
        for (Class<?> c : new Class<?>[] {AlarmActivity.class, CamoActivity.class, ConvertActivity.class,
                ImageSwitcherDemo.class, TorchActivity.class}) {
            check(screen(c), standard);
        }
        // These four screens also have a Quit item, and it only closes the screen.
        for (Class<?> c : new Class<?>[] {AddByMail.class, RessourceActivity.class, ScenarioActivity.class, UrgentActivity2.class}) {
            check(screen(c), HOME, AirsoftSourceBetaActivity.class, INFOS, InfosActivity.class, ER, UrgentActivity2.class, QUIT, null);
        }
        check(screen(StoryActivity2.class).putExtra("key1", "t").putExtra("key2", "x"),
                HOME, AirsoftSourceBetaActivity.class, INFOS, InfosActivity.class, ER, UrgentActivity2.class, QUIT, null);
        check(screen(LexiqueActivity.class).putExtra("FamilyOrLetter", "0").putExtra("myletter", "A"), standard);
        // Charge2Activity's emergency item opens UrgentActivity, not UrgentActivity2.
        check(screen(Charge2Activity.class), HOME, AirsoftSourceBetaActivity.class, INFOS, InfosActivity.class, ER, UrgentActivity.class);
        check(screen(ChecklistActivity.class), HOME, AirsoftSourceBetaActivity.class, ER, UrgentActivity2.class, QUIT, null);
        check(screen(InfosActivity.class), HOME, AirsoftSourceBetaActivity.class, ER, UrgentActivity2.class, QUIT, null);
        // UrgentActivity has no emergency item of its own.
        check(screen(UrgentActivity.class), HOME, AirsoftSourceBetaActivity.class, INFOS, InfosActivity.class);
        check(screen(AllActivity.class), HOME, AirsoftSourceBetaActivity.class, R.id.itemCategory, FamilyActivity2.class,
                R.id.itemLetter, Alpha.class, ER, UrgentActivity2.class);
        // FamilyActivity2 has no home item; itemAlpha leads to the full list, AllActivity.
        check(screen(FamilyActivity2.class), R.id.itemAlpha, AllActivity.class, R.id.itemLetter, Alpha.class, ER, UrgentActivity2.class);
        check(screen(ChronoActivity.class), INFOS, InfosActivity.class, QUIT, null);
    }

    @Test
    public void structuresWithoutNetwork() {
        App.home();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before StructActivity starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent structs = screen(StructActivity.class).putExtra("Type_Struct", "0");
        Activity a = App.start(structs);
        assertEquals(a.getText(R.string.err4), ShadowToast.getTextOfLatestToast());
        // check() starts its own fresh copies from the same intent, which are still offline.
        check(structs, HOME, AirsoftSourceBetaActivity.class, INFOS, InfosActivity.class, ER, UrgentActivity2.class);
    }
}
