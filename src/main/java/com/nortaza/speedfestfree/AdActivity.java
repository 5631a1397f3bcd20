package com.nortaza.speedfestfree;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;

public class AdActivity extends Activity {

   private boolean advisible;
   private LinearLayout linear;

   @Override
   protected void onResume() {
      super.onResume();
      
      AdApplication app = (AdApplication)getApplicationContext();
      // If the banner is already shown by another instance, don't bother
      if (app.advisible) {
         finish();
         return;
      }
      
      app.advisible = true;
      advisible = true;
      
      linear = new LinearLayout(this);
      linear.setGravity(Gravity.CENTER);
      linear.setOrientation(LinearLayout.VERTICAL);

  	  linear.addView(app.adView);
  	  
  	  setContentView(linear);	
   }
   
   /**
    * Clears adshowing on every stop, even for an instance that finished early without showing the
    * banner.
    */
   @Override
   protected void onStop() {
      AdApplication app = (AdApplication)getApplicationContext();
      app.adshowing = 0;

      // Make sure we clean up the view if it's still there.
      if (advisible) {
    	  // Detaching lets a later instance add the shared adView, since a view can have only one
    	  // parent.
    	  linear.removeView(app.adView);
    	  linear.setVisibility(LinearLayout.GONE);
    	  advisible = false;
    	  app.advisible = false;
    	  
    	  // We exited so make sure to have a new banner ready
          app.reloadbanner(2000);
      }
      
      super.onStop();
      finish();
   }
}
