/*
 * Tests AdNativeActivity's device queries and yes/no box. It sets Robolectric shadow values for
 * the display, audio manager and started activities, then reads what each method returns. The box
 * is answered by a button click or a cancel, and the main looper runs before the answer is read.
 */
package com.nortaza.speedfestfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.view.Surface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
   private AdNativeActivity game;

   @Before
   public void start() throws ClassNotFoundException {
      game = NativeGame.start();
   }

   @Test
   public void screenmeasures() {
      ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
      display.setWidth(1080);
      display.setHeight(1920);
      display.setXdpi(440);
      display.setYdpi(440);
      display.setRotation(Surface.ROTATION_90);
      assertEquals(1080, game.screenwidth());
      assertEquals(Surface.ROTATION_90, game.rotation());
      // 1080 by 1920 pixels at 440 dpi is about 2203 pixels, or 5.0 inches, across; the test
      // expects 50. At 100 pixels wide it expects -1.
      assertEquals(50, game.screendiagonal());
      display.setWidth(100);
      assertEquals(-1, game.screendiagonal());
   }

   @Test
   public void audioplaying() {
      assertEquals(0, game.audioplaying());
      shadowOf((AudioManager)game.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
      assertEquals(1, game.audioplaying());
   }

   @Test
   public void starturlopensthelink() {
      String url = "https://example.com/more";
      assertEquals(1, game.starturl(url));
      Intent intent = shadowOf(game).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, intent.getAction());
      assertEquals(Uri.parse(url), intent.getData());
      // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
      // no activity resolves; starturl is still expected to return 1.
      shadowOf(game.getApplication()).checkActivities(true);
      assertEquals(1, game.starturl(url));
   }

   @Test
   public void yesnoboxanswers() {
      assertEquals(1, game.yesnobox("Quit?", "Exit"));
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals("Exit", shadowOf(dialog).getTitle().toString());
      assertEquals("Quit?", shadowOf(dialog).getMessage().toString());
      assertEquals("YES", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
      // inmessagebox reads -1 until an answer arrives, then 1 for YES and 0 for NO or a cancel.
      assertEquals(-1, game.inmessagebox());
      dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      // The looper runs before the answer is read, so work the click posted to it is done first.
      NativeGame.run(0);
      assertEquals(1, game.inmessagebox());

      game.yesnobox("Quit?", "Exit");
      dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals("NO", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
      dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
      NativeGame.run(0);
      assertEquals(0, game.inmessagebox());

      game.yesnobox("Quit?", "Exit");
      assertEquals(-1, game.inmessagebox());
      ShadowAlertDialog.getLatestAlertDialog().cancel();
      NativeGame.run(0);
      assertEquals(0, game.inmessagebox());
   }
}
