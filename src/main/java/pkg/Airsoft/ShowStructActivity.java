/*
 * Fetches one structure by posting its IDS, from extra "key1", through StUp.post. It fills three
 * text views from the first object of the JSON array in the reply. A null reply means post already
 * showed an error toast, so the views keep their layout text.
 */
package pkg.Airsoft;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one structure, fetched from the server by the IDS in extra "key1".
 */
public class ShowStructActivity extends Activity {
	/**
	 * The server base comes from system property airsoft.server when it is set, with the path
	 * appended after it.
	 */
	public static final String strURL = System.getProperty("airsoft.server", "http://api.example") + "/showstruct.php";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showstruct);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("IDS", getIntent().getStringExtra("key1")));
		String result = StUp.post(this, strURL, nameValuePairs);
		if (result != null) {
			try {
				// An empty array, or an object missing Le_nom, Ville or Description, throws
				// JSONException. That case is only logged, and the views filled before it keep
				// their new text.
				JSONObject json_data = new JSONArray(result).getJSONObject(0);
				((TextView) findViewById(R.id.lenom)).setText(json_data.getString("Le_nom"));
				((TextView) findViewById(R.id.leville)).setText(json_data.getString("Ville"));
				((TextView) findViewById(R.id.ledescription)).setText(json_data.getString("Description"));
			} catch (JSONException e) {
				Log.e("log_tag", "Error parsing data " + e.toString());
			}
		}
	}
}
