/*
 * Builds a two-button alert dialog, shows it immediately and returns it to the caller. On
 * Honeycomb and later the device-default light theme is applied, while older versions use the
 * builder's default theme. Both buttons have empty click handlers, so pressing either one just
 * dismisses the dialog through AlertDialog's standard behaviour.
 */
package com.talnora.pay.third.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;

/**
 * <pre>
 * UI显示封装类
 * 显示Dialog
 * </pre>
 * 
 */
public class EfunHelper {
	
	public static Dialog show(Activity ctx, String title, String ok, String cancel) {
		// Passing null as the message gives a dialog with only a title and the two buttons.
		return show(ctx, title, null, ok, cancel);
	}

	public static Dialog show(Activity ctx, String title, String message, String ok, String cancel) {
		// The two-argument Builder constructor requires API 11 (Honeycomb), hence the version
		// check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return new AlertDialog.Builder(ctx, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
					.setTitle(title).setMessage(message)
					.setPositiveButton(ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							
						}
					}).setNegativeButton(cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							
						}
					}).show();
		} else {
			return new AlertDialog.Builder(ctx).setTitle(title).setMessage(message)
					.setPositiveButton(ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							
						}
					}).setNegativeButton(cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							
						}
					}).show();
		}
	}
}
