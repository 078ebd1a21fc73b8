/*
 * Works out battery charge time and schedules a reminder for when charging should end. Two seek
 * bars set battery capacity (mah) and charger current (ma) in steps of 10, and button1 turns them
 * into hours and minutes stored in loadHour and loadMinute. Button2 reads those fields, asks for
 * confirmation in a dialog, and on confirmation shows the finishing clock time and starts a
 * CountDownTimer whose end posts a notification. Button2 stays unclickable until button1 has
 * produced a result, so the 42/42 defaults are not meant to be used. Two extra buttons run short
 * MyCounter timers that only toast and print.
 */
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

public class Charge2Activity extends Activity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
	/**
	 * Notification id used both to post and to cancel, so a new reminder replaces the earlier one
	 * instead of stacking.
	 */
	public static final int ID_NOTIFICATION = 42;
	private LinearLayout FBackground;
	private EditText editText1;
	private EditText editText2;
	TextView mProgressText;
	TextView mProgressText2;
    TextView mTrackingText;
    SeekBar mSeekBar1;
    SeekBar mSeekBar2;
   
	Button myBouton = null;
	Button timeBouton = null;
	
	private String mABatt;
	private String mAChgr;
	/**
	 * Placeholders until button1 computes a charge time; button2 converts these into the countdown
	 * length.
	 */
	int loadHour = 42;
	int loadMinute = 42;
	/**
	 * Starting values used if a seek bar is never moved: 1.4 × 1000 / 400 = 3.5, so 3 h 30 min.
	 */
	int mah = 1000;
	int ma = 400;
	long countDownValue= 10000; 
	long M = 5;
	/**
	 * Filled only for 12-hour locales and kept between confirmations; it stays empty for 24-hour
	 * locales.
	 */
	String Period="";
	
	Calendar calendar = Calendar.getInstance();
	/**
	 * The pending reminder. A new confirmation cancels it, so only the last one posts.
	 */
	CountDownTimer reminder;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charge2);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		mProgressText = (TextView) findViewById(R.id.progress1);
        mSeekBar1 = (SeekBar) findViewById(R.id.seek1);
        mSeekBar1.setOnSeekBarChangeListener(this);
        
        mProgressText2 = (TextView) findViewById(R.id.progress2);
        mSeekBar2 = (SeekBar) findViewById(R.id.seek2);
        mSeekBar2.setOnSeekBarChangeListener(this);

		myBouton = (Button) findViewById(R.id.button1);
		timeBouton = (Button)findViewById(R.id.button2);
		myBouton.setOnClickListener(this);
		timeBouton.setOnClickListener(this);
		// Must come after setOnClickListener, which makes the view clickable again; button1 turns
		// clicking back on once it has a result.
		timeBouton.setClickable(false);
		
	Button        start1=(Button)findViewById(R.id.button3);	
		Button		    start2=(Button)findViewById(R.id.button4);
 
 // 7 s countdown ticking every second. start1 starts it and start2 cancels it.
 final MyCounter  timer = new MyCounter(7000,1000);
 
 
   	   	start1.setOnClickListener(new View.OnClickListener() {

public void onClick(View v) {      
timer.start();        

{  
    	
    	
    Toast toast = Toast.makeText(getApplicationContext(), "Alpha", Toast.LENGTH_SHORT);
    toast.show();
   
    }

        }
        });
	
				   // 10 s countdown; nothing here stops it once started.
				   final MyCounter  timer2 = new MyCounter(10000,1000);

		
		start2.setOnClickListener(new View.OnClickListener() {
 
 public void onClick(View v) {      
 timer2.start(); {  
     	
     	
     Toast toast = Toast.makeText(getApplicationContext(), "Bravo", Toast.LENGTH_SHORT);
     toast.show();
     // Stops the 7 s countdown, so only the 10 s one reaches onFinish.
     timer.cancel();
    
     }


         }
         });


	}
	
	
	public class MyCounter extends CountDownTimer{

		public MyCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

			System.out.println("Timer Completed.");
			Toast toast = Toast.makeText(getApplicationContext(), "Timer Completed.", Toast.LENGTH_SHORT);
		    toast.show();
		}

		@Override
		public void onTick(long millisUntilFinished) {
		// Integer division floors the remaining time, so 6999 ms prints as 6.
		System.out.println("Timer  : " + (millisUntilFinished / 1000));
			
		}


	} //fin de class MyCounter


     public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
         Log.v("", seekBar + "");
         switch (seekBar.getId()) {
            case R.id.seek1:
                 // Progress 0 gives 0 mA, which button1 rejects with err1 instead of dividing by
                 // zero. Progress 100 gives 1000.
                 mah = progress*10;
                 mProgressText.setText(mah + "");
                 break;

            case R.id.seek2:
                 ma = progress*10;
                 mProgressText2.setText(ma + "");
                 break;
         }
     }
     public void onStartTrackingTouch(SeekBar seekBar) {
     }
     public void onStopTrackingTouch(SeekBar seekBar) {
     }

  
	public void onClick(View v) {
		//Rôle lorsque l'on appuie sur le bouton
	if (v==myBouton){

			//si une des valeurs choisies est nulle on affiche un toast
			if(mah == 0 || ma == 0){
				Toast toast = Toast.makeText(getApplicationContext(), getText(R.string.err1), Toast.LENGTH_LONG);
				toast.show();
			}
			else {
				//clear notifications info infobulle
				cancelNotify();
				//reglage du maxChrg par defaut 
				double coefficient = 1.4;



				// Holds the leading zero for minutes under 10, because DecimalFormat("0") never
				// pads. For example, 9 becomes "09".
				String zeroAmont ="";
			// "0" devant les minutes si elle sont inferieur a 10 e.g:9 --> 09
				DecimalFormat minuteFormat = new DecimalFormat("0");
								

									
				// For example, mah 1000 and ma 560 give 1.4 × 1000 / 560 = 2.5 h, so hoursNum is 2
				// and the 0.5 h remainder becomes 30 minutes. Casting to int truncates, and
				// leftover seconds are dropped.
				double mABatt = mah;
				double mAChgr = ma;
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
					result.setText(""+(getText(R.string.rech5))+" "+mah+" mA \n"+getText(R.string.rech6)+" "+ma+" mA\n"+getText(R.string.rech7)+" "+hoursNum+"h"+zeroAmont+minuteFormat.format(minutes)+"' ");
	
					//on rend le bouton 2 cliquable
					timeBouton.setClickable(true);
				}	
			}
	if (v == timeBouton){

			// For example, 2 h 30 min gives T = 150 minutes and 60 × 150 × 1000 = 9,000,000 ms.
			long M1 = loadHour*60;
			M = loadMinute;
			long T = M + M1;
			final long countDownValue= (60*T*1000);
			// 90,000,000 ms is 25 h. A longer charge shows err1 and neither dialog nor timer
			// starts.
			if (countDownValue >90000000){
				Toast toast = Toast.makeText(getApplicationContext(), getText(R.string.err1), Toast.LENGTH_LONG);
				
				toast.show();
			}
			else {
				LayoutInflater factory = LayoutInflater.from(this);
				final View alertDialogView = factory.inflate(R.layout.alerttime, null);
				AlertDialog.Builder adb = new AlertDialog.Builder(this);
				adb.setView(alertDialogView);
				adb.setTitle(getText(R.string.rech12));
				adb.setIcon(android.R.drawable.ic_dialog_alert);
				adb.setPositiveButton(getText(R.string.rech13), new DialogInterface.OnClickListener() {
		    	public void onClick(DialogInterface dialog, int which) {
		    		
				// The clock is read when the user confirms, not when button2 was pressed, so the
				// displayed end time counts from the confirmation.
				calendar = Calendar.getInstance();
				int hcal = calendar.get(Calendar.HOUR_OF_DAY);
				int mcal = calendar.get(Calendar.MINUTE)	;
				int h = loadHour + hcal;				
				int m = (int)M + mcal;
				// Both minute values are below 60, so their sum is at most 118 and one subtraction
				// is enough. For example, 22:45 plus 2 h 30 gives m = 75 → 15 and h = 25, and the
				// modulo below makes it 1.
				if  (m>=60){
					m=m - 60;
					h=h + 1; 
				}
				if  (h>=24){
					h=h % 24;
				}
				
				//**** gestion de l'heure AM/PM ISO format force sa disposition
				Locale country1=Locale.getDefault();
				// Three-letter country code of the default locale; it picks the clock style only
				// and does not change the countdown.
				String country = country1.getISO3Country();
		      // 12-hour display only for these ISO3 country codes, and Period is left unchanged
		      // elsewhere. 13 shows as 1 PM, 12 as 12 PM and 0 as 12 AM.
		      if (country.equals("USA")||country.equals("GBR")||country.equals("CAN")||country.equals("COL")||country.equals("BGD")||country.equals("EGY")||country.equals("IND")||country.equals("MYS")||country.equals("NZL")||country.equals("PAK")||country.equals("PHL"))
				{
					if (h<12){
						  Period = "AM";
						  if (h == 0) h = 12;
						
					} else if (h == 12){
						 Period = "PM";
						
						} else if (h > 12){
							Period = "PM";
							h=h-12;
							}

					
					
				}
			
		
		    //**** fin gestion de l'heure AM/PM
					
		    	Toast toast = Toast.makeText(getApplicationContext(),  (getText(R.string.rech20)+" "+h+" : "+m)+" "+Period, Toast.LENGTH_LONG);
		    	
		    	toast.show();
		    	
				if (reminder != null) reminder.cancel();
				// Runs for the full charge time; the 2 s ticks do nothing, only onFinish matters.
				// The countdown lives in this activity's process.
				reminder = new CountDownTimer(countDownValue, 2000) {

					public void onTick(long millisUntilFinished) {
						
					}

					public void onFinish() {
						createNotify();
					}

					
				}.start();
			
		    	}
		    });
				// Closes the dialog without scheduling; a reminder started earlier keeps running.
				adb.setNegativeButton(getText(R.string.rech11), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			adb.show();
			
			
			}
}	
	

}
	

	
		

	

		//creation de la notification
			 private void createNotify(){	
			
			// Préparation pour la notification
			NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			
			// Création d'une objet Notification
			int icon = R.drawable.ic_launcher0;
			// The ticker text comes from a string resource, and the timestamp is the moment the
			// timer finished.
			CharSequence tickerText = getText(R.string.rech16);
			long when = System.currentTimeMillis();
			Notification notification = new Notification(icon, tickerText, when);
			
			// Création du PendingIntent pour la notification
			Intent notifIntent = new Intent(this, AlarmActivity.class);

			// Tapping the notification opens AlarmActivity. Request code 0 with no flags.
			PendingIntent pendingNotifIntent =  PendingIntent.getActivity(this, 0, notifIntent, 0);

			// Définition des informations de la notification
			CharSequence contentTitle = getText(R.string.rech17);
			CharSequence contentText = getText(R.string.rech18);
			
			//envoyer les informations de la notification
			notification.setLatestEventInfo(this, contentTitle, contentText, pendingNotifIntent);
			
			// Définition de la vibration et du clignottement lumière RVB
			long[] vibrate = { 0, 200, 100, 200, 100, 200 };
			// The first value is the delay before vibrating, and the rest alternate on and off:
			// three 200 ms buzzes with 100 ms gaps.
			notification.vibrate = vibrate;
			notification.flags |= Notification.FLAG_SHOW_LIGHTS;
			notification.ledARGB = Color.GREEN;
			notification.ledOnMS = 300; //Nombre de millisecondes de la lumière pour on
			// The green LED blinks on for 300 ms and off for 1000 ms.
			notification.ledOffMS = 1000; //Nombre de millisecondes de la lumière pour off
			
			//ajouter un son(ringtone) par defaut
			notification.defaults |= Notification.DEFAULT_SOUND;			
			// Envoyer la notification via le manageur de notification
			mNM.notify(ID_NOTIFICATION, notification);

			}
			//methode finissant la Notification
			 private void cancelNotify(){
				 // Called only when button1 gets two nonzero values, before the new result is
				 // shown.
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
			@Override
	        public boolean onMenuItemSelected(int featureId, MenuItem item) { 
				// Set to true for the items handled here; unknown ids go to the superclass and use
				// its result.
				boolean retour=true; 
	    			switch (item.getItemId()) { 
	    			case R.id.itemInfos:
	    				 Intent monIntent2 = new Intent(this, InfosActivity.class);         
	    		            startActivity(monIntent2); 
	    				break; 
	    			case R.id.itemQuitter: 
	    				// Ends the whole process at once, so running CountDownTimers and the
	    				// pending reminder are lost.
	    				System.exit(1); 
	    				break; 
	    			case R.id.itemHome:
	    				Intent monIntent1 = new Intent(this,AirsoftSourceBetaActivity.class);           
	    	            startActivity(monIntent1); 
	    				break; 
	    			case R.id.itemER: 
	    				// This menu opens UrgentActivity, while the camo screen's same menu item
	    				// opens UrgentActivity2.
	    				Intent myIntent = new Intent(this, UrgentActivity.class);            
	    	            startActivity(myIntent); 
	    				break; 
	    			default: 
	    				retour = super.onMenuItemSelected(featureId, item); 
	    				break; 
	    			} 
	    			return retour; 
	    			} 
		//////*********// fin gestion menu**************////

	}
