package com.google.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the old ad SDK, which can't be had: a request that no server answers. The ad
 * loads when the device is online and fails with NETWORK_ERROR when it is not, always later on
 * the main looper.
 */
public class AdRequest {
   public enum ErrorCode {
      NO_FILL, NETWORK_ERROR
   }

   void load(Context context, final Ad ad, final AdListener listener) {
      ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo network = manager.getActiveNetworkInfo();
      final boolean online = network != null && network.isConnected();
      new Handler(Looper.getMainLooper()).post(new Runnable() {
         @Override
         public void run() {
            if (online) {
               listener.onReceiveAd(ad);
            } else {
               listener.onFailedToReceiveAd(ad, ErrorCode.NETWORK_ERROR);
            }
         }
      });
   }
}
