// Stand-in for the Play expansion downloader library's helpers: only the preferences the library
// keeps its state in.
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.content.SharedPreferences;

public class Helpers
{
	public static SharedPreferences getSharedPreferences(Context context)
	{
		return context.getSharedPreferences("downloader", Context.MODE_PRIVATE);
	}
}
