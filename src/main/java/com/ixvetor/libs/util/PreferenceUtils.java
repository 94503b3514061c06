/*
 * Reads and writes single values in named SharedPreferences files opened with MODE_PRIVATE; each
 * write opens an editor and commits it synchronously, and the success flag that commit returns is
 * dropped.
 */
package com.ixvetor.libs.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

	public static void clearPreferences(Context context, String prefName) {
		SharedPreferences.Editor editor = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}

	
	public static void putString(Context context, String prefName,
			String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE).edit();

		editor.putString(key, value);
		editor.commit();

	}
	
	public static void putBoolean(Context context, String prefName,
			String key, boolean value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE).edit();

		editor.putBoolean(key, value);
		editor.commit();

	}

	public static boolean getBoolean(Context context, String prefName,
			String key) {

		SharedPreferences sPref = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		// A missing key reads as false.
		return sPref.getBoolean(key, false);

	}

	public static String getString(Context context, String prefName,
			String key) {
		SharedPreferences sPref = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		if (sPref == null)
		{ return null; }
		// A missing key reads as an empty string, not null, so callers cannot tell it from a
		// stored empty value; getStringWithDefault takes an explicit fallback instead.
		return sPref.getString(key, "");
	}

	
	public static String getStringWithDefault(Context context, String prefName,
			String key, String defualt) {
		SharedPreferences sPref = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		return sPref.getString(key, defualt);
	}

	public static void removePreference(Context context, String prefName,
			String key) {
		SharedPreferences.Editor editor = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE).edit();

		// Removing a key that is not present leaves the file unchanged.
		editor.remove(key);

		editor.commit();
	}

}
