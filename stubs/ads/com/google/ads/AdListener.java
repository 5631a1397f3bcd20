package com.google.ads;

/**
 * Stand-in for the old ad SDK, which can't be had: the callbacks of an ad.
 */
public interface AdListener {
   void onReceiveAd(Ad ad);

   void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

   void onPresentScreen(Ad ad);

   void onDismissScreen(Ad ad);

   void onLeaveApplication(Ad ad);
}
