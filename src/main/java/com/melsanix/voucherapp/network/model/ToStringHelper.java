/*
 * Builds a string of the form "ClassName[name=value, ...]" from a class's simple name and paired
 * field names and values; every request body's toString delegates here.
 */
package com.melsanix.voucherapp.network.model;

public abstract class ToStringHelper {
  // Builds "ClassName[name=value, ...]" from the ';'-separated field names and their values.
  public static String format(Object[] values,
      Class<?> targetClass, String fields) {
    // Empty fields give "Name[]". Names pair with values by index, so values needs at least as
    // many entries as names, and extra values are ignored.
    String[] fieldsArray = fields.length() == 0
        ? new String[0]
        : fields.split(";");

    StringBuilder builder = new StringBuilder();

    builder.append(targetClass.getSimpleName()).append("[");

    for (int i = 0; i < fieldsArray.length; i++) {
      builder.append(fieldsArray[i]).append("=").append(values[i]);
      if (i != (fieldsArray.length - 1)) {
        builder.append(", ");
      }
    }

    return builder.append("]").toString();
  }
}
