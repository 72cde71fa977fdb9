/*
 * Robolectric tests for four settings screens, each opened by an admin logged in by the @Before
 * hook: crop per house, the farm's alarm list, a sensor read-out check and a push test to this
 * device. Each test drives the screen through its views, then checks the latest toast, the shown
 * text and the rows held by the fake server field, so a test passes only if the screen's clicks
 * reach the server and its replies reach the views.
 */
package com.ixlatix.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixlatix.FarmTest;
import com.ixlatix.R;
import com.ixlatix.production.GrowItemViewA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewSettingScreensTest extends FarmTest {

	@Before
	public void admin() {
		// The third argument picks farm 3, whose fixture rows the tests then look up with basicNO
		// "3".
		login("admin01", "관리자", 3, 1);
	}

	@Test
	public void properValueKeepsTheCropPickedForAHouse() {
		SettingProperValueA a = open(SettingProperValueA.class);
		// The house spinner gets its adapter only after the houses have loaded, so the test waits
		// for it before any click.
		waitFor(() -> ((Spinner) a.findViewById(R.id.sp1)).getAdapter() != null);
		// Saving before a crop is chosen must be refused with the search-for-a-crop toast.
		a.findViewById(R.id.btn2).performClick();
		assertEquals("작물을 검색하여 선택해 주세요.", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.btn1).performClick();
		// btn1 starts the crop search, and next(a) is the intent it fired.
		Intent search = next(a);
		assertEquals(GrowItemViewA.class.getName(), search.getComponent().getClassName());

		// GrowItemViewA comes back with the house's spinner position and the crop picked.
		Intent picked = new Intent(RuntimeEnvironment.getApplication(), SettingProperValueA.class);
		// Spinner position 1 is stored as dongNO 2, which is the row read back below.
		picked.putExtra("_dongPosition", 1);
		picked.putExtra("name1", "딸기");
		picked.putExtra("name2", "설향");
		picked.putExtra("name3", "생육기");
		SettingProperValueA b = open(SettingProperValueA.class, picked);
		waitFor(() -> text(b, R.id.tv1).equals("딸기"));
		b.findViewById(R.id.btn2).performClick();
		assertEquals("저장되었습니다.", ShadowToast.getTextOfLatestToast());
		Map<String, String> item = server.first("properValue", "basicNO", "3", "dongNO", "2");
		assertEquals("딸기 설향 생육기", item.get("data1") + " " + item.get("data2") + " " + item.get("data3"));

		// A fresh screen starts on position 0, a house with no crop, so tv1 stays empty until
		// position 1 is selected.
		SettingProperValueA c = open(SettingProperValueA.class);
		Spinner houses = c.findViewById(R.id.sp1);
		waitFor(() -> houses.getAdapter() != null);
		assertEquals("", text(c, R.id.tv1));
		houses.setSelection(1);
		// idle() lets the load started by the selection finish before the three text views are
		// read.
		idle();
		assertEquals("딸기 설향 생육기", text(c, R.id.tv1) + " " + text(c, R.id.tv2) + " " + text(c, R.id.tv3));
		// With house 2's row removed from the server, the same save must now show the failure
		// toast.
		server.table("house").remove(server.first("house", "basicNO", "3", "dongNO", "2"));
		c.findViewById(R.id.btn2).performClick();
		assertEquals("저장에 실패했습니다.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sensorNoticeListsTheFarmsAlarms() {
		SensorNotice a = open(SensorNotice.class);
		ListView lv = a.findViewById(R.id.lv1);
		// Farm 3 has two alarms, and row 0 puts time and house in text1 and the reading in text2.
		assertEquals(2, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("2026-12-15 08:40  1동", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
		assertEquals("내부온도 32.5℃ 고온 경보", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

		// Farm 5 has no alarms, so tv1 must be visible with the empty-list message.
		login("admin01", "관리자", 5, 1);
		SensorNotice none = open(SensorNotice.class);
		assertEquals(View.VISIBLE, none.findViewById(R.id.tv1).getVisibility());
		assertEquals("등록된 알림이 없습니다.", text(none, R.id.tv1));
	}

	@Test
	public void sensorCheckAsksAndShowsTheReadings() {
		SensorCheck a = open(SensorCheck.class);
		a.findViewById(R.id.btn1).performClick();
		// The raw reply is shown as JSON text, and the server keeps a sensorTest row with count
		// "20".
		assertTrue(text(a, R.id.tv1).contains("\"temp\":\"24.5\""));
		assertEquals("20", server.first("sensorTest", "basicNO", "3").get("count"));
	}

	@Test
	public void pushTestSendsToThisPhone() {
		PushTest a = open(PushTest.class);
		a.findViewById(R.id.btn1).performClick();
		assertTrue(text(a, R.id.tv1).contains("success"));
		// The push row is found by this device's Firebase token and carries the farm name as title
		// and the sender's id.
		Map<String, String> sent = server.first("pushSent", "token", FirebaseInstanceId.getInstance().getToken());
		assertEquals("푸른농원 푸시 테스트", sent.get("title"));
		assertEquals("admin01", sent.get("from"));
	}
}
