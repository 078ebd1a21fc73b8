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
import android.view.MenuInflater;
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

/**
 * Battery charge calculator. Two sliders set capacity and charger current. The first button shows
 * the estimated charge time, and the second starts a countdown that posts a notification when it
 * runs out.
 */
public class Test3 extends Activity implements SeekBar.OnSeekBarChangeListener, android.view.View.OnClickListener
{
	private EditText editText1;
    private EditText editText2;
    private LinearLayout FBackground;
	private String mABatt;
	private String mAChgr;
		
	TextView mProgressText;
    TextView mProgressText2;
    SeekBar mSeekBar1;
    SeekBar mSeekBar2;
    TextView mTrackingText;
    Button myBouton = null;
    Button timeBouton = null;
    int loadHour = 42;
    int loadMinute = 42;
    int mah = 1000;
    int ma = 400;
    long countDownValue = 10000;
    long M = 5;
    
    Calendar calendar = Calendar.getInstance();
    // The pending reminder. A new confirmation cancels it, so only the last one posts.
    CountDownTimer reminder;
    
    public static final int ID_NOTIFICATION = 42;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test3);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
		mProgressText = (TextView) findViewById (R.id.progress1);
        mSeekBar1 = (SeekBar) findViewById (R.id.seek1);
        mSeekBar1.setOnSeekBarChangeListener (this);
        
        mProgressText2 = (TextView) findViewById (R.id.progress2);
        mSeekBar2 = (SeekBar) findViewById (R.id.seek2);
        mSeekBar2.setOnSeekBarChangeListener (this);
        
        myBouton = (Button) findViewById(R.id.button1);
        timeBouton = (Button) findViewById(R.id.button2);
        myBouton.setOnClickListener(this);
        timeBouton.setOnClickListener(this);
        // This must come after setOnClickListener, which makes the view clickable again. The timer
        // button only becomes active once a calculation has run.
        timeBouton.setClickable(false);
        
     }
    
    public void onProgressChanged (SeekBar bar, int progress, boolean fromUser) 
    {
        Log.v ("", ""+bar);
        switch (bar.getId ()) 
        {
        case R.id.seek1:
        	// The slider moves in steps of 10, so progress 100 gives the starting 1000.
        	mah = progress * 10;
            mProgressText.setText (""+mah);
            break;
        // Falls through into default, which only breaks.
        case R.id.seek2:
        	ma = progress * 10;
            mProgressText2.setText (""+ma);
        default:
            break;
        }
    }
    
	public void onStartTrackingTouch (SeekBar bar) 
    {
    }

    public void onStopTrackingTouch (SeekBar bar) 
    {
    }
    
    	//sequence d'instructions quand un bouton est appuyé
	   public void onClick(View v) 
	   {    		
		   if (v == myBouton)
		   {
			   // Both values must be nonzero. ma divides the capacity below, and a zero mah would
			   // give a zero charge time.
			   if (mah == 0 || ma == 0)
			   {
				   	Toast toast = Toast.makeText(getApplicationContext(), getText(R.string.err1), Toast.LENGTH_LONG);
					toast.show();    			    
			   }    		   
			   else
			   {    		
				   // Clears a notification left by an earlier countdown before a new estimate.
				   cancelNotify();
				    
				    double coefficient1 = 1.4;
				    String zero = "";
				    
				    DecimalFormat nf = new DecimalFormat( "0" );
				    
				    double mABatt1 = mah;
				    double mAChgr1 = ma;
				    // Estimated charge time in hours is 1.4 × capacity / current. The starting
				    // values 1000 and 400 give 3.5, so loadHour is 3 and loadMinute is 30.
				    double temporaire = coefficient1*mABatt1/mAChgr1;
				    int tempHour = (int)temporaire;
				    loadHour = tempHour;
				    double tempDouble2  = temporaire - tempHour;
				    
				    // The fractional hour is turned into minutes and truncated: 0.5 gives 30, and
				    // 0.99 gives 59.
				    double tempDouble3  = Math.abs(tempDouble2) * 60;
				    int tempMinutes = (int)tempDouble3;
				    loadMinute = tempMinutes;
				    
				    // Pads one-digit minutes, so 3 h 5 min reads "3h05".
				    if (tempMinutes < 10)
				    {
					   zero = "0";
				    }
				    else
				    {
					   zero = "";
				    }
				    TextView tv = (TextView)findViewById(R.id.textView2);
				    tv.setText(getText(R.string.rech5)
			    			   +" "
			    			   +mah 
			    			   +" mA \n"
			    			   +getText(R.string.rech6)
			    			   +" "
			    			   +ma 
			    			   +" mA\n"
			    			   +getText(R.string.rech7)
			    			   +" "
			    			   +tempHour
			    			   +"h"
			    			   +zero
			    			   +nf.format(tempMinutes) 
			    			   +"\" "
			    			   );
				    timeBouton.setClickable(true);
			   }		   
        }
		   
		   
		   else if (v == timeBouton)
		   {
			   long M1;
			   long T;
			   
			   // Total minutes: 3 h 30 gives 210, so the countdown is 210 × 60 × 1000 = 12,600,000
			   // ms.
			   M1 = (60 * loadHour);
			   M = loadMinute;
     		   T = M + M1;
     		   
     		   // This local final shadows the field, and it is the value the CountDownTimer below
     		   // captures.
     		   final long countDownValue = (1000 * (T * 60));
     		   
     		   // The limit is 90,000,000 ms, which is 25 hours. The starting 42 h 42 min
     		   // (153,720,000 ms) is above it, so a press before any calculation only shows err1.
     		   if (countDownValue > 90000000)
     		   {
     			   //erreur TEMPS TROP LONG
    				Toast toast = Toast.makeText(getApplicationContext(), getText(R.string.err1), Toast.LENGTH_LONG);
    					toast.show();     			    
     		   }	   
     		   else
     		   {
				   LayoutInflater factory = LayoutInflater.from(this);
					
					//factory est un objet qui permet d'instancier (d'afficher) le template de notre boite de dialog
					//qui se trouve dans le dossier res/layout/alerttime.xml
					
					final View textEntryView = factory.inflate(R.layout.alerttime, null);
					//textEntryView contient la vue de notre template
					
					//Construction de la boite de dialog	
						    	 	
					AlertDialog.Builder adb = new AlertDialog.Builder(this);	 //nouveau dialog box avec AlertDialog.Builder
					adb.setView(textEntryView); // on accroche notre vue a ce dialog box
					//On utilise l'objet builder que nous avons construit pour donner un titre
					adb.setTitle(getText(R.string.rech12)); //titre du dialog
					adb.setIcon(android.R.drawable.ic_dialog_alert); //icone d'alerte du systeme
	
				   adb.setPositiveButton(getText(R.string.rech13), new DialogInterface.OnClickListener() //ActionListener du button OK
				   {
					   public void onClick(DialogInterface dialog, int which) 
					   {							
						  // The expected end time is now + loadHour hours + M minutes. Both minute
						  // terms are below 60, so one carry is enough. For example, 22:50 plus 3
						  // h 30 gives 25:80, then 26:20, then 2:20.
						  calendar = Calendar.getInstance();
						  int mHour = calendar.get(Calendar.HOUR_OF_DAY);  
						  int mMinute = calendar.get(Calendar.MINUTE);
						  int temphour = mHour + loadHour;
						  int tempminute = (int)(mMinute + M); 
						  
						  if (tempminute >= 60)
						  {
							  tempminute = tempminute - 60;
							  temphour = temphour + 1;
						  }
						  
						  if (temphour >= 24)
						  {
							  temphour = temphour % 24;
						  }
						  
						  Toast.makeText(getApplicationContext(), getText(R.string.rech20) + " " + temphour + " : " + tempminute, Toast.LENGTH_LONG).show();
							  
							// Each OK press starts its own timer and cancels the one before. The ticks
							// every 2 s do nothing; only onFinish posts the notification.
							if (reminder != null) reminder.cancel();
							reminder = new CountDownTimer(countDownValue, 2000)//Update every 2 seconds
							{   
			                	
			                    @Override
			                    public void onTick(long millisUntilFinished)
			                    {
			                    }
			                  

			                    @Override
			                    public void onFinish()
			                    {
			                    	
			                        createNotify();
			                    }               
							}.start();	                
						}		
					});
					 
				   adb.setNegativeButton(getText(R.string.rech11), new DialogInterface.OnClickListener() 
				   {
						public void onClick(DialogInterface dialog, int which) 
						{
							dialog.cancel();//ferme le dialogbox		
						}
					});
			   	adb.show();//affiche notre dialogbox
     		   }
		   }
    }
    
    /**
     * Posts under ID_NOTIFICATION, so a new notification replaces the previous one and
     * cancelNotify removes it. Tapping it opens AlarmActivity.
     */
    private void createNotify()
    {
		 NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		 
		//Nous instancions un objet notification (une information à mettre dans la barre système)
		 
		 //paramètres : - 1er : image qui apparaitra à côté du texte dans la barre système.
		 //			   - 2eme : Texte de type CharSequence qui apparaitra DANS la barre système.
		 //             - 3eme : Quand la notification doit apparaitre
		 Notification notification = new Notification(
				 R.drawable.ic_launcher0,
				 getText(R.string.rech16),
				 System.currentTimeMillis());
		 
		 //Définition du PendingIntent-----------------------
		 		
		//Cette ligne permet d'obtenir un PendingIntent qui sera lancé avec un clic sur la notification
		//le premier paramètre 'this' permet notamment de savoir de quelle instance de l'appli provient le PendingIntent
		//le 2ème est une requête qu'on pourra utiliser (non utilisé ici)
		//le 3ème est le Intent lui-même : il prend en paramètre la vue courante, et la vue à lancer
		//le 4ème est un ensemble de flag (permission)
		PendingIntent contentIntent = PendingIntent
		.getActivity(this, 0, new Intent(this,AlarmActivity.class), 0);
		 
		//RENEMPLISSEMENT DES INFOS DE NOTIFICATIONS-----------------------
		 		
		// On récupère le titre de la notification
		CharSequence contentTitle = getText(R.string.rech17);
		 
		// On récupère le texte de la notification (qui apparaitra
		//quand on cliquera sur le petit prompt)
		CharSequence contentText = getText(R.string.rech18);
		 
		//on configure en final l'instance de la notification
		notification.setLatestEventInfo(this, contentTitle, contentText,
		 		contentIntent);
		
		 //VIBRATION DE LA NOTIF-----------------------
		 		
		//création d'un tableau permettant de stocker le comportement
		//de la vibration (pause puis vibration)
		long vibration[] = new long[] {
		 		0, //pause forcée 
		 		200 /*vibration de 200ms*/,
		 		100 /*pause de 100ms*/,
		 		200 /*vibration de 200ms*/,
		 		100 /*pause de 100ms*/,
		 		200 /*vibration de 200ms*/};
		 		 		
		//paramétrage de la notifiaction
		notification.vibrate = vibration;
		 		 
		//CLIGNOTEMENT DE LA LED-----------------------
		 		
		//On spécifie un flag pour faire clignoter la led
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		 		
		//On définit la couleur de la led (vert)
		notification.ledARGB = Color.GREEN;
		//Le rapport temps allumé éteint
		notification.ledOnMS = 300;
		notification.ledOffMS = 1000;
		 		
		//SON DE LA NOTIFICATION-----------------------
		 		
		// son de notification par défaut
		notification.defaults |= Notification.DEFAULT_SOUND;
		 		    
		//on affiche la notifiation
		mNotificationManager.notify(ID_NOTIFICATION, notification);              
    }
    
    /**
     * Cancelling when nothing is shown has no effect.
     */
    private void cancelNotify()
    {
		 NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		 mNotificationManager.cancel(ID_NOTIFICATION);
    }
    /////////////////////////////////////////////////////////
    
	public boolean onCreateOptionsMenu(Menu menu) 
    {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu2, menu);
		
		return true;
    	
    }
    
	@Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
    	switch (item.getItemId()) 
    	{
    	case R.id.itemHome:
 
    		Intent monIntent1 = new Intent(this, AirsoftSourceBetaActivity.class);	
    		startActivity(monIntent1);
		
    			break;
    			
		case R.id.itemInfos:
			
			Intent monIntent3 = new Intent(this, InfosActivity.class);	
    		startActivity(monIntent3);

			break;
					
		case R.id.itemQuitter:

			// Ends the whole process, not just this screen.
			System.exit(1);
			
			break;
		
    	default:
    		return super.onMenuItemSelected(featureId, item);
    	}
    	return true;
    }
    
}
