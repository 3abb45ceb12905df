/*
 * Checks the game screen's lifecycle side effects: onCreate records getFilesDir() in the static
 * m_internalUserDataPath and makes the activity UnityPlayer.currentActivity, and onDestroy turns a
 * delay set with postWakeupTimeMillis into a one-shot alarm that relaunches ApplicationChecker.
 * The delay is static and must be posted before the destroy; the destroy clears it to 0, and a
 * zero delay schedules nothing.
 */
package com.caltato.unityandroidaccessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.SystemClock;

import com.caltato.licensing.ApplicationChecker;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class OverrideUnityPlayerNativeActivityTest
{
	@Test
	public void createRecordsFilesDirAndBecomesCurrentActivity()
	{
		final OverrideUnityPlayerNativeActivity activity
			= Robolectric.buildActivity(OverrideUnityPlayerNativeActivity.class).setup().get();
		assertEquals(activity.getFilesDir().getPath(), OverrideUnityPlayerNativeActivity.m_internalUserDataPath);
		assertSame(activity, UnityPlayer.currentActivity);
	}

	@Test
	public void destroyAfterPostedDelaySetsRelaunchAlarmOnce()
	{
		OverrideUnityPlayerNativeActivity.postWakeupTimeMillis(60000);
		final ShadowAlarmManager alarms = destroyGameScreen();
		final ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
		// Robolectric's clock does not move on its own, so the trigger is the present time plus
		// the delay: at 5000 ms elapsed it is 65000.
		assertEquals(SystemClock.elapsedRealtime() + 60000, alarm.getTriggerAtMs());
		assertEquals(ApplicationChecker.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// Cleared after use, so a later destroy without a new post schedules no second alarm.
		assertEquals(0, OverrideUnityPlayerNativeActivity.m_wakeupTimeMillis);
	}

	@Test
	public void destroyWithoutDelaySetsNoAlarm()
	{
		OverrideUnityPlayerNativeActivity.postWakeupTimeMillis(0);
		assertTrue(destroyGameScreen().getScheduledAlarms().isEmpty());
	}

	private static ShadowAlarmManager destroyGameScreen()
	{
		final ActivityController<OverrideUnityPlayerNativeActivity> controller
			= Robolectric.buildActivity(OverrideUnityPlayerNativeActivity.class).setup();
		controller.destroy();
		// The alarm manager shadow holds what onDestroy scheduled, so it is read only after the
		// destroy.
		return shadowOf((AlarmManager) controller.get().getSystemService(Context.ALARM_SERVICE));
	}
}
