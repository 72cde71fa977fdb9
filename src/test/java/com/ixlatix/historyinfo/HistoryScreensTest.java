/*
 * Robolectric tests for the history screens, all run as a logged-in level 4 farmer of farm 3. The
 * two menus launch HistoryViewA with a task name per tile. ControlLogViewA and HistoryViewA list
 * one house's rows between two dates chosen with the shared pick helper. Until dates are picked,
 * each screen shows its no-data message, and texts() flattens a row's four columns for comparison.
 */
package com.ixlatix.historyinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ixlatix.sensor.SensorScreensTest.pick;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlatix.FarmTest;
import com.ixlatix.R;
import com.ixlatix.sensor.SensorListA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryScreensTest extends FarmTest {

	/**
	 * Runs before each test, so every screen opens signed in.
	 */
	@Before
	public void farmer() {
		login("farmer01", "김농부", 3, 4);
	}

	@Test
	public void historyMenusOpenTheViewerWithTheirTaskOrSayNoSensor() {
		int[] tiles = {R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5};
		String[] tasks = {"SensorTemp", "ControlStateInfoTask", "ProductionTask", "SellHistoryTask", "ErrorInfoTask"};
		// Both menus share the same tiles, task names and title.
		for (Class<? extends Activity> menu : List.of(HistoryMenuA.class, SensorListA.class)) {
			Activity a = open(menu);
			assertEquals("푸른농원 - 이력정보", a.getTitle().toString());
			for (int i = 0; i < tiles.length; i++) {
				a.findViewById(tiles[i]).performClick();
				Intent next = next(a);
				assertEquals(HistoryViewA.class.getName(), next.getComponent().getClassName());
				assertEquals(tasks[i], next.getStringExtra("task"));
			}
			// The sensor tile only toasts and starts no screen.
			a.findViewById(R.id.ll7).performClick();
			assertEquals("센서가 연결되어 있지 않습니다.", ShadowToast.getTextOfLatestToast());
			assertEquals(null, next(a));
		}
	}

	@Test
	public void controlLogListsTheHouseLogOfTheDates() {
		// The screen opens showing its no-data message, and the test waits for it to appear before
		// picking dates.
		ControlLogViewA a = open(ControlLogViewA.class);
		TextView none = a.findViewById(R.id.tv6);
		waitFor(() -> none.getVisibility() == View.VISIBLE);
		assertTrue(none.getText().toString().endsWith("등록된 데이터가 없습니다."));

		// Picking the same day as start and end hides the message and lists that day's two log
		// rows.
		pick(a, R.id.btn1, 2021, 6, 1);
		pick(a, R.id.btn2, 2021, 6, 1);
		ListView lv = a.findViewById(R.id.lv1);
		assertEquals(View.GONE, none.getVisibility());
		assertEquals(2, lv.getAdapter().getCount());
		// Rows are built straight from the adapter, so no layout pass is needed.
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("자동 측창1 열림 2021-06-01 09:10", texts(row));
		assertEquals("스케줄 유동팬 작동 2021-06-01 12:00", texts(lv.getAdapter().getView(1, null, lv)));
	}

	@Test
	public void historyViewListsEachTasksRowsOfTheHouseAndDates() {
		// A sale of house 2 is added inside the range; the expected count of 1 for SellHistoryTask
		// shows that it stays out of the listed house.
		server.row("sell", "basicNO", "3", "dongNO", "2", "indate", "2021-03-16", "writername", "김농부", "weight", "20", "contents", "직판");
		// Each case gives the task, the expected row count, the text of the first row, and the
		// four column headers.
		String[][] cases = {
				{"SensorTemp", "1", "2021-06-01 13:00 고온 경보 32.5 온도 2021-06-01 13:01", "일시 내용 구분 등록일"},
				{"ControlStateInfoTask", "2", "자동 측창1 열림 2021-06-01 09:10", "모드 장치 상태 시간"},
				{"ProductionTask", "2", "2021-03-14 김농부 980 50", "일자 작성자 수량 중량"},
				{"SellHistoryTask", "1", "2021-03-15 김농부 35 농협 출하", "일자 작성자 중량 내용"},
				{"ErrorInfoTask", "1", "2021-06-01 14:20 1동 측창1 통신 오류", "일시 동 장치 내용"}};
		for (String[] c : cases) {
			HistoryViewA a = open(HistoryViewA.class, new Intent(RuntimeEnvironment.getApplication(), HistoryViewA.class).putExtra("task", c[0]));
			TextView none = a.findViewById(R.id.tv6);
			waitFor(() -> none.getVisibility() == View.VISIBLE);
			pick(a, R.id.btn1, 2021, 3, 14);
			pick(a, R.id.btn2, 2021, 6, 1);
			ListView lv = a.findViewById(R.id.lv1);
			// The task name is passed as the assertion message so a failure shows which case
			// broke.
			assertEquals(c[0], Integer.parseInt(c[1]), lv.getAdapter().getCount());
			assertEquals(c[2], texts(lv.getAdapter().getView(0, null, lv)));
			assertEquals(c[3], text(a, R.id.tv1) + " " + text(a, R.id.tv2) + " " + text(a, R.id.tv3) + " " + text(a, R.id.tv4));
		}
	}

	@Test
	public void controlLogsShowNoStateOfTheRowBeforeAndOpenForAFarmWithoutHouses() {
		// An extra control log row for house 1 on the same day; it becomes the third row.
		server.row("controlLog", "basicNO", "3", "dongNO", "1", "day", "20210601", "data1", "3", "data2", "3", "data3", "1", "data4", "환풍기",
				"data5", "0", "data6", "7", "data7", "수동", "data8", "0", "data9", "0", "data10", "2021-06-01 13:00");
		Intent history = new Intent(RuntimeEnvironment.getApplication(), HistoryViewA.class).putExtra("task", "ControlStateInfoTask");
		for (Activity a : List.of(open(ControlLogViewA.class), open(HistoryViewA.class, history))) {
			TextView none = a.findViewById(R.id.tv6);
			waitFor(() -> none.getVisibility() == View.VISIBLE);
			pick(a, R.id.btn1, 2021, 6, 1);
			pick(a, R.id.btn2, 2021, 6, 1);
			ListView lv = a.findViewById(R.id.lv1);
			assertEquals("스케줄 유동팬 작동 2021-06-01 12:00", texts(lv.getAdapter().getView(1, null, lv)));
			// Its state column is empty, leaving two spaces, rather than repeating the state of
			// the row before it.
			assertEquals("수동 환풍기  2021-06-01 13:00", texts(lv.getAdapter().getView(2, null, lv)));
		}

		// Farm 7 has no houses, so the house spinner is empty and both screens still open.
		login("farmer07", "박농부", 7, 4);
		for (Activity a : List.of(open(ControlLogViewA.class), open(HistoryViewA.class, history))) {
			Spinner houses = a.findViewById(R.id.sp1);
			waitFor(() -> houses.getAdapter() != null);
			assertEquals(0, houses.getAdapter().getCount());
		}
	}

	/**
	 * Joins the four list columns with single spaces; an empty column therefore leaves a double
	 * space.
	 */
	static String texts(View row) {
		StringBuilder sb = new StringBuilder();
		for (int id : new int[] {R.id.list_tv1, R.id.list_tv2, R.id.list_tv3, R.id.list_tv4}) {
			sb.append(sb.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
		}
		return sb.toString();
	}
}
