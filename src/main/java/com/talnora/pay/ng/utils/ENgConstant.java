/*
 * Shared string constants for the payment source tag, currency codes and language codes.
 */
package com.talnora.pay.ng.utils;

public class ENgConstant {
	public static String PAY_FROM = "evlavio";

	public static String CURRENCY_VND = "VND";
	public static String CURRENCY_USD = "USD";
	public static String LANGUAGE_VI = "vi";
	public static String LANGUAGE_EN = "en";

}
