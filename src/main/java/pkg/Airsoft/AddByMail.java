/*
 * Collects a suggestion from a form of seven text fields plus a radio-group choice and hands it to
 * a mail app as a plain-text message. onCreate binds the views and registers the activity as the
 * button's click listener. onClick reads every field, checks for an active network, then requires
 * the first two fields before building the send intent and closing the form. The options menu
 * opens other screens or closes this one.
 */
package pkg.Airsoft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

public class AddByMail extends Activity implements View.OnClickListener {
	
	Button myBouton = null;

	private EditText editText1, editText2, editText3, editText4, editText5,editText6, editText7;
	
	private RadioGroup radioStructureGroup;
	private RadioButton radioStructureButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*
		 * chargement du fichier XML associe à cette activite
		 */
		setContentView(R.layout.addbymail);
		/* 
		 * force orientation en portrait
		 */
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		/*
		 * creation de l'ecouteur sur le composant
		 */
		myBouton = (Button) findViewById(R.id.button1);

		radioStructureGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		editText3 = (EditText) findViewById(R.id.editText3);
		editText4 = (EditText) findViewById(R.id.editText4);
		editText5 = (EditText) findViewById(R.id.editText5);
		editText6 = (EditText) findViewById(R.id.editText6);
		editText7 = (EditText) findViewById(R.id.editText7);
		myBouton.setOnClickListener(this);
	}
	
	public void onClick(View v) {

		 // The checked radio button is looked up by its id at click time, so its label text
		 // becomes the structure value.
		 int selectedId = radioStructureGroup.getCheckedRadioButtonId();
		 radioStructureButton = (RadioButton) findViewById(selectedId);
				
				String structure = radioStructureButton.getText().toString();
				String name = editText1.getText().toString();
				String country = editText2.getText().toString();
				String email = editText3.getText().toString();
				String website = editText4.getText().toString();
				String city = editText5.getText().toString();
				String facebook = editText6.getText().toString();
				String description = editText7.getText().toString();
				
				// A null NetworkInfo means no active network, so both that case and a network that
				// is neither connected nor connecting leave connected false and only show the
				// error toast.
				boolean connected = false;
				ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo ni = cm.getActiveNetworkInfo();
				if (ni != null && ni.isConnectedOrConnecting())
					connected = true;
				else
					connected = false;
				if (!connected) {
					/*
					 * Si pas de connexion internet on averti
					 */
					Toast toast = Toast.makeText(getApplicationContext(), getText(R.string.err4), Toast.LENGTH_SHORT);
					toast.show();
				}else{
					
					// Only the name and country fields are required; the other five may be empty
					// and then appear in the body as a bare prefix, e.g. an empty city gives the
					// line "VILLE_".
					if (editText1.getText().length() != 0 && editText2.getText().length() != 0) {
						/*
						 * Si les champs sont remplis, dialogue pour envoyer un mail avec le champs de donnees
						 */
						Intent sendIntent = new Intent(Intent.ACTION_SEND);
						
						// The message/rfc822 type limits the chooser to apps that handle email
						// messages rather than any text sharer.
						sendIntent.setType("message/rfc822");			
						sendIntent.putExtra(Intent.EXTRA_EMAIL,new String[] { "contact@submissions.example" });
						sendIntent.putExtra(Intent.EXTRA_SUBJECT, "ADD2BDD");
						// Each field becomes one line of the body as a fixed prefix followed by
						// the raw text. For example, a name of Alpha and a country of Beta give
						// the lines "NOM_Alpha" and "PAYS_Beta".
						sendIntent.putExtra(Intent.EXTRA_TEXT, "SRUCTURE_"+structure+"\n"
												+"NOM_"+name+"\n"
												+"PAYS_"+country+"\n"
												+"EMAIL_"+email+"\n"
												+"SITE_"+website+"\n"
												+"VILLE_"+city+"\n"
												+"FB_"+facebook+"\n"
												+"DETAILS_"+description);
						// lance la demande d'envoie en lui donnant le titre
						startActivity(Intent.createChooser(sendIntent, getText(R.string.share2)));
						// Finishing right after launching the chooser removes the form from the
						// back stack, so returning from the mail app does not show it again.
						finish();
						}else{
							/*
							 * Si les champs sont vides on averti
							 */
							Toast toast = Toast.makeText(getApplicationContext(), getText(R.string.err6), Toast.LENGTH_SHORT);
							toast.show();
							}
					
				}
	}
	
	/* 
	 * CREATION DU MENU POPUP
	 */
	   @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.menu3, menu);
	        return true;
	    }
	   @Override
	   public boolean onMenuItemSelected(int featureId, MenuItem item) {
	       // Home starts a new instance of the main screen on top of the stack, while Quitter
	       // finishes only this activity.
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
	           finish();
	           return true;
	       case R.id.itemER:
	           Intent myIntent = new Intent(this, UrgentActivity2.class);
	           startActivity(myIntent);
	           return true;
	       default:
	           return super.onMenuItemSelected(featureId, item);
	       }
	   } 
}// fin class
