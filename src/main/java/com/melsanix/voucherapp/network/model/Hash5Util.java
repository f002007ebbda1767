package com.melsanix.voucherapp.network.model;

import java.util.Objects;

public abstract class Hash5Util {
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

    $result = $result * 31 + Double.valueOf(e2).hashCode();

    $result = $result * 31 + Double.valueOf(e3).hashCode();

    $result = $result * 31 + Objects.hashCode(e4);

    return $result * 31 + Objects.hashCode(e5);
  }
}
