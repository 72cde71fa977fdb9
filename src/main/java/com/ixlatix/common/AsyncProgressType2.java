/*
 * Posts data1..data10 through AsyncTaskA, with data1 also sent as task. The given dialog is shown
 * while the request runs and dismissed when the result arrives. A null dialog skips both steps.
 */
package com.ixlatix.common;

import android.app.ProgressDialog;

/**
 * AsyncType2 와 같이 data1..data10 을 POST 하고, 그동안 받은 ProgressDialog 를 띄운다.
 */
public class AsyncProgressType2 extends AsyncTaskA {
	private ProgressDialog dialog;

	public AsyncProgressType2(ProgressDialog dialog,
			String data1, String data2, String data3, String data4, String data5, String data6,
			String data7, String data8, String data9, String data10) {
		super(data1, dataParams(data1, data2, data3, data4, data5, data6, data7, data8, data9, data10));
		this.dialog = dialog;
	}

	@Override
	protected void onPreExecute() {
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
