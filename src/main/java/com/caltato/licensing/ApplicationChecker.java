package com.caltato.licensing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;

import com.caltato.obbdownloadplugin.DownloadPlugin;
import com.caltato.unityandroidaccessor.OverrideUnityPlayerNativeActivity;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.APKExpansionPolicy;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Obfuscator;
import com.unity.ho.n;

/*
ライセンスチェック用クラスです。
*/

public final class ApplicationChecker extends Activity
{
	// プログレスダイアログ
	private ProgressDialog mProcess;
	// サーバとの連携用クラス
	private LicenseChecker mChecker;

	// Base64 エンコードされた公開鍵。
    public static final String BASE64_PUBLIC_KEY =	"YOUR_BASE64_PUBLIC_KEY";

	private static final String TAG = DownloadPlugin.TAG;

	/** アプリケーション作成時に呼ばれます。 */
    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
        // requestWindowFeature has to run before any content is attached, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		n.r(this);
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
    }

	/** アプリケーション開始時に呼ばれます。 */
	@Override
	protected void onStart()
	{
		super.onStart();

		// プログレスダイアログを生成します。
        mProcess = new ProgressDialog(this);
        // onStart builds a new spinner each time, and displayResult dismisses and clears it once a
        // result is known.
        mProcess.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProcess.setMessage(getString(getRID("checking_license")));
        // The spinner cannot be cancelled, so the user waits until the callback or the catch block
        // replaces it with a dialog.
        mProcess.setCancelable(false);
        mProcess.show();

		//ライセンスの検証チェック。
		try
        {
            // checkAccess answers asynchronously through MyLicenseCheckerCallback; nothing after
            // it waits for the result.
            mChecker = new LicenseChecker
				(this,
				 new APKExpansionPolicy
					(this, getObfuscator(this)),
				 BASE64_PUBLIC_KEY);

			mChecker.checkAccess(new MyLicenseCheckerCallback());
        }
        catch (Exception e)
		{
			// Any exception, whether from building the checker or from starting the check, is
			// reported with the generic application_error message.
			displayResult(getRID("application_error"));
        }
    }

	/** ダイアログを生成します。 */
	@Override
    protected Dialog onCreateDialog(final int id)
	{
		// The id given to showDialog is itself a string resource id, so it serves directly as the
		// message text.
		return new AlertDialog.Builder(this)
			.setCancelable(false)
			.setMessage(id)
			.setPositiveButton(getRID("ok_button"), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						finish();
					}
				})
			.create();
    }

	/** ダイアログを生成します。2 個までボタンを追加可能とします。 */
	@Override
	protected Dialog onCreateDialog(final int id, Bundle args)
	{
		// Both keys must be present for the two-button form. Their values are resource names such
		// as "ok_button", which getRID resolves.
		if ( args!=null && args.containsKey("positive_button") && args.containsKey("negative_button") )
		{
			return new AlertDialog.Builder(this)
				.setCancelable(false)
				.setMessage(id)
				.setPositiveButton
					(getRID(args.getString("positive_button")),
					 new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(final DialogInterface dialog,final int which)
						{
							dialog.dismiss();
							finish();
						}
					}
					)
				.setNegativeButton
					(getRID(args.getString("negative_button")),
					 new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(final DialogInterface dialog, final int which)
									{
										// The second button opens the sync settings, where the
										// user can add or fix an account, and then this activity
										// closes like the first.
										Intent intent = new Intent(android.provider.Settings.ACTION_SYNC_SETTINGS);
										startActivity(intent);
										dialog.dismiss();
										finish();
									}
								}
					)
				.create();
		}
		else
		{
			// With null args or a missing key, the single-button dialog is built instead.
			return onCreateDialog(id);
		}
	}

	/** ライセンスチェックのコールバック処理です。 */
	private class MyLicenseCheckerCallback implements LicenseCheckerCallback
	{
		@Override
		public void allow(int reason)
		{
			//許可されたらゲーム画面を開始してこのアクティビティーを終了します。
			mProcess.dismiss();

			// CLEAR_TOP removes any activities above an existing game activity in the task before
			// it is shown.
			Intent intent = new Intent(ApplicationChecker.this, OverrideUnityPlayerNativeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}

		@Override
		public void dontAllow(final int reason)
		{
			//理由に応じたメッセージを表示します。
			switch(reason)
			{
			// Reason 1 shows dont_allow; a reason other than 1 or 255 shows no dialog.
			case 1:      // 不許可
				displayResult(getRID("dont_allow"));
				break;
			case 255:    // ライセンスエラー
				// For reason 255, the account dialog appears only when a network is connected;
				// offline, the generic error is shown instead.
				if ( confirmAccount() )
				{
					final Bundle args = new Bundle();
					args.putString("positive_button", "ok_button");
					args.putString("negative_button", "account_button");
					displayResult(getRID("account_error"), args);
				}
				else
				{
					displayResult(getRID("application_error"));
				}
				break;
			}
		}

		@Override
		public void applicationError(int errorCode)
		{
			//ライセンスサーバを使用した際のエラーメッセージを表示します。
			switch(errorCode)
			{
			// Codes 1, 2, 4, 5 and 6 share the generic error, code 3 has its own message, and any
			// other code is ignored.
			case 1:
			case 2:
			case 4:
			case 5:
			case 6:
				displayResult(getRID("application_error"));
				break;

            case 3:
				displayResult(getRID("error_not_market_managed"));
				break;

			default:
				break;
			}
		}
	}

	/** ダイアログを表示します。 */
	private void displayResult(final int id)
	{
		Log.d(TAG,"ApplicationChecker#displayResult (int)");
		// The spinner is dismissed and dropped before the dialog is shown; onStart creates a fresh
		// one next time.
		mProcess.dismiss();
		mProcess = null;
		showDialog(id);
	}

	/** ダイアログを表示します。 */
	private void displayResult(final int id, final Bundle args)
	{
		Log.d(TAG,"ApplicationChecker#displayResult (int,Bundle)");
		mProcess.dismiss();
		mProcess = null;
		
		showDialog(id, args);
	}

	/** リソースIDを得ます。  */
	private int getRID(final String name)
	{
		// getIdentifier returns 0 when no string with that name exists in this package. For
		// example, "ok_button" resolves to that string's id.
		return getResources().getIdentifier(name, "string", getPackageName());
	}

	/**
	 * ネットワークに接続されているか調べます。
	 * @return true なら、ネットワークに接続されています
	 */
	private boolean confirmAccount()
	{
		// Despite its name, this method checks only connectivity: it returns true when an active
		// network exists and is connected. A null manager or null network info yields false.
		final ConnectivityManager connectivityManager
		 = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		if ( connectivityManager!=null )
		{
			final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if ( networkInfo!=null && networkInfo.isConnected() ) { return true; }
		}
		return false;
	}

	// ユーザに固有のデータを追加します。
	public static Obfuscator getObfuscator(Context context)
	{
		byte[] salt
			= new byte[]
				{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				  0, 0, 0, 0, 0, 0, 0, 0, 0, 0
				};
		String didString
			= Settings.Secure.getString
				(context.getContentResolver(),
				 Settings.Secure.ANDROID_ID);
		return new AESObfuscator
			(salt, context.getPackageName(), didString);
	}
}
