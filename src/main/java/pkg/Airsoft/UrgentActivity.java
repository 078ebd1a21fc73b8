/*
 * Shows a portrait-only screen of four buttons, each of which places a phone call to a number
 * taken from a string resource, plus an options menu for going home, opening the info screen or
 * quitting. onCreate registers this activity as the one click listener for all four buttons.
 * onClick then tells them apart by comparing the clicked view's reference with the stored fields.
 */
package pkg.Airsoft;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class UrgentActivity extends Activity implements OnClickListener {

	Button ButtS;
	Button ButtP1;
	Button ButtP2;
	Button ButtE = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.urgent);
		// on empêche l'écran de se mettre en paysage
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The four lookups must succeed before the listener calls below, since a missing id would
		// leave a null field and fail at setOnClickListener.
		ButtS = (Button) findViewById(R.id.button1);
		ButtP1 = (Button) findViewById(R.id.button2);
		ButtP2 = (Button) findViewById(R.id.button3);
		ButtE = (Button) findViewById(R.id.button4);

		ButtS.setOnClickListener(this);
		ButtP1.setOnClickListener(this);
		ButtP2.setOnClickListener(this);
		ButtE.setOnClickListener(this);

	}

	/**
	 * A view matching none of the four fields falls through every branch and nothing happens.
	 */
	public void onClick(View v) {

		if (v == ButtS) {

			// Prefixing "tel:" gives a URI that ACTION_CALL dials directly, without first showing
			// the dialer.
			String n = "tel:" + getText(R.string.urg6);
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(n));
			startActivity(intent);

		} else if (v == ButtP1) {
			String n = "tel:" + getText(R.string.urg7);
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(n));
			startActivity(intent);

		} else if (v == ButtP2) {

			String n = "tel:" + getText(R.string.urg8);
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(n));
			startActivity(intent);

		} else if (v == ButtE) {

			String n = "tel:" + getText(R.string.urg9);
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(n));
			startActivity(intent);

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Cet extrait utilise le contenu du fichier de menu pour créer le menu
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu11, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Cette méthode est appelée lorsqu'on clique sur l'un des items du menu
		// général
		boolean retour;
		// Ids come from the menu11 menu; any other item goes to the parent implementation.
		switch (item.getItemId()) {
		case R.id.itemHome:
			Intent monIntent1 = new Intent(UrgentActivity.this,
					AirsoftSourceBetaActivity.class);
			startActivity(monIntent1);
			retour = true;
			break;
		case R.id.itemQuitter:
			// Ends the whole process with status 1, not just this screen.
			System.exit(1);
			retour = true;
			break;
		case R.id.itemInfos:
			Intent monIntent2 = new Intent(UrgentActivity.this,
					InfosActivity.class);
			startActivity(monIntent2);
			retour = true;
			break;
		default:
			// Si l'on ne traite pas l'item du menu et bien
			// on appelle la méthode parente
			retour = super.onMenuItemSelected(featureId, item);
		}
		return retour;
	}

}
