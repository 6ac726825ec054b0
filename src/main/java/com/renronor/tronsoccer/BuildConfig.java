package com.renronor.tronsoccer;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
