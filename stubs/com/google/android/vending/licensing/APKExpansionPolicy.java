// Stand-in for the Play licensing library's policy for apps with expansion files.
package com.google.android.vending.licensing;

import android.content.Context;

public class APKExpansionPolicy
{
	/**
	 * Ignores both arguments; the library's keeps state in preferences.
	 */
	public APKExpansionPolicy(Context context, Obfuscator obfuscator)
	{
	}
}
