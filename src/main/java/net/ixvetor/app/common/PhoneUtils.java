/*
 * Starts a call through the dialer with a tel: URI. An empty or null number does nothing. A number
 * that holds "/" is split into choices shown in a cancelable list dialog, and a tap dials the
 * chosen entry. An ActivityNotFoundException from the direct start is caught and ignored.
 */
package net.ixvetor.app.common;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import editor.cooby.com.applib_ixvetor.R;

public class PhoneUtils {
	/**拨打电话*/
	public static void CallPhone(final Context context, final String phoneNumber) {
		final String[] split;
		boolean empty = TextUtils.isEmpty(phoneNumber);
		try {
			if (!empty) {
				// Example: "123/456" gives two list items, "123" and "456"; String.split drops
				// trailing empty parts, so "123/" gives one item.
				if(phoneNumber.contains("/")){
					split = phoneNumber.split("/");
					AlertDialog alert = new AlertDialog.Builder(context).setTitle(context.getString(R.string.telephone)).setItems(split, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("tel:"+split[i])));
							dialogInterface.dismiss();
						}
					}).setCancelable(true).create();
					alert.setCanceledOnTouchOutside(true);
					alert.show();
				}else{
					context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("tel:" + phoneNumber)));
				}

			}
		} catch (ActivityNotFoundException e) {

		}

	}
}
