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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the same four numbers as UrgentActivity, as a list. Each row pairs a number (urg6 to urg9)
 * with a description (urg2 to urg5).
 */
public class UrgentActivity2 extends Activity {

	private ListView maListViewPerso;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.urgent2);

		// on empêche l'écran de se mettre en paysage
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// On récupère la liste layout (via son identifiant)
		maListViewPerso = (ListView) findViewById(R.id.listviewperso);

		// Création de la ArrayList qui nous permettra de remplir la listView
		ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();

		// on déclare la HashMap qui contiendra les informations pour un élément
		HashMap<String, String> map1 = new HashMap<String, String>();

		// on insère un élément (titre + description) dans la HashMap
		map1.put("titre", getString(R.string.urg6));
		map1.put("contenu", getString(R.string.urg2));

		// on insère la référence à l'objet HashMap dans la liste
		listItem.add(map1);

		// The order in which rows are added sets their positions 0 to 3, and the click switch
		// below maps those to urg6 to urg9. Keep both in the same order.
		HashMap<String, String> map2 = new HashMap<String, String>();

		// on insère un élément (titre + description) dans la HashMap
		map2.put("titre", getString(R.string.urg7));
		map2.put("contenu", getString(R.string.urg3));

		// on insère la référence à l'objet HashMap dans la liste
		listItem.add(map2);

		HashMap<String, String> map3 = new HashMap<String, String>();

		// on insère un élément (titre + description) dans la HashMap
		map3.put("titre", getString(R.string.urg8));
		map3.put("contenu", getString(R.string.urg4));

		// on insère la référence à l'objet HashMap dans la liste
		listItem.add(map3);

		HashMap<String, String> map4 = new HashMap<String, String>();

		// on insère un élément (titre + description) dans la HashMap
		map4.put("titre", getString(R.string.urg9));
		map4.put("contenu", getString(R.string.urg5));

		// on insère la référence à l'objet HashMap dans la liste
		listItem.add(map4);

		// Création d'un SimpleAdapter qui se chargera de mettre les items
		// présents dans notre list (listItem) dans la vue affichageurgent
		SimpleAdapter mSchedule = new SimpleAdapter(this.getBaseContext(),
				listItem, R.layout.affichageurgent, new String[] { "titre",
						"contenu" }, new int[] { R.id.titre, R.id.contenu });

		// On attribut à notre listView l'adapter que l'on vient de créer
		maListViewPerso.setAdapter(mSchedule);
		maListViewPerso.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				// on récupère la HashMap contenant les infos de notre item
				// (titre, description)
				HashMap<String, String> map = (HashMap<String, String>) maListViewPerso
						.getItemAtPosition(position);

				// Positions follow the insertion order above. Any position past 3 falls to
				// default, which dials urg9 just like position 3, so a new row needs its own case.
				switch (position) {
				case 0:
					// ACTION_CALL dials immediately with no confirmation step and needs the
					// CALL_PHONE permission.
					String n = "tel:" + getText(R.string.urg6);
					Intent intent = new Intent(Intent.ACTION_CALL,
							Uri.parse(n));
					startActivity(intent);
					break;
				case 1:
					String n1 = "tel:" + getText(R.string.urg7);
					Intent intent2 = new Intent(Intent.ACTION_CALL,
							Uri.parse(n1));
					startActivity(intent2);
					break;

				case 2:
					String n2 = "tel:" + getText(R.string.urg8);
					Intent intent3 = new Intent(Intent.ACTION_CALL,
							Uri.parse(n2));
					startActivity(intent3);
					break;

				case 3:
					String n3 = "tel:" + getText(R.string.urg9);
					Intent intent4 = new Intent(Intent.ACTION_CALL,
							Uri.parse(n3));
					startActivity(intent4);
					break;

				default:
					String n4 = "tel:" + getText(R.string.urg9);
					Intent intent5 = new Intent(Intent.ACTION_CALL,
							Uri.parse(n4));
					startActivity(intent5);
					break;
				}

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Cet extrait utilise le contenu du fichier de menu pour créer le menu
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu2, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Cette méthode est appelée lorsqu'on clique sur l'un des items du menu
		// général
		boolean retour;
		switch (item.getItemId()) {
		case R.id.itemHome:
			Intent monIntent1 = new Intent(UrgentActivity2.this,
					AirsoftSourceBetaActivity.class);
			startActivity(monIntent1);
			retour = true;
			break;
		case R.id.itemQuitter:
			// finish() closes only this screen. Earlier activities on the back stack stay open.
			finish();
			retour = true;
			break;
		case R.id.itemInfos:
			Intent monIntent2 = new Intent(UrgentActivity2.this,
					InfosActivity.class);
			startActivity(monIntent2);
			retour = true;
			break;
		// Starts a new UrgentActivity2 on top of this one, so each use of this item adds another
		// copy to the back stack.
		case R.id.itemER:
			Intent myIntent = new Intent(UrgentActivity2.this,
					UrgentActivity2.class);
			startActivity(myIntent);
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
