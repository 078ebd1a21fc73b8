/*
 * Shows five image buttons that each open a web address in whatever app handles ACTION_VIEW for
 * it, plus an options menu. onCreate binds the buttons from the layout and registers the activity
 * as their one click listener, and onClick tells them apart by comparing the clicked view with the
 * stored fields.
 */
package pkg.Airsoft;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

public class InfosActivity extends Activity implements View.OnClickListener
{
	ImageButton ButtPaypal;
	ImageButton ButtFacebook;
	ImageButton ButtGPlus;
	ImageButton ButtYoutube;
	
	ImageButton ButtTwitter = null;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.infos);
		
		ButtPaypal = (ImageButton) findViewById(R.id.imageButton1);
		ButtFacebook = (ImageButton) findViewById(R.id.imageButton2);
		ButtGPlus = (ImageButton) findViewById(R.id.imageButton3);
		ButtYoutube = (ImageButton) findViewById(R.id.imageButton4);
		ButtTwitter = (ImageButton) findViewById(R.id.imageButton5);
		
		// All five share this listener, so onClick must compare v by identity with each field; a
		// view matching none of them does nothing.
		ButtPaypal.setOnClickListener(this);
		ButtFacebook.setOnClickListener(this);
		ButtGPlus.setOnClickListener(this);
		ButtYoutube.setOnClickListener(this);
		ButtTwitter.setOnClickListener(this);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void onClick(View v) 
	{
		if(v == ButtPaypal)
		{
			// startActivity throws ActivityNotFoundException when no installed app can view the
			// address, and nothing here catches it.
			final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=PAYPAL_BUTTON_ID"));
			startActivity(browserIntent);
		}
		else if(v == ButtFacebook)
		{
			final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/pages/Example-Page/000000000000000"));
			startActivity(browserIntent);
		}
		else if(v == ButtGPlus)
		{
			final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/u/0/b/000000000000000000000/000000000000000000000/posts"));
			startActivity(browserIntent);
		}
		else if(v == ButtYoutube)
		{
			final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/channel/EXAMPLE_CHANNEL_ID?feature=g-upl"));
			startActivity(browserIntent);
		}
		else if(v == ButtTwitter)
		{
			final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/ExampleAccount"));
			startActivity(browserIntent);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu3, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) 
	{
		switch(item.getItemId())
		{
		case R.id.itemHome :
			Intent monIntent1 = new Intent(this, AirsoftSourceBetaActivity.class);
			startActivity(monIntent1);
			return true;
			
		case R.id.itemER :
			Intent myIntent = new Intent(this, UrgentActivity2.class);
			startActivity(myIntent);
			return true;
			
		// Here quitting calls finish, which closes only this activity rather than the whole
		// process as the other screens' menus do.
		case R.id.itemQuitter :
            finish();
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}
}
