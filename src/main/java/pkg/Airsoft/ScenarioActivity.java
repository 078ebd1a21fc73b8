/*
 * Builds the scenario list from the raw history XML and opens StoryActivity2 with the tapped
 * story's title and text. onCreate parses the file once into a list of maps. Each map's "titre" is
 * shown in the row, and its "contenu" is carried only for the click. Two buttons open the
 * countdown and the calendar screens. The options menu is the same menu2 handling as in
 * RessourceActivity.
 */
package pkg.Airsoft;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Scenarios hub: the stories of the raw history XML, which open in StoryActivity2, and buttons to
 * the countdown and to the calendar.
 */
public class ScenarioActivity extends Activity implements View.OnClickListener {
	private ListView maListViewPerso;
	Button ButtChrono, ButtEvent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scenario);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ButtChrono = (Button) findViewById(R.id.button1);
		ButtEvent = (Button) findViewById(R.id.button2);
		ButtChrono.setOnClickListener(this);
		ButtEvent.setOnClickListener(this);
		maListViewPerso = (ListView) findViewById(R.id.listviewperso);
		ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
		// Same shape as raw dico: each item holds a titre and a terme, here the story's text.
		try {
			// Parses the whole resource into a DOM and takes every element named item, at any
			// depth, in document order.
			NodeList nodeList = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(getResources().openRawResource(R.raw.history)).getElementsByTagName("item");
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element item = (Element) nodeList.item(i);
				HashMap<String, String> map = new HashMap<String, String>();
				// An item without a titre or terme child makes item(0) null. The
				// NullPointerException that follows ends the loop in the catch block, so the list
				// keeps only the items before it.
				map.put("titre", item.getElementsByTagName("titre").item(0).getTextContent());
				// The terme text is stored under "contenu", the key the click handler reads.
				map.put("contenu", item.getElementsByTagName("terme").item(0).getTextContent());
				listItem.add(map);
			}
		} catch (Exception e) {
			System.out.println("XML Pasing Exception = " + e);
		}
		// The adapter is built even after a parse error. In that case it shows whatever items were
		// collected, possibly none.
		maListViewPerso.setAdapter(new SimpleAdapter(this.getBaseContext(), listItem, R.layout.affichagestorycat,
				new String[] { "titre" }, new int[] { R.id.titre }));
		maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				// SimpleAdapter returns the map that was put in listItem at that position, hence
				// the unchecked cast.
				HashMap<String, String> map = (HashMap<String, String>) maListViewPerso.getItemAtPosition(position);
				Intent intent = new Intent(ScenarioActivity.this, StoryActivity2.class);
				// key1 carries the title and key2 the text. StoryActivity2 must read them under
				// these names.
				intent.putExtra("key1", map.get("titre"));
				intent.putExtra("key2", map.get("contenu"));
				startActivity(intent);
			}
		});
	}

	public void onClick(View v) {
		if (v == ButtChrono) {
			startActivity(new Intent(this, ChronoActivity.class));
		} else if (v == ButtEvent) {
			startActivity(new Intent(this, EventsActivity.class));
		}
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
			finish();
			return true;
		default:
			return super.onMenuItemSelected(featureId, item);
		}
	}
}
