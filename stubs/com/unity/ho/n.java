// Stand-in for the engine's start-up hook that ApplicationChecker calls. Its real behaviour is
// unknown, so this does nothing.
package com.unity.ho;

import android.app.Activity;

public final class n
{
	public static void r(Activity activity)
	{
	}
}
