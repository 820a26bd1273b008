/*
 * Holds three attribute ids in one array, plus named index constants for reading each id by
 * position. The indexes must stay in step with the array order.
 */
package app.attrs;

/**
 * Attribute ID constants and their indexes.
 *
 */
public final class ThemeAttrs {

  // @formatter:off
  public static final int[] attrIds              = new int[] {
            2130969374,
            2130969481,
            2130969603
  };

  public static final int   indexFirst               = 0;
  public static final int   indexSecond              = 1;
  public static final int   indexThird               = 2;
  // @formatter:on

}
