package com.caltato.obbdownloadplugin;

/*
拡張パッケージのダウンロード用プラグインです。
*/

public final class DownloadPlugin
{
	// ログのタグ
	public static final String TAG = "DownloadPlugin";
}
