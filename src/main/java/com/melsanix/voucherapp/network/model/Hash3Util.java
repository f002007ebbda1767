package com.melsanix.voucherapp.network.model;

import java.util.Objects;

public abstract class Hash3Util {
  /**
   * Seeded by e1 itself. For example, hash(1, null, null) is 1 * 31 * 31 = 961.
   */
  public static int hash(int e1,  Object e2,  Object e3) {
    int $result = e1;

    $result = $result * 31 + Objects.hashCode(e2);

    return $result * 31 + Objects.hashCode(e3);
  }
}
