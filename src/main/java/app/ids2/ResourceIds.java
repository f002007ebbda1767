/*
 * Holds three fixed integer identifiers as compile-time constants.
 */
package app.ids2;

public abstract class ResourceIds {
   public static final int firstId = 2130968622;
   public static final int secondId = 2130969238;
   public static final int thirdId = 2130969492;
}
