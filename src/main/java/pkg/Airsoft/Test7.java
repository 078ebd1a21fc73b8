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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;

/**
 * Same minute countdown as Test5, but it ends with a one-time vibration as well as the toast.
 */
public class Test7 extends Activity implements SeekBar.OnSeekBarChangeListener, android.view.View.OnClickListener 
{
	
    TextView mProgressText;
    TextView mProgressText2;
    
    SeekBar mSeekBar1;
    Button ButtGo, ButtRes = null;
    
    int minutes = 5;
    int secondsLeft  = 0;
    Timer myTimer;
    
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test7);
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        ButtGo = (Button) findViewById(R.id.button1);
        ButtRes = (Button) findViewById(R.id.button2);
        
        ButtGo.setOnClickListener(this);
        ButtRes.setOnClickListener(this);
        
        mProgressText = (TextView) findViewById (R.id.mytime);
        mProgressText2 = (TextView) findViewById(R.id.textView1);
        
        mSeekBar1 = (SeekBar) findViewById (R.id.seekBar1);
        mSeekBar1.setOnSeekBarChangeListener (this);
    }
    
    
    //when u click on a button
   public void onClick(View v)
   {
	   //when u click on the button green
	   if (v == ButtGo)
	   {
		   //manage if timer= 0 (u dont have time)
		   if (minutes == 0)
		   {
			   error();   
		   }
		   
		   else
		   //manage if the timer is > 0
		   {
			   // Seconds to count: 5 minutes gives 300.
			   secondsLeft = minutes * 60;
			   startChronometer();	   
		   }	   
	   }
	   
	   //when u click on the stop button
	   else if (v == ButtRes)
	   {
		   // Stop leaves minutes as set, so the next start counts again from minutes × 60.
		   stopChronometer();
	   }
   }
   
   public void onProgressChanged (SeekBar bar, int progress, boolean fromUser) 
   {
        Log.v ("", ""+bar);
        switch (bar.getId ()) 
        {
	        case R.id.seekBar1:
	       		minutes = progress;
	            // The leading space is part of the shown text.
	            mProgressText.setText (" "+minutes);
	       	break;
	               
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
   
   
   
   ////define the function to start the chronometer
   private void startChronometer()
   {
       Chronometer c = (Chronometer)findViewById(R.id.chronometer1);
       c.setBase(SystemClock.elapsedRealtime());
       c.start();
       // The listener is replaced on each start. The chronometer keeps ticking until stop() is
       // called.
       c.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() 
       {
            // The count stops at 1, not 0. From 3 the display shows 2, then 1, and the next tick
            // ends it. Moving the slider during a count does not change it.
            public void onChronometerTick(Chronometer chronometer) 
            {
            	//define task to end chronometer
            	if (secondsLeft == 1)
            	{
            		secondsLeft = 0;
            		endChronometer();
            	}
            		
            	//task to do normally
            	else if (secondsLeft > 0)
            	{
            		secondsLeft--;
            		mProgressText2.setText(""+secondsLeft);
            	}
            }
       });
    }
   
   private void stopChronometer()
   {
	   Chronometer c = (Chronometer)findViewById(R.id.chronometer1);
	   c.setBase(SystemClock.elapsedRealtime());
	   c.stop();
	   // secondsLeft at 0 makes any later tick do nothing.
	   secondsLeft = 0;
   }
   
   public void endChronometer()
   {
	   //define what you need to do when chronometer is end.
	   stopChronometer();
	   
	 	// Needs the VIBRATE permission to run.
	 	Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
	 	
	     int dot = 200;      // Length of a Morse Code "dot" in milliseconds
	     int dash = 500;     // Length of a Morse Code "dash" in milliseconds
	     int short_gap = 200;    // Length of Gap Between dots/dashes
	     int medium_gap = 500;   // Length of Gap Between Letters
	     int long_gap = 1000;    // Length of Gap Between Words
	     // Entries alternate off and on, starting with an off delay of 0. The whole pattern lasts
	     // 5900 ms: 1000 for each s, 1900 for the o, two 500 gaps between letters and a trailing
	     // 1000 pause.
	     long[] pattern = {
	          0,  // Start immediately
	          dot, short_gap, dot, short_gap, dot,    // s
	          medium_gap,
	          dash, short_gap, dash, short_gap, dash, // o
	          medium_gap,
	          dot, short_gap, dot, short_gap, dot,    // s
	          long_gap
	     };

	     // Only perform this pattern once, no repeats
	     v.vibrate(pattern, -1);
	   
	   //for example, display a toast, but u could do anything u want
	   Toast.makeText(this,"Boom", Toast.LENGTH_SHORT).show();
   }
   
   public void error()
   {
	   //if you arrive here, that's because of an error else than if 
	   //u didnt put the timer on on. In my case, i only made this thing to
	   //manage if u got nothing on the timer.
	   Toast.makeText(this, getText(R.string.err1), Toast.LENGTH_SHORT).show();
   }
   
   @Override
   public boolean onCreateOptionsMenu(Menu menu) 
   {
   	//import the menu xml to your menu
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu1, menu);   	
		return true;   	
   }
   
   public boolean onMenuItemSelected(int featureId, MenuItem item)
   {
       switch (item.getItemId()) 
       {
       		case R.id.itemOptions:
       
           		Toast.makeText(this, getText(R.string.gest29), Toast.LENGTH_SHORT).show();
   			break;
   			
       		case R.id.itemInfos:		
       			
           		Intent monIntent = new Intent(this, InfosActivity.class);	
           		startActivity(monIntent);
   			
       		break;
   		
       		case R.id.itemQuitter:
       		
           		finish();
   		
			break;		
					
        default:
           return super.onMenuItemSelected(featureId, item);
       }
       return true;
   }
}
