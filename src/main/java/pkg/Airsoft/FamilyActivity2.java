package pkg.Airsoft;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists five families; tapping one opens LexiqueActivity in family mode, passing that row's
 * category key.
 */
public class FamilyActivity2 extends Activity implements View.OnClickListener
{
	Button firstButton;
	Button secondButton;
	Button thirdButton;
	Button fourthButton;
	private ListView maListViewPerso;
	
	Button fifthButton = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Keeps the screen on for as long as this activity's window is visible.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setContentView(R.layout.family2);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		
		//Récupération de la listviewPerso
		maListViewPerso = (ListView) findViewById(R.id.listviewperso);

		//Création de la ArrayList qui nous permettra de remplir la listViewPerso
		ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();

		//ajouter une famille
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("titre", getString(R.string.fam1));
		// The "description" value is the category key that LexiqueActivity compares with each
		// term's "category" attribute, so it must match those attribute values exactly.
		map.put("description", "knowledge");
		listItem.add(map);

		//ajouter une famille
		map = new HashMap<String, String>();
		map.put("titre", getString(R.string.fam2));
		map.put("description", "gear");
		listItem.add(map);

		//ajouter une famille
		map = new HashMap<String, String>();
		map.put("titre", getString(R.string.fam3));
		map.put("description", "technic");
		listItem.add(map);

		//ajouter une famille
		map = new HashMap<String, String>();
		map.put("titre", getString(R.string.fam4));
		map.put("description", "uniform");
		listItem.add(map);

		//ajouter une famille
		map = new HashMap<String, String>();
		map.put("titre", getString(R.string.fam5));
		map.put("description", "real");
		listItem.add(map);

		//Création d'un SimpleAdapter qui se chargera de mettre les éléments présents dans notre listItem dans la vue affichagestorycat
		SimpleAdapter mSchedule = new SimpleAdapter (this.getBaseContext(), listItem, R.layout.affichagestorycat,
				new String[] {"titre","description"}, new int[] {R.id.titre});

		//On attribut à notre listView l'adaptateur que l'on vient de créer
		maListViewPerso.setAdapter(mSchedule);

		//Enfin on met un écouteur d'évènement sur notre listView
		maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> a, View v, int position, long id) 
			{
				//on récupère la HashMap contenant les infos de notre item (titre, description)
				HashMap<String, String> map = (HashMap<String, String>) maListViewPerso.getItemAtPosition(position);
	
				Intent monIntent = new Intent(FamilyActivity2.this, LexiqueActivity.class); 
				Bundle mychar = new Bundle();
				// "1" selects family mode in LexiqueActivity, which then reads "myfamily"; "0"
				// would select letter mode and read "myletter" instead.
				mychar.putString("FamilyOrLetter", "1");
				// The adapter shows only "titre", but the whole map stays attached to the row, so
				// "description" is still available here.
				mychar.putString("myfamily", map.get("description"));
				monIntent.putExtras(mychar);
				
				startActivity(monIntent);
			}
		});
		
	}

	@Override
	public void onClick(View v) 
	{

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu5, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) 
	{
		switch(item.getItemId())
		{
		case R.id.itemAlpha :
			Intent monIntent1 = new Intent(this, AllActivity.class);
			startActivity(monIntent1);
			return true;
			
		case R.id.itemLetter :
			Intent monIntent2 = new Intent(this, Alpha.class);
			startActivity(monIntent2);
			return true;
			
		case R.id.itemER :
			Intent myIntent = new Intent(this, UrgentActivity2.class);
			startActivity(myIntent);
			return true;
			
		case R.id.itemQuitter :
			// Ends the whole process, including any activities below this one, instead of
			// finishing only this screen.
			System.exit(1);
			return true;
		}
		// Items not handled above go to the default handling.
		return super.onMenuItemSelected(featureId, item);
	}
}
