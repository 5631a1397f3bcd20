package com.nortaza.speedfestfree;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Stand-in for the game's native library: NativeActivity's onCreate runs Activity's own onCreate
 * and loads no native code, which the host here can't load.
 */
@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {
   @RealObject
   private Activity realactivity;

   @Implementation
   protected void onCreate(Bundle savedInstanceState) {
      reflector(ActivityReflector.class, realactivity).onCreate(savedInstanceState);
   }

   @ForType(Activity.class)
   interface ActivityReflector {
      @Direct
      void onCreate(Bundle savedInstanceState);
   }
}
