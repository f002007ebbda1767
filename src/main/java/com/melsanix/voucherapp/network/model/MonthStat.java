/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.melsanix.voucherapp.network.model;

public class MonthStat {}
