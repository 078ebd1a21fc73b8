package pkg.Airsoft;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Flashlight screen with torch on, torch off and a strobe whose speed follows the slider.
 * strobeIdle is 0 while a strobe timer is scheduled, and fire goes back to 1 whenever that timer
 * is cancelled here.
 */
public class TorchActivity extends Activity implements SeekBar.OnSeekBarChangeListener {
			
	private Camera mCamera;
	private Button mOnBtn;
	private Button mOffBtn;
	private Button mStrobeBtn;
	private static final String LOG_TAG = "FlashLight";
	
	TextView mProgressText;
    
    SeekBar mSeekBar1;
    
    Timer myTimer;
    double ratio = 1.2;
    int period = 120;
    int phase = 40;
    int val = 0;
    int pol = 5;
    int fire = 1;
    int strobeIdle = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.torch);
		
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	
		mProgressText = (TextView) findViewById (R.id.textView1);
        mSeekBar1 = (SeekBar) findViewById (R.id.seekBar1);
        mSeekBar1.setOnSeekBarChangeListener (this);
		
		//Definition of the on-button
		mOnBtn = (Button) findViewById(R.id.on_btn);
		mOnBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				processOnClick();
			}
		});
		
		//Definition of the off-button
		mOffBtn = (Button) findViewById(R.id.off_btn);
		mOffBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				processOffClick();
			}
		});
			
		//Definition of the strobe button
		mStrobeBtn = (Button) findViewById(R.id.k_btn);
		mStrobeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				// If a strobe is running, this cancels it and leaves the flash off; otherwise it
				// starts a fresh one.
				if (strobeIdle == 0)
				{
					myTimer.cancel();
					fire = 1;
					if (mCamera != null) 
					{
						Parameters param;
						param = mCamera.getParameters();
						param.setFlashMode(Parameters.FLASH_MODE_OFF);
						mCamera.setParameters(param);
						mStrobeBtn.setText(R.string.tor10);
					}
					strobeIdle = 1;
					
				  }
				  else if (fire == 1)
				  {
					  strobeIdle = 0;
					  // A cancelled java.util.Timer cannot schedule again, so each start needs a
					  // new one.
					  myTimer = new Timer();
					  startStrobe();	  
					  fire = 0;
					  }
				  else if (fire == 0)
				  {
					  stopStrobe();		   
					  fire = 1;
				  }
			  }
			});
	}
	
	//Torch light on function
	private void processOnClick() 
	{
		// Cancel first, otherwise pending ticks would switch the flash again after the torch mode
		// is set.
		if ((fire == 0) || (strobeIdle == 0))
		  {
				myTimer.cancel();
				fire = 1;
		  }
		if (mCamera != null) 
		{
			Parameters param;
			param = mCamera.getParameters();
			param.setFlashMode(Parameters.FLASH_MODE_TORCH);
			mCamera.setParameters(param);
			mStrobeBtn.setText(R.string.tor10);
		}
		strobeIdle = 1;
	}
	
	//Torch light off function
	private void processOffClick() {
		
		if ((fire == 0) || (strobeIdle == 0))
		  {
				myTimer.cancel();
				fire = 1;
		  }
		if (mCamera != null) 
		{
			Parameters param;
			param = mCamera.getParameters();
			param.setFlashMode(Parameters.FLASH_MODE_OFF);
			mCamera.setParameters(param);
			mStrobeBtn.setText(R.string.tor10);
		}
		strobeIdle = 1;
	}
	
	//Function to define the timer for strob light
	private void startStrobe()
	{
		// The first tick runs at once, then one every period ms, each on the Timer's own thread.
		myTimer.schedule(new TimerTask() 
		{
			  @Override
			  public void run() 
			  {
			    timerMethod();
			  }
			 }, 0, period);		
	}
	
	//Function to stop strob light
	private void stopStrobe()
	{
		myTimer.cancel();
		if (mCamera != null) 
		{
			Parameters param;
			param = mCamera.getParameters();
			param.setFlashMode(Parameters.FLASH_MODE_OFF);
			mCamera.setParameters(param);
		}
	}
	
	//Phone resume
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// If the camera cannot be opened, mCamera stays null and every flash change is
			// skipped.
			mCamera = Camera.open();
		} catch (Exception e) {
			Log.e(LOG_TAG, "Impossible d'ouvrir la camera");
			
		}
	}
	
	//Phone pause
	protected void onPause() {
		// Releases the camera while paused so it can be opened elsewhere, and sets null so flash
		// calls skip until onResume. A running strobe keeps ticking and only updates the button
		// text.
		if (mCamera != null) {
			mCamera.release();
			mCamera = null;
		}
	    super.onPause();

	}

	@Override
	protected void onDestroy() {
		// The strobe's timer goes with the screen.
		if (myTimer != null) myTimer.cancel();
		super.onDestroy();
	}
	public void onProgressChanged (SeekBar bar, int progress, boolean fromUser) 
    {
		// Every slider move cancels the running strobe and starts another with the new period,
		// turning the flash off in between.
		if (strobeIdle == 0)
		  {
			myTimer.cancel();
		  }
		fire = 1;
		strobeIdle = 0;
		// With pol at 4 the first tick turns the flash off, matching the off state set below. The
		// torch comes on at the second tick.
		pol = 4;
        Log.v ("", ""+bar);
        switch (bar.getId ()) 
        {
	        case R.id.seekBar1:
	       		val = progress;
	            mProgressText.setText (val+" %");
	            
	            // The period is 120 − val × 1.2 + 40 ms: val 0 gives 160, 50 gives 100, and
	            // 100 gives 40.
	            period = (int)(120 - val*ratio + phase);
	       	break;
	               
	        default:
	        	break;
        }
       
        if (mCamera != null) 
        {
			Parameters param;
			param = mCamera.getParameters();
			param.setFlashMode(Parameters.FLASH_MODE_OFF);
			mCamera.setParameters(param);
        }
        
        myTimer = new Timer(); 
        startStrobe();
    }
   
   public void onStartTrackingTouch (SeekBar bar) 
    {
    }

    public void onStopTrackingTouch (SeekBar bar) 
    {
    }
    private void timerMethod()
	{
		// The Timer thread hands the work to the UI thread, where the button and camera are
		// touched.
		this.runOnUiThread(toggleFlash);
			
	}
    
    // Toggles the flash on each timer tick
    private Runnable toggleFlash = new Runnable() {
	    
	    public void run() {
	    	// A tick queued before the strobe was stopped does nothing.
	    	if (strobeIdle != 0) return;
	    	mStrobeBtn.setText(R.string.tor3);
	    	
	    	// pol swaps between 5, where the next tick turns the torch on, and 4, where the next
	    	// tick turns it off. A full on-off cycle therefore takes two periods: 320 ms at a period
	    	// of 160.
	    	if (pol > 4)
    		{
    			pol = 4;
    			if (mCamera != null) 
    			{
    				Parameters param;
    				param = mCamera.getParameters();
    				param.setFlashMode(Parameters.FLASH_MODE_TORCH);
    				mCamera.setParameters(param);
    			}
    		}
    		
    		else if (pol < 5)
    		{
    			pol = 5;
    			if (mCamera != null) 
    			{
    				Parameters param;
    				param = mCamera.getParameters();
    				param.setFlashMode(Parameters.FLASH_MODE_OFF);
    				mCamera.setParameters(param);
    			}
    		}	    		
	    }
	};
	
	@Override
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
			
		case R.id.itemER:
			
			Intent myIntent = new Intent(this, UrgentActivity2.class);	
			startActivity(myIntent);
			
			break;
					
		case R.id.itemQuitter:

			System.exit(1);
			
			break;
    	default:
    		return super.onMenuItemSelected(featureId, item);
    	}
    	return true;
    }
};
