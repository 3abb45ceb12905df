// Stand-in for the Play licensing library's obfuscator: nothing is stored, so nothing is
// obfuscated.
package com.google.android.vending.licensing;

public class AESObfuscator implements Obfuscator
{
	/**
	 * Ignores its arguments; the library derives its key from them.
	 */
	public AESObfuscator(byte[] salt, String applicationId, String deviceId)
	{
	}
}
