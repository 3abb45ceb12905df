/*
 * Turns any broadcast it receives, whatever the intent holds, into a start request for
 * DownloaderServiceImpl.
 */
package com.caltato.obbdownloadplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
ダウンロード再開用のアラームを受け取り、ダウンロードサービスを起動します。
*/

public final class AlarmReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		context.startService(new Intent(context, DownloaderServiceImpl.class));
	}
}
