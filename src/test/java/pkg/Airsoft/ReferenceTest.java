/*
 * Walks the reference screens reached from the home screen: the resources hub and what its buttons
 * open, the glossary with its family and letter views, camouflage patterns, the hand-signal
 * gallery with its fling gestures, and the scenarios list. rows() turns a glossary list into a
 * sorted map from titre to img, where img is a drawable id stored as a string, so expected values
 * are built with String.valueOf. The gesture helpers build synthetic MotionEvents, call the
 * activity's handler directly, and then idle so that views update before the assertions.
 */
package pkg.Airsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Glossary, camouflage, hand signals, resources and scenarios hubs, stories. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceTest {

    /**
     * Each call starts again from App.home() and opens the hub with button12.
     */
    private static Activity resources() {
        return App.click(App.home(), R.id.button12);
    }

    /** Title to icon of each row of a glossary list. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> rows(Activity a) {
        // Sorted, so comparing with Map.of ignores adapter order; titles that appear twice would
        // collapse into one entry.
        Map<String, String> rows = new TreeMap<String, String>();
        ListAdapter adapter = ((ListView) a.findViewById(R.id.listviewperso)).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Map<String, String> row = (Map<String, String>) adapter.getItem(i);
            rows.put(row.get("titre"), row.get("img"));
        }
        return rows;
    }

    @Test
    public void resourcesHubOpensEachScreen() {
        Activity hub = resources();
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button6};
        Class<?>[] screens = {AllActivity.class, ImageSwitcherDemo.class, CamoActivity.class, StSearch.class};
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            App.assertOpens(screens[i], hub);
        }
        // Buttons 4 and 5 both open StructActivity and differ only in the Type_Struct extra, "0"
        // or "1".
        hub.findViewById(R.id.button4).performClick();
        Intent kind0 = shadowOf(hub).getNextStartedActivity();
        assertEquals(StructActivity.class.getName(), kind0.getComponent().getClassName());
        assertEquals("0", kind0.getExtras().getString("Type_Struct"));
        hub.findViewById(R.id.button5).performClick();
        assertEquals("1", shadowOf(hub).getNextStartedActivity().getExtras().getString("Type_Struct"));
    }

    @Test
    public void glossaryListsEveryTermWithItsIcon() {
        Activity all = App.click(resources(), R.id.button1);
        Map<String, String> rows = rows(all);
        // 13 distinct titles; a duplicate title would merge in the map and lower this count.
        assertEquals(13, rows.size());
        assertEquals(String.valueOf(R.drawable.gear2), rows.get("AEG"));
        assertEquals(String.valueOf(R.drawable.knowledge1), rows.get("Briefing"));
        assertEquals(String.valueOf(R.drawable.technic), rows.get("Hop-up"));
        assertEquals(String.valueOf(R.drawable.uniform4), rows.get("Ghillie"));
        assertEquals(String.valueOf(R.drawable.real3), rows.get("Fireteam"));
        // Building row 0's view checks that the adapter binds the titre text and the img drawable,
        // not just the data map.
        View row = ((ListView) all.findViewById(R.id.listviewperso)).getAdapter().getView(0, null, null);
        assertEquals("AEG", ((TextView) row.findViewById(R.id.titre)).getText().toString());
        assertEquals(R.drawable.gear2, shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void glossaryByFamilyAndByLetter() {
        Activity all = App.click(resources(), R.id.button1);
        App.menu(all, R.id.itemCategory);
        Activity families = App.next(all);
        // Five families; position 1 is the one whose three terms all use ic_launcher0 instead of
        // their own icons.
        assertEquals(5, ((ListView) families.findViewById(R.id.listviewperso)).getAdapter().getCount());
        Activity gear = App.tap(families, R.id.listviewperso, 1);
        assertEquals(Map.of("AEG", String.valueOf(R.drawable.ic_launcher0), "BB", String.valueOf(R.drawable.ic_launcher0),
                "Gearbox", String.valueOf(R.drawable.ic_launcher0)), rows(gear));

        App.menu(families, R.id.itemLetter);
        Activity letters = App.next(families);
        assertEquals(26, ((ListView) letters.findViewById(R.id.listviewperso)).getAdapter().getCount());
        // Position 1 of the 26 letters opens a screen that receives FamilyOrLetter "0" and
        // myletter "B".
        Activity b = App.tap(letters, R.id.listviewperso, 1);
        assertEquals("0", b.getIntent().getStringExtra("FamilyOrLetter"));
        assertEquals("B", b.getIntent().getStringExtra("myletter"));
        assertEquals(Map.of("BB", String.valueOf(R.drawable.gear2), "BDU", String.valueOf(R.drawable.uniform4),
                "Bounding", String.valueOf(R.drawable.technic), "Briefing", String.valueOf(R.drawable.knowledge1)), rows(b));
        // Position 25 has no terms, so the list is empty but still has an adapter, since rows()
        // would otherwise throw.
        Activity z = App.tap(letters, R.id.listviewperso, 25);
        assertEquals(0, rows(z).size());

        // The menus are used on earlier activities that are still held, and each must open the
        // screen checked by assertOpens.
        App.menu(families, R.id.itemAlpha);
        App.assertOpens(AllActivity.class, families);
        App.menu(all, R.id.itemLetter);
        App.assertOpens(Alpha.class, all);
    }

    @Test
    public void tappingAPatternShowsItsPicture() {
        Activity camo = App.click(resources(), R.id.button3);
        ListView list = (ListView) camo.findViewById(R.id.listviewperso2);
        assertEquals(5, list.getAdapter().getCount());
        // Position and id are both 1, and the picture shown follows the tapped row.
        list.performItemClick(null, 1, 1);
        ImageView picture = (ImageView) camo.findViewById(R.id.imageView1);
        assertEquals(R.drawable.multicam_pattern, shadowOf(picture.getDrawable()).getCreatedFromResId());
        list.performItemClick(null, 3, 3);
        assertEquals(R.drawable.desert_dpm, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    private static void select(Gallery gallery, int position) {
        gallery.setSelection(position);
        App.idle(0);
    }

    private static void fling(ImageSwitcherDemo a, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // velocityX is the distance times 25, so its sign follows the direction; 400 to 250 gives
        // (250 - 400) * 25 = -3750.
        a.onFling(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0),
                MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 300, 0), (toX - fromX) * 25, 0);
        App.idle(0);
    }

    @Test
    public void handSignalsPictureTextAndFling() {
        ImageSwitcherDemo signals = (ImageSwitcherDemo) App.click(resources(), R.id.button2);
        Gallery gallery = (Gallery) signals.findViewById(R.id.gallery);
        TextView text = (TextView) signals.findViewById(R.id.textView1);
        ImageSwitcher switcher = (ImageSwitcher) signals.findViewById(R.id.switcher);
        // 34 signals at positions 0 to 33, each showing the gest string numbered one above its
        // position: position 3 shows gest4, and 33 shows gest34.
        assertEquals(34, gallery.getAdapter().getCount());
        select(gallery, 3);
        assertEquals(signals.getText(R.string.gest4), text.getText());
        ImageView shown = (ImageView) switcher.getCurrentView();
        assertNotNull(shown.getDrawable());
        assertEquals(R.drawable.column, shadowOf(shown.getDrawable()).getCreatedFromResId());
        // A right-to-left fling moves to the next signal, here from 3 to 4; a left-to-right fling
        // moves back.
        fling(signals, 400, 250);
        assertEquals(4, gallery.getSelectedItemPosition());
        assertEquals(signals.getText(R.string.gest5), text.getText());
        fling(signals, 250, 400);
        assertEquals(3, gallery.getSelectedItemPosition());
        select(gallery, 33);
        assertEquals(signals.getText(R.string.gest34), text.getText());
        // The fling cannot go past either end: a forward fling at 33 stays at 33, and a back fling
        // at 0 stays at 0.
        fling(signals, 400, 250);
        assertEquals(33, gallery.getSelectedItemPosition());
        select(gallery, 0);
        fling(signals, 250, 400);
        assertEquals(0, gallery.getSelectedItemPosition());
        assertEquals(signals.getText(R.string.gest1), text.getText());
    }

    @Test
    public void scenariosListStoriesAndOpenTools() {
        Activity scenarios = App.click(App.home(), R.id.button11);
        ListView list = (ListView) scenarios.findViewById(R.id.listviewperso);
        assertEquals(3, list.getAdapter().getCount());
        Activity story = App.tap(scenarios, R.id.listviewperso, 1);
        // Position 1 opens the hostage story; only the start of its text is checked.
        assertEquals("Hostage rescue", ((TextView) story.findViewById(R.id.textView1)).getText().toString());
        assertTrue(((TextView) story.findViewById(R.id.textView2)).getText().toString().startsWith("Three hostages"));
        scenarios.findViewById(R.id.button1).performClick();
        App.assertOpens(ChronoActivity.class, scenarios);
        scenarios.findViewById(R.id.button2).performClick();
        App.assertOpens(EventsActivity.class, scenarios);
    }
}
