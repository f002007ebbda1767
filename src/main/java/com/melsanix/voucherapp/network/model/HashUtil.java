/*
 * Combines several values into one hash code. It starts from the first value, then for each
 * further value multiplies the running result by 31 and adds that value's hash. Null values
 * contribute 0, and int overflow wraps around.
 */
package com.melsanix.voucherapp.network.model;

import java.util.Objects;

public abstract class HashUtil {
  /**
   * Null-safe and order-sensitive. For example, hash("a", null) is 97 * 31 = 3007.
   */
  public static int hash(Object e1,  Object e2) {
    // Unlike the int overloads, this one hashes its first value, so a null first value gives 0.
    int $result = Objects.hashCode(e1);

    return $result * 31 + Objects.hashCode(e2);
  }

  /**
   * Seeded by e1 itself. For example, hash(1, null, null) is 1 * 31 * 31 = 961.
   */
  public static int hash(int e1,  Object e2,  Object e3) {
    // The int is used as the seed unchanged, which matches Integer's hash of the same value.
    int $result = e1;

    $result = $result * 31 + Objects.hashCode(e2);

    return $result * 31 + Objects.hashCode(e3);
  }

  /**
   * One more step than the three-value hash. For example, hash(1, null, null, null) is 31^3 = 29791.
   */
  public static int hash(int e1,  Object e2,  Object e3,  Object e4) {
    int $result = e1;

    $result = $result * 31 + Objects.hashCode(e2);

    $result = $result * 31 + Objects.hashCode(e3);

    return $result * 31 + Objects.hashCode(e4);
  }

  /**
   * Folds five values with multiplier 31, seeded by e1, and int overflow wraps silently. For
   * example, hash(1, 0.0, 0.0, null, null) is 31^4 = 923521.
   */
  public static int hash(
      int e1,
      double e2,
      double e3,
      Object e4,
      Object e5) {
    int $result = e1;

    // Boxing a double hashes its bit pattern, so 0.0 adds 0 but -0.0 adds a non-zero value, and
    // the two give different results.
    $result = $result * 31 + Double.valueOf(e2).hashCode();

    $result = $result * 31 + Double.valueOf(e3).hashCode();

    $result = $result * 31 + Objects.hashCode(e4);

    return $result * 31 + Objects.hashCode(e5);
  }
}
