package pkg.Airsoft;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * Same charge-time estimate as Charge2Activity, but read from two typed fields, with the battery
 * capped at 4000 and the charger at 1000.
 */
public class ChargeActivity extends Activity implements View.OnClickListener {
	/**
	 * The same id is used to post and to cancel, so a new alert replaces the one shown.
	 */
	public static final int ID_NOTIFICATION = 42;
	private LinearLayout FBackground;
	private EditText editText1;
	private EditText editText2;
	Button myBouton = null;
	Button timeBouton = null;
	private String mABatt;
	private String mAChgr;
	int loadHour = 42;
	int loadMinute = 42;
	long countDownValue= 10000; 
	long M = 5;
	
	Calendar calendar = Calendar.getInstance();
	/**
	 * The pending reminder. A new confirmation cancels it, so only the last one posts.
	 */
	CountDownTimer reminder;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charge);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		FBackground = (LinearLayout) findViewById(R.id.linearLayout1);
		// Touching the background hides the keyboard. Returning false leaves the touch unconsumed.
		FBackground.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				//masque le clavier quand on touche le fond
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(FBackground.getWindowToken(), 0);
				return false;
			}
		});
		editText1 = (EditText)findViewById(R.id.editText1);
		editText2 = (EditText)findViewById(R.id.editText2);
		myBouton = (Button) findViewById(R.id.button1);
		timeBouton = (Button)findViewById(R.id.button2);
		myBouton.setOnClickListener(this);
		timeBouton.setOnClickListener(this);
		// Must follow setOnClickListener, which makes the view clickable again.
		timeBouton.setClickable(false);
		
		
		
	}

public void onClick(View v) {
	//Rôle lorsque l'on appuie sur le bouton
	if (v==myBouton){

			//clear notifications info infobulle
			cancelNotify();
			//si les champs de saisie sont vides on affiche un toast
			if(editText1.getText().length()==0 || editText2.getText().length()==0){
				// Empty fields are refused before any parsing.
				Toast toast = Toast.makeText(getApplicationContext(), getText(R.string.err1), Toast.LENGTH_LONG);
				toast.show();
			}
			else {
				//reglage du maxChrg par defaut 
				double coefficient = 1.4;
				//s'assurer que la batterie ne depasse pas 4000 et le chargeur 1000
				mABatt =(editText1.getText().toString());
				mAChgr = (editText2.getText().toString());
				// Both fields must hold text that Float can parse. Anything else, such as a lone
				// "." or "-", shows err1.
				float Batterie, Chargeur;
				try {
					Batterie = Float.valueOf(mABatt).floatValue();
					Chargeur = Float.valueOf(mAChgr).floatValue();
				} catch (NumberFormatException e) {
					Toast.makeText(getApplicationContext(), getText(R.string.err1), Toast.LENGTH_LONG).show();
					return;
				}
								
				// Rejects zero however it is written ("0", "00", "0.0") and values above the caps.
				// For example, 4500 for the battery or 1200 for the charger shows err1.
				if (Batterie == 0 || Chargeur == 0 || Batterie> 4000 || Chargeur> 1000){
					Toast toast = Toast.makeText(getApplicationContext(), getText(R.string.err1), Toast.LENGTH_LONG);
					toast.show();
					}
				else {

				String zeroAmont ="";
			// "0" devant les minutes si elle sont inferieur a 10 e.g:9 --> 09
				DecimalFormat minuteFormat = new DecimalFormat("0");
								

									
				// For example, 1000 and 560 give 1.4 × 1000 / 560 = 2.5 h, so 2 h and 30 min.
				double mABatt = Batterie;
				double mAChgr = Chargeur;
				//on calcul le temps necessaire en h et minute en d'-->h calcul du minute
				double heures=coefficient*mABatt/mAChgr;
				int hoursNum=(int)heures;
				loadHour = hoursNum;
				double minutesTemp=heures-hoursNum;		
				double minutesNum=Math.abs(minutesTemp)*60;
				int minutes =(int)minutesNum;
				loadMinute = minutes;
							
				if (loadMinute < 10){
					zeroAmont ="0";
				}
					TextView result = (TextView)findViewById(R.id.textView2);
					// Shows the typed strings as entered, with a double quote after the minutes.
					result.setText(""+(getText(R.string.rech5))+" "+this.mABatt+" mA \n"+getText(R.string.rech6)+" "+this.mAChgr+" mA\n"+getText(R.string.rech7)+" "+hoursNum+"h"+zeroAmont+minuteFormat.format(minutes)+"\" ");
	
					//on rend le bouton 2 cliquable
					timeBouton.setClickable(true);
					//on masque le clavier des champs de texte de saisie
					InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					// Hides the keyboard once the result is shown.
					imm.hideSoftInputFromWindow(FBackground.getWindowToken(), 0);
				}	
			}
	}
	if (v == timeBouton){

			long M1 = loadHour*60;
			M = loadMinute;
			long T = M + M1;
			// Delay in ms: 2 h 30 gives 150 min and 60 × 150 × 1000 = 9,000,000 ms.
			final long countDownValue= (60*T*1000);
				LayoutInflater factory = LayoutInflater.from(this);
				final View alertDialogView = factory.inflate(R.layout.alerttime, null);
				AlertDialog.Builder adb = new AlertDialog.Builder(this);
				adb.setView(alertDialogView);
				adb.setTitle(getText(R.string.rech12));
				adb.setIcon(android.R.drawable.ic_dialog_alert);
				adb.setPositiveButton(getText(R.string.rech13), new DialogInterface.OnClickListener() {
		    	public void onClick(DialogInterface dialog, int which) {
		    		
				calendar = Calendar.getInstance();
				int hcal = calendar.get(Calendar.HOUR_OF_DAY);
				int mcal = calendar.get(Calendar.MINUTE)	;
				int h = loadHour + hcal;
				int m = (int)M + mcal;
				// Both minute values are below 60, so one carry is enough.
				if  (m>=60){
					m=m - 60;
					h=h + 1; 
				}
				if  (h>=24){
					h=h % 24;
				}
				
		    	// Minutes are shown without zero padding here.
		    	Toast toast = Toast.makeText(getApplicationContext(),  (getText(R.string.rech20)+" "+h+" h "+m), Toast.LENGTH_LONG);
		    	
		    	toast.show();
		    	
				// Ticks do nothing. The alert is posted after countDownValue ms.
				if (reminder != null) reminder.cancel();
				reminder = new CountDownTimer(countDownValue, 2000) {

					public void onTick(long millisUntilFinished) {
						
					}

					public void onFinish() {
						createNotify();
					}

					
				}.start();
			
		    	}
		    });
				adb.setNegativeButton(getText(R.string.rech11), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			adb.show();
}	
	
}
	
		

	

		//creation de la notification
			 private void createNotify(){	
			
			// Préparation pour la notification
			NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			
			// Création d'une objet Notification
			int icon = R.drawable.ic_launcher0;
			CharSequence tickerText = getText(R.string.rech16);
			long when = System.currentTimeMillis();
			Notification notification = new Notification(icon, tickerText, when);
			
			// Création du PendingIntent pour la notification
			Intent notifIntent = new Intent(this, AlarmActivity.class);

			PendingIntent pendingNotifIntent =  PendingIntent.getActivity(this, 0, notifIntent, 0);

			// Définition des informations de la notification
			CharSequence contentTitle = getText(R.string.rech17);
			CharSequence contentText = getText(R.string.rech18);
			
			//envoyer les informations de la notification
			notification.setLatestEventInfo(this, contentTitle, contentText, pendingNotifIntent);
			
			// Définition de la vibration et du clignottement lumière RVB
			long[] vibrate = { 0, 200, 100, 200, 100, 200 };
			// The pattern starts with an off time: no delay, then three 200 ms buzzes separated by
			// 100 ms pauses.
			notification.vibrate = vibrate;
			notification.flags |= Notification.FLAG_SHOW_LIGHTS;
			notification.ledARGB = Color.GREEN;
			notification.ledOnMS = 300; //Nombre de millisecondes de la lumière pour on
			notification.ledOffMS = 1000; //Nombre de millisecondes de la lumière pour off
			
			//ajouter un son(ringtone) par defaut
			notification.defaults |= Notification.DEFAULT_SOUND;			
			// Envoyer la notification via le manageur de notification
			mNM.notify(ID_NOTIFICATION, notification);

			}
			//methode finissant la Notification
			 private void cancelNotify(){
				 NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				 mNM.cancel(ID_NOTIFICATION);
			 }
		////****************FIN de la notification***********************************************
		//////*********gestion du menu***********************///*****
		@Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.menu2, menu);
	        return true;
	    }
			/**
			 * There is no itemER case here, so that id goes to the framework default.
			 */
			@Override
	        public boolean onMenuItemSelected(int featureId, MenuItem item) { 
				boolean retour=true; 
	    			switch (item.getItemId()) { 
	    			case R.id.itemInfos:
	    				 Intent monIntent2 = new Intent(this, InfosActivity.class);         
	    		            startActivity(monIntent2); 
	    				break; 
	    			case R.id.itemQuitter: 
	    				System.exit(1); 
	    				break; 
	    			case R.id.itemHome:
	    				Intent monIntent1 = new Intent(this,AirsoftSourceBetaActivity.class);           
	    	            startActivity(monIntent1); 
	    				break; 
	    			default: 
	    				retour = super.onMenuItemSelected(featureId, item); 
	    				break; 
	    			} 
	    			return retour; 
	    			} 
		//////*********// fin gestion menu**************////

	}
