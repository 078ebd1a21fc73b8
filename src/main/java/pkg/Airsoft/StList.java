package pkg.Airsoft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists entries fetched from the server. The launching intent must carry extras "key1" (an int)
 * and "key2" (a string); StSearch supplies both.
 */
public class StList extends Activity {
		
   	    /**
   	     * getServerData always posts to this field and ignores the string passed to it.
   	     */
   	    public static String strURL = System.getProperty("airsoft.server", "http://192.168.1.10") + "/StList1.php";
   	    public ListView maListViewPerso;

		TextView txt;	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.stlist);
	    txt = new TextView(getApplicationContext());
	    txt.setText("Connexion...");
	    // getServerData returns its argument unchanged, so this sets the URL text. txt is never
	    // attached to a layout here, so neither text is shown.
	    txt.setText(getServerData(strURL));
	    // La liste n'existe que si les données ont pu être lues
	    if (maListViewPerso != null) {
	    // maListViewPerso is assigned only after the response parses as a JSON array, so on any
	    // failure no listener is set.
	    maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	@Override
	    	public void onItemClick(AdapterView<?> a, View v, int position, long id) {

				// Etape 1 : récupèrer la Map « complète » grâce à la position du clic
				@SuppressWarnings("unchecked")
				HashMap<String, String> map = (HashMap<String, String>)    maListViewPerso.getItemAtPosition(position);
				// Etape 2 : créer l'objet Intent
				final Intent intent = new Intent(StList.this, StRead.class);
			
				// Etape 3 : rajouter des informations supplémentaires pour que la page appelée puisse l'exploiter
				// Son identifiant, dans une clé « key1 »
				Bundle idBundle = new Bundle();
				idBundle.putString("key1", map.get("IDF"));
				// Each putExtras call merges its bundle into the intent's extras, so key1 and key2
				// both reach StRead.
				intent.putExtras(idBundle);
				// Son nom, dans une clé « key2 »
				Bundle nameBundle = new Bundle();
				nameBundle.putString("key2", map.get("lenom"));
				intent.putExtras(nameBundle);
		
				// Etape 4 : envoyer l'intent et du coup changer d’activité
				StList.this.startActivity(intent);
			}
		});
	    }
	    }
	/**
	 * Picks the search term, posts it as "letter", and fills the list from the JSON array in the
	 * reply. Without intent extras, extras is null and the next line throws.
	 */
	public String getServerData(String returnString) {
	    Bundle extras = getIntent().getExtras();
	    final int returnKey1 = extras.getInt("key1");
	    final String returnKey2 = extras.getString("key2");
	    String terme = returnKey2;
		// A missing "key1" reads as 0, so a launch without it sends "i". StSearch puts 1 so that
		// the typed text in "key2" is sent.
		if (returnKey1 ==0) terme = "i";
		if (returnKey1 !=0) terme = returnKey2;
  		InputStream is = null;
  	    String result  = "";
  	    ArrayList<NameValuePair> nameValuePairs;
  	    nameValuePairs  = new ArrayList<NameValuePair>();
  	    nameValuePairs.add(new BasicNameValuePair("letter", terme));

  	    //http post
  	    try {
  	        HttpClient httpclient = new DefaultHttpClient();
  	        HttpPost httppost = new HttpPost(strURL);
  	        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
  	        HttpResponse response  = httpclient.execute(httppost);
  	        HttpEntity entity = response.getEntity();
  	        is = entity.getContent();
   	        } catch (Exception e) {
  		        Log.e("log_tag", "Error in http connection "+e.toString());
  		        Toast.makeText(this, "Error in http connection", Toast.LENGTH_SHORT).show();
  	        }
  		//convert response to string
  		        // If the request failed, is is still null and this throws. result then stays "",
  		        // and the parse below fails in turn. The reader closes is, also on a read error.
  		try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8)) {
  		        StringBuilder sb = new StringBuilder();
  		        String line = null;
  		        while ((line = reader.readLine()) != null) {
  		        sb.append(line + "\n");}
  		        is.close();
  		        result = sb.toString();
   	    } 
  		    catch (Exception e) {

  		        Log.e("log_tag", "Error converting result "+e.toString());
  		        Toast.makeText(this, "Error converting result", Toast.LENGTH_SHORT).show();
  		    }
  		//parse json data
  		    try {
  		    	JSONArray jArray = new JSONArray(result);
  		    	// arret is the last index; the adapter is built once, on the final row. An empty
  		    	// array never enters the loop, so no adapter is set.
  		    	int arret= jArray.length()-1;
  		    	maListViewPerso = (ListView) findViewById(R.id.listviewperso);
  		    	// Création de la ArrayList qui nous permettra de remplir la listView
		         ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();          		         
  		    	int i=0;
                 while(i < jArray.length()) {
                 	JSONObject json_data = jArray.getJSONObject(i);  
   		        	// getInt and getString throw if a key is missing. That aborts the whole parse,
   		        	// including rows already collected, and no adapter is set.
   		        	Log.i("log_tag","IDF: "+json_data.getInt("IDF")
  		                              +", Nom: "+json_data.getString("Nom")
  		                      );
                 	String drapeaux = json_data.getString("Pays");
 		        	   Toast.makeText(StList.this, drapeaux, Toast.LENGTH_SHORT).show();
 		        	   
 		        	   
 		        	   
 		        	   // For "Pays" = "FR" this gives "/sdcard/ASB/flags/FR.png". SimpleAdapter
 		        	   // loads a non-numeric string into the ImageView as a URI.
 		        	   String flagPath = "/sdcard/ASB/flags/"+drapeaux+".png";

		        	  HashMap<String, String> map = new HashMap<String, String>();

		              map.put("IDF", json_data.getString("IDF"));
		              map.put("lenom", json_data.getString("Nom"));
		              map.put("ledescription", json_data.getString("Description"));
		              map.put("ledepartement", json_data.getString("Departement"));
		              map.put("leville", json_data.getString("Ville"));
	              
		              map.put("img", flagPath);

		              listItem.add(map);
		              if(i==arret){
		            	  //afficher le contenu de la liste
		              SimpleAdapter mSchedule = new SimpleAdapter (getBaseContext(), listItem, R.layout.affichageitem3,
		               		       new String[] {"img", "lenom", "ledescription", "ledepartement", "leville"},
		               		       new int[] {R.id.img, R.id.lenom, R.id.ledescription, R.id.ledepartement, R.id.leville});
		              maListViewPerso.setAdapter(mSchedule);
		              }
		        	   
		        	   
			           
		        	   
	              
		               Toast.makeText(StList.this, drapeaux, Toast.LENGTH_SHORT).show();
                    i++;
                    }
 		    	
  		    
  		    	
  		    }
  		    catch (JSONException e) {
  		        Log.e("log_tag", "Error parsing data "+e.toString());
  		        Toast.makeText(this, "Error parsing data ", Toast.LENGTH_SHORT).show();
  		    }
  		    return returnString;
  		    }
  	@Override
     public boolean onCreateOptionsMenu(Menu menu) {
    	
    	MenuInflater monMenu = getMenuInflater();
        monMenu.inflate(R.menu.menu8, menu);
        return true;
    }
     @Override
     public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
	        case R.id.itemAdd:
		         Intent monIntent1 = new Intent(StList.this,StInsert.class);
		         startActivity(monIntent1);
		        return true;
	        case R.id.itemQuitter:
	        	// System.exit ends the whole process, not just this activity.
	        	System.exit(1);
	        	return true;
	        default:
	           return super.onMenuItemSelected(featureId, item);
        }
     }
         
  		}
