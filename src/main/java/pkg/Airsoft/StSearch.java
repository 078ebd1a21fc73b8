/*
 * Reads a search term and opens StList with it, sending key1 as 1 and the term as key2; StList
 * posts the term as its letter parameter only when key1 is non-zero, and sends "i" instead when
 * key1 is 0.
 */
package pkg.Airsoft;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class StSearch extends Activity implements View.OnClickListener {
	Button ButtSearch= null;	
	private EditText editText1;
	String terme = "";

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.stsearch);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	    
	    ButtSearch = (Button) findViewById(R.id.button1); 
	    ButtSearch.setOnClickListener( this);
	    editText1 = (EditText) findViewById(R.id.editText1);
	    }		    

	    @Override
	    public void onClick(View v) {
 			 if (v == ButtSearch) {
 				 // An empty field still sends an empty string as the term, which StList posts
 				 // unchanged.
 				 terme = editText1.getText().toString();
			     Intent intent = new Intent(StSearch.this, StList.class);			           
 			       Bundle modeBundle = new Bundle();
					modeBundle.putInt("key1", 1);
					intent.putExtras(modeBundle);

				   Bundle termeBundle = new Bundle();
				   termeBundle.putString("key2", terme);
			       intent.putExtras(termeBundle);
  				   startActivity(intent);          		 
 			 }

	    }


}
