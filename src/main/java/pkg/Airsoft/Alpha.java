/*
 * Lists the letters of the letters_array resource and opens the glossary for the tapped one,
 * passing that row's text as the letter to compare. The activity keeps the list view in a field so
 * the click listener can read the tapped row back from it.
 */
package pkg.Airsoft;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Letter picker of the glossary: a chosen letter opens LexiqueActivity in letter mode.
 */
public class Alpha extends Activity {
	private ListView maListViewPerso;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alpha);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		maListViewPerso = (ListView) findViewById(R.id.listviewperso);
		maListViewPerso.setAdapter(ArrayAdapter.createFromResource(this, R.array.letters_array,
				android.R.layout.simple_list_item_1));
		maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				Intent monIntent = new Intent(Alpha.this, LexiqueActivity.class);
				// "0" selects letter mode, which compares "myletter" with each term's lettre.
				monIntent.putExtra("FamilyOrLetter", "0");
				// The adapter's items are the array's strings, so the row's text is exactly the
				// letter as written in the resource.
				monIntent.putExtra("myletter", maListViewPerso.getItemAtPosition(position).toString());
				startActivity(monIntent);
			}
		});
	}
}
