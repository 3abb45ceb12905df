/*
 * Exercises the two ways the plugin asks the player a yes or no question:
 * UnityAndroidDialog.ShowDialog, which shows an alert while the game screen is up, and
 * DialogActivity, which shows the strings given to setProperties. Both report through the static
 * UnityAndroidDialog.m_result, which the tests read as 0 while the question is open, 1 for the
 * positive button, and 2 for the negative one, a cancel or leaving the screen. answer() clicks,
 * lets the main looper deliver the click and checks that value.
 */
package com.caltato.unityandroidaccessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest
{
	@Test
	public void showDialogOnGameScreenAnswersYes()
	{
		// The game screen is set up first, which makes it UnityPlayer.currentActivity before
		// ShowDialog runs.
		Robolectric.buildActivity(OverrideUnityPlayerNativeActivity.class).setup();
		// Preset to 1 so that reading 0 right after ShowDialog proves the call resets the answer
		// to pending.
		UnityAndroidDialog.m_result = 1;
		final AlertDialog dialog = showDialog();
		assertEquals(0, UnityAndroidDialog.m_result);
		assertDialog(dialog, "Quit", "Quit the game?", "Yes", "No");
		answer(dialog, AlertDialog.BUTTON_POSITIVE, 1);
	}

	@Test
	public void showDialogNoAndBackAnswerNo()
	{
		Robolectric.buildActivity(OverrideUnityPlayerNativeActivity.class).setup();
		answer(showDialog(), AlertDialog.BUTTON_NEGATIVE, 2);

		// A second question after the first was answered; cancelling it, as the back key does,
		// counts as No.
		final AlertDialog dialog = showDialog();
		dialog.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, UnityAndroidDialog.m_result);
	}

	@Test
	public void dialogActivityShowsPropertiesAndOkAnswersYes()
	{
		final Activity activity = startDialogActivity().get();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertDialog(dialog, "Save", "Save the game?", "OK", "Cancel");
		answer(dialog, AlertDialog.BUTTON_POSITIVE, 1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void dialogActivityCancelOrLeavingAnswersNo()
	{
		Activity activity = startDialogActivity().get();
		answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE, 2);
		assertTrue(activity.isFinishing());

		final ActivityController<DialogActivity> controller = startDialogActivity();
		// Pausing while the question is open answers No and finishes the activity.
		controller.pause();
		assertEquals(2, UnityAndroidDialog.m_result);
		assertTrue(controller.get().isFinishing());
	}

	private static AlertDialog showDialog()
	{
		UnityAndroidDialog.ShowDialog("Quit", "Quit the game?", "Yes", "No");
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static ActivityController<DialogActivity> startDialogActivity()
	{
		DialogActivity.setProperties("Save", "Save the game?", "OK", "Cancel");
		// Cleared so that a 1 or 2 seen later can only come from this activity's dialog.
		UnityAndroidDialog.m_result = 0;
		return Robolectric.buildActivity(DialogActivity.class).setup();
	}

	private static void assertDialog(AlertDialog dialog, String title, String message, String yes, String no)
	{
		assertTrue(dialog.isShowing());
		assertEquals(title, shadowOf(dialog).getTitle());
		assertEquals(message, shadowOf(dialog).getMessage());
		assertEquals(yes, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals(no, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
	}

	private static void answer(AlertDialog dialog, int button, int result)
	{
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(result, UnityAndroidDialog.m_result);
	}
}
