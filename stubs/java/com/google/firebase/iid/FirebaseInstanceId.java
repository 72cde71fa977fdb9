// Stand-in for FirebaseInstanceId (com.google.firebase.iid), which needs Google Play services and Google's push
// servers. It hands out one token, a random UUID made at first use and kept for the life of the process;
// getInstanceId() gives a task that has already succeeded and calls its listener at once.
package com.google.firebase.iid;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseInstanceId {
	private static FirebaseInstanceId instance = null;

	private final String token = UUID.randomUUID().toString();

	public static synchronized FirebaseInstanceId getInstance() {
		if (instance == null) {
			instance = new FirebaseInstanceId();
		}
		return instance;
	}

	public String getToken() {
		return token;
	}

	public Task<InstanceIdResult> getInstanceId() {
		final InstanceIdResult result = new InstanceIdResult() {
			@Override
			public String getToken() {
				return token;
			}
		};
		return new Task<InstanceIdResult>() {
			@Override
			public boolean isSuccessful() {
				return true;
			}

			@Override
			public InstanceIdResult getResult() {
				return result;
			}

			@Override
			public Exception getException() {
				return null;
			}

			@Override
			public Task<InstanceIdResult> addOnCompleteListener(OnCompleteListener<InstanceIdResult> listener) {
				listener.onComplete(this);
				return this;
			}
		};
	}
}
