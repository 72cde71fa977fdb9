/*
 * Popup that edits one device button's name. It shows the current label passed in by ButtonNameA,
 * and on confirm sends the trimmed text with the button number and house to the server. After a
 * reply that parses as JSON, or on cancel or back, it returns to ButtonNameTimerA when the stored
 * agentType is 2, otherwise to ButtonNameA, passing "_dong" so that screen reselects the same
 * house.
 */
package com.ixlatix.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ButtonNamePopA extends ActivityManagerAdd {
	EditText et1;
	TextView tv1;
	UseFul useFul = new UseFul(this);
	Sp sp = new Sp(this);
	Intent intent;

	int _number;
	int _selectDongNO;
	int _dong;
	String _buttonName;
	String buttonName;
	/**
	 * Read from the "dValue" extra and only logged.
	 */
	int _dValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_buttonnamepop);

		intent = getIntent();
		_number = intent.getIntExtra("number", 0);
		_selectDongNO = intent.getIntExtra("selectDongNO", 0);
		_dong = intent.getIntExtra("dong", 0);
		_buttonName = intent.getStringExtra("buttonName");
		_dValue = intent.getIntExtra("dValue", 0);

		Log.d("_selectDongNO", String.valueOf(_selectDongNO));
		Log.d("buttonpop _dong", String.valueOf(_dong));
		Log.d("_dValue", String.valueOf(_dValue));

		setLayout();

	}

	@Override
	public void onBackPressed() {

		// Only the ButtonNameA branch calls finish(); both return with CLEAR_TOP and SINGLE_TOP,
		// so an existing instance of the target screen is reused.
		if (sp.getValue("agentType", 0) == 2) {
			intent = new Intent(this, ButtonNameTimerA.class);
			intent.putExtra("_dong", _dong);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		} else {
			intent = new Intent(this, ButtonNameA.class);
			intent.putExtra("_dong", _dong);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}
	}

	public void setLayout() {
		tv1 = (TextView) findViewById(R.id.tv1);
		et1 = (EditText) findViewById(R.id.et1);

		setData();
	}

	public void setData() {
		tv1.setText("버튼" + _number + "의 이름을 지정합니다.");
		et1.setText(_buttonName);

		Editable e = et1.getText();
		// Puts the cursor after the prefilled name, ready for appending or deleting.
		Selection.setSelection(e, e.length());
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1: // 확인버튼
			// Trimmed before sending, so "  Fan  " is saved as "Fan" and an all-space entry
			// becomes "".
			buttonName = et1.getText().toString().trim();
			if (useFul.isNetWork()) {
				asyncTask1();
			} else {
				useFul.networkAlert();
			}
			break;
		case R.id.btn2: // 취소버튼

			// Leaves without calling asyncTask1, so nothing is saved.
			if (sp.getValue("agentType", 0) == 2) {
				intent = new Intent(this, ButtonNameTimerA.class);
				intent.putExtra("_dong", _dong);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			} else {
				intent = new Intent(this, ButtonNameA.class);
				intent.putExtra("_dong", _dong);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}

			break;
		}
	}

	// 설정값 저장하는 asynctask
	public void asyncTask1() {
		// The fields after levelNO are the button number, new name, house number and spinner
		// index.
		AsyncType2 t = new AsyncType2("ButtonNamePopATask", sp.getValue("id",
				""), sp.getValue("name", ""), String.valueOf(sp.getValue(
				"basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
				String.valueOf(_number), buttonName,
				String.valueOf(_selectDongNO), String.valueOf(_dong), null);
		try {
			// get() blocks until the request finishes; an interrupt or task failure is only logged
			// and the popup stays open.
			String result = t.execute("http://app.service.example/setting.jsp")
					.get();
			Log.d("result", result);
			JSONObject json;
			try {
				json = new JSONObject(result);
				JSONArray jArray = json.getJSONArray("result");
				// The elements are not read: a reply that parses with a "result" array counts as a
				// successful save.
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObjResult = jArray.getJSONObject(i);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(this, "저장에 실패했습니다.", Toast.LENGTH_SHORT).show();
				// Stops here so a failed save leaves the popup open with the entered text.
				return;
			}

			if (sp.getValue("agentType", 0) == 2) {
				intent = new Intent(this, ButtonNameTimerA.class);
				intent.putExtra("_dong", _dong);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			} else {
				intent = new Intent(this, ButtonNameA.class);
				intent.putExtra("_dong", _dong);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returning false means touches reaching the activity are not consumed.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

}
