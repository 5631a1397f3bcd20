package com.nortaza.speedfestfree;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stand-in for the game's native library: starts the app as the launcher does and calls the
 * activity's methods as the game does over JNI. Run with: mvn -q test -Dtest=NativeGame
 */
@RunWith(RobolectricTestRunner.class)
public class NativeGame {

   /** Starts the activity that the package manager resolves for the launcher intent. */
   public static AdNativeActivity start() throws ClassNotFoundException {
      Context context = RuntimeEnvironment.getApplication();
      return (AdNativeActivity)launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).get();
   }

   /** Starts the activity that the intent names, as the system does, up to resumed. */
   public static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
      Class<? extends Activity> named = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      return Robolectric.buildActivity(named, intent).setup();
   }

   /** Runs the main looper for that many milliseconds of its clock. */
   public static void run(long time) {
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(time));
   }

   @Test
   public void play() throws ClassNotFoundException {
      AdNativeActivity game = start();
      System.out.println("initads: " + game.initads());
      run(3000);
      System.out.println("getadstatus: " + game.getadstatus());
      System.out.println("displayad: " + game.displayad());
      System.out.println("adshowing: " + game.adshowing());
      ShadowDialog.getLatestDialog().dismiss();
      run(0);
      System.out.println("adshowing after the ad is closed: " + game.adshowing());
      System.out.println("screenwidth: " + game.screenwidth());
      System.out.println("screendiagonal: " + game.screendiagonal());
      System.out.println("rotation: " + game.rotation());
   }
}
