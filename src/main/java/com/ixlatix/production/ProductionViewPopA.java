/*
 * Shows one production record passed in through the launching Intent, lets the user edit its
 * quantities, and sends an update or a delete as a form POST to a server endpoint. onCreate copies
 * the extras into fields and calls setLayout, which binds the views and then calls setLayoutData
 * to fill them and attach watchers. The watchers keep et3 equal to et1 minus et2 and et6 equal to
 * et4 plus et5. onClick parses the edited fields into the *Value fields, and ProductionViewPopTask
 * then serializes them. YesterdayDataTask loads the previous day's quantity into et4. Both tasks
 * read activity fields when they run, so those fields must be set before execute is called.
 */
package com.ixlatix.production;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductionViewPopA extends ActivityManagerAdd {

	/**
	 * Built while the activity instance is constructed; sp supplies the id, name, basicNO and
	 * levelNO sent with every request.
	 */
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	Intent intent;
	TextView tv1;
	EditText et1, et2, et3, et4, et5, et6, et7, et8;
	RadioButton rbtn1, rbtn2, rbtn3;
	/**
	 * Captured when the instance is created; the constructor reuses it for both synthetic touch
	 * events.
	 */
	long downTime = SystemClock.uptimeMillis();
	long eventTime;
	MotionEvent down_event, up_event;
	// <receive>
	String _houseName, _others, _regId, _date;
	/**
	 * Filled from Intent extras in onCreate; _no identifies the record for update and delete,
	 * while _dongNO and _line select the row for the previous-day lookup.
	 */
	int _dongNO, _line, _baejiQ, _pollutionQ, _currentQ, _yesterdayQ, _todayQ,
			_sum, _quality, _no;
	// </receive>
	String crud, yesterday;
	/**
	 * Parsed numbers behind the edit fields; the watchers update them as the user types, and
	 * onClick re-parses them all before an update.
	 */
	private int baejiValue, pollutionValue, currentValue, yesterdayValue,
			todayValue, sumValue;

	/**
	 * Builds a down and an up event at (0,0) with the same time, so dispatching both in order acts
	 * as a tap on whichever view receives them.
	 */
	public ProductionViewPopA() {
		eventTime = SystemClock.uptimeMillis();
		down_event = MotionEvent.obtain(downTime, eventTime,
				MotionEvent.ACTION_DOWN, 0.0f, 0.0f, 0);
		up_event = MotionEvent.obtain(downTime, eventTime,
				MotionEvent.ACTION_UP, 0.0f, 0.0f, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_productionviewpop);
		// <getExtra>
		intent = getIntent();
		// Missing int extras fall back to 0; with _quality 0, setLayoutData selects no radio
		// button.
		_no = intent.getIntExtra("_no", 0);
		_dongNO = intent.getIntExtra("_dongNO", 0);
		// The String extras _houseName, _others, _regId and _date are dereferenced directly, so
		// each must be present in the Intent.
		_houseName = intent.getStringExtra("_houseName").toString();
		_line = intent.getIntExtra("_line", 0);
		_baejiQ = intent.getIntExtra("_baejiQ", 0);
		_pollutionQ = intent.getIntExtra("_pollutionQ", 0);
		_currentQ = intent.getIntExtra("_currentQ", 0);
		_yesterdayQ = intent.getIntExtra("_yesterdayQ", 0);
		_todayQ = intent.getIntExtra("_todayQ", 0);
		_sum = intent.getIntExtra("_sum", 0);
		_quality = intent.getIntExtra("_quality", 0);
		_others = intent.getStringExtra("_others").toString();
		_regId = intent.getStringExtra("_regId").toString();
		_date = intent.getStringExtra("_date").toString();

		// Only logs which case the text falls into; it changes no state.
		if (_others.equals("")) {
			Log.d("valueCheck", "공백");
		} else {
			if (_others == null) {
				Log.d("valueCheck", "null");
			} else {
				if (_others.length() == 0) {
					Log.d("valueCheck", "length0");
				} else {
					Log.d("valueCheck", "그외");
				}
			}
		}
		Log.d("_baejiQ", String.valueOf(_baejiQ));
		Log.d("_pollutionQ", String.valueOf(_pollutionQ));
		Log.d("_currentQ", String.valueOf(_currentQ));
		Log.d("_yesterdayQ", String.valueOf(_yesterdayQ));
		Log.d("_todayQ", String.valueOf(_todayQ));
		Log.d("_sum", String.valueOf(_sum));
		Log.d("_others", _others);
		Log.d("_regId", _regId);
		Log.d("_quality", String.valueOf(_quality));
		// </getExtra>
		setLayout();
	}

	/**
	 * Must run after setContentView so that findViewById finds the views; it calls setLayoutData
	 * last so every field is bound before use.
	 */
	public void setLayout() {
		tv1 = (TextView) findViewById(R.id.tv1);
		et1 = (EditText) findViewById(R.id.et1);
		et2 = (EditText) findViewById(R.id.et2);
		et3 = (EditText) findViewById(R.id.et3);
		et4 = (EditText) findViewById(R.id.et4);
		et5 = (EditText) findViewById(R.id.et5);
		et6 = (EditText) findViewById(R.id.et6);
		et7 = (EditText) findViewById(R.id.et7);
		et8 = (EditText) findViewById(R.id.et8);
		rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
		rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
		rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
		setLayoutData();
	}

	public void setLayoutData() {
		// <rbClick>
		if (_quality == 1) {
			rbtn1.dispatchTouchEvent(down_event);
			rbtn1.dispatchTouchEvent(up_event);
		} else if (_quality == 2) {
			rbtn2.dispatchTouchEvent(down_event);
			rbtn2.dispatchTouchEvent(up_event);
		} else if (_quality == 3) {
			rbtn3.dispatchTouchEvent(down_event);
			rbtn3.dispatchTouchEvent(up_event);
		}
		// </rbClick>

		tv1.setText(_houseName + "-" + _line);
		// The initial values are written before any watcher is attached, so filling the form does
		// not recompute et3 or et6.
		et1.setText(useFul.numberFormat(_baejiQ));
		et2.setText(useFul.numberFormat(_pollutionQ));
		et3.setText(useFul.numberFormat(_currentQ));
		et4.setText(useFul.numberFormat(_yesterdayQ));
		et5.setText(useFul.numberFormat(_todayQ));
		et6.setText(useFul.numberFormat(_sum));
		et7.setText(_others);
		et8.setText(_regId);
		// et3 and et6 cannot take focus by touch because the watchers derive their contents.
		et3.setFocusableInTouchMode(false);
		et6.setFocusableInTouchMode(false);

		// <콤마>
		et1.addTextChangedListener(new TextWatcher() {
			// Holds the text this watcher last wrote. Calling et1.setText inside onTextChanged
			// fires the watcher again, and the equality check then returns at once, which stops
			// the recursion.
			String str = "";

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!s.toString().equals(str)) {
					str = s.toString();
					// Existing commas are stripped before makeStringComma reformats the text, so
					// separators never pile up.
					str = str.replace(",", "");
					str = useFul.makeStringComma(str);
					et1.setText(str);
					// setText resets the caret, so it is moved back to the end of the new text.
					Selection.setSelection(et1.getText(), str.length());

					// Commas are removed again before parseInt; empty text counts as 0.
					baejiValue = (str.length() == 0 || str == null || str
							.equals("")) ? 0 : Integer.parseInt(str.replace(
							",", ""));
					pollutionValue = (et2.getText().toString().length() == 0
							|| et2.getText().toString() == null || et2.getText()
							.toString().equals("")) ? 0 : Integer.parseInt(et2
							.getText().toString().replace(",", ""));

					// Every branch gives baejiValue minus pollutionValue: 500 and 120 give 380, 0
					// and 120 give -120, and two zeros give 0.
					if (baejiValue != 0 && pollutionValue == 0) {
						currentValue = baejiValue;
					} else if (baejiValue == 0 && pollutionValue != 0) {
						currentValue = -pollutionValue;
					} else if (baejiValue != 0 && pollutionValue != 0) {
						currentValue = baejiValue - pollutionValue;
					} else {
						currentValue = 0;
					}
					et3.setText(useFul.numberFormat(currentValue));
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		// Mirrors the et1 watcher with the roles swapped: it takes its own number from str and
		// reads et1 from the view.
		et2.addTextChangedListener(new TextWatcher() {
			String str = "";

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!s.toString().equals(str)) {
					str = s.toString();
					str = str.replace(",", "");
					str = useFul.makeStringComma(str);
					et2.setText(str);
					Selection.setSelection(et2.getText(), str.length());
					baejiValue = (et1.getText().toString().length() == 0
							|| et1.getText().toString() == null || et1.getText()
							.toString().equals("")) ? 0 : Integer.parseInt(et1
							.getText().toString().replace(",", ""));

					pollutionValue = (str.length() == 0 || str == null || str
							.equals("")) ? 0 : Integer.parseInt(str.replace(
							",", ""));

					if (baejiValue != 0 && pollutionValue == 0) {
						currentValue = baejiValue;
					} else if (baejiValue == 0 && pollutionValue != 0) {
						currentValue = -pollutionValue;
					} else if (baejiValue != 0 && pollutionValue != 0) {
						currentValue = baejiValue - pollutionValue;
					} else {
						currentValue = 0;
					}
					et3.setText(useFul.numberFormat(currentValue));
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
		// Same pattern for the sum. Every branch gives yesterdayValue plus todayValue, so 300 and
		// 45 give 345 in et6.
		et4.addTextChangedListener(new TextWatcher() {
			String str = "";

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!s.toString().equals(str)) {
					str = s.toString();
					str = str.replace(",", "");
					str = useFul.makeStringComma(str);
					et4.setText(str);
					Selection.setSelection(et4.getText(), str.length());

					yesterdayValue = (str.length() == 0 || str == null || str
							.equals("")) ? 0 : Integer.parseInt(str.replace(
							",", ""));
					todayValue = (et5.getText().toString().length() == 0
							|| et5.getText().toString() == null || et5.getText()
							.toString().equals("")) ? 0 : Integer.parseInt(et5
							.getText().toString().replace(",", ""));

					if (yesterdayValue != 0 && todayValue == 0) {
						sumValue = yesterdayValue;
					} else if (yesterdayValue == 0 && todayValue != 0) {
						sumValue = todayValue;
					} else if (yesterdayValue != 0 && todayValue != 0) {
						sumValue = yesterdayValue + todayValue;
					} else {
						sumValue = 0;
					}
					et6.setText(useFul.numberFormat(sumValue));
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
		// Mirrors the et4 watcher: it takes its own number from str and reads et4 from the view.
		et5.addTextChangedListener(new TextWatcher() {
			String str = "";

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!s.toString().equals(str)) {
					str = s.toString();
					str = str.replace(",", "");
					str = useFul.makeStringComma(str);
					et5.setText(str);
					Selection.setSelection(et5.getText(), str.length());
					yesterdayValue = (et4.getText().toString().length() == 0
							|| et4.getText().toString() == null || et4.getText()
							.toString().equals("")) ? 0 : Integer.parseInt(et4
							.getText().toString().replace(",", ""));

					todayValue = (str.length() == 0 || str == null || str
							.equals("")) ? 0 : Integer.parseInt(str.replace(
							",", ""));

					if (yesterdayValue != 0 && todayValue == 0) {
						sumValue = yesterdayValue;
					} else if (yesterdayValue == 0 && todayValue != 0) {
						sumValue = todayValue;
					} else if (yesterdayValue != 0 && todayValue != 0) {
						sumValue = yesterdayValue + todayValue;
					} else {
						sumValue = 0;
					}
					et6.setText(useFul.numberFormat(sumValue));
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Reports that the activity itself consumes no touch events.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	/**
	 * Chooses the action by the id of the clicked view.
	 */
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn1:
			// Set before the task starts, because the request and the JSON-failure toast both read
			// it.
			crud = "U";
			Toast.makeText(this, "수정", Toast.LENGTH_SHORT).show();

			// All six numbers are re-parsed from the views so the request carries what is
			// displayed; an empty field becomes 0.
			baejiValue = (et1.getText().toString().equals("")) ? 0 : Integer
					.parseInt(et1.getText().toString().replace(",", ""));
			pollutionValue = (et2.getText().toString().equals("")) ? 0
					: Integer.parseInt(et2.getText().toString()
							.replace(",", ""));
			currentValue = (et3.getText().toString().equals("")) ? 0
					: Integer.parseInt(et3.getText().toString()
							.replace(",", ""));
			yesterdayValue = (et4.getText().toString().equals("")) ? 0
					: Integer.parseInt(et4.getText().toString()
							.replace(",", ""));
			todayValue = (et5.getText().toString().equals("")) ? 0 : Integer
					.parseInt(et5.getText().toString().replace(",", ""));
			sumValue = (et6.getText().toString().equals("")) ? 0 : Integer
					.parseInt(et6.getText().toString().replace(",", ""));
			// Takes the edited free text so the update sends the current contents of et7.
			_others = et7.getText().toString();

			if (useFul.isNetWork()) {
				new ProductionViewPopTask()
						.execute("http://app.crophub.example/production.jsp");
			} else {
				useFul.networkAlert();
			}
			break;
		case R.id.btn2:
			// Only crud changes here; the *Value fields keep whatever they last held, which is 0
			// if nothing was edited or parsed yet.
			crud = "D";
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setTitle("삭제확인");
			// The button that starts the delete is registered as the negative button, and the
			// positive one only cancels the dialog.
			builder2.setMessage("해당 항목을 삭제 합니다.").setCancelable(false)
					.setNegativeButton("예", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							if (useFul.isNetWork()) {
								new ProductionViewPopTask()
										.execute("http://app.crophub.example/production.jsp");
							} else {
								useFul.networkAlert();
							}
						}
					})
					.setPositiveButton("아니오", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			AlertDialog alert2 = builder2.create();
			alert2.show();
			break;
		case R.id.btn3:
			finish();
			break;
		// Derives the day before the record's date for the previous-quantity lookup.
		case R.id.btn4:
			Log.d("_date", _date);
			Date date = null;
			// The same pattern parses and formats, so yesterday has the same shape as _date.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

			try {
				date = df.parse(_date);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// Calendar.add rolls the month and year, so the first day of a month yields the last
			// day of the month before.
			cal.add(Calendar.DAY_OF_MONTH, -1);

			yesterday = df.format(cal.getTime());
			Log.d("yesterday", yesterday);

			if (useFul.isNetWork()) {
				new YesterdayDataTask()
						.execute("http://app.crophub.example/production.jsp");
			} else {
				useFul.networkAlert();
			}
			break;
		}
	}

	/**
	 * Records the quality from the tapped radio button; the update sends it as quality.
	 */
	public void rbOnclick(View v) {
		switch (v.getId()) {
		case R.id.rbtn1:
			_quality = 1;
			break;
		case R.id.rbtn2:
			_quality = 2;
			break;
		case R.id.rbtn3:
			_quality = 3;
			break;
		}
	}

	// <background>
	private class ProductionViewPopTask extends
			AsyncTask<String, Integer, String> {
		/**
		 * Builds a form body and posts it on a background thread. The task parameter is the simple
		 * name of this inner class, which lets the endpoint tell this request apart from
		 * YesterdayDataTask.
		 */
		protected String doInBackground(String... data) {
			StringBuilder jsonHtml = new StringBuilder();
			try {
				URL url = new URL(data[0]);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				if (conn != null) {
					// Connect timeout of 10000 ms.
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");
					// Request
					StringBuffer buffer = new StringBuffer();
					// Each pair ends with "&", so the body keeps a trailing separator.
					buffer.append("task").append("=")
							.append(getClass().getSimpleName()).append("&");
					buffer.append("id").append("=")
							.append(sp.getValue("id", "")).append("&");
					buffer.append("name").append("=")
							.append(sp.getValue("name", "")).append("&");
					buffer.append("basicNO").append("=")
							.append(sp.getValue("basicNO", 0)).append("&");
					buffer.append("levelNO").append("=")
							.append(sp.getValue("levelNO", 0)).append("&");
					buffer.append("crud").append("=").append(crud).append("&");
					buffer.append("no").append("=").append(_no).append("&");
					buffer.append("baejiQ").append("=").append(baejiValue)
							.append("&");
					buffer.append("pollutionQ").append("=")
							.append(pollutionValue).append("&");
					buffer.append("currentQ").append("=").append(currentValue)
							.append("&");
					buffer.append("yesterdayQ").append("=")
							.append(yesterdayValue).append("&");
					buffer.append("todayQ").append("=").append(todayValue)
							.append("&");
					buffer.append("sum").append("=").append(sumValue)
							.append("&");
					// The free-text field is URL-encoded as UTF-8, so characters such as & or = do
					// not split the form body.
					buffer.append("others").append("=")
							.append(URLEncoder.encode(_others, "UTF-8"))
							.append("&");
					buffer.append("quality").append("=").append(_quality)
							.append("&");
					OutputStreamWriter writer = null;
					try {
						writer = new OutputStreamWriter(
								conn.getOutputStream(), "UTF-8");
						writer.write(buffer.toString());
						writer.flush();
						writer.close();
						// Response
						int respones = conn.getResponseCode();
						if (respones == HttpURLConnection.HTTP_OK) {
							InputStreamReader tmp = new InputStreamReader(
									conn.getInputStream(), "UTF-8");
							BufferedReader reader = new BufferedReader(tmp);
							try {
								while (true) {
									String line = reader.readLine();
									if (line == null) {
										break;
									}
									jsonHtml.append(line + "\n");
								}
							} finally {
								reader.close();
							}
						}
					} finally {
						UseFul.closeQuietly(writer);
						conn.disconnect();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return jsonHtml.toString();
		}

		/**
		 * Runs on the UI thread. The result, crud and query keys must all exist, or getString
		 * throws and the catch block shows the toast.
		 */
		protected void onPostExecute(String str) {
			Log.d("str ", str);

			try {
				JSONObject root = new JSONObject(str);
				String result = root.getString("result");
				String crudResult = root.getString("crud");
				root.getString("query");

				String msg = "";
				// The failure message depends on the crud value the server echoes back: "U"
				// selects the update text, and anything else selects the delete text.
				if (crudResult.equals("U")) {
					msg = "수정하지 못하였습니다.";
				} else {
					msg = "삭제하지 못하였습니다.";
				}

				// On success it returns to ProductionViewA. If that activity is already in the
				// task, CLEAR_TOP finishes this activity and the others above it, and SINGLE_TOP
				// hands the Intent to the existing instance instead of creating a new one.
				if (result.equals("success")) {
					intent = new Intent(ProductionViewPopA.this,
							ProductionViewA.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							ProductionViewPopA.this);
					builder.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
								}
							});
					builder.setMessage(msg);
					builder.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// When the reply cannot be parsed, the message is chosen from the activity's own
				// crud, not the server's.
				Toast.makeText(ProductionViewPopA.this, crud.equals("U") ? "수정하지 못하였습니다." : "삭제하지 못하였습니다.", Toast.LENGTH_SHORT).show();
			}
		}
	}

	// </background>

	private class YesterdayDataTask extends
			AsyncTask<String, Integer, String> {
		/**
		 * Posts the user fields plus the previous date, dongNO and line, with task set to this
		 * class's simple name.
		 */
		protected String doInBackground(String... data) {
			StringBuilder jsonHtml = new StringBuilder();
			try {
				URL url = new URL(data[0]);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");
					// Request
					StringBuffer buffer = new StringBuffer();
					buffer.append("task").append("=")
							.append(getClass().getSimpleName()).append("&");
					buffer.append("id").append("=")
							.append(sp.getValue("id", "")).append("&");
					buffer.append("name").append("=")
							.append(sp.getValue("name", "")).append("&");
					buffer.append("basicNO").append("=")
							.append(sp.getValue("basicNO", 0)).append("&");
					buffer.append("levelNO").append("=")
							.append(sp.getValue("levelNO", 0)).append("&");
					buffer.append("yesterday").append("=").append(yesterday)
							.append("&");
					buffer.append("dongNO").append("=").append(_dongNO)
							.append("&");
					buffer.append("line").append("=").append(_line).append("&");
					OutputStreamWriter writer = null;
					try {
						writer = new OutputStreamWriter(
								conn.getOutputStream(), "UTF-8");
						writer.write(buffer.toString());
						writer.flush();
						writer.close();
						// Response
						int respones = conn.getResponseCode();
						if (respones == HttpURLConnection.HTTP_OK) {
							InputStreamReader tmp = new InputStreamReader(
									conn.getInputStream(), "UTF-8");
							BufferedReader reader = new BufferedReader(tmp);
							try {
								while (true) {
									String line = reader.readLine();
									if (line == null) {
										break;
									}
									jsonHtml.append(line + "\n");
								}
							} finally {
								reader.close();
							}
						}
					} finally {
						UseFul.closeQuietly(writer);
						conn.disconnect();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return jsonHtml.toString();
		}

		/**
		 * On the UI thread, reads yesterdayQ as a string and writes it into et4. That setText
		 * fires the et4 watcher, which reformats the text and recomputes et6.
		 */
		protected void onPostExecute(String str) {
			Log.d("str ", str);

			try {
				JSONObject root = new JSONObject(str);

				String yesterdayQ = root.getString("yesterdayQ");
				root.getString("query");

				// A "0" reply sets et4 to 0 and shows a dialog saying no previous-day data exists;
				// any other value is shown as returned.
				if (yesterdayQ.equals("0")) {
					et4.setText("0");
					AlertDialog.Builder builder = new AlertDialog.Builder(
							ProductionViewPopA.this);
					builder.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
								}
							});
					builder.setMessage("전일 데이터가 존재하지 않습니다.");
					builder.show();
				} else {
					et4.setText(yesterdayQ);
				}
			} catch (JSONException e) {
				// A missing key or unparseable reply only prints the stack trace and leaves et4
				// unchanged.
				e.printStackTrace();
			}
		}
	}
}
