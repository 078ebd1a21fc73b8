package pkg.Airsoft;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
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

/**
 * Countdown set in minutes on the slider. Each Chronometer tick, about one per second, takes one
 * from secondsLeft, and a toast is shown at the end.
 */
public class Test5 extends Activity implements SeekBar.OnSeekBarChangeListener, android.view.View.OnClickListener 
{
	
    TextView mProgressText;
    TextView mProgressText2;
    
    SeekBar mSeekBar1;
    Button ButtGo, ButtRes = null;
    
    int minutes = 5;
    int secondsLeft = 300;
    
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test5);
        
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
    ////define the progress bar events
   public void onProgressChanged (SeekBar bar, int progress, boolean fromUser) 
   {
        Log.v ("", ""+bar);
        switch (bar.getId ()) 
        {
	        case R.id.seekBar1:
	       		// minutes takes the slider value unchanged.
	       		minutes = progress;
	            mProgressText.setText (""+minutes);
	       	break;
	               
	        default:
	        	break;
        }
    }
   
   ////define the function to start the chronometer
   private void startChronometer()
   {
       Chronometer c = (Chronometer)findViewById(R.id.chronometer1);
       c.setBase(SystemClock.elapsedRealtime());
       c.start();
       // The listener is replaced on each start. The chronometer itself keeps ticking until stop()
       // is called.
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
   
   
   public void onStartTrackingTouch (SeekBar bar) 
   {
   }

   public void onStopTrackingTouch (SeekBar bar) 
   {
   }
   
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
			   // Seconds to count: 5 minutes gives 300, the starting secondsLeft.
			   secondsLeft = minutes * 60;
			   startChronometer();	   
		   }	   
	   }
	   
	   //when u click on the stop button
	   else if (v == ButtRes)
	   {
		   Toast.makeText(this,"Reset", Toast.LENGTH_SHORT).show();
		   // Reset keeps minutes, so the next start counts again from minutes × 60.
		   stopChronometer();
	   }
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
