package pkg.Airsoft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.text.DecimalFormat;

/**
 * Converts between pellet energy and speed. With the toggle on, the input is an energy and the
 * result is a speed in fps, m/s or km/h. With it off, the input is a speed in the chosen unit and
 * the result is an energy. The pellet mass in grams comes from the spinner.
 */
public class ConvertActivity extends Activity implements View.OnClickListener {

	private LinearLayout FBackground;
    private EditText editText1;
    Button myBouton=null;
    private RadioButton rbfps,rbmps,rbkmh;
    private String value;
	private String masse;
   
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.convert);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ) ;
        FBackground  = (LinearLayout) findViewById(R.id.linearLayout1);
        FBackground.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
		           InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		           imm.hideSoftInputFromWindow(FBackground.getWindowToken(), 0);
				// Returning false lets the touch go on to other handlers after the keyboard is
				// hidden.
				return false;
			}
		});
        editText1 = (EditText) findViewById(R.id.editText1);
        myBouton = (Button) findViewById(R.id.button1);
        rbfps = (RadioButton) findViewById(R.id.radio0);
        rbmps = (RadioButton) findViewById(R.id.radio1);
        rbkmh = (RadioButton) findViewById(R.id.radio2);
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.planets_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter); 
        spinner.setOnItemSelectedListener(new MyOnItemSelectedListener());

        myBouton.setOnClickListener(this);
        editText1.setOnKeyListener(new View.OnKeyListener() {
			
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) onClick(myBouton);
					// Enter runs the same conversion as the button once, on key down, and both
					// events are consumed, so no newline is added to the field.
					return true;
					
				}
			return false;
			}
		});
	}
	
    
	public void onClick(View v){
		ToggleButton toggleButton1 = (ToggleButton) findViewById(R.id.toggleButton1);
		if (v==myBouton)
        {
			// One metre is 3.28083989501 feet, so m/s times this gives fps.
			double feetPerMetre=3.28083989501; // constante FPS = m/s
			int ocur=0;	//compteur de caractère "."
			double bille,body;
	    	//methode de recuperation de la saisie
	        value=editText1.getText().toString();
	        // The dots are counted so that input is refused when it has more than one decimal
	        // point. Input is also refused when it is a lone dot, empty, or longer than four
	        // characters. For example, "1.25" passes, but "1.2.3" and "12345" fail.
	        String motif = "."; //motif recherché
	        int motifLen = motif.length();
	        if (motifLen > 0) {		//Si chaine saisie != de vide
	            int index = value.indexOf(motif); //recherche de l'indice du caractere recherché
	            while (index != -1) { // retourne -1 si pas de correspondance au motif dans la chaine recherche
	                ocur++;	//incremente le compt° de caractere de 1
	                index = value.indexOf(motif, index + motifLen); //recherche du motif à partir du caractere d'indice index + nbe d'occurences
	            }
	        }
	        //verification de la saisie avant traitement
	         if ((value.equals(".")) || (ocur>1) || (editText1.getText().length()==0) || (editText1.getText().length()>4)) {
	        	 Toast toast;
	        	 toast = Toast.makeText(getApplicationContext(), getText(R.string.err1), Toast.LENGTH_LONG);
	        	 toast.show();
	         } else
	         {
	           // The spinner text is read as grams, for example "0.20" gives 0.0002 kg, so every
	           // spinner item must parse as a number.
	           bille=Float.valueOf(masse) * 0.001; //Conversion du grammage en kg
	           
	           double temp1= Float.valueOf(value).floatValue();
	           DecimalFormat myFormatter = new DecimalFormat("0");
	           DecimalFormat myFormatter3 = new DecimalFormat("0.00");
	           DecimalFormat myFormatter4 = new DecimalFormat("0.000");
	           	// Each radio button is tested on its own, so only the checked unit produces
	           	// output.
	           	if (toggleButton1.isChecked())
	            	{
	            		if (rbfps.isChecked())   { 
	            			// Example: 1.0 with a 0.20 g pellet gives 2*1/0.0002 = 10000, whose
	            			// square root is 100 m/s, or 328.084 fps.
	            			body=temp1*2;	// 2E/M
	            			body=body/bille;	/// 2E/MxV2
	            			body=Math.sqrt(body);	// variation de vitesse en m/s
	            			body=body*feetPerMetre;		//conversion obtention FPS
	            	        ((TextView) findViewById(R.id.textView1)).setText(myFormatter3.format(temp1)+ " " +(getText(R.string.conv3)) + " = "+myFormatter4.format(body)+" "+(getText(R.string.conv4)));
	            		}
	            		if (rbmps.isChecked())   { 
	            			body=temp1*2/bille; //2E/M
	            			body=Math.sqrt(body); //conversion en m/s
	            	        ((TextView) findViewById(R.id.textView1)).setText(myFormatter3.format(temp1)+ " "+(getText(R.string.conv3))+ " = "+myFormatter4.format(body)+" "+getText(R.string.conv5));
	            		}
	            		if (rbkmh.isChecked())	{ 
	            			body=temp1*2/bille; //2E/M
	            			body=Math.sqrt(body); //conversion en m/s
	            			// Example: 100 m/s becomes 360 km/h.
	            			body=body*3600/1000;     //conversion en km/h
	            	        ((TextView) findViewById(R.id.textView1)).setText(myFormatter3.format(temp1)+ " "+(getText(R.string.conv3))+" = "+myFormatter4.format(body)+" "+(getText(R.string.conv6)));
	            	        
	            		}
	            	 }
	            	else
	            	{
	            		 if (rbfps.isChecked())   { 
	            			 // Example: 328 fps is about 99.98 m/s, and with 0.0002 kg that gives
	            			 // 0.5*0.0002*9995 ≈ 1.00. An fps input is shown without decimals; the
	            			 // other inputs are shown with two.
	            			 body=temp1/feetPerMetre; //Conversion FPS en m/s
		            		 body=0.5*bille*body*body;// E= 1/2 * Ballon * V2
		            		 ((TextView) findViewById(R.id.textView1)).setText(myFormatter.format(temp1)+ " "+ (getText(R.string.conv4)) +" = "+myFormatter3.format(body)+" "+getText(R.string.conv3));
		            	  }
		            	  if (rbmps.isChecked())   { 
		            		  body=0.5*bille*(temp1*temp1);// E= 1/2 * Ballon * V2
		            		  ((TextView) findViewById(R.id.textView1)).setText(myFormatter3.format(temp1)+ " "+(getText(R.string.conv5))+" = "+myFormatter4.format(body)+" "+getText(R.string.conv3));
		            	  }
		            	  if (rbkmh.isChecked())	{
		            		  body=1000*temp1/3600;                         //Conversion en m/s
		            		  body=0.5*bille*(body*body); 	// E=1/2 *Ballon * V2
		            	      ((TextView) findViewById(R.id.textView1)).setText(myFormatter3.format(temp1)+ " "+(getText(R.string.conv6))+" = "+myFormatter4.format(body)+" "+getText(R.string.conv3));
		
		            	  }
	            	}
	            	}
          }
    }
	
	
	/**
	 * Keeps masse in step with the spinner item currently selected.
	 */
	public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

	       @Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			    ConvertActivity.this.masse = parent.getItemAtPosition(pos).toString();	//methode permettant de recuperer le contenu de le variable masse dans la methode de conversion
	    		}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				// METHODE OBLIGATOIRE POUR LE SPINNER mais rien ne se passe si non seletionné
			}
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu;
		getMenuInflater().inflate(R.menu.menu2, menu);
		
		return true;
	}


	public boolean onMenuItemSelected(int featureId, MenuItem item){
		Intent intent;
        //Comportement des boutons du menu
    	switch(item.getItemId()){
		//Item HOME
		case R.id.itemHome:
			Intent monIntent1 = new Intent(ConvertActivity.this, AirsoftSourceBetaActivity.class);
            ConvertActivity.this.startActivity(monIntent1);

			return true;
		//Item INFOS
		case R.id.itemInfos:
			Intent monIntent2 = new Intent(ConvertActivity.this, InfosActivity.class);
            ConvertActivity.this.startActivity(monIntent2);

			return true;
		//Item Quitter
		case R.id.itemQuitter:
		    // Ends the whole process with status 1, whereas the other screens only call finish().
		    System.exit(1);
			return true;
		//Item ER
		case R.id.itemER:
			intent = new Intent(ConvertActivity.this,UrgentActivity2.class);
            startActivity(intent);
			return true;
		}
		
		
		return super.onMenuItemSelected(featureId, item);
	}
}
