package pkg.Airsoft;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;

/**
 * Shows the splash layout for a fixed delay, then opens the main activity and removes itself.
 */
public class MySplash extends Activity
{
	/**
	 * Delay in milliseconds: 1500 gives 1.5 seconds.
	 */
	private final int SPLASH_DISPLAY = 1500;
	 
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        /* New Handler to start the Menu-Activity 
         * and close this Splash-Screen
         * after SPLASH_DISPLAY time.*/
        new Handler().postDelayed(new Runnable()
        {
            // Runs on the thread that created the Handler, here the main thread, so starting an
            // activity is allowed.
            public void run()
            {
                /* Create an Intent*/
            	Intent mainIntent = new Intent(MySplash.this, AirsoftSourceBetaActivity.class);
                MySplash.this.startActivity(mainIntent);
                // Finishing means Back from the main activity does not return to the splash.
                MySplash.this.finish();
            }
        }, SPLASH_DISPLAY);
    }
}
