/*
 * Shows the charge2 layout and, as soon as it is created, cancels the notification posted under
 * ID_NOTIFICATION, so opening this screen clears that alert. Its options menu opens the main, info
 * or UrgentActivity2 screens, or ends the process.
 */
package pkg.Airsoft;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class AlarmActivity extends Activity {
	/**
	 * Cancelling matches by this id, so any code posting the notification must use the same value
	 * or the notification stays visible.
	 */
	public static final int ID_NOTIFICATION = 42;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*
		 * chargement du fichier XML associe ? cette activite
		 */
		setContentView(R.layout.charge2);
		/* 
		 * supprimer la notification dressainte.
		 */
		cancelNotify();
	}
	/*
	 * Fonction de suppression de la notification.
	 */
	private void cancelNotify(){
		   NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		   // This is a cancel by id with no tag, so it clears only an untagged notification from
		   // this app with id 42, and does nothing if none is showing.
		   mNotificationManager.cancel(ID_NOTIFICATION);
		  }
	/* 
	 * CREATION DU MENU POPUP
	 */
	   @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.menu2, menu);
	        return true;
	    }
	   @Override
	   public boolean onMenuItemSelected(int featureId, MenuItem item) {
	       switch (item.getItemId()) {       
	       case R.id.itemHome:
	           Intent monIntent1 = new Intent(this, AirsoftSourceBetaActivity.class);
	           startActivity(monIntent1);
	           return true;
	       case R.id.itemInfos:
	           Intent monIntent2 = new Intent(this, InfosActivity.class);
	           startActivity(monIntent2);
	           return true;
	       case R.id.itemQuitter:
	           // Unlike the finish() used by the other screens' menus, this ends the whole process
	           // with status 1, not just this activity.
	           System.exit(1);
	           return true;
	       case R.id.itemER:
	           Intent myIntent = new Intent(this, UrgentActivity2.class);
	           startActivity(myIntent);
	           return true;
	       default:
	           return super.onMenuItemSelected(featureId, item);
	       }
	   } 
}
