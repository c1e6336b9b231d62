// Stand-in for the notice jar (outside code, not to be had): the notice as a plain AlertDialog.
package com.recy.sloit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class BBNoticeUtil {

	public static void showDialog(final Activity activity, String title, String content, boolean isExitGame,
			boolean isOnlyOne, String confirm) {
		SharedPreferences sp = activity.getSharedPreferences("bb_notice", Context.MODE_PRIVATE);
		if (isOnlyOne) {
			if (sp.getBoolean("shown", false)) {
				return;
			}
			sp.edit().putBoolean("shown", true).apply();
		}
		new AlertDialog.Builder(activity).setTitle(title).setMessage(content).setCancelable(!isExitGame)
				.setPositiveButton(confirm, isExitGame ? (dialog, which) -> activity.finish() : null).show();
	}
}
