/*
 * Lists places for the device's country, fetched from a server, and opens ShowStructActivity for
 * the tapped row. onCreate checks for a network and, if one is there, starts task with the
 * locale's three-letter country code. The task shows a progress dialog, then on a worker thread
 * posts the code as ISO to one of two endpoints, chosen by the Type_Struct extra, and keeps the
 * reply in result. onPostExecute then either treats the reply as empty, showing a toast and
 * calling finish, or parses it into list rows and wires row clicks; each of its branches dismisses
 * the dialog.
 */
package pkg.Airsoft;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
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
import org.json.JSONObject;

public class StructActivity extends Activity {
	/**
	 * Assigned in onPostExecute and read by the row click listener to fetch the clicked row's map.
	 */
	private ListView maListViewPerso;
	ListView listView;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.struct);
		// Three-letter country code of the current locale, e.g. FRA for a French locale in France;
		// it becomes the ISO form field.
		String country = getResources().getConfiguration().locale.getISO3Country();

		////Netcheck
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no active network; a network that is still
        // connecting also counts as connected here.
        boolean connected = netInfo != null && netInfo.isConnectedOrConnecting();
           // Without a network only the toast shows; the task never starts and the list stays
           // empty.
           if (!connected) {
                            Toast toast = Toast.makeText(getApplicationContext(), getText(R.string.err4), Toast.LENGTH_SHORT); toast.show();
                         }
           else new task().execute(country);
					
	}
	//menu
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	
    	MenuInflater monMenu = getMenuInflater();
        monMenu.inflate(R.menu.menu2, menu);
        return true;
    }
 
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
       switch (item.getItemId()) {
	        case R.id.itemER:
		         Intent myIntent = new Intent(StructActivity.this,UrgentActivity2.class);
		         startActivity(myIntent);
		        return true;
	        case R.id.itemQuitter:
	        	System.exit(1);
	        	return true;
	        case R.id.itemInfos:
		         Intent monIntent2 = new Intent(StructActivity.this,InfosActivity.class);
		         startActivity(monIntent2);
		        return true;
	        case R.id.itemHome:
		         Intent monIntent1 = new Intent(StructActivity.this,AirsoftSourceBetaActivity.class);
		         startActivity(monIntent1);
		        return true;

	        default:
	           return super.onMenuItemSelected(featureId, item);
       }
    }

    class task extends AsyncTask<String, Integer, Void> {
		private ProgressDialog progressDialog = new ProgressDialog(StructActivity.this);
		String iso ="4";

		/**
		 * is and result carry the reply from doInBackground on the worker thread to onPostExecute
		 * on the UI thread; result stays "" when the read fails.
		 */
		InputStream is = null;
    	String result = "";
		
		@Override
		protected void onPreExecute() {
		    progressDialog.setMessage(getText(R.string.stsearch12));
		    progressDialog.show();
		    // The listener cancels the task when the dialog is cancelled; with
		    // setCancelable(false) below, the back key no longer does that.
		    progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		        @Override
		        public void onCancel(DialogInterface arg0) {
		            task.this.cancel(true);
		        }
		        
		    });
		    	    progressDialog.setCancelable(false);
		}
		@Override
		protected Void doInBackground(String... arg0) {
			iso = arg0[0];
	
           String url_select;
           // A Type_Struct of "0" selects test3.php and any other value selects test.php, both
           // under the airsoft.server property's base or a built-in default.
           if (getIntent().getExtras().getString("Type_Struct").equals("0") ) url_select = System.getProperty("airsoft.server", "http://api.example") + "/test3.php";
           else url_select = System.getProperty("airsoft.server", "http://api.example") + "/test.php";
    
           	HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url_select);
			
			// Post data to send with the request
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// Sent as the form field ISO, e.g. ISO=FRA.
			nameValuePairs.add(new BasicNameValuePair("ISO", iso));

			
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse httpResponse = httpClient.execute(httpPost);
				// Receive the result
				HttpEntity httpEntity = httpResponse.getEntity();
				is = httpEntity.getContent();

			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection "+e.toString());
				// finish only asks for the activity to close; this method carries on, the read
				// below fails because is is still null, result stays "" and onPostExecute ends in
				// its parse catch.
				finish();
			}
			//convert response to string
			// The reader closes is, also on a read error.
			try (BufferedReader br=new BufferedReader(new InputStreamReader(is))) {
			
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = br.readLine()) != null) {
			sb.append(line + "\n");
			}//end while
			is.close();
			result = sb.toString();
			
				
				// The byte round trip feeds only the debug print; result is what onPostExecute
				// parses.
				byte[] ptext = result.getBytes(); 
				String value = new String(ptext, "UTF-8"); 
				System.out.println("result0="+value+"GG");
			
			
			System.out.println("result1="+result+"GG");
			} catch (Exception e) {
			Log.e("log_tag", "Error converting result "+e.toString());
			}		
			
			
			
			return null;
		}
		
//JSON Part
       @Override
		protected void onPostExecute(Void v) {
		   		    	   // check is the index of the first "null" in the reply, and only indices
		   		    	   // 1 to 3 count as empty: "[null]" gives 1 and ends here, while a reply
		   		    	   // that starts with null gives 0 and goes on to the parse.
		   		    	   int check=result.indexOf("null"); 
		    	       if((check<4)&(check>0))
		    	       	{ 
		    	    	   System.out.println("Chariot vide"+check);

		    	    	   
		    	    	   Toast.makeText(getApplicationContext(), getText(R.string.stsearch13), Toast.LENGTH_LONG).show();
			   	    	   
		    	    	   progressDialog.dismiss();

		    	    	   finish();
		    	       }
		    	       
		    	       else {
		    	     
			     try { 		 		    
	                JSONArray jArray = new JSONArray(result);
					maListViewPerso = (ListView) findViewById(R.id.listviewperso2);
					// Création de la ArrayList qui nous permettra de remplir la listView
			         ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();    
			         LinearLayout ll = new LinearLayout(StructActivity.this);
					 ll.setOrientation(LinearLayout.VERTICAL);

					 for (int i = 0; i < jArray.length(); i++) { 
						// optJSONObject gives null for an element that is not an object; getString
						// then throws, and the inner catch skips that element.
						JSONObject jsonObject = jArray.optJSONObject(i);
						// A row that lacks Le_nom, Ville or IDS is skipped, and the rest of the
						// list is still built.
						try {
							String Titre = jsonObject.getString("Le_nom");
							String City = jsonObject.getString("Ville");
							String IDS = jsonObject.getString("IDS");

			  		    	
			  		    	
			  		    	  HashMap<String, String> map = new HashMap<String, String>();

			  	              //insertion des informations de l'item dans la HashMap
			  	              map.put("titre", Titre);
			  	              map.put("contenu", City);
			  	              // category holds IDS, which is not shown but is sent as key1 when
			  	              // the row is tapped.
			  	              map.put("category", IDS);
			  	              //on insère la référence à l'image (converti en String car normalement c'est un int) dans la clé "img"
			  	              map.put("img", String.valueOf(R.drawable.ic_launcher0));

			  	              //enfin on ajoute cette hashMap dans la arrayList
			  	              listItem.add(map);
					
					
					
						} catch (Exception e) {
							System.out.println("XML Pasing Exception = " + e);
						}
					}
					
					// Keys and view ids pair by position: img to img, titre to lenom, contenu to
					// ledepartement.
					SimpleAdapter mSchedule = new SimpleAdapter (getApplicationContext(), listItem, R.layout.affichageliststruct,
		               		       new String[] {"img", "titre", "contenu"},
		               		       new int[] {R.id.img, R.id.lenom, R.id.ledepartement});
		              maListViewPerso.setAdapter(mSchedule);
		              
		              // getItemAtPosition returns the HashMap from listItem at that position,
		              // since listItem backs the adapter.
		              maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			        @Override
			        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
   				// Etape 1 : récupèrer la Map « complète » grâce à la position du clic
				@SuppressWarnings("unchecked")
				HashMap<String, String> map = (HashMap<String, String>)    maListViewPerso.getItemAtPosition(position);
				// Etape 2 : créer l'objet Intent
				final Intent intent = new Intent(StructActivity.this,ShowStructActivity.class);
	
				// Etape 3 : rajouter des informations supplémentaires pour que la page appelée puisse l'exploiter
				// Son identifiant, dans une clé « key1 »
				Bundle idBundle = new Bundle();
				// ShowStructActivity receives the row's IDS under key1.
				idBundle.putString("key1", map.get("category"));
				intent.putExtras(idBundle);

				// Etape 4 : envoyer l'intent et du coup changer d’activité
				StructActivity.this.startActivity(intent);
       			}
   		});
			
		              // Reached when the whole array parses; a reply that is no array dismisses it
		              // in the catch below.
		              progressDialog.dismiss();
			
			} catch (Exception e) {
			// Reached when result is not a JSON array, including the empty result after a failed
			// request.
			Log.e("log_tag", "Error parsing data "+e.toString());
			progressDialog.dismiss();
			}
			} 
		}
	}
}
