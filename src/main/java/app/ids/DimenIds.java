/*
 * Holds three dimension resource ids as plain int constants, for any call that expects a resource
 * id.
 */
package app.ids;

/**
 * Resource ID constants.
 *
 */
public final class DimenIds {

    // @formatter:off
  public static final int firstDimenId                                        = 2131166134;
  public static final int secondDimenId                                       = 2131166135;
  public static final int thirdDimenId                                        = 2131166136;
  // @formatter:on
}
