/*
 * Edits the Nom and Forme of one directory entry and also provides the shared form-post helper.
 * onCreate fills both fields from extras key1 and key2 and keeps the original name in oldName.
 * onClick then sends oldName with the edited values. StInsert and ShowStructActivity use post as
 * well, and each treats its null return as failure.
 */
package pkg.Airsoft;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Edits the Nom and Forme of the entry StRead shows (extras "key1" and "key2"). The server finds
 * the entry by its former Nom.
 */
public class StUp extends Activity implements View.OnClickListener {
	public static final String strURL = System.getProperty("airsoft.server", "http://192.168.1.10") + "/StUp1.php";
	Button ButtUp = null;
	private EditText editText1, editText2;
	/**
	 * Kept separately because editText1 may be changed. The server locates the entry only by this
	 * value.
	 */
	private String oldName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stup);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		oldName = getIntent().getStringExtra("key1");
		editText1.setText(oldName);
		editText2.setText(getIntent().getStringExtra("key2"));
		ButtUp = (Button) findViewById(R.id.button1);
		ButtUp.setOnClickListener(this);
	}

	public void onClick(View v) {
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("oldname", oldName));
		nameValuePairs.add(new BasicNameValuePair("Nom", editText1.getText().toString()));
		nameValuePairs.add(new BasicNameValuePair("Forme", editText2.getText().toString()));
		// Closes only on success. After a failure the edited text stays for another try.
		if (post(this, strURL, nameValuePairs) != null) {
			Toast.makeText(this, getText(R.string.up2), Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * Posts the pairs as a form and returns the reply's body, or null after an error toast.
	 */
	static String post(Activity activity, String url, ArrayList<NameValuePair> nameValuePairs) {
		try {
			HttpPost httppost = new HttpPost(url);
			// UrlEncodedFormEntity encodes the pairs as an application/x-www-form-urlencoded body.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			InputStream is = new DefaultHttpClient().execute(httppost).getEntity().getContent();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int size;
			// Reads in chunks of up to 1024 bytes until read returns -1.
			while ((size = is.read(buffer)) >= 0) {
				body.write(buffer, 0, size);
			}
			is.close();
			// Decoding happens once over all the bytes, so a UTF-8 character split across two
			// chunks is still decoded whole.
			return body.toString("UTF-8");
		} catch (Exception e) {
			Log.e("log_tag", "Error in http connection " + e.toString());
			Toast.makeText(activity, "Error in http connection", Toast.LENGTH_SHORT).show();
			return null;
		}
	}
}
