// Stand-in for FirebaseMessagingService of Firebase Cloud Messaging (com.google.firebase.messaging), which needs
// Google Play services and Google's push servers. Nothing delivers messages here: a caller hands a
// RemoteMessage to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onMessageReceived(RemoteMessage remoteMessage) {
	}
}
