/*
 * Shows a yes/no AlertDialog on Unity's current activity and reports the choice through the static
 * m_result. 0 means no answer yet, 1 means yes, and 2 means no or cancelled. ShowDialog returns at
 * once, and the answer arrives later on the UI thread.
 */
package com.caltato.unityandroidaccessor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

// Android オリジナルのダイアログクラスです。
public class UnityAndroidDialog
{
	/**
	 * volatile makes a write on the UI thread visible to a reader on another thread.
	 */
	public static volatile int m_result;

	public static void ShowDialog
		( String title,
		  String message,
		  String msg_yes,
		  String msg_no
		)
	{
		final Activity activity = UnityPlayer.currentActivity;
		// The reset happens before the dialog is posted, so a read right after this call sees 0
		// until the user answers.
		UnityAndroidDialog.m_result = 0;

		// The dialog is built inside runOnUiThread, which posts it to the UI thread when
		// ShowDialog is called from another thread.
		activity.runOnUiThread
			(new Runnable()
			{
				public void run()
				{
					//ダイアログを構築します。
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);

					// ダイアログにタイトルをセットします。
					builder.setTitle(title);

					// ダイアログメッセージをセットします。
					builder.setMessage(message);

					builder.setPositiveButton
						(msg_yes,
						 new DialogInterface.OnClickListener()
						{
							//ダイアログのクリックイベントを捕捉するクラスです。
							@Override public void onClick(DialogInterface dialog, int which)
							{
								UnityAndroidDialog.m_result = 1;
							}
						}
						);
					builder.setNegativeButton
						(msg_no,
						 new DialogInterface.OnClickListener()
						{
							@Override public void onClick(DialogInterface dialog, int which)
							{
								UnityAndroidDialog.m_result = 2;
							}
						}
						);
					// Back or a touch outside the dialog cancels it, which is recorded as 2, the
					// same as the negative button.
					builder.setOnCancelListener
						( new DialogInterface.OnCancelListener()
						{
							@Override public void onCancel(DialogInterface dialog)
							{
								UnityAndroidDialog.m_result = 2;
							}
						}
						);

					//ダイアログを生成して表示します。
					builder.show();
				}
			});
	}
}
