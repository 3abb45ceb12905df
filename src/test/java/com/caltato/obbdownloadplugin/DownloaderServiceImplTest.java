/*
 * Checks two parts of the expansion download service: isServiceRunning reports true between
 * startCommand and destroy and false afterwards, and a broadcast to AlarmReceiver asks for
 * DownloaderServiceImpl to be started. Under Robolectric a startService call is only recorded, so
 * the second test reads the application's list of started services rather than a running instance.
 */
package com.caltato.obbdownloadplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.caltato.unityandroidaccessor.OverrideUnityPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class DownloaderServiceImplTest
{
	@Test
	public void serviceIsRunningFromStartUntilDestroy()
	{
		// The game screen is set up first, which makes it UnityPlayer.currentActivity before the
		// service starts.
		Robolectric.buildActivity(OverrideUnityPlayerNativeActivity.class).setup();
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloaderServiceImpl.class);
		final ServiceController<DownloaderServiceImpl> service
			= Robolectric.buildService(DownloaderServiceImpl.class, intent).create().startCommand(0, 1);
		assertTrue(DownloaderServiceImpl.isServiceRunning());
		service.destroy();
		assertFalse(DownloaderServiceImpl.isServiceRunning());
	}

	@Test
	public void alarmBroadcastRestartsService()
	{
		final Application application = RuntimeEnvironment.getApplication();
		application.sendBroadcast(new Intent(application, AlarmReceiver.class));
		// Broadcasts reach receivers through the main looper, so it is idled for onReceive to run.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DownloaderServiceImpl.class.getName(),
				shadowOf(application).getNextStartedService().getComponent().getClassName());
	}
}
