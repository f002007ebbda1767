package com.melsanix.voucherapp.network.model;

import java.util.Objects;

public abstract class Hash4Util {
  /**
   * One more step than Hash3Util. For example, hash(1, null, null, null) is 31^3 = 29791.
   */
  public static int hash(int e1,  Object e2,  Object e3,  Object e4) {
    int $result = e1;

    $result = $result * 31 + Objects.hashCode(e2);

    $result = $result * 31 + Objects.hashCode(e3);

    return $result * 31 + Objects.hashCode(e4);
  }
}
