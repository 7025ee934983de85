/*
 * Forwards every broadcast it receives to the listener given at construction, without reading the
 * intent; with a null listener, receipts do nothing.
 */
package com.zalterex.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CallbackReceiver extends BroadcastReceiver {
	private final ReceiverListener listener;	
	public CallbackReceiver(ReceiverListener listener) {
		this.listener = listener;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener != null)
		listener.onReceived();
	}
	public interface ReceiverListener {
		void onReceived();
	}
}
