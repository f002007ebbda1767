package app.res3;

/**
 * Compile-time constants are inlined into callers, so changing one needs recompiling them.
 */
public abstract class ResourceIds {

  public static final int layoutItemBranch = 2131427674;

  public static final int layoutItemShop = 2131428210;

  public static final int layoutItemDetail = 2131428393;
}
