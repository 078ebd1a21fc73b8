/*
 * Shows the two strings passed as key1 and key2 in two text views, and offers a menu that opens
 * the emergency, info or home screens or closes this screen.
 */
package pkg.Airsoft;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

public class StoryActivity2 extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.story2);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	    // Both values come from the launching intent's extras; getString gives null for a key that
	    // was not supplied.
	    String returnKey1 = getIntent().getExtras().getString("key1"); 
	    String returnKey2 = getIntent().getExtras().getString("key2"); 


    	////recuperation valeur
	    TextView tv = (TextView)findViewById(R.id.textView1);
	    tv.setText(returnKey1);
	    tv = (TextView)findViewById(R.id.textView2);
	    tv.setText(returnKey2);    

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	
    	MenuInflater monMenu = getMenuInflater();
        // menu2 is shared with StructActivity, which handles the same four item ids.
        monMenu.inflate(R.menu.menu2, menu);
        return true;
    }
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
       switch (item.getItemId()) {
	        case R.id.itemER:
		         Intent myIntent = new Intent(StoryActivity2.this,UrgentActivity2.class);
		         startActivity(myIntent);
		        return true;
	        case R.id.itemQuitter:
	        	// finish closes only this activity and returns to the one below it on the back
	        	// stack, unlike the System.exit used for the quit item in StRead and
	        	// StructActivity.
	        	finish();
	        	return true;
	        case R.id.itemInfos:
		         Intent monIntent2 = new Intent(StoryActivity2.this,InfosActivity.class);
		         startActivity(monIntent2);
		        return true;
	        case R.id.itemHome:
		         Intent monIntent1 = new Intent(StoryActivity2.this,AirsoftSourceBetaActivity.class);
		         startActivity(monIntent1);
		        return true;

	        default:
	           return super.onMenuItemSelected(featureId, item);
       }
    }
}
