/*
 * Drives the directory screens end to end against a StubServer started once for the class, whose
 * address reaches the app through the airsoft.server system property. Entry tests go home, open
 * the hub with button12 and the search screen with button6, then type a query and compare the
 * listed rows. They also read, update or insert an entry and search again, so each change is
 * checked as the server stored it. Structure tests pick a kind on the hub and poll until the list
 * is filled or the screen finishes. Data changed by one test stays in the server for the rest of
 * the run, so every expected map must hold in any test order.
 */
package pkg.Airsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;
import java.util.TreeMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/** Structures and the entry search, against the stand-in server of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {
    /**
     * Static, so all tests of the class share one server and its data; JUnit creates a new test
     * instance for each test.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server's data lives as long as the JVM, and the app reads the address once.
        if (server == null) {
            // No port is assumed anywhere: the address the app uses is whatever url() reports once
            // the server has started.
            server = StubServer.start(0, "stubs/directory.tsv");
            System.setProperty("airsoft.server", server.url());
        }
    }

    /**
     * Starts again from App.home(), opens the search screen, fills editText1 with the query and
     * returns the activity that button1 leads to, which is the result list.
     */
    private static Activity search(String text) {
        Activity search = App.click(App.click(App.home(), R.id.button12), R.id.button6);
        ((EditText) search.findViewById(R.id.editText1)).setText(text);
        return App.click(search, R.id.button1);
    }

    /** Name to another field of each listed row; entries name it lenom, structures titre. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> names(Activity list, int listId, String key) {
        // Picks the key column: the entry list listviewperso keys on lenom and any other list on
        // titre. For example, names(list, R.id.listviewperso, "leville") maps each lenom to its
        // leville.
        String name = listId == R.id.listviewperso ? "lenom" : "titre";
        // A TreeMap equals a Map.of with the same pairs whatever order the adapter gives its rows;
        // a duplicate name keeps only the last row's value.
        Map<String, String> names = new TreeMap<String, String>();
        ListAdapter adapter = ((ListView) list.findViewById(listId)).getAdapter();
        // A list that has no adapter yet gives an empty map instead of a NullPointerException.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each item must be a map of strings; any other item type fails here with a
            // ClassCastException.
            Map<String, String> row = (Map<String, String>) adapter.getItem(i);
            names.put(row.get(name), row.get(key));
        }
        return names;
    }

    /**
     * Converts the text to a String, so assertEquals compares plain strings rather than
     * CharSequence objects.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void searchListsMatchesAndReadsOne() {
        Activity list = search("o");
        assertEquals(Map.of("Airsoft Arena", "Lyon", "Les Loups Gris", "Grenoble", "Red Foxes", "Canterbury"),
                names(list, R.id.listviewperso, "leville"));
        // Position 2 counts in adapter order, not in the sorted map's order; for the query "o" it
        // is Red Foxes, whose three fields the read screen shows in textView1 to textView3.
        Activity read = App.tap(list, R.id.listviewperso, 2);
        assertEquals("Red Foxes", text(read, R.id.textView1));
        assertEquals("Team", text(read, R.id.textView2));
        assertEquals("5", text(read, R.id.textView3));
    }

    @Test
    public void updateShowsInANewSearch() {
        // "Brussels" must match an entry at position 0; read is kept so its menu can still be
        // checked at the end.
        Activity read = App.tap(search("Brussels"), R.id.listviewperso, 0);
        Activity up = App.click(read, R.id.button1);
        assertEquals("Brussels Tactical", text(up, R.id.editText1));
        assertEquals("Association", text(up, R.id.editText2));
        ((EditText) up.findViewById(R.id.editText1)).setText("Brussels Tactical Club");
        ((EditText) up.findViewById(R.id.editText2)).setText("Club");
        // Saving shows the up2 toast, and a new search follows, so the change is checked as stored
        // by the server and not only as shown on screen.
        up.findViewById(R.id.button1).performClick();
        assertEquals(up.getText(R.string.up2), ShadowToast.getTextOfLatestToast());
        // Keying on ledescription shows that the description survived, while the name was changed.
        assertEquals(Map.of("Brussels Tactical Club", "CQB in an old factory"),
                names(search("Brussels"), R.id.listviewperso, "ledescription"));
        App.menu(read, R.id.itemUp);
        App.assertOpens(StUp.class, read);
    }

    @Test
    public void insertShowsInANewSearch() {
        Activity list = search("Zulu");
        // No Zulu entry may exist before the insert, so the final search can only find the new
        // one.
        assertEquals(0, names(list, R.id.listviewperso, "leville").size());
        App.menu(list, R.id.itemAdd);
        // The activity the add item started is the insert form.
        Activity insert = App.next(list);
        // The values go into editText1 to editText6 in this order; the final search checks the
        // first, the name, against the fifth, Lille, read back as leville.
        String[] fields = {"Zulu Squad", "Team", "Night games", "Nord", "Lille", "FR"};
        int[] edits = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5, R.id.editText6};
        for (int i = 0; i < fields.length; i++) ((EditText) insert.findViewById(edits[i])).setText(fields[i]);
        insert.findViewById(R.id.button1).performClick();
        // A successful insert shows the stsearch14 toast.
        assertEquals(insert.getText(R.string.stsearch14), ShadowToast.getTextOfLatestToast());
        assertEquals(Map.of("Zulu Squad", "Lille"), names(search("Zulu"), R.id.listviewperso, "leville"));
    }

    /** Opens the structures of one kind for the device's country and waits for the server's answer. */
    private static Activity structures(String kind) throws InterruptedException {
        Activity hub = App.click(App.home(), R.id.button12);
        // Kind "0" clicks button4; any other kind string clicks button5.
        hub.findViewById(kind.equals("0") ? R.id.button4 : R.id.button5).performClick();
        Activity structs = App.next(hub);
        ListView list = (ListView) structs.findViewById(R.id.listviewperso2);
        // Polls at most 200 times, 20 ms apart, so for about 4 s, calling App.idle(0) after each
        // sleep so that work posted by the reply can run. It stops once the adapter is set or the
        // screen is finishing. Neither outcome fails here; callers assert which one happened.
        for (int i = 0; i < 200 && list.getAdapter() == null && !structs.isFinishing(); i++) {
            Thread.sleep(20);
            App.idle(0);
        }
        return structs;
    }

    @Test
    public void structuresOfTheCountryByKind() throws Exception {
        RuntimeEnvironment.setQualifiers("fr-rFR");
        Activity associations = structures("0");
        // listviewperso2 is not the entry list, so names() keys on titre here, and contenu holds
        // the town.
        assertEquals(Map.of("ASC Lyon", "Lyon", "Les Loups Gris", "Grenoble"),
                names(associations, R.id.listviewperso2, "contenu"));
        Activity shops = structures("1");
        assertEquals(Map.of("Airsoft Arena", "Lyon"), names(shops, R.id.listviewperso2, "contenu"));
        // Tapping the only shop opens ShowStructActivity, whose lenom, leville and ledescription
        // views are read back.
        Activity one = App.tap(shops, R.id.listviewperso2, 0);
        assertTrue(one instanceof ShowStructActivity);
        assertEquals("Airsoft Arena", text(one, R.id.lenom));
        assertEquals("Lyon", text(one, R.id.leville));
        assertEquals("Shop and indoor field", text(one, R.id.ledescription));
    }

    @Test
    public void structuresStopWaitingOnAReplyThatIsNoList() throws Exception {
        // The original address is restored in finally, because the other tests read the same
        // property.
        String address = System.getProperty("airsoft.server");
        // Below this prefix the server answers 404 with no body.
        System.setProperty("airsoft.server", address + "/none");
        try {
            Activity hub = App.click(App.home(), R.id.button12);
            App.click(hub, R.id.button4);
            // Opening kind 0 shows a ProgressDialog while the request is pending.
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(wait instanceof ProgressDialog);
            // Uses the same 4 s bound as structures(); the test passes only if the dialog closes
            // by itself after the 404.
            for (int i = 0; i < 200 && wait.isShowing(); i++) {
                Thread.sleep(20);
                App.idle(0);
            }
            assertFalse(wait.isShowing());
        } finally {
            System.setProperty("airsoft.server", address);
        }
    }

    @Test
    public void countryWithoutStructures() throws Exception {
        // With Italy as the device country, structures("0") ends with the screen finishing and the
        // stsearch13 toast, not a list.
        RuntimeEnvironment.setQualifiers("it-rIT");
        Activity structs = structures("0");
        assertTrue(structs.isFinishing());
        assertEquals(structs.getText(R.string.stsearch13), ShadowToast.getTextOfLatestToast());
    }
}
