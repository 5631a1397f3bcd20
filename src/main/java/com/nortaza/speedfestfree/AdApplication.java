package com.nortaza.speedfestfree;

import android.app.Application;
import android.os.Handler;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

/**
 * Ad states shared by adstate (banner) and iadstate (interstitial): 0 idle or used, 1 loading, 2
 * loaded, 3 no fill, -1 after repeated errors.
 */
public class AdApplication extends Application implements AdListener {
   public volatile int adshowing;
   public volatile int adstate = 0;
   
   public volatile int iadstate = 0;
   public volatile int reload;
   
   public volatile AdNativeActivity adnativeactivity = null;
   public volatile AdView adView;
   public volatile InterstitialAd iAd;
   public volatile AdRequest adrequest;
   
   public volatile AdRequest iadrequest;
   
   
   private int failed = 0;
   private int ifailed = 0;
   private Handler mHandler = new Handler();
	
   public volatile boolean advisible = false;

   private boolean inited = false;
   
   public void reloadad(int time) {
	   reloadbanner(time);
	   reloadiad(time);
   }
   
   public void reloadiad(int time) {
       // Only the first initads sets reload to 1, so once displayadnoreload clears it, no reload
       // is scheduled again.
       if (reload != 0) {
    	   // Remove first the old one
    	   mHandler.removeCallbacks(reloadiadtask);
           // Removing first keeps at most one pending task per ad, so repeated calls restart the
           // delay instead of stacking loads.
           mHandler.postDelayed(reloadiadtask, time);
       }
   }
   
   public void reloadbanner(int time) {
       if (reload != 0) {
     	   // Remove first the old one
     	   mHandler.removeCallbacks(reloadbannertask);
         mHandler.postDelayed(reloadbannertask, time);
       }
   }
   
   /**
    * Runs on the main thread, because the Handler was created when the Application was
    * constructed.
    */
   private Runnable reloadbannertask = new Runnable() {
       
		@Override
		public void run() {
	    	adstate = 1;
	        // Initiate a generic request to load it with an ad
	        adView.loadAd(adrequest);
			  
		}
	};
    
   private Runnable reloadiadtask = new Runnable() {
       
		@Override
		public void run() {
			iadstate = 1;
	        // Initiate a generic request to load it with an ad
	        iAd.loadAd(iadrequest);
			  
		}
	};
	
   public void initads() {
	   // Ads are built once; later calls only start new loads.
	   if (!inited) {
		   inited = true;
		   reload = 1;
		   failed = 0;
		   ifailed = 0;
		   adstate = 0;
		   iadstate = 0;
		   
		   // adnativeactivity must be set before this runs; AdNativeActivity.initads sets it
		   // first.
		   iAd = new InterstitialAd(adnativeactivity, "ADMOB_INTERSTITIAL_UNIT_ID");
		
		   // Set Ad Listener to use the callbacks below
		   iAd.setAdListener(this);
	
		   // Create ad request
	       iadrequest = new AdRequest();
	
	       adView = new AdView(adnativeactivity, AdSize.IAB_MRECT, "ADMOB_BANNER_UNIT_ID");
	       adView.setAdListener(this);
	       adrequest = new AdRequest();
	   }
	   
	   iadstate = 1;
	   iAd.loadAd(iadrequest);
	   
	   // Stagger one setup 2sec later
	   reloadbanner(2000);
   }
   
   @Override
   public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {

		// Both ads share this listener, so identity tells which one failed.
		if (ad == iAd) {
			if (error == AdRequest.ErrorCode.NO_FILL) {
				// If there is no fill, wait longer before trying again
				iadstate = 3;
		        reloadiad(120000);
		        
			} else {
				// If something is wrong, retry shortly, but after too many failures retry only rarely
				if (ifailed++ < 5) {
			        reloadiad(2000);
				} else {
			        iadstate = -1;
			        reloadiad(600000);
				}
			}

		} else if (error == AdRequest.ErrorCode.NO_FILL) {
			// If there is no fill on advertisements, stop reloading so fast
			adstate = 3;
	        reloadbanner(60000);
	        
		} else if (failed++ < 5) {
	        reloadbanner(2000);
			
		} else {
	        adstate = -1;
	        reloadbanner(600000);
		}
  }

   @Override
   public void onReceiveAd(Ad ad) {
	   if (ad == iAd) {
		   iadstate = 2;
	   } else {
		   adstate = 2;
	   }
   }

   @Override
   public void onDismissScreen(Ad ad) {
	  if (ad == iAd) {
	     adshowing = 0;
	     
	     this.reloadiad(2000);
	     
	     // A banner still loading is requested again 5000 ms later.
	     if (adstate == 1) {
		     this.reloadbanner(5000);
	     }
	  }
   }

   @Override
   public void onLeaveApplication(Ad ad) {
   }

   @Override
   public void onPresentScreen(Ad ad) {
   }
}
