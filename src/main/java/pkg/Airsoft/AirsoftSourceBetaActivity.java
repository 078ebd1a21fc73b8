package pkg.Airsoft;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Home screen. Buttons and horizontal flings open the other screens, and the first launch copies
 * the bundled battery.xml to external storage.
 */
public class AirsoftSourceBetaActivity extends Activity implements View.OnClickListener,GestureDetector.OnGestureListener {
	
	//variables qui font office d'evenements sur les boutons du menu
	Button ButtCon, ButtChg, ButtCheck, ButtNotes, ButtLamp, ButtScn, ButtRess, ButtCall;
	// definition du geste de swipe
	private GestureDetector gestureScanner;
	/**
	 * Fling thresholds in pixels, with velocity in pixels per second. A fling is rejected if it
	 * drifts more than 250 vertically. It needs more than 120 of horizontal travel and more than
	 * 200 of horizontal speed.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	
	Button ButtBdd = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*
		 * chargement du fichier XML associe ? cette activite
		 */
		setContentView(R.layout.main);
		/*
		 * On affiche l'Eula
		 */
		Eula.show(this);
		/*
		 * Ajout du gestedetector au geste swipe
		 */
		gestureScanner = new GestureDetector(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		/*
		 * Remplissage des variables pour positionner l'event sur les boutons
		 * 
		 */
		ButtCon = (Button) findViewById(R.id.button3);
		ButtChg = (Button) findViewById(R.id.button4);
		ButtCheck = (Button) findViewById(R.id.button5);
		ButtNotes = (Button) findViewById(R.id.button6);
		ButtLamp = (Button) findViewById(R.id.button7);
		ButtBdd = (Button) findViewById(R.id.button10);
		ButtScn = (Button) findViewById(R.id.button11);
		ButtRess = (Button) findViewById(R.id.button12);
		/*
		 * Active l'ecoute des boutons du menu
		 */
		ButtCon.setOnClickListener(this);
		ButtChg.setOnClickListener(this);
		ButtCheck.setOnClickListener(this);
		ButtNotes.setOnClickListener(this);
		ButtLamp.setOnClickListener(this);
		ButtBdd.setOnClickListener(this);
		ButtScn.setOnClickListener(this);
		ButtRess.setOnClickListener(this);
		/*
		 * Test de chargement du fichier BATTERY
		 */
		Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		/*
		 * Recherche de sdcard
		 */
		if (isSDPresent)
		    {
		// The copy runs only when nothing exists at this path. An existing file, or a directory of
		// that name, is kept, so a newer raw resource never replaces it.
		File batteryFile = new File(Environment.getExternalStorageDirectory()+"/ASB/battery.xml");	
		     	if (batteryFile.exists() || batteryFile.isDirectory()){
		     		/*
		     		 * Si le fichier existe on ne fait rien
		     		 */
		     	} else{
		     		/*
		     		 * Si le fichier n'existe pas on procede à l'extraction
		     		 */
		     		File folderzip = new File(Environment.getExternalStorageDirectory()+"/ASB");
		     		if (folderzip.exists()){
		     		// delete() removes a folder only when it is empty. A non-empty ASB folder
		     		// stays, and mkdirs below reuses it.
		     		folderzip.delete();
		     	}
		     
		    /*
		     * Nouvelle affichage
		     */
		     Toast.makeText(this, getText(R.string.up5), Toast.LENGTH_LONG).show();
		     /*
		      * creation du stream pour ouvrir le fichier battery.XML
		      */
		     InputStream xmlStream = getResources().openRawResource(R.raw.battery);

		     // The whole resource is buffered in memory before anything is written to storage.
		     ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		     byte[] buffer = new byte[1024];
		     int size;
		     /*
		      * On va lire le fichier XML
		      */
		     try {
		       // read returns -1 at the end. A 2500-byte resource takes three reads of 1024, 1024
		       // and 452 bytes.
		       while ((size=xmlStream.read(buffer, 0, 1024)) >= 0) {
		      /*
		       * On va ecrire le fichier XML
		       */
		      outputStream.write(buffer, 0, size);
		       }
		     } catch (IOException e2) {
		       // On a read error, whatever was buffered so far is still written out as
		       // battery.xml.
		       e2.printStackTrace();
		     }
		     /*
		      * On va fermer le fichier XML
		      */
		     try {
		      xmlStream.close();
		     } catch (IOException e1) {
		      e1.printStackTrace();
		     }
		     /*
		      * Creation d'un fichier array de byte
		      */
		     buffer=outputStream.toByteArray();
		     /* 
		      * creation du dossier de sauvegarde :
		      */
		     File mydirectory = new File(Environment.getExternalStorageDirectory()+"/ASB");
		     // crée le dossier et les enfants nécessaire
		     mydirectory.mkdirs();
		     String newfilename="battery.xml";
		     File outputFile = new File(mydirectory, newfilename);
		     FileOutputStream fos=null;
		     try {
		    	 /*
		    	  * Creation du fichier battery.xml
		    	  */
		      fos = new FileOutputStream(outputFile);
		     } catch (FileNotFoundException e) {
		      e.printStackTrace();
		     }
		     // If the file could not be opened, nothing is written and battery.xml stays absent,
		     // so the copy runs again on the next launch.
		     if (fos != null) {
		     try {
		    	 /*
		    	  * Ecriture dans le fichier battery.xml du buffer de byte
		    	  */
		      fos.write(buffer);
		     } catch (IOException e) {
		      e.printStackTrace();
		      // An incomplete battery.xml is removed, so the copy runs again on the next launch.
		      outputFile.delete();
		     }
		     try {
		    	 /*
		    	  * fermeture du fichier
		    	  */
		      fos.close();
		     } catch (IOException e) {
		      e.printStackTrace();
		    }
		     }
		     /*
		      * Fin de creation du fichier battery.XML
		      */
		     }
		     } else {
		    	/*
		    	 * Toast d'annonce de non nouvelle maj, pas de carte;
		    	 */
		      Toast toast = Toast.makeText(this, getText(R.string.err4),
		              Toast.LENGTH_SHORT);
		          // Uses the same err4 string that AddByMail shows when there is no network.
		          toast.show();
		     }
		    
	}

	/*
	 * Action effectuée lors du click
	 */
	public void onClick(View v) {
		// Dispatch compares view identity against the stored button references, so each button
		// must be assigned in onCreate.
		if (v == ButtCon) {
			/*
			 * Lance l'activit? convertir
			 */
			Intent monIntent = new Intent(this, ConvertActivity.class);
			startActivity(monIntent);
		}
		else if (v == ButtChg) {
			/*
			 * Lance l'activite de charge
			 */
			Intent monIntent = new Intent(this, Charge2Activity.class);
			startActivity(monIntent);
		} else if (v == ButtCheck) {
			/*
			 * Lance la checklist
			 */
			Intent monIntent = new Intent(this, ChecklistActivity.class);
			startActivity(monIntent);
		} else if (v == ButtNotes) {
			/*
			 * Lance les notes
			 */
			Intent monIntent = new Intent(this, Notepadv3.class);
			startActivity(monIntent);
		} else if (v == ButtLamp) {
			/*
			 * Lance la torche
			 */
			Intent monIntent = new Intent(this, TorchActivity.class);
			startActivity(monIntent);
		} else if (v == ButtRess) {
			/*
			 * Lance les ressources
			 */
			Intent monIntent = new Intent(this, RessourceActivity.class);
			// The overridePendingTransition call that follows applies to this launch only because
			// it comes right after startActivity.
			startActivity(monIntent);
			/* 
			 * lance l'anim "forward"
			 */
			overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);
			
		} else if (v == ButtScn) {
			/*
			 * Lance les scénarios
			 */
			Intent monIntent = new Intent(this, ScenarioActivity.class);
			startActivity(monIntent);
			/* 
			 * lance l'anim "forward"
			 */
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		} else if (v == ButtBdd) {
			/*
			 * Lance la proposition d'ajout dans la base
			 */
			Intent monIntent = new Intent(this, AddByMail.class);
			startActivity(monIntent);
		}
	}

	/*
	 * Mise en place du toucher uniquement sur le geste
	 */
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// Every touch on the activity goes to the gesture detector, which calls onFling below.
		return gestureScanner.onTouchEvent(me);
	}

	/*
	 * Detection du geste et rien d'autre.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Any exception inside is swallowed, and the fling is still reported as handled.
		try {
	        // Rejects mostly vertical gestures, where start and end are more than 250 px apart
	        // vertically.
	        if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
	            return false;

	        // right to left swipe
	        	if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	        		// Right-to-left case: a start x of 400 and an end x of 250 give 150, which is
	        		// over 120, so Resources opens.
	        		Intent monIntent = new Intent(this, RessourceActivity.class);
					startActivity(monIntent);
					/* 
					 * lance l'anim "forward"
					 */
					overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);
				
	        }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	        // left to right swipe
	        Intent monIntent = new Intent(this, ScenarioActivity.class);
			startActivity(monIntent);
			/* 
			 * lance l'anim "LEFT"
			 */
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	        }
	    } catch (Exception e) {
	        // nothing
	    }
		// Returns true even when neither direction matched.
		return true;
	}

	public void onLongPress(MotionEvent e) {
	
	}

	/**
	 * The remaining callbacks are required by the listener interface and consume nothing.
	 */
	public boolean onDown(MotionEvent e) {
		return false;
	}
	
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
	        float distanceY) {
	    return false;
	}

	public void onShowPress(MotionEvent e) {
	}
	public boolean onSingleTapUp(MotionEvent e) {
	    return false;
	}
	
	/* 
	 * CREATION DU MENU POPUP
	 */
	   @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.menu1, menu);
	        return true;
	    }
	   @Override
	   public boolean onMenuItemSelected(int featureId, MenuItem item) {
	       switch (item.getItemId()) {       
	       case R.id.itemOptions:
	    	   // The Options item only shows a toast.
	    	   Toast.makeText(this, getText(R.string.src1), Toast.LENGTH_SHORT).show();
	           return true;
	       case R.id.itemInfos:
	           Intent monIntent = new Intent(this, InfosActivity.class);
	           startActivity(monIntent);
	           return true;
	       case R.id.itemShare:
	    	   Intent sendIntent = new Intent(Intent.ACTION_SEND);
	           sendIntent.setType("text/plain");
	           sendIntent.putExtra(Intent.EXTRA_TEXT, getText(R.string.share1));
	           startActivity(Intent.createChooser(sendIntent, getText(R.string.share2)));
	           return true;
	       case R.id.itemQuitter:
	           finish();
	           return true;
	       case R.id.itemER:
	           Intent monIntent1 = new Intent(this, UrgentActivity2.class);
	           startActivity(monIntent1);
	           return true;
	       default:
	           return super.onMenuItemSelected(featureId, item);
	       }
	   } 
}
