package com.nortaza.speedfestfree;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
