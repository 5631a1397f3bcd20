package com.google.ads;

/**
 * Stand-in for the old ad SDK, which can't be had: a banner size in dp.
 */
public class AdSize {
   public static final AdSize IAB_MRECT = new AdSize(300, 250);

   final int width;
   final int height;

   AdSize(int width, int height) {
      this.width = width;
      this.height = height;
   }
}
