package com.ixlatix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlatix.common.Sp;

import farmserver.FarmServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Base of the screen tests: the farm server stand-in on loopback, reached through the proxy setting. */
public abstract class FarmTest {
	protected FarmServer server;

	@Before
	public void startServer() throws Exception {
		server = FarmServer.start(0).useAsProxy();
		server.reset();
	}

	/** Later calls find no server (nothing listens on port 1); the next test's setup points them back. */
	protected static void serverDown() {
		System.setProperty("http.proxyPort", "1");
	}

	/** Spinners tell their listener only when a layout pass finds a new selection, as on a device (for the rule screens). */
	protected static void realSpinnerSelection() {
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	/** Requests still running answer within this test, with its settings, and not in the next one. */
	@After
	public void defaultSpinnerSelection() throws InterruptedException {
		for (int i = 0; i < 3; i++) {
			CountDownLatch answered = new CountDownLatch(1);
			AsyncTask.SERIAL_EXECUTOR.execute(answered::countDown);
			answered.await(10, TimeUnit.SECONDS);
			idle();
		}
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	/** The Sp state the start path leaves for a member of the given farm and level. */
	protected Sp login(String id, String name, int basicNO, int levelNO) {
		Sp sp = new Sp(RuntimeEnvironment.getApplication());
		sp.put("id", id);
		sp.put("name", name);
		sp.put("basicNO", basicNO);
		sp.put("levelNO", levelNO);
		sp.put("loginState", true);
		sp.put("companyName", "푸른농원");
		return sp;
	}

	/** The screen on a farm without houses, once its empty house list (sp1) has answered. */
	protected <T extends Activity> T openWithoutHouses(Class<T> screen) {
		server.table("house").clear();
		T a = open(screen);
		waitFor(() -> ((Spinner) a.findViewById(R.id.sp1)).getAdapter() != null);
		return a;
	}

	protected <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	protected <T extends Activity> T open(Class<T> screen, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
		idle();
		return c.get();
	}

	/** Runs the main looper until the condition holds (background calls answer on their own threads). */
	protected static void waitFor(BooleanSupplier done) {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			idle();
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		idle();
		if (!done.getAsBoolean()) {
			throw new AssertionError("condition not reached");
		}
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next screen the given one started (requests such as the permission dialog are passed over). */
	protected static Intent next(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		while (next != null && next.getComponent() == null) {
			next = shadowOf(from).getNextStartedActivity();
		}
		return next;
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static boolean checked(Activity a, int id) {
		return ((CompoundButton) a.findViewById(id)).isChecked();
	}

	/** Row i of a list, as its adapter draws it. */
	protected static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	/** Presses a button of the dialog on top (many screens put "예" on the negative one). */
	protected static void answer(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}
}
