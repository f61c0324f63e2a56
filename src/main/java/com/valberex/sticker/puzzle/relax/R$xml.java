/*
 * Int identifiers for four XML resources, held as consecutive constants 2132082688 through
 * 2132082691.
 */
package com.valberex.sticker.puzzle.relax;

public final class R$xml {
  public static final int ga_ad_services_config = 2132082688;

  public static final int image_share_filepaths = 2132082689;

  public static final int network_security_config = 2132082690;

  public static final int wallpaper = 2132082691;

  private R$xml() {}
}
