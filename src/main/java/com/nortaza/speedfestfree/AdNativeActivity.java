/*
 * Exposes ad, dialog and device queries as methods that each return an int. Ad methods read and
 * write shared state on the AdApplication object, then hand UI work to the UI thread with
 * runOnUiThread and return at once, so a result of 1 means "started", not "finished". Ad states
 * are 0 idle, 1 loading, 2 ready, 3 no fill, and -1 after repeated failures. initads must run
 * before displayad, because app.initads creates iAd and adView. yesnobox opens a dialog, and the
 * answer is read later by polling inmessagebox().
 */
package com.nortaza.speedfestfree;

import android.app.AlertDialog;
import android.app.NativeActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class AdNativeActivity extends NativeActivity {
    /**
     * Static, so all instances share one dialog result: -1 while the dialog is open, 1 for YES, 0
     * for NO or cancel.
     */
    static volatile int inmessagebox = 0;
    static volatile String title, message;
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public int initads() {
		
	    AdApplication app = (AdApplication)getApplicationContext();
	    // app.initads builds the ads with this activity as their context, so this must be set
	    // before the posted runnable runs.
	    app.adnativeactivity = this;
	   
		runOnUiThread(new Runnable() {
			  @Override
			  public void run() {
				  app.initads();
	          }
	    });
        return 1;
	}
	  
	public int displayadnoreload() {
	    AdApplication app = (AdApplication)getApplicationContext();
		// With reload at 0, reloadbanner and reloadiad do nothing, so no refresh follows this
		// display.
		app.reload = 0;
		return displayad();
	}

	public int displayad() {
	    AdApplication app = (AdApplication)getApplicationContext();
	    
	    // A loaded interstitial (state 2) is preferred over the banner.
	    if (app.iadstate == 2) {
	    	// If interstitial full screen advertisement is available, use that

	    	app.adshowing = 1;
	    	
	    	runOnUiThread(new Runnable() {
	    		  @Override
	    		  public void run() {
	    			// The state is cleared before show so a second call can't show the same
	    			// interstitial; onDismissScreen schedules the next load.
	    			app.iadstate = 0;
	    			app.iAd.show();
	    	  }
	        });
	    	
	    	return 1;
	    } else {
		    int status = app.adstate;
		    // The banner state is consumed by this call whether the banner is shown or not.
		    app.adstate = 0;
		
		    // If the ad won't show, at least refresh it for the next time
		    if (status != 2) {
				runOnUiThread(new Runnable() {
				  @Override
				  public void run() {
					 // reloadad schedules both ad types to load 2 s later, only while reload is
					 // nonzero.
					 app.reloadad(2000);
		          }
		        });
		        return 0;
		    }
		
		    app.adshowing = 1;
		
			runOnUiThread(new Runnable() {
			  @Override
			  public void run() {
					// Start the other ad class
					Intent adintent = new Intent();
					adintent.setClassName(getPackageName(), getPackageName()+".AdActivity");
					// AdActivity attaches app.adView to its own layout and reloads it on stop.
					startActivity(adintent);
		          
			  }
		    });
	        return 1;
	    }
	}
	
	public int getadstatus() {
		// Returns 2 if the interstitial is ready, otherwise the banner state.
		if (((AdApplication)getApplicationContext()).iadstate == 2) {
			return 2;
		} else {
			return ((AdApplication)getApplicationContext()).adstate;
		}
	}
	
	public int adshowing() {
	    AdApplication app = (AdApplication)getApplicationContext();
        return app.adshowing;
	}

	public int rotation() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getRotation();
	}
	
	public int audioplaying() {
	    AudioManager manager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	    return manager.isMusicActive() ? 1 : 0;
	}
	
	public int screenwidth() {
		 Display display = getWindowManager().getDefaultDisplay();
		 return display.getWidth();
	}
	
	public int starturl(String url) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Any failure to start the activity is ignored, so the result is 1 in every case.
		try {
			startActivity(browserIntent);
		} catch (Exception e) {
		}
		return 1;
	}
	
	public int screendiagonal() {
		try {
			DisplayMetrics dm = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(dm);
	        
	        // Implausible metrics are rejected. Example: 720x1280 px at 320 dpi gives w=2.25 and
	        // h=4.0; sqrt(21.06)=4.59, times 10 gives 45, a diagonal in tenths of an inch. Bad
	        // metrics or an exception give -1.
	        if (dm.widthPixels > 100 && dm.heightPixels > 100 && dm.xdpi > 50 && dm.ydpi > 50) {
	        	float w = dm.widthPixels / dm.xdpi;
	        	float h = dm.heightPixels / dm.ydpi;
	        	return (int)(10.0 * Math.sqrt(Math.pow(w,2) + Math.pow(h,2)));
	        }
		} catch (Throwable e) {
		}
    	return -1;
	}
	
	public int inmessagebox() {
		return AdNativeActivity.inmessagebox;
	}

	public int yesnobox(String message, String title) {
		AdNativeActivity.title = title;
		AdNativeActivity.message = message;
		// Set to -1 before the dialog is posted, so a poll made right after this returns already
		// sees it as pending.
		AdNativeActivity.inmessagebox = -1;
		
		runOnUiThread(new Runnable() {
			public void run() {
		        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(AdNativeActivity.this);

		        dlgAlert.setTitle(AdNativeActivity.title);
		        dlgAlert.setMessage(AdNativeActivity.message);
		        dlgAlert.setPositiveButton("YES", new DialogInterface.OnClickListener(){
		        
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		            	AdNativeActivity.inmessagebox = 1;
		            	dialog.dismiss();
		            }
		        });
		        dlgAlert.setNegativeButton("NO", new DialogInterface.OnClickListener(){
		        
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		            	AdNativeActivity.inmessagebox = 0;
		            	dialog.dismiss();
		            }
		        });
		        
		        dlgAlert.setOnCancelListener(new DialogInterface.OnCancelListener() {
		            public void onCancel(DialogInterface dialog) {
		            	// Back press or an outside touch counts as NO.
		            	AdNativeActivity.inmessagebox = 0;
		            }
		        });

		        dlgAlert.setCancelable(true);
		        dlgAlert.create().show();
			}
		});
		
		return 1;
	}


	public int intermissionon() {
	    // Both intermission methods do nothing and return 0.
	    return 0;
	}


	public int intermissionoff() {
	    return 0;
	}
}
