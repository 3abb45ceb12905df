// Stand-in for the Play expansion downloader library's service. It checks the licence for the
// expansion files, which the licensing stand-in always refuses, so it stops itself: no download
// server can be reached here.
package com.google.android.vending.expansion.downloader.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.APKExpansionPolicy;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

public abstract class DownloaderService extends Service
{
	public abstract String getPublicKey();

	public abstract byte[] getSALT();

	public abstract String getAlarmReceiverClassName();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		final String deviceId
			= Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		new LicenseChecker
			(this,
			 new APKExpansionPolicy(this, new AESObfuscator(getSALT(), getPackageName(), deviceId)),
			 getPublicKey())
			.checkAccess(new LicenseCheckerCallback()
			{
				// No download can be made here, so every answer ends the service.
				@Override public void allow(int reason) { stopSelf(); }

				@Override public void dontAllow(int reason) { stopSelf(); }

				@Override public void applicationError(int errorCode) { stopSelf(); }
			});
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Binding gives null in this stub, unlike the library's service, which returns its
		// messenger's binder.
		return null;
	}
}
