package com.ixnevio.sdk.utils;

import android.app.AlertDialog;
import android.content.Context;

public class DialogManager {

	/** An AlertDialog with an OK button that closes it; icon 0 shows none. */
	public static void showDialog(Context context, String title, String message, int icon) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(icon)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
