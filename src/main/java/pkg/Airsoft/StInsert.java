/*
 * Collects six fields from the form and posts them to the insert script through StUp.post. On any
 * non-null reply it shows a confirmation toast and closes. On null, post has already shown its
 * error toast, and the form stays open with its text.
 */
package pkg.Airsoft;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Form for a new directory entry; its button posts the fields and the server adds the entry.
 */
public class StInsert extends Activity implements View.OnClickListener {
	public static final String strURL = System.getProperty("airsoft.server", "http://192.168.1.10") + "/StInsert1.php";
	/** The field names the server expects, in the order of editText1 to editText6. */
	private static final String[] FIELDS = { "Nom", "Forme", "Description", "Departement", "Ville", "Pays" };
	/**
	 * Kept parallel to FIELDS, with the same length and order, because onClick pairs FIELDS[i]
	 * with the view EDITS[i].
	 */
	private static final int[] EDITS = { R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4,
			R.id.editText5, R.id.editText6 };
	Button ButtAdd = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stinsert);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ButtAdd = (Button) findViewById(R.id.button1);
		ButtAdd.setOnClickListener(this);
	}

	public void onClick(View v) {
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		for (int i = 0; i < FIELDS.length; i++) {
			// Empty fields are sent as empty strings, not left out.
			nameValuePairs.add(new BasicNameValuePair(FIELDS[i], ((EditText) findViewById(EDITS[i])).getText().toString()));
		}
		if (StUp.post(this, strURL, nameValuePairs) != null) {
			// Any non-null body counts as success, whatever text the server returned.
			Toast.makeText(this, getText(R.string.stsearch14), Toast.LENGTH_SHORT).show();
			finish();
		}
	}
}
