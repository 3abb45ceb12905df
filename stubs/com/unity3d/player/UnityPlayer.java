// Stand-in for the Unity engine's player class: only the field this project reads.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer
{
	// The activity the engine runs in; set by UnityPlayerActivity.onCreate.
	public static Activity currentActivity;
}
