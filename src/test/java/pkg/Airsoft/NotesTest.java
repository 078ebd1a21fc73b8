/*
 * Tests the notes feature and its SQLite store. The list screen, Notepadv3, starts the editor for
 * a result. edit() completes that round trip: it fills the editor, confirms, and delivers the
 * editor's result code back to the list by hand. titles() reads KEY_TITLE from each cursor row of
 * the list adapter. The first test adds, edits and reopens notes through the screens; the second
 * calls NotesDbAdapter directly to check its return values on bad input.
 */
package pkg.Airsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Notes kept in SQLite. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /** Fills the editor the list opened, confirms, and hands the result back to the list. */
    private static void edit(Notepadv3 list, String title, String body) {
        // Peeked, not taken, so the pending request stays in place for App.next; the same intent
        // is then needed to address the result.
        Intent request = shadowOf(list).peekNextStartedActivityForResult().intent;
        Activity editor = App.next(list);
        ((EditText) editor.findViewById(R.id.title)).setText(title);
        ((EditText) editor.findViewById(R.id.body)).setText(body);
        editor.findViewById(R.id.confirm).performClick();
        assertTrue(editor.isFinishing());
        // The list receives the editor's result code with a null data intent, as the framework
        // would deliver it when the editor finishes.
        shadowOf(list).receiveResult(request, shadowOf(editor).getResultCode(), null);
    }

    private static List<String> titles(Notepadv3 list) {
        List<String> titles = new ArrayList<String>();
        ListAdapter adapter = list.getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Cursor c = (Cursor) adapter.getItem(i);
            titles.add(c.getString(c.getColumnIndexOrThrow(NotesDbAdapter.KEY_TITLE)));
        }
        return titles;
    }

    @Test
    public void addEditAndKeepNotes() {
        Notepadv3 list = (Notepadv3) App.click(App.home(), R.id.button6);
        // Each test must begin with no notes for this count to be 0.
        assertEquals(0, list.getListAdapter().getCount());
        list.findViewById(R.id.buttonAddNote).performClick();
        edit(list, "Batteries", "Charge both");
        // The menu item is a second way to add a note, and both ways go through the same edit()
        // round trip.
        App.menu(list, R.id.itemAddNote);
        edit(list, "Meeting", "9 am at the gate");
        assertEquals(List.of("Batteries", "Meeting"), titles(list));

        // Clicks row 0 with its own adapter id. The editor built from the peeked intent must show
        // that note's body before edit() saves over it.
        list.getListView().performItemClick(null, 0, list.getListAdapter().getItemId(0));
        Activity editor = App.start(shadowOf(list).peekNextStartedActivityForResult().intent);
        assertEquals("Charge both", ((EditText) editor.findViewById(R.id.body)).getText().toString());
        edit(list, "Batteries", "Charge both, and the spare");

        // A new list screen reads from the database again, which shows that both notes and the
        // edit were stored, not just held by the first screen.
        Notepadv3 again = (Notepadv3) App.click(App.home(), R.id.button6);
        assertEquals(List.of("Batteries", "Meeting"), titles(again));
        again.getListView().performItemClick(null, 0, again.getListAdapter().getItemId(0));
        editor = App.next(again);
        assertEquals("Charge both, and the spare", ((EditText) editor.findViewById(R.id.body)).getText().toString());
    }

    @Test
    public void storeRefusesWhatItCannotKeep() {
        App.home();
        NotesDbAdapter db = new NotesDbAdapter(RuntimeEnvironment.getApplication()).open();
        // A null title is refused with -1 and no row is made.
        assertEquals(-1, db.createNote(null, "no title"));
        // An empty body is accepted.
        long id = db.createNote("Kept", "");
        // With a single note stored, id + 1 names no row: the update returns false, and the fetch
        // below gives an empty cursor.
        assertFalse(db.updateNote(id + 1, "Nobody", "none"));
        Cursor missing = db.fetchNote(id + 1);
        assertEquals(0, missing.getCount());
        missing.close();
        assertTrue(db.updateNote(id, "Kept", "changed"));
        // Still one note, because the failed insert and the failed update added nothing.
        assertEquals(1, db.fetchAllNotes().getCount());
        db.close();
    }
}
