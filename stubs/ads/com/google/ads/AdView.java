package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the old ad SDK, which can't be had: a banner shown as a solid blue placeholder of
 * its size.
 */
public class AdView extends View implements Ad {
   private AdListener listener;

   public AdView(Activity activity, AdSize size, String unitid) {
      super(activity);
      float density = activity.getResources().getDisplayMetrics().density;
      setLayoutParams(new ViewGroup.LayoutParams((int)(size.width * density), (int)(size.height * density)));
      setBackgroundColor(Color.BLUE);
   }

   public void setAdListener(AdListener listener) {
      this.listener = listener;
   }

   public void loadAd(AdRequest request) {
      request.load(getContext(), this, listener);
   }
}
