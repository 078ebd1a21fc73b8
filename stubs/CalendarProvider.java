/*
 * Stand-in for the device's calendar provider (authority "calendar"), which EventsActivity writes
 * to. Tables calendars (_id, displayName, selected) and events, in an in-memory SQLite database.
 * Tests and the start register it, e.g. Robolectric.setupContentProvider(CalendarProvider.class, "calendar").
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class CalendarProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("create table calendars (_id integer primary key autoincrement, displayName text, selected integer)");
        db.execSQL("create table events (_id integer primary key autoincrement, calendar_id integer, title text,"
                + " description text, eventLocation text, eventStatus integer, visibility integer,"
                + " transparency integer, hasAlarm integer, dtstart integer, dtend integer)");
        return true;
    }

    /** The table is the uri's first path segment: calendars or events. */
    private static String table(Uri uri) {
        String table = uri.getPathSegments().get(0);
        if (!table.equals("calendars") && !table.equals("events")) throw new IllegalArgumentException("Unknown uri " + uri);
        return table;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app never updates the calendar");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app never deletes from the calendar");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
