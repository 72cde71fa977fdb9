/*
 * Checks three screens outside the farm flow. A push message handled by the messaging service must
 * hold a wake lock, create the notification channel and post a notification whose tap opens
 * Splash. The weather page must show its image and four texts. The web page must load a typed
 * address, step back and forward through its history, and open a search page from its buttons.
 */
package com.ixlatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.firebase.messaging.RemoteMessage;
import com.ixlatix.common.Splash;
import com.ixlatix.farmingnote.WeatherA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class PushAndPagesTest extends FarmTest {

	@Test
	public void pushMessageWakesTheScreenAndPostsANotificationThatOpensSplash() {
		// Title and body must come back as the notification's content title and text below; type
		// is sent along with them.
		Bundle data = new Bundle();
		data.putString("title", "푸른농원 긴급호출");
		data.putString("body", "1동 확인 바랍니다");
		data.putString("type", "1");
		FireBaseMessagingService service = Robolectric.setupService(FireBaseMessagingService.class);
		service.onMessageReceived(new RemoteMessage(data));

		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		Context app = RuntimeEnvironment.getApplication();
		assertEquals(app.getString(R.string.notification_channel_name),
				nm.getNotificationChannel(app.getString(R.string.notification_channel_id)).getName().toString());
		// get(0) takes the first notification posted, so the service must have posted one by the
		// time onMessageReceived returns.
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals(app.getString(R.string.notification_channel_id), n.getChannelId());
		assertEquals("푸른농원 긴급호출", shadowOf(n).getContentTitle().toString());
		assertEquals("1동 확인 바랍니다", shadowOf(n).getContentText().toString());
		// The tap target is read from the PendingIntent's saved Intent, so this checks which
		// Activity opens, not any extras.
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Splash.class.getName(), tap.getComponent().getClassName());
	}

	@Test
	public void weatherPageShowsItsLayout() {
		WeatherA weather = open(WeatherA.class);
		assertTrue(weather.findViewById(R.id.piv1) instanceof ImageView);
		// isShown also requires every ancestor to be visible, so a hidden parent layout fails this
		// check.
		for (int id : new int[] {R.id.piv1, R.id.ptv1, R.id.ptv2, R.id.ptv3, R.id.ptv4}) {
			assertTrue(weather.findViewById(id).isShown());
		}
	}

	@Test
	public void webPageLoadsTypedAddressGoesBackAndForwardAndSearches() {
		SoketTest page = open(SoketTest.class);
		WebView web = page.findViewById(R.id.web1);
		assertEquals("http://www.naver.com", shadowOf(web).getLastLoadedUrl());

		((EditText) page.findViewById(R.id.etn1)).setText("http://farm.test/a");
		page.findViewById(R.id.Button1).performClick();
		assertEquals("http://farm.test/a", shadowOf(web).getLastLoadedUrl());
		// The shadow WebView keeps no history of its own: record the two pages as loaded.
		shadowOf(web).pushEntryToHistory("http://www.naver.com");
		shadowOf(web).pushEntryToHistory("http://farm.test/a");

		// With two entries recorded, Button2 must move back to the first page and Button3 forward
		// again to the typed one.
		page.findViewById(R.id.Button2).performClick();
		assertEquals("http://www.naver.com", web.copyBackForwardList().getCurrentItem().getUrl());
		page.findViewById(R.id.Button3).performClick();
		assertEquals("http://farm.test/a", web.copyBackForwardList().getCurrentItem().getUrl());

		// Button5 must load the search site even though the field still holds the typed address.
		page.findViewById(R.id.Button5).performClick();
		assertEquals("http://www.google.com", shadowOf(web).getLastLoadedUrl());
	}
}
