package pkg.Airsoft;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite store of the notes: each row has an id, a title and a body, both required.
 */
public class NotesDbAdapter {
	public static final String KEY_ROWID = "_id";
	public static final String KEY_TITLE = "title";
	public static final String KEY_BODY = "body";

	private static final String DATABASE_NAME = "notes.db";
	private static final String DATABASE_TABLE = "notes";
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_CREATE = "create table notes (_id integer primary key autoincrement, "
			+ "title text not null, body text not null);";

	private final Context mCtx;
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only one version exists so far.
		}
	}

	public NotesDbAdapter(Context ctx) {
		mCtx = ctx;
	}

	public NotesDbAdapter open() {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	/**
	 * Returns the new row's id, or -1 when the note could not be stored (a null title or body).
	 */
	public long createNote(String title, String body) {
		return mDb.insert(DATABASE_TABLE, null, values(title, body));
	}

	/**
	 * Returns false when no note has that id.
	 */
	public boolean updateNote(long rowId, String title, String body) {
		return mDb.update(DATABASE_TABLE, values(title, body), KEY_ROWID + "=?",
				new String[] { String.valueOf(rowId) }) > 0;
	}

	public Cursor fetchAllNotes() {
		return mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID, KEY_TITLE, KEY_BODY }, null, null, null, null, KEY_ROWID);
	}

	/**
	 * The cursor is empty when no note has that id.
	 */
	public Cursor fetchNote(long rowId) {
		return mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID, KEY_TITLE, KEY_BODY }, KEY_ROWID + "=?",
				new String[] { String.valueOf(rowId) }, null, null, null);
	}

	private static ContentValues values(String title, String body) {
		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, title);
		values.put(KEY_BODY, body);
		return values;
	}
}
