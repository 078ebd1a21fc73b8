/*
 * Edits one note stored through NotesDbAdapter and returns RESULT_OK when it is confirmed. mRowId
 * decides the mode. It is null when the caller passed no row id, and then confirm inserts a new
 * note. Otherwise it holds that id, and confirm updates that row. The adapter is opened in
 * onCreate and closed in onDestroy.
 */
package pkg.Airsoft;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Editor of one note. Without a row id in the extras it starts empty and confirm creates a note;
 * with one it shows that note and confirm saves the change.
 */
public class NoteEdit extends Activity {
	private EditText mTitleText;
	private EditText mBodyText;
	/**
	 * A Long rather than a long, so that null can mean a note that is not stored yet.
	 */
	private Long mRowId;
	private NotesDbAdapter mDbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.note_edit);
		mDbHelper = new NotesDbAdapter(this).open();
		mTitleText = (EditText) findViewById(R.id.title);
		mBodyText = (EditText) findViewById(R.id.body);
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey(NotesDbAdapter.KEY_ROWID)) {
			mRowId = extras.getLong(NotesDbAdapter.KEY_ROWID);
			Cursor note = mDbHelper.fetchNote(mRowId);
			// fetchNote gives an empty cursor when no row has the id, and then both fields stay
			// empty. A later confirm updates that id and changes no row.
			if (note.moveToFirst()) {
				mTitleText.setText(note.getString(note.getColumnIndexOrThrow(NotesDbAdapter.KEY_TITLE)));
				mBodyText.setText(note.getString(note.getColumnIndexOrThrow(NotesDbAdapter.KEY_BODY)));
			}
			note.close();
		}
		Button confirm = (Button) findViewById(R.id.confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String title = mTitleText.getText().toString();
				String body = mBodyText.getText().toString();
				if (mRowId == null) {
					mDbHelper.createNote(title, body);
				} else {
					mDbHelper.updateNote(mRowId, title, body);
				}
				// Notepadv3 reloads its list in onActivityResult, so the new title appears once
				// this activity finishes.
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		mDbHelper.close();
		super.onDestroy();
	}
}
