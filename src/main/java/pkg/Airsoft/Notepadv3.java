/*
 * Shows every note's title from NotesDbAdapter, ordered by row id, and sends the user to NoteEdit
 * to add or change one. The same request code serves both a new note and an existing one. Every
 * return from the editor reloads the list through fillData. The activity owns one open adapter and
 * at most one cursor at a time, and it closes both in onDestroy.
 */
package pkg.Airsoft;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * List of the notes' titles. Add opens an empty editor, a tap opens that note, and the list is
 * read again when the editor closes.
 */
public class Notepadv3 extends ListActivity implements View.OnClickListener {
	private static final int ACTIVITY_EDIT = 1;
	private NotesDbAdapter mDbHelper;
	private Cursor mNotesCursor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes_list);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mDbHelper = new NotesDbAdapter(this).open();
		Button add = (Button) findViewById(R.id.buttonAddNote);
		add.setOnClickListener(this);
		fillData();
	}

	private void fillData() {
		// Closing the previous cursor before the query keeps only one cursor open across reloads.
		if (mNotesCursor != null) {
			mNotesCursor.close();
		}
		mNotesCursor = mDbHelper.fetchAllNotes();
		// SimpleCursorAdapter needs an _id column, and fetchAllNotes includes it as KEY_ROWID.
		setListAdapter(new SimpleCursorAdapter(this, R.layout.notes_row, mNotesCursor,
				new String[] { NotesDbAdapter.KEY_TITLE }, new int[] { R.id.text1 }));
	}

	public void onClick(View v) {
		startActivityForResult(new Intent(this, NoteEdit.class), ACTIVITY_EDIT);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent i = new Intent(this, NoteEdit.class);
		// With a cursor adapter, id is the row's _id value, so NoteEdit loads that exact note.
		i.putExtra(NotesDbAdapter.KEY_ROWID, id);
		startActivityForResult(i, ACTIVITY_EDIT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Reloads on any result code, so leaving the editor with Back also refreshes the list.
		fillData();
	}

	@Override
	protected void onDestroy() {
		if (mNotesCursor != null) {
			mNotesCursor.close();
		}
		mDbHelper.close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu10, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.itemAddNote:
			// onClick ignores its view, so passing null opens the same empty editor as the Add
			// button.
			onClick(null);
			return true;
		default:
			return super.onMenuItemSelected(featureId, item);
		}
	}
}
