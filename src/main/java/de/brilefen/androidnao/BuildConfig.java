package de.brilefen.androidnao;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
