package com.ixlatix.monitoring;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.RadioButton;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.Sp;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that shows relay states as radio buttons. The field dong picks which of the five
 * msbState/lsbState pairs in a reply gets drawn.
 */
public class MonitoringA_gauge extends ActivityManagerAdd implements SurfaceHolder.Callback {
	/**
	 * Read as 0 to 4 by the switch in RelayStateTask. Any other value leaves every button cleared
	 * to off.
	 */
	private int dong;

	// Preference variables
	Sp sp = new Sp(this);

	/**
	 * Applies a JSON relay-state reply to the radio buttons. onPostExecute runs on the UI thread,
	 * so the views can be touched directly here.
	 */
	private class RelayStateTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPostExecute(String result) {
			Log.d("RelayStateTask", result);

			String cbState = "";
			try {
				JSONObject jsonObject = new JSONObject(result);

				   // JSONObject.getString throws if "cbState" is absent. cbState then stays "", so
				   // the catch block shows no dialog.
				   cbState = jsonObject.getString("cbState");
				   int msbState1, lsbState1,msbState2, lsbState2,msbState3, lsbState3,msbState4, lsbState4,msbState5, lsbState5;

					// basicNO 12 and 14 only report the first relay state pair
				   if(sp.getValue("basicNO", 0) == 12 || sp.getValue("basicNO", 0) == 14 )
					{
					   msbState1 = jsonObject.getInt("msbState1");
					   lsbState1 = jsonObject.getInt("lsbState1");
						Log.d("cbState", String.valueOf(cbState));
						Log.d("msbState1", String.valueOf(msbState1));
						Log.d("lsbState1", String.valueOf(lsbState1));
						// Zeroed pairs decode to no set entries. So dong 1 to 4 show nothing
						// checked, and every row falls through to its stop indicator.
						msbState2 = 0;
						lsbState2 = 0;
						msbState3 = 0;
						lsbState3 = 0;
						msbState4 = 0;
						lsbState4 = 0;
						msbState5 = 0;
						lsbState5 = 0;
					}
				   	else
					{
						   msbState1 = jsonObject.getInt("msbState1");
						   lsbState1 = jsonObject.getInt("lsbState1");
						   msbState2 = jsonObject.getInt("msbState2");
						   lsbState2 = jsonObject.getInt("lsbState2");
						   msbState3 = jsonObject.getInt("msbState3");
						   lsbState3 = jsonObject.getInt("lsbState3");
						   msbState4 = jsonObject.getInt("msbState4");
						   lsbState4 = jsonObject.getInt("lsbState4");
						   msbState5 = jsonObject.getInt("msbState5");
						   lsbState5 = jsonObject.getInt("lsbState5");
						Log.d("cbState", String.valueOf(cbState));
						Log.d("msbState1", String.valueOf(msbState1));
						Log.d("lsbState1", String.valueOf(lsbState1));
						Log.d("msbState2", String.valueOf(msbState2));
						Log.d("lsbState2", String.valueOf(lsbState2));
						Log.d("msbState3", String.valueOf(msbState3));
						Log.d("lsbState3", String.valueOf(lsbState3));
						Log.d("msbState4", String.valueOf(msbState4));
						Log.d("lsbState4", String.valueOf(lsbState4));
						Log.d("msbState5", String.valueOf(msbState5));
						Log.d("lsbState5", String.valueOf(lsbState5));
					}

					// Only the exact string "false" counts as a failed connection. Any other value
					// is treated as connected and drawn.
					if (cbState.equals("false")) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								MonitoringA_gauge.this);

						alertDialogBuilder.setPositiveButton("확인",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										dialog.dismiss();

									}
								});
						alertDialogBuilder
								.setMessage("젤토 제어보드에 "
										+ "연결 할 수 없습니다."
										+ "\n제어보드의 상태를 확인하거나"
										+ "\n관리자에게 문의하세요.");
						alertDialogBuilder.show();
					} else {
						Log.d("연결성공", "연결성공");

						// Entries come in pairs, one pair per two-bit field from the top. The even
						// index is the value with both bits set and the odd index is the high bit
						// alone. The display below marks even matches dbtn_on and odd matches
						// dbtn_close.
						int[] tabFlow = {    0xC0 ,   0x80  ,       0x30        ,   0x20        ,   0x0C     ,   0x08 ,  
							   0x03  ,   0x02  };
						// The first pair covers the top two bits like tabFlow. From 0x20 down,
						// each entry is a single bit. 0x40 has no entry of its own and only counts
						// as part of 0xC0.
						int[] tabButton = {     0xC0 ,     0x80 ,        0x20 ,   0x10  , 0x08   , 0x04  ,  0x02,   0x01};

						// Index i of each array lines up with index i of tabFlow and tabButton.
						// Reordering either side changes which button lights.
						RadioButton[] rbTabFlow = {rb1_1,rb1_2,rb2_1,rb2_2,rb3_1,rb3_2,rb4_1,rb4_2};
						RadioButton[] rbTabFlow2 = {rb5_1,rb5_2,rb6_1,rb7_1,rb8_1,rb9_1,rb10_1,rb11_1};

						// Fresh lists for each reply. Each case adds exactly eight entries, so
						// get(0) to get(7) below stay in range.
						ArrayList<Integer> button1 = new ArrayList<Integer>();
						ArrayList<Integer> button2 = new ArrayList<Integer>();

						// clear
						for(int i = 0; i < rbOffBtn3.length;i++)
						{
							rbOffBtn3[i][0].setChecked(true);
							rbOffBtn3[i][1].setChecked(true);
							rbOffBtn3[i][2].setChecked(true);
						}
						for(int i = 0; i < rbOffBtn2.length;i++)
						{
							rbOffBtn2[i][0].setChecked(true);
							rbOffBtn2[i][1].setChecked(true);
						}

						// This pass leaves every button unchecked with dbtn_off, whatever the pass
						// above did. The state drawn below therefore never mixes with the previous
						// reply.
						for(int i = 0; i < rbOffBtn3.length;i++)
						{
							rbOffBtn3[i][0].setChecked(false);
							rbOffBtn3[i][1].setChecked(false);
							rbOffBtn3[i][2].setChecked(false);
							rbOffBtn3[i][0].setBackgroundResource(R.drawable.dbtn_off);
							rbOffBtn3[i][1].setBackgroundResource(R.drawable.dbtn_off);
							rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);
						}
						for(int i = 0; i < rbOffBtn2.length;i++)
						{
							rbOffBtn2[i][0].setChecked(false);
							rbOffBtn2[i][1].setChecked(false);
							rbOffBtn2[i][0].setBackgroundResource(R.drawable.dbtn_off);
							rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
						}

						// Each case decodes one msbState/lsbState pair with the same steps. Only
						// the variables differ.
						switch (dong) {
						case 0:

							// flow_relay msbState 판단
							int flowsum0 = 0;
							int sum1_tabbutton = 0;
							// Greedy match from the largest entry down. An entry is tried by
							// adding it to the running sum. It is kept only if the sum stays at or
							// below the state, and it is recorded as 0 otherwise. Example:
							// msbState1 = 0xC8 (200). 0xC0 is kept (sum 192). 0x80, 0x30, 0x20 and
							// 0x0C each overshoot and are undone. 0x08 brings the sum to exactly
							// 200. The rest are skipped once sum equals state. button1 =
							// [0xC0,0,0,0,0,0x08,0,0].
							for (int i = 0; i < 8; i++) {

								if (flowsum0 != msbState1) {
									if (msbState1  > flowsum0)

									{
										flowsum0 += tabFlow[i];

									}
									// isbig is true only when the entry just added pushed the sum
									// past the state. The entry is then taken back out so later,
									// smaller entries can still fit.
									boolean isbig = msbState1 < flowsum0;
									if (isbig) {
										flowsum0 -= tabFlow[i];
									}

									if (!isbig) {
										button1.add(tabFlow[i]);

									} else {
										button1.add(0);
									}

								} else {
									button1.add(0);
								}

								// button 2
								if (sum1_tabbutton != lsbState1) {
									if (lsbState1 > sum1_tabbutton)

									{
										sum1_tabbutton += tabButton[i];

									}
									boolean isbig = lsbState1 < sum1_tabbutton;
									if (isbig) {
										sum1_tabbutton -= tabButton[i];

									}

									if (!isbig) {
										button2.add(tabButton[i]);

									} else {
										button2.add(0);
									}

								} else {
									button2.add(0);
								}

							}
							// state 표시
							for (int i = 0; i < 8; i++) {
								// A recorded entry equals its table value only when it was kept.
								// Zero never equals a table value, so unkept slots stay unchecked.
								if (tabFlow[i] == button1.get(i)) {
									if (i % 2 == 0)
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_on);
									}
									else
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_close);
									}
								}
								if (tabButton[i] == button2.get(i)) {
									// Only indices 0 to 2 use the on/close split. Indices 3 to 7
									// are single bits and always show dbtn_on when set. Index 2 is
									// even, so it also shows on.
									if (i <= 2) {
										if (i % 2 == 0)
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
										}
										else
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_close);
										}
									} else {
										rbTabFlow2[i].setChecked(true);
										rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
									}
								}

							}
							// Must run after the display loop because it reads the checked state
							// set there. A row's third button shows dbtn_stop only when neither of
							// its first two buttons was set.
							for(int i =0; i < rbOffBtn3.length;i++)
							{

								if((!rbOffBtn3[i][0].isChecked()) && (!rbOffBtn3[i][1].isChecked()))
								{
									rbOffBtn3[i][2].setChecked(true);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn3[i][2].setChecked(false);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);
								}

							}
							// Two-button rows show dbtn_stop on the second button when the first
							// was not set.
							for(int i =0; i < rbOffBtn2.length;i++)
							{

								if(!rbOffBtn2[i][0].isChecked())
								{
									rbOffBtn2[i][1].setChecked(true);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn2[i][1].setChecked(false);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
								}

							}

							break;

						// Same decoding as case 0, applied to msbState2 and lsbState2.
						case 1:

							// flow_relay msbState 판단
							int flowsum1 = 0;
							int sum2_tabbutton = 0;
							for (int i = 0; i < 8; i++) {

								if (flowsum1 != msbState2) {
									if (msbState2  > flowsum1)

									{
										flowsum1 += tabFlow[i];

									}
									boolean isbig = msbState2 < flowsum1;
									if (isbig) {
										flowsum1 -= tabFlow[i];
									}

									if (!isbig) {
										button1.add(tabFlow[i]);

									} else {
										button1.add(0);
									}

								} else {
									button1.add(0);
								}

								// button 2
								if (sum2_tabbutton != lsbState2) {
									if (lsbState2 > sum2_tabbutton)

									{
										sum2_tabbutton += tabButton[i];

									}
									boolean isbig = lsbState2 < sum2_tabbutton;
									if (isbig) {
										sum2_tabbutton -= tabButton[i];

									}

									if (!isbig) {
										button2.add(tabButton[i]);

									} else {
										button2.add(0);
									}

								} else {
									button2.add(0);
								}

							}
							// state 표시
							for (int i = 0; i < 8; i++) {
								if (tabFlow[i] == button1.get(i)) {
									if (i % 2 == 0)
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_on);
									}
									else
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_close);
									}
								}
								if (tabButton[i] == button2.get(i)) {
									if (i <= 2) {
										if (i % 2 == 0)
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
										}
										else
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_close);
										}
									} else {
										rbTabFlow2[i].setChecked(true);
										rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
									}
								}

							}
							for(int i =0; i < rbOffBtn3.length;i++)
							{

								if((!rbOffBtn3[i][0].isChecked()) && (!rbOffBtn3[i][1].isChecked()))
								{
									rbOffBtn3[i][2].setChecked(true);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn3[i][2].setChecked(false);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);
								}

							}
							for(int i =0; i < rbOffBtn2.length;i++)
							{

								if(!rbOffBtn2[i][0].isChecked())
								{
									rbOffBtn2[i][1].setChecked(true);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn2[i][1].setChecked(false);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
								}

							}

							break;

						// Same decoding as case 0, applied to msbState3 and lsbState3.
						case 2:

							// flow_relay msbState 판단
							int flowsum2 = 0;
							int sum3_tabbutton = 0;
							for (int i = 0; i < 8; i++) {

								if (flowsum2 != msbState3) {
									if (msbState3  > flowsum2)

									{
										flowsum2 += tabFlow[i];

									}
									boolean isbig = msbState3 < flowsum2;
									if (isbig) {
										flowsum2 -= tabFlow[i];
									}

									if (!isbig) {
										button1.add(tabFlow[i]);

									} else {
										button1.add(0);
									}

								} else {
									button1.add(0);
								}

								// button 2
								if (sum3_tabbutton != lsbState3) {
									if (lsbState3 > sum3_tabbutton)

									{
										sum3_tabbutton += tabButton[i];

									}
									boolean isbig = lsbState3 < sum3_tabbutton;
									if (isbig) {
										sum3_tabbutton -= tabButton[i];

									}

									if (!isbig) {
										button2.add(tabButton[i]);

									} else {
										button2.add(0);
									}

								} else {
									button2.add(0);
								}

							}
							// state 표시
							for (int i = 0; i < 8; i++) {
								if (tabFlow[i] == button1.get(i)) {
									if (i % 2 == 0)
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_on);
									}
									else
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_close);
									}
								}
								if (tabButton[i] == button2.get(i)) {
									if (i <= 2) {
										if (i % 2 == 0)
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
										}
										else
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_close);
										}
									} else {
										rbTabFlow2[i].setChecked(true);
										rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
									}
								}

							}
							for(int i =0; i < rbOffBtn3.length;i++)
							{

								if((!rbOffBtn3[i][0].isChecked()) && (!rbOffBtn3[i][1].isChecked()))
								{
									rbOffBtn3[i][2].setChecked(true);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn3[i][2].setChecked(false);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);
								}

							}
							for(int i =0; i < rbOffBtn2.length;i++)
							{

								if(!rbOffBtn2[i][0].isChecked())
								{
									rbOffBtn2[i][1].setChecked(true);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn2[i][1].setChecked(false);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
								}

							}
							break;

						// Same decoding as case 0, applied to msbState4 and lsbState4.
						case 3:

							// flow_relay msbState 판단
							int flowsum3 = 0;
							int sum4_tabbutton = 0;
							for (int i = 0; i < 8; i++) {

								if (flowsum3 != msbState4) {
									if (msbState4  > flowsum3)

									{
										flowsum3 += tabFlow[i];

									}
									boolean isbig = msbState4 < flowsum3;
									if (isbig) {
										flowsum3 -= tabFlow[i];
									}

									if (!isbig) {
										button1.add(tabFlow[i]);

									} else {
										button1.add(0);
									}

								} else {
									button1.add(0);
								}

								// button 2
								if (sum4_tabbutton != lsbState4) {
									if (lsbState4 > sum4_tabbutton)

									{
										sum4_tabbutton += tabButton[i];

									}
									boolean isbig = lsbState4 < sum4_tabbutton;
									if (isbig) {
										sum4_tabbutton -= tabButton[i];

									}

									if (!isbig) {
										button2.add(tabButton[i]);

									} else {
										button2.add(0);
									}

								} else {
									button2.add(0);
								}

							}
							// state 표시
							for (int i = 0; i < 8; i++) {
								if (tabFlow[i] == button1.get(i)) {
									if (i % 2 == 0)
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_on);
									}
									else
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_close);
									}
								}
								if (tabButton[i] == button2.get(i)) {
									if (i <= 2) {
										if (i % 2 == 0)
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
										}
										else
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_close);
										}
									} else {
										rbTabFlow2[i].setChecked(true);
										rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
									}
								}

							}
							for(int i =0; i < rbOffBtn3.length;i++)
							{

								if((!rbOffBtn3[i][0].isChecked()) && (!rbOffBtn3[i][1].isChecked()))
								{
									rbOffBtn3[i][2].setChecked(true);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn3[i][2].setChecked(false);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);
								}

							}
							for(int i =0; i < rbOffBtn2.length;i++)
							{

								if(!rbOffBtn2[i][0].isChecked())
								{
									rbOffBtn2[i][1].setChecked(true);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn2[i][1].setChecked(false);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
								}

							}
							break;

						// Same decoding as case 0, applied to msbState5 and lsbState5.
						case 4:

							// flow_relay msbState 판단
							int flowsum4 = 0;
							int sum5_tabbutton = 0;
							for (int i = 0; i < 8; i++) {

								if (flowsum4 != msbState5) {
									if (msbState5  > flowsum4)

									{
										flowsum4 += tabFlow[i];

									}
									boolean isbig = msbState5 < flowsum4;
									if (isbig) {
										flowsum4 -= tabFlow[i];
									}

									if (!isbig) {
										button1.add(tabFlow[i]);

									} else {
										button1.add(0);
									}

								} else {
									button1.add(0);
								}

								// button 2
								if (sum5_tabbutton != lsbState5) {
									if (lsbState5 > sum5_tabbutton)

									{
										sum5_tabbutton += tabButton[i];

									}
									boolean isbig = lsbState5 < sum5_tabbutton;
									if (isbig) {
										sum5_tabbutton -= tabButton[i];

									}

									if (!isbig) {
										button2.add(tabButton[i]);

									} else {
										button2.add(0);
									}

								} else {
									button2.add(0);
								}

							}
							// state 표시
							for (int i = 0; i < 8; i++) {
								if (tabFlow[i] == button1.get(i)) {
									if (i % 2 == 0)
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_on);
									}
									else
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_close);
									}
								}
								if (tabButton[i] == button2.get(i)) {
									if (i <= 2) {
										if (i % 2 == 0)
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
										}
										else
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_close);
										}
									} else {
										rbTabFlow2[i].setChecked(true);
										rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
									}
								}

							}
							for(int i =0; i < rbOffBtn3.length;i++)
							{

								if((!rbOffBtn3[i][0].isChecked()) && (!rbOffBtn3[i][1].isChecked()))
								{
									rbOffBtn3[i][2].setChecked(true);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn3[i][2].setChecked(false);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);
								}

							}
							for(int i =0; i < rbOffBtn2.length;i++)
							{

								if(!rbOffBtn2[i][0].isChecked())
								{
									rbOffBtn2[i][1].setChecked(true);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn2[i][1].setChecked(false);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
								}

							}

							break;

						}
					}
			} catch (JSONException e) {
				// Reached with cbState "false" when a getInt above threw for a missing state
				// field. The connection-failure dialog then still appears. When parsing failed
				// before cbState was read, cbState is still "" and only the log lines run.
				if (cbState.equals("false")) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							MonitoringA_gauge.this);

					alertDialogBuilder.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();

								}
							});
					alertDialogBuilder
							.setMessage("젤토 제어보드에 "
									+ "연결 할 수 없습니다."
									+ "\n제어보드의 상태를 확인하거나"
									+ "\n관리자에게 문의하세요.");
					alertDialogBuilder.show();
				}
				e.printStackTrace();
				Log.d("eeeeeeeeee  ", String.valueOf(e));
			}
		}


	}

	RadioButton rb1_1;
	RadioButton rb1_2;
	RadioButton rb2_1;
	RadioButton rb2_2;
	RadioButton rb3_1;
	RadioButton rb3_2;
	RadioButton rb4_1;
	RadioButton rb4_2;
	RadioButton rb5_1;
	RadioButton rb5_2;
	RadioButton rb6_1;
	RadioButton rb7_1;
	RadioButton rb8_1;
	RadioButton rb9_1;
	RadioButton rb10_1;
	RadioButton rb11_1;
	/**
	 * Rows of three buttons. Index 2 is the stop indicator and is set from indices 0 and 1.
	 */
	RadioButton rbOffBtn3[][];
	/**
	 * Rows of two buttons. Index 1 is the stop indicator and is set from index 0.
	 */
	RadioButton rbOffBtn2[][];
	private ArrayList<String> list1 = new ArrayList<String>();

}
