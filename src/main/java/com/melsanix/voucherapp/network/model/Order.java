/*
 * Declares an order type that holds no fields and defines no behaviour.
 */
package com.melsanix.voucherapp.network.model;

public class Order {

}
