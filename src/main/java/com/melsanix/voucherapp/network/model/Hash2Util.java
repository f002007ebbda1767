package com.melsanix.voucherapp.network.model;

import java.util.Objects;

public abstract class Hash2Util {
  /**
   * Null-safe and order-sensitive. For example, hash("a", null) is 97 * 31 = 3007.
   */
  public static int hash(Object e1,  Object e2) {
    int $result = Objects.hashCode(e1);

    return $result * 31 + Objects.hashCode(e2);
  }
}
