/*
 * Loads one record from the server by id, shows its Nom, Forme and IDF in three text views, and
 * lets the user pass Nom and Forme on to StUp. onCreate wires the button and then calls
 * getServerData. That method posts the key1 extra as the form field id, reads the reply as
 * ISO-8859-1 text and parses it as a JSON array. The parse fills the fields nom and forme, which
 * onClick and the itemUp menu entry read later to build the same intent, with key1 for the name
 * and key2 for the form.
 */
package pkg.Airsoft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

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

public class StRead extends Activity implements View.OnClickListener {


	TextView txt;
	Button Buttup= null;
	/**
	 * Filled from the last parsed row and handed to StUp by both the button and the itemUp menu
	 * entry.
	 */
	String nom = "";
	String forme = "";
	
	 /**
	  * Built once when the class loads: the base comes from the airsoft.server system property, or
	  * a built-in default when it is unset, followed by the script path.
	  */
	 public static final String strURL = System.getProperty("airsoft.server", "http://192.168.1.10") + "/StRead1.php";
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.stread);
        // onClick acts only when the clicked view is this same button.
        Buttup = (Button) findViewById(R.id.button1); 
        Buttup.setOnClickListener( this);
	    txt = new TextView(getApplicationContext());
	    txt.setText("Connexion...");
	    // The request and the parse both run inside onCreate before it returns; the returned text
	    // goes only to txt.
	    txt.setText(getServerData(strURL));
	    }
	        /**
	         * returnString starts as the URL passed in and gets each row appended, so one row
	         * gives the URL followed by a newline, a tab and that row's JSON text.
	         */
	        private String getServerData(String returnString) {
	    	    InputStream is = null;
	    	    String result  = "";
			    // key1 is the id string that StList copies from the clicked row's IDF value.
			    String returnKey1 = getIntent().getExtras().getString("key1");
	    	    ArrayList<NameValuePair> nameValuePairs;
	    	    nameValuePairs  = new ArrayList<NameValuePair>();
	    	    nameValuePairs.add(new BasicNameValuePair("id", returnKey1));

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
	    		        // A failed request leaves is null, so this throws, and parsing then fails
	    		        // on the empty result. The reader closes is, also on a read error.
	    		try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8)) {
	    		        StringBuilder sb = new StringBuilder();
	    		        String line = null;
	    		        while ((line = reader.readLine()) != null) {
	    		        // Each line gets a trailing newline, so a non-empty result always ends
	    		        // with one.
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
	    		    	// The reply must be a JSON array; an object or the empty result makes this
	    		    	// throw, and the catch below shows a toast.
	    		    	JSONArray jArray = new JSONArray(result);
	    		    	int i=0;
	                    // Every row overwrites the same three views and nom/forme, so with
	                    // several rows the last one wins. With no rows, nom and forme stay "".
	                    while(i < jArray.length()) {
	                    	JSONObject json_data = jArray.getJSONObject(i);
			  		        // getInt needs a numeric IDF; a row where it is not numeric throws,
			  		        // which ends the loop and keeps the values of earlier rows.
			  		        Log.i("log_tag","IDF: "+json_data.getInt("IDF")
			  		                              +", Nom: "+json_data.getString("Nom")
			  		                      );
			  		        returnString += "\n\t" + jArray.getJSONObject(i); 
			  		        ////recuperation valeur
			  		        TextView tv = (TextView)findViewById(R.id.textView1);
			  		        tv.setText(json_data.getString("Nom"));
			  		   	    TextView tv2 = (TextView)findViewById(R.id.textView2);
			  		        tv2.setText(json_data.getString("Forme"));
			  		   	    TextView tv3 = (TextView)findViewById(R.id.textView3);
			  		   	    tv3.setText(json_data.getString("IDF"));
			  		   	 nom= json_data.getString("Nom");
			  		   	 forme= json_data.getString("Forme");
	                    i++;
	                    }	    		    	
	    		    }
	    		    catch (JSONException e) {
	    		        Log.e("log_tag", "Error parsing data "+e.toString());
	    		        Toast.makeText(this, "Error parsing data ", Toast.LENGTH_SHORT).show();
	    		    }
	    		    // Returns the URL plus any appended rows, or just the URL when parsing stopped
	    		    // before the first row.
	    		    return returnString;
	    		    }
		   @Override
		    public void onClick(View v) {
	 			 // Until the fetch succeeds, nom and forme are "", and StUp receives empty
	 			 // strings.
	 			 if (v == Buttup) {
    			       Intent intent = new Intent(StRead.this, StUp.class);
    			       Bundle nomBundle = new Bundle();
    				   // StUp receives the name under key1 and the form under key2; putExtras
    				   // merges both bundles into one set of extras.
    				   nomBundle.putString("key1", nom);
    			       intent.putExtras(nomBundle);

    				   Bundle formeBundle = new Bundle();
    				   formeBundle.putString("key2", forme);
    			       intent.putExtras(formeBundle);
	  				   startActivity(intent);          		 
	 			 }

		    }
		   @Override
		    public boolean onCreateOptionsMenu(Menu menu) {
		        MenuInflater monMenu = getMenuInflater();
		        monMenu.inflate(R.menu.menu9, menu);
		        return true;
		    }
		    @Override
		    public boolean onMenuItemSelected(int featureId, MenuItem item) {
		        switch (item.getItemId()) {
		            // Builds the same intent as the button in onClick.
		            case R.id.itemUp:	    			       
		                Intent intent = new Intent(StRead.this, StUp.class);
		                Bundle nomBundle = new Bundle();
		                nomBundle.putString("key1", nom);
		                intent.putExtras(nomBundle);

		                Bundle formeBundle = new Bundle();
		                formeBundle.putString("key2", forme);
		                intent.putExtras(formeBundle);
		                startActivity(intent);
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
