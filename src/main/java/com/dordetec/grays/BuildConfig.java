package com.dordetec.grays;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
