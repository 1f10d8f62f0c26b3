/*
 * Two static helpers: md5 turns a string into a lowercase hexadecimal MD5 digest, and getCodeError
 * maps a two-character error code to a message looked up by resource name. Neither keeps state, so
 * both can be called from anywhere without setup.
 */
package com.vn.evlavio.utils;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

import java.security.MessageDigest;

public class Commons {

	/**
	 * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
	 * characters. On any exception, including a null argument, the returned value is the
	 * exception's text instead of a digest.
	 */
	public static String md5(String strMd5) {
		String password = null;
		try {
			MessageDigest mdEnc = MessageDigest.getInstance("MD5");
			mdEnc.update(strMd5.getBytes());
            byte[] md = mdEnc.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i=0;i<md.length;i++) {
                // Masking with 0xff turns the signed byte into the range 0 to 255, so a byte of -1
                // becomes "ff" rather than "ffffffff".
                String hex = Integer.toHexString(0xff & md[i]);
                // Pads single-digit values so that each byte takes two characters: the byte 10
                // gives "a", which is stored as "0a".
                if (hex.length()==1) hexString.append('0');
                hexString.append(hex);
            }
            password = hexString.toString();
		} catch (Exception e) {
			password = e.toString();
		}
		return password;
	}
	
	/**
	 * Returns the text of the string resource named egn_error_ followed by the code, for the
	 * listed codes only. Any other code, such as "03" or "10", returns an empty string, and a null
	 * code throws NullPointerException at the first comparison.
	 */
	public static String getCodeError(Context mContext, String error_code) {
		String descriptionCode = "";
		// Case is ignored, but every listed code is two digits, so only exact two-digit strings
		// match: "1" does not match "01" and falls through to the empty result.
		if (error_code.equalsIgnoreCase("01")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_01");
		} else if (error_code.equalsIgnoreCase("02")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_02");
		} else if (error_code.equalsIgnoreCase("04")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_04");
		} else if (error_code.equalsIgnoreCase("05")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_05");
		} else if (error_code.equalsIgnoreCase("06")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_06");
		} else if (error_code.equalsIgnoreCase("07")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_07");
		} else if (error_code.equalsIgnoreCase("09")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_09");
		} else if (error_code.equalsIgnoreCase("11")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_11");
		} else if (error_code.equalsIgnoreCase("20")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_20");
		} else if (error_code.equalsIgnoreCase("21")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_21");
		} else if (error_code.equalsIgnoreCase("22")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_22");
		} else if (error_code.equalsIgnoreCase("23")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_23");
		} else if (error_code.equalsIgnoreCase("24")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_24");
		} else if (error_code.equalsIgnoreCase("25")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_25");
		} else if (error_code.equalsIgnoreCase("26")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_26");
		} else if (error_code.equalsIgnoreCase("27")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_27");
		} else if (error_code.equalsIgnoreCase("28")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_28");
		} else if (error_code.equalsIgnoreCase("29")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_29");
		} else if (error_code.equalsIgnoreCase("30")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_30");
		} else if (error_code.equalsIgnoreCase("31")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_31");
		} else if (error_code.equalsIgnoreCase("32")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_32");
		} else if (error_code.equalsIgnoreCase("33")) {
			descriptionCode = EfunResourceUtil.findStringByName(mContext, "egn_error_33");
		}

		return descriptionCode;
	}
	
}
