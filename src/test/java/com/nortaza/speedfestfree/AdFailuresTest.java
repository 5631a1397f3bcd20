/*
 * Tests the ad retry timing on the main looper's virtual clock. Each test goes offline, comes back
 * online or reports NO_FILL to the application's listener. It then advances the clock with
 * NativeGame.run and reads iadstate and adstate just before and at each expected change.
 */
package com.nortaza.speedfestfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The retry rules of AdApplication's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFailuresTest {
   private AdNativeActivity game;
   private AdApplication app;
   private ConnectivityManager connectivity;
   private NetworkInfo network;

   @Before
   public void start() throws ClassNotFoundException {
      game = NativeGame.start();
      app = (AdApplication)game.getApplicationContext();
      connectivity = (ConnectivityManager)game.getSystemService(Context.CONNECTIVITY_SERVICE);
      // Saved so a test can set the active network to null and later restore this same connected
      // one.
      network = connectivity.getActiveNetworkInfo();
   }

   @Test
   public void offlineadsretryfivetimesthenrarely() {
      shadowOf(connectivity).setActiveNetworkInfo(null);
      game.initads();
      // The interstitial fails at 0, 2, 4, 6, 8 and 10 s, the banner at 2 to 12 s.
      NativeGame.run(9999);
      assertEquals(1, app.iadstate);
      // The sixth interstitial failure, at 10 s, turns 1 into -1; the banner's sixth, at 12 s,
      // does the same.
      NativeGame.run(1);
      assertEquals(-1, app.iadstate);
      NativeGame.run(1999);
      assertEquals(1, app.adstate);
      NativeGame.run(1);
      assertEquals(-1, app.adstate);

      shadowOf(connectivity).setActiveNetworkInfo(network);
      // The clock goes from 12 s to 609.999 s; the interstitial loads only at 610 s, 600 s after
      // its last failure, and the banner at 612 s.
      NativeGame.run(597999);
      assertEquals(-1, app.iadstate);
      NativeGame.run(1);
      assertEquals(2, app.iadstate);
      NativeGame.run(1999);
      assertEquals(-1, app.adstate);
      NativeGame.run(1);
      assertEquals(2, app.adstate);
   }

   @Test
   public void nofillwaitslonger() {
      game.initads();
      NativeGame.run(2000);
      app.onFailedToReceiveAd(app.iAd, AdRequest.ErrorCode.NO_FILL);
      assertEquals(3, app.iadstate);
      app.onFailedToReceiveAd(app.adView, AdRequest.ErrorCode.NO_FILL);
      assertEquals(3, app.adstate);
      // Both NO_FILL reports come at 2 s: the banner reads 2 again at 62 s, and the interstitial
      // stays at 3 until 122 s.
      NativeGame.run(59999);
      assertEquals(3, app.adstate);
      NativeGame.run(1);
      assertEquals(2, app.adstate);
      NativeGame.run(59999);
      assertEquals(3, app.iadstate);
      NativeGame.run(1);
      assertEquals(2, app.iadstate);
   }

   @Test
   public void closingtheinterstitialrequestsaloadingbanneragain() {
      game.initads();
      NativeGame.run(0);
      shadowOf(connectivity).setActiveNetworkInfo(null);
      // The banner fails at 2 s and would retry at 4 s.
      NativeGame.run(2000);
      game.displayad();
      ShadowDialog.getLatestDialog().dismiss();
      shadowOf(connectivity).setActiveNetworkInfo(network);
      // From 2 s to 6.9 s, past the 4 s retry, the banner stays at 1; it is loaded by 7.1 s.
      NativeGame.run(4900);
      assertEquals(1, app.adstate);
      NativeGame.run(200);
      assertEquals(2, app.adstate);
   }
}
