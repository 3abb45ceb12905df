/*
 * Expansion-file downloader service that supplies the license key, salt and alarm receiver class
 * to the library's DownloaderService. It also stores a running flag in the library's shared
 * preferences: true when a start command arrives and false on destroy. The static isServiceRunning
 * reads that flag through Unity's current activity without needing a service instance.
 */
package com.caltato.obbdownloadplugin;

import android.content.Intent;
import android.util.Log;

import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.impl.DownloaderService;
import com.unity3d.player.UnityPlayer;

/*
拡張パッケージのダウンロード用クラスです。
*/

public final class DownloaderServiceImpl extends DownloaderService
{
	// 難読化に用いるソルト
	private static final byte[] SALT =
	{
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0
	};

	// Base64 エンコードされた公開鍵。
	@Override
	public String getPublicKey()
	{
		return "YOUR_BASE64_PUBLIC_KEY";
	}

    @Override
    public byte[] getSALT() { return SALT; }

    @Override
    public String getAlarmReceiverClassName()
	{
		Log.d(DownloadPlugin.TAG,"DownloaderServiceImpl#getAlarmReceiverClassName()");
        // The name is resolved from the class literal, so renaming or moving AlarmReceiver keeps
        // this value correct.
        return AlarmReceiver.class.getName();
    }

	/*
	サービスの実行状態を SharedPreferences に記録し、isServiceRunning で参照します。
	*/

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// ダウンロード処理の開始時に実行される。
		Helpers.getSharedPreferences(this).edit().putBoolean(serviceRunningKey, true).commit();
		// commit writes the flag synchronously, so it is stored before the base service begins
		// downloading.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy()
	{
		// ダウンロード処理の終了時に実行される。
		Helpers.getSharedPreferences(this).edit().putBoolean(serviceRunningKey, false).commit();
		super.onDestroy();
	}

	/**
	 * Returns false when the flag was never written. It needs UnityPlayer.currentActivity to be
	 * set, because that activity supplies the preferences context.
	 */
	public static boolean isServiceRunning()
	{
		return Helpers.getSharedPreferences(UnityPlayer.currentActivity).getBoolean(serviceRunningKey, false);
	}

	private final static String serviceRunningKey = ".service";
}
