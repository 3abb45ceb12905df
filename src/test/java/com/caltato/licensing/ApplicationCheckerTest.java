/*
 * Drives ApplicationChecker under Robolectric and checks which dialog each licence answer leaves
 * on screen. Without extra shadows the stub LicenseChecker refuses at once; with
 * ShadowLicenseChecker the check stays open and the test answers it through the stored callback.
 * Every check first shows a progress spinner, and assertDialog expects that spinner closed once an
 * alert has replaced it. start() clears Robolectric's dialog records so each run is judged only by
 * its own dialogs.
 */
package com.caltato.licensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@RunWith(RobolectricTestRunner.class)
public class ApplicationCheckerTest
{
	@Test
	public void launchShowsSpinnerThenRefusalWhoseOkCloses() throws Exception
	{
		final Activity activity = LaunchExample.launch();
		// The first dialog this launch showed is the spinner; the stub checker's refusal has
		// already replaced it by the time setup returns.
		final ProgressDialog spinner = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
		assertEquals(activity.getString(id(activity, "checking_license")), shadowOf(spinner).getMessage());
		final AlertDialog dialog = assertDialog(activity, "dont_allow");
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	/** Holds the check open, so that a test can answer it with another refusal; it never allows. */
	@Implements(LicenseChecker.class)
	public static class ShadowLicenseChecker
	{
		/**
		 * Set by the latest checkAccess, so each start() replaces it and the next answer goes to
		 * that run's check.
		 */
		static LicenseCheckerCallback callback;
		/**
		 * When set, checkAccess throws it instead of keeping the callback; it is static, so a test
		 * that sets it must clear it.
		 */
		static RuntimeException failure;

		@Implementation
		protected void checkAccess(LicenseCheckerCallback answer)
		{
			if (failure != null) { throw failure; }
			callback = answer;
		}
	}

	@ForType(Activity.class)
	interface DirectActivity
	{
		@Direct
		boolean showDialog(int id, Bundle args);
	}

	/** Robolectric's showDialog(int, Bundle) drops the Bundle; this one runs Android's own. */
	@Implements(Activity.class)
	public static class ShadowDialogArgsActivity extends ShadowActivity
	{
		@RealObject Activity real;

		@Implementation
		protected boolean showDialog(int id, Bundle args)
		{
			return reflector(DirectActivity.class, real).showDialog(id, args);
		}
	}

	/**
	 * Robolectric applies shadows to classes outside the framework only in instrumented packages,
	 * so the licensing package is listed for ShadowLicenseChecker to take effect; the Activity
	 * shadow lets showDialog's Bundle through.
	 */
	@Test
	@Config(shadows = {ShadowLicenseChecker.class, ShadowDialogArgsActivity.class},
			instrumentedPackages = "com.google.android.vending.licensing")
	public void licenceErrorOffersAccountSettingsOnlineAndErrorOffline()
	{
		Activity activity = start();
		// Answers the open check while a network is up; reason 255 brings the account dialog with
		// an OK and an account button.
		ShadowLicenseChecker.callback.dontAllow(255);
		AlertDialog dialog = assertDialog(activity, "account_error");
		assertEquals(activity.getString(id(activity, "ok_button")), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals(activity.getString(id(activity, "account_button")), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		// The account button opens the sync settings screen and also finishes the checker.
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Settings.ACTION_SYNC_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(activity.isFinishing());

		activity = start();
		// A null active network makes the device look offline, so the same reason now gives the
		// general error instead.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ShadowLicenseChecker.callback.dontAllow(255);
		assertDialog(activity, "application_error");
	}

	@Test
	@Config(shadows = ShadowLicenseChecker.class, instrumentedPackages = "com.google.android.vending.licensing")
	public void applicationErrorsShowTheirMessagesAndUnlistedCodesNothing()
	{
		Activity activity = start();
		// Codes map to messages: 3 gives error_not_market_managed and 5 the general error.
		ShadowLicenseChecker.callback.applicationError(3);
		assertDialog(activity, "error_not_market_managed");

		activity = start();
		ShadowLicenseChecker.callback.applicationError(5);
		assertDialog(activity, "application_error");

		// Code 7 and then reason 2 add no dialog: only the spinner was ever shown, and it stays
		// up.
		start();
		ShadowLicenseChecker.callback.applicationError(7);
		ShadowLicenseChecker.callback.dontAllow(2);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	@Config(shadows = ShadowLicenseChecker.class, instrumentedPackages = "com.google.android.vending.licensing")
	public void failingCheckShowsApplicationError()
	{
		// Makes checkAccess throw while ApplicationChecker starts; the activity must still end on
		// the general error.
		ShadowLicenseChecker.failure = new IllegalStateException("no licensing service");
		try
		{
			assertDialog(start(), "application_error");
		}
		finally
		{
			// Cleared even when the assertion fails, since the static field would otherwise make
			// every later check throw.
			ShadowLicenseChecker.failure = null;
		}
	}

	private static Activity start()
	{
		// Both shadows keep their lists across start() calls within one test; clearing them makes
		// shown dialog 0 this run's spinner and the latest alert this run's answer.
		ShadowDialog.reset();
		ShadowAlertDialog.reset();
		return Robolectric.buildActivity(ApplicationChecker.class).setup().get();
	}

	private static int id(Activity activity, String name)
	{
		// Looks the string up by name at run time; a name the app does not declare gives 0, and
		// getString(0) then throws.
		return activity.getResources().getIdentifier(name, "string", activity.getPackageName());
	}

	private static AlertDialog assertDialog(Activity activity, String message)
	{
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(id(activity, message)), shadowOf(dialog).getMessage());
		// After start() cleared the list, shown dialog 0 is the spinner, which must be closed once
		// an answer is on screen.
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
		return dialog;
	}

	private static void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		// The button's listener is reached through a posted message, so the looper is idled for it
		// to run before the caller checks its effect.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
