/*
 * Routes each of six buttons to its screen. A single onClick compares the clicked view with the
 * button fields to choose the target. The association and shop buttons share StructActivity and
 * differ only in the Type_Struct extra. The options menu uses menu2, the same as ScenarioActivity,
 * with home, information, emergency and quit entries.
 */
package pkg.Airsoft;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

/**
 * Resources hub: glossary, hand signals, camouflage patterns, the two kinds of structures and the
 * directory search.
 */
public class RessourceActivity extends Activity implements View.OnClickListener {
	Button ButtLex, ButtSign, ButtCamo, ButtAsso, ButtShop, ButtSearch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ressource);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ButtLex = (Button) findViewById(R.id.button1);
		ButtSign = (Button) findViewById(R.id.button2);
		ButtCamo = (Button) findViewById(R.id.button3);
		ButtAsso = (Button) findViewById(R.id.button4);
		ButtShop = (Button) findViewById(R.id.button5);
		ButtSearch = (Button) findViewById(R.id.button6);
		ButtLex.setOnClickListener(this);
		ButtSign.setOnClickListener(this);
		ButtCamo.setOnClickListener(this);
		ButtAsso.setOnClickListener(this);
		ButtShop.setOnClickListener(this);
		ButtSearch.setOnClickListener(this);
	}

	public void onClick(View v) {
		Intent monIntent = null;
		// Views are compared by identity, so each branch matches only the exact button object
		// found in onCreate.
		if (v == ButtLex) {
			monIntent = new Intent(this, AllActivity.class);
		} else if (v == ButtSign) {
			monIntent = new Intent(this, ImageSwitcherDemo.class);
		} else if (v == ButtCamo) {
			monIntent = new Intent(this, CamoActivity.class);
		} else if (v == ButtAsso || v == ButtShop) {
			// StructActivity posts to test3.php for "0" and to test.php for any other kind.
			monIntent = new Intent(this, StructActivity.class);
			// Association maps to "0" and shop to "1", and this extra is the only thing that tells
			// the two lists apart.
			monIntent.putExtra("Type_Struct", v == ButtAsso ? "0" : "1");
		} else if (v == ButtSearch) {
			monIntent = new Intent(this, StSearch.class);
		}
		startActivity(monIntent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu2, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.itemHome:
			startActivity(new Intent(this, AirsoftSourceBetaActivity.class));
			return true;
		case R.id.itemInfos:
			startActivity(new Intent(this, InfosActivity.class));
			return true;
		case R.id.itemER:
			startActivity(new Intent(this, UrgentActivity2.class));
			return true;
		case R.id.itemQuitter:
			// Quit finishes only this activity; earlier screens stay on the back stack.
			finish();
			return true;
		default:
			return super.onMenuItemSelected(featureId, item);
		}
	}
}
