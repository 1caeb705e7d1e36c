package com.google.android.play.core.client;

/**
 * Resource IDs.
 *
 */
@SuppressWarnings("all")
public final class R {
  // class cannot be instantiated
  private R() {}

  public static final class style {
    // class cannot be instantiated
    private style() {}

    public static final int Theme_PlayCore_Transparent = 2132083389;
  }
}
