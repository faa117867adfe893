package com.lanveria.waxsg.egame.tencent;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
