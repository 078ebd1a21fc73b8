package pkg.Airsoft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;

/**
 * Countdown screen. The seek bar picks a number of minutes, Go turns it into seconds
 * (secondsLeft), and each chronometer tick takes one second off. When the count reaches 1, the
 * next tick stops the chronometer, vibrates and shows a Toast.
 */
public class ChronoActivity extends Activity  implements SeekBar.OnSeekBarChangeListener, View.OnClickListener{
	
	Button ButtGo ;
	Button ButtRes = null;
	TextView mProgressText;
    TextView mProgressText2;
    SeekBar mSeekBar1;
    /**
     * Defaults to 5 minutes until the seek bar moves; secondsLeft is 0 whenever no countdown is
     * running.
     */
    int minutes=5;
    int secondsLeft =0;
    Timer myTimer;
  
    
    @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.chrono);

      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ) ;
      
      ButtGo  = (Button) findViewById(R.id.button1); 
      ButtRes = (Button) findViewById(R.id.button2);
      ButtGo.setOnClickListener(this);
      ButtRes.setOnClickListener(this);
      mProgressText = (TextView) findViewById( R.id.mytime );
      mProgressText2 = (TextView) findViewById( R.id.textView1 );
      mSeekBar1 =(SeekBar) findViewById( R.id.seekBar1 );
      mSeekBar1.setOnSeekBarChangeListener(this );
   }
      
   public void onClick(View v){
	   
	      if (v == ButtGo){
	    	// Zero minutes is refused because secondsLeft would start at 0, and the tick listener would
	    	// then never reach the end branch.
	    	if (minutes==0) { error();} 
	    	else 
	    	{
	      	// For example, 5 minutes gives 300 seconds.
	      	secondsLeft=60*minutes;
	      	startChronometer();
	    	}
		  }
	   	  else if (v == ButtRes){
	     	  stopChronometer();
	      }
	    }
    
  
    public void onProgressChanged( SeekBar bar, int progress, boolean fromUser ) {
		  Log.v( "", "" + bar ); // for testing, to seen on LogCat
		  switch( bar.getId() ) {
		  case R.id.seekBar1:
			  minutes=progress;
			  mProgressText.setText(" "+minutes);
			  break;
		  }
	}
	    
  	@Override
	 public void onStartTrackingTouch( SeekBar seekBar ) {}
  	@Override
	 public void onStopTrackingTouch( SeekBar seekBar ) {}


  	
   
   private void startChronometer() {
	      Chronometer c = (Chronometer) findViewById(R.id.chronometer1); // on inclut le chronometre
	      // Resetting the base makes the displayed time restart from zero on every start.
	      c.setBase( SystemClock.elapsedRealtime() );
	      c.start(); // on demarre le chrono

	      
	      // decompte d'une seconde a chaque tic du chronometre
	      c.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
	   // Setting the listener again on each start replaces the previous one, so ticks are never
	   // counted twice.
	   @Override
	  public void onChronometerTick( Chronometer arg0 ) {
	    // Ending at 1 rather than 0 means 300 seconds take 300 ticks: 299 decrements and then the
	    // ending tick.
	    if( secondsLeft==1 ) {
	    	secondsLeft=0;
	    	endChronometer(); // fin du decompte, on stop le chronometre
	    	
	    } else 
		if (secondsLeft>0){
	    	secondsLeft=secondsLeft-1;
	      mProgressText2.setText(new StringBuilder().append(secondsLeft).toString());
	         
	      }
	   }
	      });


	   }




	   private void stopChronometer() {
	      Chronometer c = (Chronometer) findViewById(R.id.chronometer1);
	      c.setBase( SystemClock.elapsedRealtime() );
	      c.stop();
	      // Setting secondsLeft to 0 makes any tick that still arrives do nothing.
	      secondsLeft=0;
	   }


	   public void endChronometer() {
	      stopChronometer(); // on arrete le chronometre

	      Vibrator v = (Vibrator)getSystemService( Context.VIBRATOR_SERVICE );
	      int dot = 200; // longueur d'un dit
	      int dash = 500; // longueur d'un dah
	      int short_gap = 200; // creux entre dit et dah
	      int medium_gap = 500; // creux entre lettres
	      int long_gap = 1000; // creux entre mots
	      // The first value is a delay and the rest alternate between on and off, in milliseconds,
	      // 5900 ms in total. Passing -1 to vibrate plays the pattern once without repeating.
	      long[] pattern = {
	         0,
	         dot, short_gap, dot, short_gap, dot, // dit dit dit
	         medium_gap,
	         dash, short_gap, dash, short_gap, dash, // dah dah dah
	         medium_gap,
	         dot, short_gap, dot, short_gap, dot, // dit dit dit
	         long_gap
	      };
	      v.vibrate(pattern, -1); // on declenche la vibration au format morse : ...---...

	      Toast.makeText( ChronoActivity.this,
	            "Boom",
	            Toast.LENGTH_SHORT ).show();
	   }
	   public void error() {
		      Toast.makeText( ChronoActivity.this,
		    		  getText(R.string.err1),
		            Toast.LENGTH_SHORT ).show();
		}

   @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu;
		getMenuInflater().inflate(R.menu.menu1, menu);
		return true;
	}

  	public boolean onMenuItemSelected(int featureId, MenuItem item){
      //Comportement des boutons du menu
  	switch(item.getItemId()){
		//item Options
	case R.id.itemOptions:
		Toast.makeText( ChronoActivity.this,
				 getText(R.string.gest29),//On affiche ce Toast lorsqu'on clique sur "Options dans le menu"
		         Toast.LENGTH_SHORT ).show();
	 	    	
		return true;
		//Item INFOS
	case R.id.itemInfos:
		Intent monIntent = new Intent(ChronoActivity.this, InfosActivity.class);
        ChronoActivity.this.startActivity(monIntent);

		return true;
		//Item Quitter
	case R.id.itemQuitter:
		finish();//On quitte l'activité
		return true;
	}
	return super.onMenuItemSelected(featureId, item);
}
     
}
