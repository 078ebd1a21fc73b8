/*
 * Shows a browsable set of 34 pictures: a Gallery strip of thumbnails drives a full-size
 * ImageSwitcher, and a text view shows the caption matched to the selected picture. Any change of
 * gallery selection, by tapping, scrolling or a fling caught by the activity, ends in
 * onItemSelected, which sets the large image and the caption from the same position. The activity
 * serves as the switcher's view factory, the gallery's selection listener and the gesture
 * listener. onTouchEvent feeds touches to a GestureDetector whose onFling moves the selection by
 * one. The options menu opens other screens or ends the process.
 */
package pkg.Airsoft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.Calendar;

public class ImageSwitcherDemo extends Activity implements AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory,
GestureDetector.OnGestureListener

{
	 private ImageSwitcher is;
	 private Gallery gallery;
	 private GestureDetector gestureScanner;
 

	 	/**
	 	 * Thumbnails for the gallery strip; getCount reads this length, so it sets how many items
	 	 * exist. Its 34 entries run in the same order as mImageIds and the gest1..gest34 captions,
	 	 * so one position picks the matching thumbnail, large image and caption.
	 	 */
	 	private Integer[] mThumbIds = {
			R.drawable.number,
			R.drawable.ammo,
			R.drawable.breach,
			R.drawable.column,
			R.drawable.come,
			R.drawable.cover,
			R.drawable.dog,
			R.drawable.dontunder,
			R.drawable.door,
			R.drawable.down,
			R.drawable.enemy,
			R.drawable.enter,
			R.drawable.file,
			R.drawable.freeze,
			R.drawable.gas,
			R.drawable.go,
			R.drawable.hostage,
			R.drawable.hurry,
			R.drawable.leader,
			R.drawable.line,
			R.drawable.listen,
			R.drawable.me,
			R.drawable.pistol,
			R.drawable.rally,
			R.drawable.rifle,
			R.drawable.shotgun,
			R.drawable.sniper,
			R.drawable.stop,
			R.drawable.understand,
			R.drawable.vehicle,
			R.drawable.watch,
			R.drawable.wedge,
			R.drawable.window,
			R.drawable.you,
			};
	 	
	 	/**
	 	 * Full-size images indexed by gallery position in onItemSelected; it must be at least as
	 	 * long as mThumbIds, or selecting a late thumbnail would index past its end.
	 	 */
	 	private Integer[] mImageIds = {
			R.drawable.number,
			R.drawable.ammo,
			R.drawable.breach,
			R.drawable.column,
			R.drawable.come,
			R.drawable.cover,
			R.drawable.dog,
			R.drawable.dontunder,
			R.drawable.door,
			R.drawable.down,
			R.drawable.enemy,
			R.drawable.enter,
			R.drawable.file,
			R.drawable.freeze,
			R.drawable.gas,
			R.drawable.go,
			R.drawable.hostage,
			R.drawable.hurry,
			R.drawable.leader,
			R.drawable.line,
			R.drawable.listen,
			R.drawable.me,
			R.drawable.pistol,
			R.drawable.rally,
			R.drawable.rifle,
			R.drawable.shotgun,
			R.drawable.sniper,
			R.drawable.stop,
			R.drawable.understand,
			R.drawable.vehicle,
			R.drawable.watch,
			R.drawable.wedge,
			R.drawable.window,
			R.drawable.you,
			};
		
		Calendar calendar = Calendar.getInstance();
		
		/**
		 * Fling limits read by onFling, in pixels and pixels per second: a swipe must travel more
		 * than 120 px sideways, drift no more than 250 px vertically and move faster than 200
		 * px/s.
		 */
		private static final int SWIPE_MIN_DISTANCE = 120;
		private static final int SWIPE_MAX_OFF_PATH = 250;
		private static final int SWIPE_THRESHOLD_VELOCITY = 200;
		
		@Override
	 	protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			
			// The detector only needs this activity as listener; onTouchEvent passes it the
			// touches that reach the activity.
			gestureScanner = new GestureDetector(this);
			
			this.setContentView(R.layout.imageswitcherpage);
			
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	  
			is = (ImageSwitcher) findViewById(R.id.switcher);
			// The factory must be set before any image is shown, because the switcher calls
			// makeView to build the views it alternates between; the fade animations run as one
			// replaces the other.
			is.setFactory(this);
			is.setInAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));
			is.setOutAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_out));

			gallery = (Gallery) findViewById(R.id.gallery);
			gallery.setAdapter(new ImageAdapter(this));
			gallery.setOnItemSelectedListener(this);

		}

	 	@Override
		public View makeView() 
	 	{
			// Each switcher view fills its frame on an opaque white background, and FIT_CENTER
			// scales the whole picture to fit without cropping.
			ImageView i = new ImageView(this);
			i.setBackgroundColor(0xFFFFFFFF);
			i.setScaleType(ImageView.ScaleType.FIT_CENTER);
			i.setLayoutParams(new FrameLayout.LayoutParams(
			           ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			return i;
	 	}
	 
    	@Override
	 	public void onItemSelected(AdapterView<?> parent, View v, int position,long id) 
    	{
    		// position indexes mImageIds directly; because ImageAdapter.getItemId returns the
    		// position, the id switched on below equals it too.
    		is.setImageResource(mImageIds[position]);
    		
    		CharSequence ordre = null;

    		// Cases 0 to 33 map id n to caption gest(n+1); for example the fifth thumbnail gives
    		// id 4 and so gest5. An id outside that range leaves ordre null.
    		switch((int) id)
    		{
    		case 0:
    			ordre = this.getText(R.string.gest1);
    			break;
    		case 1:
    			ordre = this.getText(R.string.gest2);
    			break;
    		case 2:
    			ordre = this.getText(R.string.gest3);
    			break;
    		case 3:
    			ordre = this.getText(R.string.gest4);
    			break;
    		case 4:
    			ordre = this.getText(R.string.gest5);
    			break;
    		case 5:
    			ordre = this.getText(R.string.gest6);
    			break;
    		case 6:
    			ordre = this.getText(R.string.gest7);
    			break;
    		case 7:
    			ordre = this.getText(R.string.gest8);
    			break;
    		case 8:
    			ordre = this.getText(R.string.gest9);
    			break;
    		case 9:
    			ordre = this.getText(R.string.gest10);
    			break;
    		case 10:
    			ordre = this.getText(R.string.gest11);
    			break;
    		case 11:
    			ordre = this.getText(R.string.gest12);
    			break;
    		case 12:
    			ordre = this.getText(R.string.gest13);
    			break;
    		case 13:
    			ordre = this.getText(R.string.gest14);
    			break;
    		case 14:
    			ordre = this.getText(R.string.gest15);
    			break;
    		case 15:
    			ordre = this.getText(R.string.gest16);
    			break;
    		case 16:
    			ordre = this.getText(R.string.gest17);
    			break;
    		case 17:
    			ordre = this.getText(R.string.gest18);
    			break;
    		case 18:
    			ordre = this.getText(R.string.gest19);
    			break;
    		case 19:
    			ordre = this.getText(R.string.gest20);
    			break;
    		case 20:
    			ordre = this.getText(R.string.gest21);
    			break;
    		case 21:
    			ordre = this.getText(R.string.gest22);
    			break;
    		case 22:
    			ordre = this.getText(R.string.gest23);
    			break;
    		case 23:
    			ordre = this.getText(R.string.gest24);
    			break;
    		case 24:
    			ordre = this.getText(R.string.gest25);
    			break;
    		case 25:
    			ordre = this.getText(R.string.gest26);
    			break;
    		case 26:
    			ordre = this.getText(R.string.gest27);
    			break;
    		case 27:
    			ordre = this.getText(R.string.gest28);
    			break;
    		case 28:
    			ordre = this.getText(R.string.gest29);
    			break;
    		case 29:
    			ordre = this.getText(R.string.gest30);
    			break;
    		case 30:
    			ordre = this.getText(R.string.gest31);
    			break;
    		case 31:
    			ordre = this.getText(R.string.gest32);
    			break;
    		case 32:
    			ordre = this.getText(R.string.gest33);
    			break;
    		case 33:
    			ordre = this.getText(R.string.gest34);
    			break;
			default:
				break;
    		}
    		TextView tv = (TextView) findViewById(R.id.textView1);
    		tv.setText(ordre);
    	}

	 	@Override
	 	public void onNothingSelected(AdapterView<?> parent) 
	 	{
			
	 	}

	 	/**
	 	 * Inner class, so it reads mThumbIds of the enclosing activity; it hands the gallery one
	 	 * ImageView per thumbnail.
	 	 */
	 	public class ImageAdapter extends BaseAdapter 
	 	{
			private Context mContext;

			public ImageAdapter(Context c) 
			{
				mContext = c;
			}

			public int getCount() 
			{
				return mThumbIds.length;
			}

			public Object getItem(int position) 
			{
				return position;
			}

			public long getItemId(int position) 
			{
				// Item and id are both the position, which is what lets onItemSelected switch on
				// id.
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) 
			{
				ImageView i = new ImageView(mContext);
				i.setImageResource(mThumbIds[position]);
				// Keeps the thumbnail's aspect ratio while WRAP_CONTENT sizes the cell to the
				// drawable.
				i.setAdjustViewBounds(true);
				i.setLayoutParams(new Gallery.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// Alpha 00 makes this background fully transparent.
				i.setBackgroundColor(0x00FFFFFF);
				return i;
			}

	 	}
	 	
	 	@Override
	 	public void onLongPress(MotionEvent e)
	 	{
	 		
	 	}
	 	
	 	@Override
	 	public boolean onDown(MotionEvent e)
	 	{
	 		return false;
	 	}
	 	
	 	@Override
	 	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	 	{
	 		try 
	 		{
	 			// Vertical travel over 250 px means the gesture is not a horizontal swipe, so it
	 			// is reported as unhandled.
	 			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
	 			{
                    return false;
	 			}
	 			
	            // right to left swipe
	            if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY && gallery.getSelectedItemPosition()<33) 
	            {
	            	// Right-to-left swipe: start x 400 and end x 250 give 150 > 120; with
	            	// velocityX -300 (300 > 200) and selection 5, the gallery moves to 6. The < 33
	            	// check keeps the last index, 33, from being passed.
	            	gallery.setSelection(gallery.getSelectedItemPosition()+1);
	            }  
	            else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
	            {
	            	// A left-to-right swipe of the same length and speed selects the previous
	            	// item.
	            	gallery.setSelection(gallery.getSelectedItemPosition()-1);
	            }
	        } 
	 		
	 		catch (Exception e) 
	 		{
	 		}
	 		// True is returned for any fling that passed the vertical check, whether or not the
	 		// selection moved, and also after an exception raised in the try.
	 		return true;
	 	}
	 	
	 	@Override
	 	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	 	{
	 		return false;
	 	}
	 	
	 	@Override
	 	public void onShowPress(MotionEvent e)
	 	{
	 		
	 	}
	 	
	 	@Override
	 	public boolean onSingleTapUp(MotionEvent e) 
	 	{
	 		return false;
	 	}
	 	
	 	@Override
	 	public boolean onTouchEvent(MotionEvent me) 
	 	{
	        // The activity only receives touches that no child view consumed, so flings handled by
	        // a view such as the gallery never reach the detector.
	        return gestureScanner.onTouchEvent(me);
	 	}
	 	
		@Override
		public boolean onCreateOptionsMenu(Menu menu) 
		{
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menu2, menu);
			return true;
		}

		/**
		 * Each known item starts another screen and reports true; itemQuitter ends the whole
		 * process with status 1 instead of finishing this activity. Other ids go to the default
		 * handling.
		 */
		@Override
		public boolean onMenuItemSelected(int featureId, MenuItem item) 
		{
			switch(item.getItemId())
			{
			case R.id.itemInfos :
				Intent monIntent2 = new Intent(this, InfosActivity.class);
				startActivity(monIntent2);
				return true;
				
			case R.id.itemHome :
				Intent monIntent1 = new Intent(this, AirsoftSourceBetaActivity.class);
				startActivity(monIntent1);
				return true;
				
			case R.id.itemER :
				Intent myIntent = new Intent(this, UrgentActivity2.class);
				startActivity(myIntent);
				return true;
				
			case R.id.itemQuitter :
				System.exit(1);
				return true;
			}
			return super.onMenuItemSelected(featureId, item);
		}
}
