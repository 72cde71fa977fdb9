/*
 * Drives the consulting board against the test server. ConsultingListA lists questions, starts a
 * new one and sends an emergency call. ConsultingWriteA sends a question. ConsultingViewA shows
 * one question with its reply, lets its writer edit or delete it, and lets an admin reply, restore
 * or remove it. Each test sets the member with login() and opens the next screen from the Intent
 * the previous one started. It waits on server rows or view states, since these change only after
 * background requests answer; deletes and restores are confirmed with the negative dialog button.
 */
package com.ixlatix.consulting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixlatix.FarmTest;
import com.ixlatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConsultingTest extends FarmTest {

	/**
	 * The adapter is checked as well, since it is set only after the question list comes back from
	 * the server.
	 */
	ConsultingListA openList() {
		ConsultingListA list = open(ConsultingListA.class);
		waitFor(() -> list.findViewById(R.id.lv1) != null && ((ListView) list.findViewById(R.id.lv1)).getAdapter() != null);
		return list;
	}

	/** Opens the list's row i the way a tap does, and waits for its reply to load (ll31 shown, or ll13 hidden for a farmer). */
	ConsultingViewA openQuestion(int i) {
		ConsultingListA list = openList();
		row(list.findViewById(R.id.lv1), i).findViewById(R.id.list_ll1).performClick();
		ConsultingViewA view = open(ConsultingViewA.class, next(list));
		waitFor(() -> view.findViewById(R.id.ll31).getVisibility() == View.VISIBLE || view.findViewById(R.id.ll13).getVisibility() == View.GONE);
		return view;
	}

	@Test
	public void theListMarksAnsweredQuestionsAndAskingAddsOne() {
		login("farmer01", "김농부", 3, 4);
		ConsultingListA list = openList();
		ListView lv1 = list.findViewById(R.id.lv1);
		// The farmer's farm starts with two questions. Row 0 has no reply, so its list_tv5 marker
		// is invisible; row 1 is answered.
		assertEquals(2, lv1.getAdapter().getCount());
		assertEquals("관수 주기 문의", text(row(lv1, 0), R.id.list_tv1));
		assertEquals(View.INVISIBLE, row(lv1, 0).findViewById(R.id.list_tv5).getVisibility());
		assertEquals("잎이 누렇게 변합니다", text(row(lv1, 1), R.id.list_tv1));
		assertEquals("답변", text(row(lv1, 1), R.id.list_tv5));
		assertEquals("김농부", text(row(lv1, 1), R.id.list_tv2));

		list.findViewById(R.id.btn1).performClick();
		ConsultingWriteA write = open(ConsultingWriteA.class, next(list));
		((EditText) write.findViewById(R.id.et1)).setText("온도 설정 문의");
		((EditText) write.findViewById(R.id.et2)).setText("야간 온도는 몇 도가 좋을까요?");
		write.findViewById(R.id.btn1).performClick();
		// Sending returns to the list by starting ConsultingListA, which is awaited because it
		// follows the server's answer.
		waitFor(() -> shadowOf(write).peekNextStartedActivity() != null);
		assertEquals(ConsultingListA.class.getName(), next(write).getComponent().getClassName());
		ListView again = openList().findViewById(R.id.lv1);
		// The new question comes first in the reloaded list, making three rows, and its contents
		// are stored on the board row found by its title.
		assertEquals(3, again.getAdapter().getCount());
		assertEquals("온도 설정 문의", text(row(again, 0), R.id.list_tv1));
		assertEquals("야간 온도는 몇 도가 좋을까요?", server.first("board", "title", "온도 설정 문의").get("contents"));
	}

	@Test
	public void aQuestionThatCannotBeSentKeepsItsTextWithAMessage() {
		login("farmer01", "김농부", 3, 4);
		ConsultingViewA view = openQuestion(0);
		// The write screen is opened directly, while the view screen stays loaded from before the
		// outage so that its edit can still be tried.
		ConsultingWriteA write = open(ConsultingWriteA.class);
		((EditText) write.findViewById(R.id.et1)).setText("온도 설정 문의");
		((EditText) write.findViewById(R.id.et2)).setText("야간 온도는 몇 도가 좋을까요?");
		// Both sends fail while the server is down: no screen starts, each shows its failure
		// toast, and the edited title stays in et3.
		serverDown();
		write.findViewById(R.id.btn1).performClick();
		waitFor(() -> "전송에 실패했습니다. 다시 시도해 주세요.".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(next(write));

		view.findViewById(R.id.btn11).performClick();
		((EditText) view.findViewById(R.id.et3)).setText("겨울 관수 주기 문의");
		view.findViewById(R.id.btn14).performClick();
		waitFor(() -> "처리에 실패했습니다.".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(next(view));
		assertEquals("겨울 관수 주기 문의", text(view, R.id.et3));
	}

	@Test
	public void aQuestionShowsItsTextAsWritten() {
		login("farmer01", "김농부", 3, 4);
		// A newline, angle brackets and an ampersand check that the contents reach et4 unchanged.
		server.first("board", "no", "3").put("contents", "겨울철 관수 주기\n<1동> & 2동");
		ConsultingViewA view = openQuestion(0);
		assertEquals("겨울철 관수 주기\n<1동> & 2동", text(view, R.id.et4));
		assertEquals(View.GONE, view.findViewById(R.id.btn14).getVisibility());
	}

	@Test
	public void anEmergencyCallPushesEachAdminOnce() {
		// Three tokens: an admin and the farmer on farm 3, and the same admin on farm 5; only the
		// first may receive the call.
		server.row("pushToken", "id", "admin01", "basicNO", "3").put("token", "tok:admin");
		server.row("pushToken", "id", "farmer01", "basicNO", "3").put("token", "tok:farmer");
		server.row("pushToken", "id", "admin01", "basicNO", "5").put("token", "tok:admin5");
		login("farmer01", "김농부", 3, 4);
		ConsultingListA list = openList();
		list.findViewById(R.id.btn2).performClick();
		waitFor(() -> server.table("pushSent").size() >= 1);
		Map<String, String> push = server.table("pushSent").get(0);
		assertEquals("tok:admin", push.get("token"));
		// The title is the Sp companyName followed by the call suffix, and the message names the
		// caller from the Sp name.
		assertEquals("푸른농원 긴급호출", push.get("title"));
		assertEquals("김농부님께서 긴급호출을 요청하셨습니다.", push.get("message"));

		// A second call pushes to the recipients of that call only.
		list.findViewById(R.id.btn2).performClick();
		waitFor(() -> server.table("pushSent").size() >= 2);
		// Exactly two sends after two calls means the second call did not repeat the first call's
		// recipients.
		assertEquals(2, server.table("pushSent").size());
		// only the farm's own admins: no push to the phone registered on farm 5
		for (Map<String, String> sent : server.table("pushSent")) {
			assertEquals("tok:admin", sent.get("token"));
		}
	}

	@Test
	public void theWriterEditsAndDeletesAQuestionAndAnAdminRestoresIt() {
		login("farmer01", "김농부", 3, 4);
		ConsultingViewA view = openQuestion(0);
		assertEquals(View.GONE, view.findViewById(R.id.ll31).getVisibility());
		assertEquals("김농부", text(view.getWindow().getDecorView(), R.id.tv2));
		View btn14 = view.findViewById(R.id.btn14);
		view.findViewById(R.id.btn11).performClick();
		EditText title = view.findViewById(R.id.et3);
		title.setText("겨울 관수 주기 문의");
		// btn14 appears only while the title differs from the one loaded, and it hides again once
		// the title is set back.
		assertEquals(View.VISIBLE, btn14.getVisibility());
		title.setText("관수 주기 문의");
		assertEquals(View.GONE, btn14.getVisibility());
		// A title holding = and & checks that the edit is saved on the server unchanged.
		title.setText("겨울 관수 pH=6.0&EC=1.8");
		btn14.performClick();
		waitFor(() -> shadowOf(view).peekNextStartedActivity() != null);
		assertEquals(ConsultingListA.class.getName(), next(view).getComponent().getClassName());
		assertEquals("겨울 관수 pH=6.0&EC=1.8", server.first("board", "no", "3").get("title"));

		ConsultingViewA again = openQuestion(0);
		again.findViewById(R.id.btn12).performClick();
		// The writer's delete only marks the row: dFlag becomes 1 and the list drops to one
		// question, while the row stays so the admin can restore it with btn17.
		answer(AlertDialog.BUTTON_NEGATIVE);
		waitFor(() -> "1".equals(server.first("board", "no", "3").get("dFlag")));
		assertEquals(1, ((ListView) openList().findViewById(R.id.lv1)).getAdapter().getCount());

		login("admin01", "관리자", 3, 1);
		ConsultingViewA admin = openQuestion(0);
		assertEquals(View.VISIBLE, admin.findViewById(R.id.btn17).getVisibility());
		admin.findViewById(R.id.btn17).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		waitFor(() -> "0".equals(server.first("board", "no", "3").get("dFlag")));
	}

	@Test
	public void anAdminWritesEditsAndDeletesTheReplyThenRemovesTheQuestion() {
		login("admin01", "관리자", 3, 1);
		ConsultingViewA view = openQuestion(0);
		// For an admin with no reply yet, ll21 with its input is shown and ll11 is hidden; sending
		// the reply swaps them.
		View ll11 = view.findViewById(R.id.ll11), ll21 = view.findViewById(R.id.ll21);
		waitFor(() -> ll21.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, view.findViewById(R.id.ll31).getVisibility());
		assertEquals(View.GONE, ll11.getVisibility());

		((EditText) view.findViewById(R.id.et1)).setText("주 2회 관수, pH=6.0&EC=1.8");
		view.findViewById(R.id.btn31).performClick();
		waitFor(() -> ll11.getVisibility() == View.VISIBLE);
		View root = view.getWindow().getDecorView();
		assertEquals("주 2회 관수, pH=6.0&EC=1.8", text(root, R.id.tv9));
		assertEquals("관리자", text(root, R.id.tv7));
		assertEquals(View.GONE, ll21.getVisibility());
		// Board status follows the reply: 4 once a reply exists, and back to 1 after the reply is
		// deleted.
		assertEquals("4", server.first("board", "no", "3").get("status"));

		view.findViewById(R.id.btn21).performClick();
		EditText et2 = view.findViewById(R.id.et2);
		assertEquals("주 2회 관수, pH=6.0&EC=1.8", et2.getText().toString());
		et2.setText("주 3회 관수, pH=6.0&EC=1.8");
		view.findViewById(R.id.btn24).performClick();
		waitFor(() -> text(root, R.id.tv9).equals("주 3회 관수, pH=6.0&EC=1.8"));
		assertEquals("주 3회 관수, pH=6.0&EC=1.8", server.first("boardReply", "fId", "3").get("contents"));

		view.findViewById(R.id.btn22).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		waitFor(() -> ll21.getVisibility() == View.VISIBLE);
		// Deleting the reply removes its boardReply row and brings the reply input back.
		assertNull(server.first("boardReply", "fId", "3"));
		assertEquals("1", server.first("board", "no", "3").get("status"));

		view.findViewById(R.id.btn13).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		// btn13 removes the question row itself, unlike the writer's delete, and the view then
		// returns to the list.
		waitFor(() -> server.first("board", "no", "3") == null);
		waitFor(() -> shadowOf(view).peekNextStartedActivity() != null);
		assertEquals(ConsultingListA.class.getName(), next(view).getComponent().getClassName());
	}

	@Test
	public void aPushWithAUidOpensThatQuestionAndItsReply() {
		login("farmer01", "김농부", 3, 4);
		// uid names the board row to show, as a push tap passes it; question 2 is the answered
		// one.
		Intent push = new Intent(RuntimeEnvironment.getApplication(), ConsultingViewA.class).putExtra("uid", "2");
		ConsultingViewA view = open(ConsultingViewA.class, push);
		View root = view.getWindow().getDecorView();
		assertEquals("잎이 누렇게 변합니다", text(root, R.id.et3));
		assertEquals("2026-12-11 09:30:00", text(root, R.id.tv3));
		waitFor(() -> text(root, R.id.tv9).equals("칼슘 결핍이 의심됩니다. 엽면시비를 권합니다."));
		assertEquals(View.VISIBLE, view.findViewById(R.id.ll31).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.ll13).getVisibility());

		// Out of the server's reach the question stays empty, and the screen stays open.
		serverDown();
		ConsultingViewA empty = open(ConsultingViewA.class, push);
		assertEquals("", text(empty.getWindow().getDecorView(), R.id.et3));
	}
}
