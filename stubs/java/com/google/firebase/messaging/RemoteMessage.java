// Stand-in for RemoteMessage of Firebase Cloud Messaging (com.google.firebase.messaging), which needs Google Play
// services. It carries the message's data pairs, built from a Bundle of strings as the real class is.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
	private final Map<String, String> data = new HashMap<String, String>();

	public RemoteMessage(Bundle bundle) {
		for (String key : bundle.keySet()) {
			String value = bundle.getString(key);
			if (value != null) {
				data.put(key, value);
			}
		}
	}

	public Map<String, String> getData() {
		return data;
	}
}
