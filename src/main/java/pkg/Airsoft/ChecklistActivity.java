/*
 * Shows a checklist screen locked to portrait, with an options menu that can untick all fifty
 * boxes, open AirsoftSourceBetaActivity or UrgentActivity2, or close the activity.
 * onCreateOptionsMenu loads the menu from a resource, and every selection goes through
 * onMenuItemSelected. That method handles four item ids itself and passes any other id to the
 * superclass. The reset item reaches the boxes one at a time through the shared checkBox field, so
 * after a reset that field holds the last box it touched.
 */
package pkg.Airsoft;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;

public class ChecklistActivity extends Activity {
	/**
	 * Holds whichever box the reset loop looked up most recently. It stays null until the reset
	 * item has run once, because no other shown code assigns it.
	 */
	public CheckBox checkBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   // The layout must define the ids checkBox1 through checkBox50. The reset loop calls
	   // setChecked directly on each lookup result, so a missing id would fail there.
	   setContentView(R.layout.checklist); // on inclut le layout
	   setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ) ;
	}
	
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu;
		getMenuInflater().inflate(R.menu.menu7, menu);
		
		// Returning true is what makes the inflated menu appear. Returning false would leave the
		// activity with no options menu.
		return true;
	}
    

	/**
	 * A handled item returns true at the end of its case, which consumes the selection. Only ids
	 * that match none of the four cases reach the superclass call at the end.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item){
		Intent intent;
        //Comportement des boutons du menu
    	switch(item.getItemId()){
    	//Item Quitter
		case R.id.itemQuitter:
		    // finish closes only this activity. Any activities started earlier stay on the back
		    // stack.
		    finish();//On quitte l'activité
			return true;
		//Item BOX
		case R.id.itemBox:
			// Index i maps to the id checkBox(i+1), so the bound of 50 and the fifty cases must
			// change together. An index with no case would leave checkBox on the previous box and
			// uncheck it again.
			for(int i=0; i<50; i++){
				// For example, i = 0 selects checkBox1 and i = 49 selects checkBox50. Each box is
				// unticked right after its own lookup, not in a second pass.
				switch (i){
				case 0:
					checkBox = (CheckBox) findViewById(R.id.checkBox1);
					break;
				case 1:
					checkBox = (CheckBox) findViewById(R.id.checkBox2);
					break;
				case 2:
					checkBox = (CheckBox) findViewById(R.id.checkBox3);
					break;
				case 3:
					checkBox = (CheckBox) findViewById(R.id.checkBox4);
					break;
				case 4:
					checkBox = (CheckBox) findViewById(R.id.checkBox5);
					break;
				case 5:
					checkBox = (CheckBox) findViewById(R.id.checkBox6);
					break;
				case 6:
					checkBox = (CheckBox) findViewById(R.id.checkBox7);
					break;
				case 7:
					checkBox = (CheckBox) findViewById(R.id.checkBox8);
					break;
				case 8:
					checkBox = (CheckBox) findViewById(R.id.checkBox9);
					break;
				case 9:
					checkBox = (CheckBox) findViewById(R.id.checkBox10);
					break;
				case 10:
					checkBox = (CheckBox) findViewById(R.id.checkBox11);
					break;
				case 11:
					checkBox = (CheckBox) findViewById(R.id.checkBox12);
					break;
				case 12:
					checkBox = (CheckBox) findViewById(R.id.checkBox13);
					break;
				case 13:
					checkBox = (CheckBox) findViewById(R.id.checkBox14);
					break;
				case 14:
					checkBox = (CheckBox) findViewById(R.id.checkBox15);
					break;
				case 15:
					checkBox = (CheckBox) findViewById(R.id.checkBox16);
					break;
				case 16:
					checkBox = (CheckBox) findViewById(R.id.checkBox17);
					break;
				case 17:
					checkBox = (CheckBox) findViewById(R.id.checkBox18);
					break;
				case 18:
					checkBox = (CheckBox) findViewById(R.id.checkBox19);
					break;
				case 19:
					checkBox = (CheckBox) findViewById(R.id.checkBox20);
					break;
				case 20:
					checkBox = (CheckBox) findViewById(R.id.checkBox21);
					break;
				case 21:
					checkBox = (CheckBox) findViewById(R.id.checkBox22);
					break;
				case 22:
					checkBox = (CheckBox) findViewById(R.id.checkBox23);
					break;
				case 23:
					checkBox = (CheckBox) findViewById(R.id.checkBox24);
					break;
				case 24:
					checkBox = (CheckBox) findViewById(R.id.checkBox25);
					break;
				case 25:
					checkBox = (CheckBox) findViewById(R.id.checkBox26);
					break;
				case 26:
					checkBox = (CheckBox) findViewById(R.id.checkBox27);
					break;
				case 27:
					checkBox = (CheckBox) findViewById(R.id.checkBox28);
					break;
				case 28:
					checkBox = (CheckBox) findViewById(R.id.checkBox29);
					break;
				case 29:
					checkBox = (CheckBox) findViewById(R.id.checkBox30);
					break;
				case 30:
					checkBox = (CheckBox) findViewById(R.id.checkBox31);
					break;
				case 31:
					checkBox = (CheckBox) findViewById(R.id.checkBox32);
					break;
				case 32:
					checkBox = (CheckBox) findViewById(R.id.checkBox33);
					break;
				case 33:
					checkBox = (CheckBox) findViewById(R.id.checkBox34);
					break;
				case 34:
					checkBox = (CheckBox) findViewById(R.id.checkBox35);
					break;
				case 35:
					checkBox = (CheckBox) findViewById(R.id.checkBox36);
					break;
				case 36:
					checkBox = (CheckBox) findViewById(R.id.checkBox37);
					break;
				case 37:
					checkBox = (CheckBox) findViewById(R.id.checkBox38);
					break;
				case 38:
					checkBox = (CheckBox) findViewById(R.id.checkBox39);
					break;
				case 39:
					checkBox = (CheckBox) findViewById(R.id.checkBox40);
					break;
				case 40:
					checkBox = (CheckBox) findViewById(R.id.checkBox41);
					break;
				case 41:
					checkBox = (CheckBox) findViewById(R.id.checkBox42);
					break;
				case 42:
					checkBox = (CheckBox) findViewById(R.id.checkBox43);
					break;
				case 43:
					checkBox = (CheckBox) findViewById(R.id.checkBox44);
					break;
				case 44:
					checkBox = (CheckBox) findViewById(R.id.checkBox45);
					break;
				case 45:
					checkBox = (CheckBox) findViewById(R.id.checkBox46);
					break;
				case 46:
					checkBox = (CheckBox) findViewById(R.id.checkBox47);
					break;
				case 47:
					checkBox = (CheckBox) findViewById(R.id.checkBox48);
					break;
				case 48:
					checkBox = (CheckBox) findViewById(R.id.checkBox49);
					break;
				case 49:
					checkBox = (CheckBox) findViewById(R.id.checkBox50);
					break;
				}
				//on décoche la checkbox
				checkBox.setChecked(false);
			}
			
			// This point is reached only after all fifty setChecked calls have run.
			return true;
			//Item HOME
		case R.id.itemHome:
			// A new AirsoftSourceBetaActivity is started with no flags and this activity is not
			// finished. Each press therefore stacks another home instance above this checklist.
			Intent monIntent1 = new Intent(ChecklistActivity.this, AirsoftSourceBetaActivity.class);
            ChecklistActivity.this.startActivity(monIntent1);

			return true;
			//Item ER
		case R.id.itemER:
			// This also does not call finish, so the checklist keeps its ticked state underneath
			// the new screen.
			intent = new Intent(ChecklistActivity.this,UrgentActivity2.class);
            startActivity(intent);
			return true;
		}
		
		
		// Item ids outside the four cases above fall through to the default Activity handling.
		return super.onMenuItemSelected(featureId, item);
	}
}
