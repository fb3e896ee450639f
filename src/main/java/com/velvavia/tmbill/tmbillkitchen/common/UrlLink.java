/*
 * Holds one HTTP endpoint address as a public constant for other classes to use.
 */
package com.velvavia.tmbill.tmbillkitchen.common;

public class UrlLink {
  public static final String url = "http://www.billing-vendor.example/tmbill/TMBillKitchenApp/Tmbill_appActivation";

}
