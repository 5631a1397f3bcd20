package com.google.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the old ad SDK, which can't be had: a full-screen ad shown as a dialog with one
 * solid green shape. Closing the dialog is the user closing the ad.
 */
public class InterstitialAd implements Ad {
   private final Activity activity;
   private AdListener listener;

   public InterstitialAd(Activity activity, String unitid) {
      this.activity = activity;
   }

   public void setAdListener(AdListener listener) {
      this.listener = listener;
   }

   public void loadAd(AdRequest request) {
      request.load(activity, this, listener);
   }

   public void show() {
      Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
      View shape = new View(activity);
      shape.setBackgroundColor(Color.GREEN);
      dialog.setContentView(shape);
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
         @Override
         public void onDismiss(DialogInterface dialog) {
            listener.onDismissScreen(InterstitialAd.this);
         }
      });
      dialog.show();
      listener.onPresentScreen(this);
   }
}
