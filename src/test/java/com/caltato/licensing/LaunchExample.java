/*
 * Resolves the launcher entry from the package manager instead of naming a class, and launch() is
 * also the entry ApplicationCheckerTest uses, so both see the screen the launcher really opens.
 */
package com.caltato.licensing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the program as the device's launcher does (the host's part under Robolectric) and prints
 * the message of the dialog the screen ends on. Run it with: mvn -B test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample
{
	/** Resolves the package's launch intent and starts that activity. */
	static Activity launch() throws ClassNotFoundException
	{
		final Context context = RuntimeEnvironment.getApplication();
		// Gives null when the manifest declares no launcher activity for the package, and the next
		// line then throws.
		final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		final Class<? extends Activity> screen
			= Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// The launch intent is handed to the activity, so it sees the same action and category the
		// launcher would send.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void run() throws ClassNotFoundException
	{
		launch();
		System.out.println(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
