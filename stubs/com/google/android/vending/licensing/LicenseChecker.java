// Stand-in for the Play licensing library's checker. The licence server it stands for always
// refuses: every check answers "not licensed".
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker
{
	// The reason the server gives for a copy that is not licensed.
	private static final int NOT_LICENSED = 1;

	public LicenseChecker(Context context, APKExpansionPolicy policy, String encodedPublicKey)
	{
	}

	public void checkAccess(LicenseCheckerCallback callback)
	{
		// Answers at once, unlike the library, which answers asynchronously after asking the
		// licensing service unless its policy already allows.
		callback.dontAllow(NOT_LICENSED);
	}
}
