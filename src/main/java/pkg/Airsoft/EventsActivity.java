/*
 * Adds one fixed event to the first selected calendar when the set_event button is pressed. The
 * click handler queries the calendar content provider for selected calendars. It copies their ids
 * and names into arrays and closes the cursor. It then builds a ContentValues row that points at
 * the first id and inserts it through the events URI. A null or empty query result means nothing
 * is inserted.
 */
package pkg.Airsoft;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class EventsActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Draw new View
        setContentView(R.layout.events);
        //Draw new Button ID of image
        Button clickMe = (Button)findViewById(R.id.set_event);
        clickMe.setOnClickListener(new View.OnClickListener() 
        {    
            public void onClick(View v) 
            {   //Needed for data Base Event
                // The projection fixes column 0 as the id and column 1 as the display name, and
                // the loop below reads them by those positions. The filter keeps only rows flagged
                // selected.
                Cursor cursor = getContentResolver().query(
                        Uri.parse("content://calendar/calendars"), new String[] {
                                "_id", "displayName"}, "selected=1", null, 
                        null);
                
                // moveToFirst returns false on an empty result, so that case skips the insert and
                // only closes the cursor.
                if (cursor != null && cursor.moveToFirst())
                {
                    String calName[] = new String[cursor.getCount()];
                    // Both arrays are sized to the row count. Only calId[0], the first selected
                    // calendar, is used for the event.
                    int calId[] = new int[cursor.getCount()];
                    for (int i = 0; i < calName.length; i++)
                    {
                        calId[i] = cursor.getInt(0);
                        calName[i] = cursor.getString(1);
                        cursor.moveToNext();
                    }
                    // The cursor can be closed before the insert because every needed value has
                    // already been copied out.
                    cursor.close();
                    ContentValues event = new ContentValues();
                    event.put("calendar_id", calId[0]);
                    event.put("title", "Event Demo"); //Title
                    event.put("description", "Wedding party"); //Description
                    event.put("eventLocation", "New York"); //Location
                    event.put("eventStatus", 1);
                    event.put("visibility", 0);
                    event.put("transparency", 0);
                    event.put("hasAlarm", 1); //0 for false, 1 for true
                    // Both start and end are built in GMT and stored as epoch milliseconds. Their
                    // difference therefore depends only on the fields passed to set.
                    Calendar calDate = new GregorianCalendar
                    (TimeZone.getTimeZone("GMT")); 
                    // This set call leaves MILLISECOND unchanged from the calendar's creation
                    // time. The stored millis can carry a sub-second remainder.
                    calDate.set(2011, 1, 25,12,30,0);
                    event.put("dtstart", calDate.getTimeInMillis()); 
                    Calendar calDate2 = new GregorianCalendar
                    (TimeZone.getTimeZone("GMT")); 
                    calDate2.set(2011, 1, 25, 18,30,0); //Set end time
                    event.put("dtend", calDate2.getTimeInMillis());
                    Uri eventsUri = Uri.parse("content://calendar/events");
                    // The Uri returned by insert is discarded, so nothing here confirms that the
                    // row was written.
                    getContentResolver().insert(eventsUri, event);
                }
                else if (cursor != null) cursor.close();
                
            }
        });
    }
}
