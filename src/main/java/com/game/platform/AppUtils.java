/*
 * Reads and writes the system clipboard through the game activity's clipboard service. A read
 * returns an empty string when the clipboard holds no text. A write is posted to the UI thread,
 * and any exception there is only printed.
 */
package com.game.platform;

import android.content.Context;
import android.text.ClipboardManager;

public class AppUtils {

	public static String getClipText() {
		ClipboardManager clipboard = (ClipboardManager) PlatformYnefun
				.getGameActivity().getSystemService(
						Context.CLIPBOARD_SERVICE);
		// the clipboard may be empty
		CharSequence text = clipboard.getText();
		return text == null ? "" : text.toString();
	}

	public static void setClipText(final String content) {
		// content is final so the posted Runnable can read it after this method has already
		// returned.
		PlatformYnefun.getGameActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ClipboardManager clipboard;
				try {
					clipboard = (ClipboardManager) PlatformYnefun
							.getGameActivity().getSystemService(
									Context.CLIPBOARD_SERVICE);
					clipboard.setText(content);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
