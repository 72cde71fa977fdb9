/*
 * Sends a task name and an ordered list of name/value pairs as one URL-encoded POST body. It
 * returns the response body, or an empty string after a non-200 status or an error. Subclasses
 * build the pairs with dataParams, and some append more pairs to the protected params list before
 * execute.
 */
package com.ixlatix.common;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * ::: 공통 통신 작업 :::
 * execute(url) 하면 url 로 POST(application/x-www-form-urlencoded, UTF-8) 한다.
 * 보내는 값: task=<task>&<이름1>=<값1>&<이름2>=<값2>&... (값은 URLEncoder UTF-8, null 은 "null")
 * 결과: 응답 본문. 실패하면 "" (null 은 돌려주지 않는다)
 */
public class AsyncTaskA extends AsyncTask<String, Void, String> {
	private String task;
	/**
	 * Each entry is a two-element array {name, value}, and list order is the order of the fields
	 * in the body.
	 */
	protected ArrayList<String[]> params; // {이름, 값}

	public AsyncTaskA(String task, ArrayList<String[]> params) {
		this.task = task;
		this.params = params;
	}

	// data1..dataN 이름을 붙인다 (AsyncTypeN 용)
	static ArrayList<String[]> dataParams(String... data) {
		// Names are one-based: dataParams("a", "b") yields {data1, a} then {data2, b}, and an
		// empty call yields an empty list.
		ArrayList<String[]> params = new ArrayList<String[]>();
		for (int i = 0; i < data.length; i++) {
			params.add(new String[]{"data" + (i + 1), data[i]});
		}
		return params;
	}

	@Override
	protected String doInBackground(String... urls) {
		StringBuilder jsonHtml = new StringBuilder();
		HttpURLConnection conn = null;
		OutputStreamWriter outStream = null;
		BufferedReader br = null;
		try {
			URL phpUrl = new URL(urls[0]);
			conn = (HttpURLConnection) phpUrl.openConnection();

			if (conn != null) {
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				conn.setDoInput(true);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

				StringBuffer buffer = new StringBuffer();
				// task always goes first. Parameter names are appended as given, and only the
				// values are encoded.
				buffer.append("task").append("=").append(URLEncoder.encode(String.valueOf(task), "UTF-8"));
				for (String[] param : params) {
					buffer.append("&").append(param[0]).append("=")
							.append(URLEncoder.encode(String.valueOf(param[1]), "UTF-8"));
				}

				outStream = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
				outStream.write(buffer.toString());
				outStream.flush();

				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) { // 200번 서버가 정상적일때
					br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
					while (true) {
						String line = br.readLine();
						if (line == null) break;
						// Each line gets a trailing "\n", so a two-line body comes back as
						// "x\ny\n".
						jsonHtml.append(line + "\n");
					}
					br.close();
				}
				conn.disconnect();
			}
		} catch (Exception ex) {
			// Errors are only printed, and whatever was read before the failure is still returned.
			ex.printStackTrace();
		} finally {
			UseFul.closeQuietly(outStream);
			UseFul.closeQuietly(br);
			if (conn != null) {
				conn.disconnect();
			}
		}
		return jsonHtml.toString();
	}
}
