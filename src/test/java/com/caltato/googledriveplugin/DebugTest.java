/*
 * Checks under Robolectric that Debug's info, warn and erro all write to the log tag Plugin, at
 * DEBUG, WARN and ERROR levels in that order, with every argument followed by a newline, so two
 * arguments make one entry of two lines.
 */
package com.caltato.googledriveplugin;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DebugTest
{
	@Test
	public void logsEachArgumentOnItsOwnLineAtItsLevel()
	{
		Debug.info("downloading", "main.obb");
		Debug.warn("slow");
		Debug.erro("failed");
		// ShadowLog keeps entries in call order, so indexes 0 to 2 match the three calls above.
		final List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Plugin");
		assertEquals(3, logs.size());
		assertEquals(Log.DEBUG, logs.get(0).type);
		assertEquals("downloading\nmain.obb\n", logs.get(0).msg);
		assertEquals(Log.WARN, logs.get(1).type);
		assertEquals(Log.ERROR, logs.get(2).type);
		assertEquals("failed\n", logs.get(2).msg);
	}
}
