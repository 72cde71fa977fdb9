/*
 * Robolectric tests for the farming journal screens and the farming-note board, run against a fake
 * server whose tables the tests seed and read back. The journal tests add notes with note(), open
 * FarmingNotedongA and check its list, daily totals, house spinner and weather pager, then follow
 * a note into FarmingNotePopA. The board tests open FarmingNoteListA, follow a row into
 * FarmingNoteViewA through openFirstPost, and write or edit posts through FarmingNoteWriteA. Who
 * may edit, delete, restore or remove a post depends on the logged-in level, level 4 for the
 * writer and level 1 for the admin. Server failures are simulated with serverDown and must leave
 * the typed text on screen along with a toast.
 */
package com.ixlatix.farmingnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixlatix.FarmTest;
import com.ixlatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FarmingNoteTest extends FarmTest {
	/**
	 * Computed once when the class loads, in the default time zone, in the same yyyy-MM-dd form
	 * the journal stores and shows.
	 */
	static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	/** A journal note of farm 3 by farmer01, as FarmingNoteWriteTask keeps it. */
	void note(String date, String hour, String dongNo, String contents) {
		// A LinkedHashMap keeps the columns in insertion order, and the next free "no" from the
		// server keeps the row numbers unique.
		Map<String, String> n = new LinkedHashMap<>();
		n.put("no", server.nextNo("farmingNote", "no"));
		n.put("basicNO", "3");
		n.put("date", date);
		n.put("hour", hour);
		n.put("dongNo", dongNo);
		n.put("contents", contents);
		n.put("id", "farmer01");
		n.put("name", "김농부");
		n.put("levelNO", "4");
		server.table("farmingNote").add(n);
	}

	@Test
	public void journalOpensWithTodaysNotesTotalsHousesAndWeather() {
		login("farmer01", "김농부", 3, 4);
		note(TODAY, "9", "2", "관수 점검");
		// A copy of production row 2, renumbered to 9 and dated today, so that today's totals have
		// one production row to add up.
		Map<String, String> p = new LinkedHashMap<>(server.first("production", "no", "2"));
		p.put("no", "9");
		p.put("date", TODAY);
		server.table("production").add(p);

		// The list and totals are asserted right after open, with no waitFor, so the day's notes
		// are expected to be loaded by then.
		FarmingNotedongA a = open(FarmingNotedongA.class);
		ListView lv1 = a.findViewById(R.id.lv1);
		assertEquals(1, lv1.getAdapter().getCount());
		assertEquals("9시  2  김농부", text(row(lv1, 0), R.id.list_tv1));
		assertEquals("관수 점검", text(row(lv1, 0), R.id.list_tv2));
		// The four totals come from the copied production row; sales show 0kg because no sale is
		// dated today.
		assertEquals("배지: 1000", text(a.getWindow().getDecorView(), R.id.tv2));
		assertEquals("오염: 30", text(a.getWindow().getDecorView(), R.id.tv3));
		assertEquals("생산: 60kg", text(a.getWindow().getDecorView(), R.id.tv4));
		assertEquals("판매: 0kg", text(a.getWindow().getDecorView(), R.id.tv5));
		// The spinner holds two entries and the second one is house 2, the house of the note
		// above.
		Spinner houses = a.findViewById(R.id.sp2);
		assertEquals(2, houses.getCount());
		assertEquals("2동", houses.getItemAtPosition(1));

		ViewPager pager = a.findViewById(R.id.pager);
		// The pager gets its adapter only once the forecast has loaded, and it creates child pages
		// only after a measure and layout, which Robolectric does not run on its own.
		waitFor(() -> pager.getAdapter() != null);
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 200);
		assertEquals("오늘 15시 날씨", text(a.getWindow().getDecorView(), R.id.tv1));
		assertEquals(2, pager.getChildCount());
		// The test reads the pager's last child as the first forecast page and child 0 as the
		// second, which is how the children end up ordered after this layout.
		View first = pager.getChildAt(pager.getChildCount() - 1), second = pager.getChildAt(0);
		assertEquals("맑음", text(first, R.id.ptv1));
		assertEquals("기온 12.0 ℃", text(first, R.id.ptv2));
		assertEquals("강수 0%", text(first, R.id.ptv3));
		assertEquals("습도 45%", text(first, R.id.ptv4));
		assertEquals(R.drawable.weather11, shadowOf(((android.widget.ImageView) first.findViewById(R.id.piv1)).getDrawable()).getCreatedFromResId());
		assertEquals("구름 조금", text(second, R.id.ptv1));
		assertEquals(R.drawable.weather8, shadowOf(((android.widget.ImageView) second.findViewById(R.id.piv1)).getDrawable()).getCreatedFromResId());
		// Moving four pages on takes the heading from today at 15h to tomorrow at 3h, twelve hours
		// later.
		pager.setCurrentItem(4);
		assertEquals("내일 3시 날씨", text(a.getWindow().getDecorView(), R.id.tv1));
	}

	@Test
	public void journalOpensWithoutAForecast() {
		login("farmer01", "김농부", 3, 4);
		// With an empty weather table the screen still opens, and after layout the pager holds no
		// pages.
		server.table("weather").clear();
		FarmingNotedongA a = open(FarmingNotedongA.class);
		ViewPager pager = a.findViewById(R.id.pager);
		waitFor(() -> pager.getAdapter() != null);
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 200);
		assertEquals(0, pager.getChildCount());
	}

	@Test
	public void aDayThatCannotBeLoadedEmptiesTheListWithAMessage() {
		login("farmer01", "김농부", 3, 4);
		note(TODAY, "9", "2", "관수 점검");
		FarmingNotedongA a = open(FarmingNotedongA.class);
		ListView lv1 = a.findViewById(R.id.lv1);
		assertEquals(1, lv1.getAdapter().getCount());
		// The first day loads before the server goes down; only the date picked next fails.
		serverDown();
		a.findViewById(R.id.btn).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 2 is March.
		picker.updateDate(2021, 2, 15);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("영농일지를 불러오지 못했습니다.", ShadowToast.getTextOfLatestToast());
		// After layout the list has no child rows, so a failed load clears the earlier note
		// instead of keeping it.
		lv1.layout(0, 0, 480, 400);
		assertEquals(0, lv1.getChildCount());
	}

	@Test
	public void pickingADateLoadsThatDaysNotesAndTotals() {
		login("farmer01", "김농부", 3, 4);
		note("2021-03-15", "14", "1", "딸기 수확");
		FarmingNotedongA a = open(FarmingNotedongA.class);
		ListView lv1 = a.findViewById(R.id.lv1);
		// The seeded note is on another day, so today's list is empty until that day is picked.
		assertEquals(0, lv1.getAdapter().getCount());

		a.findViewById(R.id.btn).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2021, 2, 15);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The date button shows the picked day followed by its weekday.
		assertEquals("2021-03-15 (월)", ((TextView) a.findViewById(R.id.btn)).getText().toString());
		assertEquals(1, lv1.getAdapter().getCount());
		assertEquals("딸기 수확", text(row(lv1, 0), R.id.list_tv2));
		View root = a.getWindow().getDecorView();
		// These totals belong to the picked day and differ from today's, so picking a day reloads
		// them as well.
		assertEquals("배지: 1800", text(root, R.id.tv2));
		assertEquals("오염: 40", text(root, R.id.tv3));
		assertEquals("생산: 100kg", text(root, R.id.tv4));
		assertEquals("판매: 35kg", text(root, R.id.tv5));
	}

	@Test
	public void writingANoteSavesItAndTheListShowsIt() {
		login("farmer01", "김농부", 3, 4);
		FarmingNotedongA a = open(FarmingNotedongA.class);
		Spinner hours = a.findViewById(R.id.sp1), houses = a.findViewById(R.id.sp2);
		// Hour position 8 is expected to be saved as hour 9 and house position 1 as dongNo 2.
		hours.setSelection(8);
		houses.setSelection(1);
		EditText et1 = a.findViewById(R.id.et1);
		et1.setText("병해충 방제");
		a.findViewById(R.id.btn1).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);

		ListView lv1 = a.findViewById(R.id.lv1);
		// The list refreshes asynchronously after the save, so the test waits for the new row.
		waitFor(() -> lv1.getAdapter().getCount() == 1);
		assertEquals("9시  2  김농부", text(row(lv1, 0), R.id.list_tv1));
		// The text field is emptied once the note is saved.
		assertEquals("", et1.getText().toString());
		Map<String, String> n = server.first("farmingNote", "contents", "병해충 방제");
		assertEquals(TODAY, n.get("date"));
		assertEquals("9", n.get("hour"));
		assertEquals("2", n.get("dongNo"));

		// btn2 closes the journal.
		a.findViewById(R.id.btn2).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void aNoteOpensThePopWhichEditsClosesAndDeletes() {
		login("farmer01", "김농부", 3, 4);
		note(TODAY, "9", "2", "관수 점검");
		// An ActivityController is kept so the journal can be paused and resumed, which is what
		// makes it reload its list below.
		ActivityController<FarmingNotedongA> journal = Robolectric.buildActivity(FarmingNotedongA.class).setup();
		ListView lv1 = journal.get().findViewById(R.id.lv1);

		// Tapping a row's layout opens the pop for that note.
		row(lv1, 0).findViewById(R.id.list_ll1).performClick();
		FarmingNotePopA pop = open(FarmingNotePopA.class, next(journal.get()));
		assertEquals("9시 ", text(pop.getWindow().getDecorView(), R.id.tv2));
		assertEquals("김농부", text(pop.getWindow().getDecorView(), R.id.tv4));
		EditText et1 = pop.findViewById(R.id.et1);
		assertEquals("관수 점검", et1.getText().toString());
		et1.setText("관수 점검 완료");
		pop.findViewById(R.id.btn1).performClick();
		// Saving in the pop starts the journal again, and the write reaches the server
		// asynchronously.
		assertEquals(FarmingNotedongA.class.getName(), next(pop).getComponent().getClassName());
		waitFor(() -> "관수 점검 완료".equals(server.first("farmingNote", "no", "1").get("contents")));
		// Closing sends nothing, so it does not undo an edit made meanwhile on another phone.
		server.first("farmingNote", "no", "1").put("contents", "관수 점검 끝");
		pop.findViewById(R.id.btn3).performClick();
		assertTrue(pop.isFinishing());
		// The resumed journal shows the server's text, not the text the pop last sent.
		journal.pause().resume();
		assertEquals("관수 점검 끝", text(row(lv1, 0), R.id.list_tv2));

		// Deleting from the pop removes the server row, and the resumed journal shows an empty
		// list.
		row(lv1, 0).findViewById(R.id.list_ll1).performClick();
		pop = open(FarmingNotePopA.class, next(journal.get()));
		pop.findViewById(R.id.btn2).performClick();
		journal.pause().resume();
		assertEquals(0, lv1.getAdapter().getCount());
		assertNull(server.first("farmingNote", "no", "1"));
	}

	@Test
	public void boardListsPostsAndWritingAddsOne() {
		login("farmer01", "김농부", 3, 4);
		FarmingNoteListA list = open(FarmingNoteListA.class);
		// The list view and its adapter appear only after the board has loaded, so both are
		// awaited.
		waitFor(() -> list.findViewById(R.id.lv1) != null && ((ListView) list.findViewById(R.id.lv1)).getAdapter() != null);
		ListView lv1 = list.findViewById(R.id.lv1);
		// The board table starts with one post.
		assertEquals(1, lv1.getAdapter().getCount());
		assertEquals("딸기 정식 완료", text(row(lv1, 0), R.id.list_tv1));
		assertEquals("김농부", text(row(lv1, 0), R.id.list_tv2));
		assertEquals("2026-12-10 10:00:00", text(row(lv1, 0), R.id.list_tv3));

		// Writing a post starts the board list again once the send succeeds; btn2 closes the write
		// screen.
		list.findViewById(R.id.btn1).performClick();
		FarmingNoteWriteA write = open(FarmingNoteWriteA.class, next(list));
		((EditText) write.findViewById(R.id.et1)).setText("비닐 교체");
		((EditText) write.findViewById(R.id.et2)).setText("2동 비닐 교체 & 점검");
		write.findViewById(R.id.btn1).performClick();
		waitFor(() -> shadowOf(write).peekNextStartedActivity() != null);
		assertEquals(FarmingNoteListA.class.getName(), next(write).getComponent().getClassName());
		write.findViewById(R.id.btn2).performClick();
		assertTrue(write.isFinishing());

		// The newly opened list holds two posts, with the new one in the first row.
		FarmingNoteListA again = open(FarmingNoteListA.class);
		waitFor(() -> again.findViewById(R.id.lv1) != null && ((ListView) again.findViewById(R.id.lv1)).getAdapter() != null);
		ListView lv = again.findViewById(R.id.lv1);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("비닐 교체", text(row(lv, 0), R.id.list_tv1));
		Map<String, String> post = server.first("board", "title", "비닐 교체");
		// The post is filed under the board code mk_farmnote, and its text is stored exactly as
		// typed, ampersand included.
		assertEquals("mk_farmnote", post.get("code"));
		assertEquals("2동 비닐 교체 & 점검", post.get("contents"));
	}

	@Test
	public void aPostThatCannotBeSentKeepsItsTextWithAMessage() {
		login("farmer01", "김농부", 3, 4);
		// The post is opened before the server goes down, since the list must load to reach it.
		FarmingNoteViewA view = openFirstPost();
		FarmingNoteWriteA write = open(FarmingNoteWriteA.class);
		((EditText) write.findViewById(R.id.et1)).setText("비닐 교체");
		((EditText) write.findViewById(R.id.et2)).setText("2동 비닐 교체");
		// A failed send shows a toast and starts no other screen, so the typed text stays in the
		// form.
		serverDown();
		write.findViewById(R.id.btn1).performClick();
		waitFor(() -> "전송에 실패했습니다. 다시 시도해 주세요.".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(next(write));

		// btn11 enters edit mode; a failed edit keeps the new title in et1.
		view.findViewById(R.id.btn11).performClick();
		((EditText) view.findViewById(R.id.et1)).setText("딸기 정식 끝");
		view.findViewById(R.id.btn14).performClick();
		waitFor(() -> "처리에 실패했습니다.".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(next(view));
		assertEquals("딸기 정식 끝", text(view, R.id.et1));
	}

	@Test
	public void aPostShowsItsTextAsWritten() {
		login("farmer01", "김농부", 3, 4);
		// A line break, angle brackets and an ampersand are expected back unchanged in et2.
		server.first("board", "no", "1").put("contents", "1동 정식\n2동 <준비> & 점검");
		FarmingNoteViewA view = openFirstPost();
		assertEquals("1동 정식\n2동 <준비> & 점검", text(view, R.id.et2));
		// The save button stays hidden while nothing has been edited.
		assertEquals(View.GONE, view.findViewById(R.id.btn14).getVisibility());
	}

	/** Opens the board's first post the way the list does. */
	FarmingNoteViewA openFirstPost() {
		// The list must finish loading before its first row exists to be clicked.
		FarmingNoteListA list = open(FarmingNoteListA.class);
		waitFor(() -> list.findViewById(R.id.lv1) != null && ((ListView) list.findViewById(R.id.lv1)).getAdapter() != null);
		row(list.findViewById(R.id.lv1), 0).findViewById(R.id.list_ll1).performClick();
		return open(FarmingNoteViewA.class, next(list));
	}

	@Test
	public void theWriterEditsAPost() {
		login("farmer01", "김농부", 3, 4);
		FarmingNoteViewA view = openFirstPost();
		// For the writer, edit (btn11) and delete (btn12) are shown and remove (btn13) is hidden.
		View btn11 = view.findViewById(R.id.btn11), btn14 = view.findViewById(R.id.btn14), btn15 = view.findViewById(R.id.btn15);
		assertEquals(View.VISIBLE, btn11.getVisibility());
		assertEquals(View.VISIBLE, view.findViewById(R.id.btn12).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.btn13).getVisibility());
		assertEquals("김농부", text(view.getWindow().getDecorView(), R.id.tv1));

		// btn11 switches to edit mode and shows btn15, which cancels it and brings btn11 back.
		btn11.performClick();
		assertEquals(View.VISIBLE, btn15.getVisibility());
		btn15.performClick();
		assertEquals(View.VISIBLE, btn11.getVisibility());
		btn11.performClick();
		EditText title = view.findViewById(R.id.et1);
		title.setText("딸기 정식 끝");
		// btn14 shows only while the title differs from the saved one, so typing the old title
		// back hides it again.
		assertEquals(View.VISIBLE, btn14.getVisibility());
		title.setText("딸기 정식 완료");
		assertEquals(View.GONE, btn14.getVisibility());
		title.setText("딸기 정식 끝");
		// Saving changes only the title; the contents stay as they were.
		btn14.performClick();
		waitFor(() -> shadowOf(view).peekNextStartedActivity() != null);
		assertEquals(FarmingNoteListA.class.getName(), next(view).getComponent().getClassName());
		Map<String, String> post = server.first("board", "no", "1");
		assertEquals("딸기 정식 끝", post.get("title"));
		assertEquals("1동 딸기 정식을 마쳤습니다.", post.get("contents"));

		FarmingNoteViewA back = openFirstPost();
		// btn16 goes back to the list and passes a _state extra along.
		back.findViewById(R.id.btn16).performClick();
		Intent list = next(back);
		assertEquals(FarmingNoteListA.class.getName(), list.getComponent().getClassName());
		assertTrue(list.hasExtra("_state"));
	}

	@Test
	public void anAdminDeletesRestoresAndRemovesAPost() {
		// Level 1 is the admin: edit is hidden and remove (btn13) is shown.
		login("admin01", "관리자", 3, 1);
		FarmingNoteViewA view = openFirstPost();
		assertEquals(View.GONE, view.findViewById(R.id.btn11).getVisibility());
		assertEquals(View.VISIBLE, view.findViewById(R.id.btn13).getVisibility());
		// Delete only marks the post with dFlag 1 after confirmation, so it stays in the table.
		view.findViewById(R.id.btn12).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		waitFor(() -> "1".equals(server.first("board", "no", "1").get("dFlag")));

		FarmingNoteListA list = open(FarmingNoteListA.class);
		waitFor(() -> list.findViewById(R.id.lv1) != null && ((ListView) list.findViewById(R.id.lv1)).getAdapter() != null);
		// A post marked deleted is listed with a grey title.
		TextView grey = row(list.findViewById(R.id.lv1), 0).findViewById(R.id.list_tv1);
		assertEquals(Color.parseColor("#D5D5D5"), grey.getCurrentTextColor());

		// A deleted post offers restore (btn17), which sets dFlag back to 0.
		FarmingNoteViewA deleted = openFirstPost();
		assertEquals(View.VISIBLE, deleted.findViewById(R.id.btn17).getVisibility());
		deleted.findViewById(R.id.btn17).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		waitFor(() -> "0".equals(server.first("board", "no", "1").get("dFlag")));

		// Remove takes the row out of the board table entirely.
		deleted.findViewById(R.id.btn13).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		waitFor(() -> server.first("board", "no", "1") == null);
	}
}
