/*
 * Unity player activity that records the app's internal files path in a static field when created.
 * It can also schedule its own relaunch: a positive delay stored with postWakeupTimeMillis makes
 * onDestroy set an AlarmManager alarm that opens the app's launch intent after that many
 * milliseconds. The delay is then cleared.
 */
package com.caltato.unityandroidaccessor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

// UnityPlayerActivity のオーバーライドクラスです。
public class OverrideUnityPlayerNativeActivity extends UnityPlayerActivity
{
	// Activity が生成されたとき
	@Override
	protected void onCreate (final Bundle savedInstance)
	{
		Log.d("OverrideActivity", "onCreate called!");

		// The path is stored before super.onCreate so it is already set once the Unity player
		// starts.
		m_internalUserDataPath = getFilesDir().getPath();
		Log.d("OverrideActivity", "InternalUserDataPath : " + m_internalUserDataPath);

		super.onCreate(savedInstance);
	}

	// Activity が破棄されたとき
	@Override
	protected void onDestroy()
	{
		Log.d("OverrideActivity", "onDestroy called!");

		//Alarm Manager でアプリの再起動を予約します
		if ( 0 < m_wakeupTimeMillis )
		{
			final PendingIntent contentIntent
				= PendingIntent.getActivity
					(this, 0, getPackageManager().getLaunchIntentForPackage(getPackageName()), 0);

			final AlarmManager myAlarm
				= (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device. For example, a delay
			// of 60000 fires the launch intent one minute after this destroy.
			myAlarm.set
				(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				 SystemClock.elapsedRealtime() + m_wakeupTimeMillis,
				 contentIntent
				);

			// The delay is reset so that a later destroy schedules nothing unless a new delay is
			// posted.
			m_wakeupTimeMillis = 0;
		}

		super.onDestroy();
	}

	/**
	 * Each call overwrites the previous value; zero or a negative number means no alarm on
	 * destroy.
	 */
	public static void postWakeupTimeMillis(final long millis)
	{
		m_wakeupTimeMillis = millis;
	}

	//内部ストレージのユーザデータ用パス
	public static String m_internalUserDataPath;

	//Alarm Manager によるアプリ起動までの時間
	static long m_wakeupTimeMillis = 0;
}
