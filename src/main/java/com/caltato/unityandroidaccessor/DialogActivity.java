/*
 * Activity that exists only to show one OK/cancel AlertDialog. Its title, message and button
 * labels come from static fields that setProperties fills before launch. The answer goes to
 * UnityAndroidDialog.m_result, 1 for OK and 2 otherwise, and the activity then finishes. Leaving
 * the activity while no answer is recorded counts as cancel.
 */
package com.caltato.unityandroidaccessor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

// Androidアプリオリジナルのダイアログ表示です。
public class DialogActivity extends Activity
{
	@Override
	public void onStart()
	{
		super.onStart();

		//ダイアログを構築します。
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// ダイアログにタイトルをセットします。
		builder.setTitle(m_title);
		builder.setMessage(m_message);
		// Ok records 1 and cancel 2, as in UnityAndroidDialog; either closes this activity.
		final DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener()
		{
			@Override public void onClick(DialogInterface dialog, int which)
			{
				UnityAndroidDialog.m_result = which==DialogInterface.BUTTON_POSITIVE ? 1 : 2;
				finish();
			}
		};
		// One listener serves both buttons and tells them apart by which.
		builder.setPositiveButton(m_ok, answer);
		builder.setNegativeButton(m_cancel, answer);

		//ダイアログを生成して表示します。
		m_dialog = builder.create();
		m_dialog.show();
	}

	//結果が未確定のまま中断された場合はキャンセル扱いにします
	@Override
	public void onPause()
	{
		super.onPause();
		// This step only acts while m_result is 0, so a nonzero value left from an earlier dialog
		// makes onPause skip it.
		if ( UnityAndroidDialog.m_result==0 )
		{
			UnityAndroidDialog.m_result = 2;
			m_dialog.dismiss();
			finish();
		}
	}

	/**
	 * Call this before starting the activity, because onStart reads these fields. The values stay
	 * for later launches until they are replaced.
	 */
	public static void setProperties(final String title, final String msg, final String ok, final String cancel)
	{
		m_title   = title;
		m_message = msg;
		m_ok      = ok;
		m_cancel  = cancel;
	}

	//変数定義
	private AlertDialog m_dialog;
	private static String m_title;
	private static String m_message;
	private static String m_ok;
	private static String m_cancel;
}
