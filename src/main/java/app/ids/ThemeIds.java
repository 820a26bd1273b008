package app.ids;

/**
 * Resource ID constant.
 *
 */
public final class ThemeIds {

    // @formatter:off
  public static final int layoutId                                                     = 2130969529;
  // @formatter:on
}
