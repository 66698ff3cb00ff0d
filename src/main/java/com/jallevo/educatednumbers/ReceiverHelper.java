/*
 * Holds a partial wake lock during a push message: beginMessage takes it for at most ten seconds,
 * and endMessage releases it if it is still held.
 */
package com.jallevo.educatednumbers;

import android.content.Context;
import android.os.PowerManager;

/** Keeps the device awake while a push message is shown. */
public class ReceiverHelper {
	private static PowerManager.WakeLock wakeLock;

	public static void beginMessage(Context context) {
		wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "educatednumbers:message");
		wakeLock.acquire(10000);
	}

	public static void endMessage() {
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
	}
}
