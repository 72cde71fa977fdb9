/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived briefly wakes the screen and passes the data payload's title, body and type to
 * sendNotification, which builds a notification that opens Splash when tapped and posts it on a
 * high-importance channel.
 */
package com.ixlatix;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ixlatix.common.Splash;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FireBaseMessagingService extends FirebaseMessagingService {
	private static final String TAG = "MyFirebaseMsgService";

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// The dim-screen lock with ACQUIRE_CAUSES_WAKEUP turns the screen on, and the 3000 ms
		// timeout releases the lock by itself, so no release call is needed.
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = powerManager.newWakeLock( PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
		wakeLock.acquire(3000);
			// Only the data payload is read; a missing key gives null, and type is only logged.
			sendNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"), remoteMessage.getData().get("type"));

	}


	private void handleNow() {
		Log.d(TAG, "Short lived task is done.");
	}

	/**
	 * Create and show a simple notification containing the received FCM message.
	 *
	 * @param messageBody FCM message body received.
	 */
	private void sendNotification(String title, String messageBody, String type) {
		// String.valueOf prints a null value as the text "null".
		Log.d("title  ", String.valueOf(title));
		Log.d("body  ", String.valueOf(messageBody));
		Log.d("type  ", String.valueOf(type));

			Intent intent = new Intent(this, Splash.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// CLEAR_TOP reuses a Splash already in the back stack, and FLAG_ONE_SHOT lets the tap
			// intent fire once.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

			String channelId = getString(R.string.notification_channel_id);
			Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			NotificationCompat.Builder notificationBuilder =
					new NotificationCompat.Builder(this, channelId)
							.setSmallIcon(R.mipmap.launcher)
							.setContentTitle(title)
							.setContentText(messageBody)
							.setAutoCancel(true)
							.setSound(defaultSoundUri)
							.setContentIntent(pendingIntent);

			NotificationManager notificationManager =
					(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


			// Channels exist only from API 26; re-creating one with the same id does not duplicate
			// it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				CharSequence channelName = getString(R.string.notification_channel_name);
				int importance = NotificationManager.IMPORTANCE_HIGH;
				NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
				notificationManager.createNotificationChannel(mChannel);
			}

			// Fixed id 0 makes each new message replace the previous notification.
			notificationManager.notify(0, notificationBuilder.build());

	}
}
