/*
 * Tests the game-facing ad calls of AdNativeActivity against the application's state. Each test
 * starts the launcher activity, loads ads with initads and advances the main-looper clock with
 * NativeGame.run. It then shows, closes or fails an ad. The interstitial appears as a dialog, and
 * the banner appears in an activity started by intent.
 */
package com.nortaza.speedfestfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
   private AdNativeActivity game;
   private AdApplication app;

   @Before
   public void start() throws ClassNotFoundException {
      game = NativeGame.start();
      app = (AdApplication)game.getApplicationContext();
   }

   @Test
   public void launcherstartsthegame() {
      assertTrue(game.isResumed());
      assertSame(AdApplication.class, game.getApplication().getClass());
   }

   @Test
   public void initadsloadsbothads() {
      assertEquals(1, game.initads());
      NativeGame.run(2000);
      assertEquals(2, app.iadstate);
      assertEquals(2, app.adstate);
      assertEquals(2, game.getadstatus());
      // With iadstate at 0 and adstate at 3, the test expects getadstatus to give 3.
      app.iadstate = 0;
      app.adstate = 3;
      assertEquals(3, game.getadstatus());
   }

   @Test
   public void displayadshowstheinterstitial() {
      game.initads();
      NativeGame.run(2000);
      assertEquals(1, game.displayad());
      assertEquals(1, game.adshowing());
      assertTrue(ShadowDialog.getLatestDialog().isShowing());
      // Showing the interstitial starts no activity, unlike the banner path below.
      assertNull(shadowOf(game).getNextStartedActivity());
      ShadowDialog.getLatestDialog().dismiss();
      // After the dialog closes, iadstate stays 0 through 1.9 s and is 2 by 2.1 s.
      NativeGame.run(1900);
      assertEquals(0, game.adshowing());
      assertEquals(0, app.iadstate);
      NativeGame.run(200);
      assertEquals(2, app.iadstate);
   }

   @Test
   public void displayadshowsthebanner() throws ClassNotFoundException {
      game.initads();
      NativeGame.run(2000);
      // With the interstitial failed by NO_FILL, displayad shows the banner by starting an
      // activity.
      app.onFailedToReceiveAd(app.iAd, AdRequest.ErrorCode.NO_FILL);
      assertEquals(1, game.displayad());
      assertEquals(1, game.adshowing());
      Intent intent = shadowOf(game).getNextStartedActivity();
      assertNotNull(game.getPackageManager().resolveActivity(intent, 0));
      ActivityController<? extends Activity> banner = NativeGame.launch(intent);
      LinearLayout linear = (LinearLayout)app.adView.getParent();
      assertSame(linear, ((ViewGroup)banner.get().findViewById(android.R.id.content)).getChildAt(0));
      assertEquals(Gravity.CENTER, linear.getGravity());
      // A second launch of the same intent gives an activity that is already finishing.
      assertTrue(NativeGame.launch(intent).get().isFinishing());

      // Stopping the banner activity detaches the ad view, clears adshowing and reloads the banner
      // at 2 s.
      banner.pause().stop();
      assertEquals(0, game.adshowing());
      assertNull(app.adView.getParent());
      NativeGame.run(1999);
      assertEquals(0, app.adstate);
      NativeGame.run(1);
      assertEquals(2, app.adstate);
   }

   @Test
   public void displayadwithnothingreadyreloadsboth() {
      ConnectivityManager connectivity = (ConnectivityManager)game.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo network = connectivity.getActiveNetworkInfo();
      shadowOf(connectivity).setActiveNetworkInfo(null);
      game.initads();
      // Offline at 1 s, only the interstitial has tried and failed, so displayad returns 0.
      NativeGame.run(1000);
      assertEquals(0, game.displayad());
      shadowOf(connectivity).setActiveNetworkInfo(network);
      // Back online, iadstate reads 1 and adstate 0 up to 2.999 s, and both load at 3 s.
      NativeGame.run(1999);
      assertEquals(1, app.iadstate);
      assertEquals(0, app.adstate);
      NativeGame.run(1);
      assertEquals(2, app.iadstate);
      assertEquals(2, app.adstate);
   }

   @Test
   public void displayadnoreloadstopsreloads() {
      game.initads();
      NativeGame.run(2000);
      assertEquals(1, game.displayadnoreload());
      ShadowDialog.getLatestDialog().dismiss();
      assertEquals(1, game.displayad());
      // After displayadnoreload one more displayad still returns 1, then 0; 600 s later neither ad
      // has been requested again.
      assertEquals(0, game.displayad());
      NativeGame.run(600000);
      assertEquals(0, app.iadstate);
      assertEquals(0, app.adstate);
   }
}
