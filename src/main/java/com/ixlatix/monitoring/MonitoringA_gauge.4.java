package com.ixlatix.monitoring;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.hikvision.netsdk.HCNetSDK;

import org.MediaPlayer.PlayM4.Player;

/**
 * Screen with up to eleven rows of control buttons, each row labelled by dtv1 to dtv11, together
 * with a video play port served by the HCNetSDK player. Each button press is confirmed before its
 * row and command are recorded and a control task is started.
 */
public class MonitoringA_gauge extends ActivityManagerAdd implements SurfaceHolder.Callback {
    /**
     * Label text of the last confirmed row, taken from the matching dtv field.
     */
    String controlName;
    TextView dtv1;
    TextView dtv10;
    TextView dtv11;
    TextView dtv2;
    TextView dtv3;
    TextView dtv4;
    TextView dtv5;
    TextView dtv6;
    TextView dtv7;
    TextView dtv8;
    TextView dtv9;
    RadioButton rb10_1;
    RadioButton rb10_2;
    RadioButton rb11_1;
    RadioButton rb11_2;
    RadioButton rb1_1;
    RadioButton rb1_2;
    RadioButton rb1_3;
    RadioButton rb2_1;
    RadioButton rb2_2;
    RadioButton rb2_3;
    RadioButton rb3_1;
    RadioButton rb3_2;
    RadioButton rb3_3;
    RadioButton rb4_1;
    RadioButton rb4_2;
    RadioButton rb4_3;
    RadioButton rb5_1;
    RadioButton rb5_2;
    RadioButton rb5_3;
    RadioButton rb6_1;
    RadioButton rb6_2;
    RadioButton rb7_1;
    RadioButton rb7_2;
    RadioButton rb8_1;
    RadioButton rb8_2;
    RadioButton rb9_1;
    RadioButton rb9_2;
    /**
     * -1 means no play port is held. Cleanup sets the port back to this value.
     */
    private int m_iPort = -1; // play port
    int controlNo; // rb번호(1~11)
    /**
     * The cue depends on the row. Rows 1 to 5 take 1, 2 or 3, shown as dbtn_on, dbtn_close and
     * dbtn_stop. Rows 6 to 11 take only 1 or 2, shown as dbtn_on and dbtn_stop.
     */
    int controlCue; // rb명령(열림,중지,닫힘)

    // 재생 포트 해제 후 SDK 정리
    public void Cleanup() {
        Player.getInstance().freePort(m_iPort);
        m_iPort = -1;
        HCNetSDK.getInstance().NET_DVR_Cleanup();
    }

    /**
     * Handler shared by every control button. It shows a confirmation dialog first, and the
     * selection, button backgrounds and control task change only after "예" is pressed. The view is
     * final so the listener below can read its id.
     */
    public void rbOnclick(final View view) {
        AlertDialog.Builder popup = new AlertDialog.Builder(this);
        popup.setTitle("제어확인");
        // The dialog is not cancelable, so the back key and touches outside it do not close it.
        // Only the two buttons can end it.
        popup.setMessage("제어를 시작합니다.")
                .setCancelable(false)
                .setPositiveButton("아니오", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).setNegativeButton("예", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The button id decides the row number and the command cue. These fields are
                // written only after "예" is confirmed, so cancelling leaves the previous selection
                // and both fields unchanged.
                switch (view.getId()) {
                    case R.id.rb1_1:
                        controlNo = 1;
                        controlCue = 1;
                        // Each row keeps its own rule: exactly one of its buttons is checked and
                        // given a coloured background, and every other button in the row is
                        // unchecked and shown as dbtn_off. Any new case must reset all buttons of
                        // its row in the same way.
                        rb1_1.setChecked(true);
                        rb1_2.setChecked(false);
                        rb1_3.setChecked(false);
                        rb1_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb1_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb1_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    // On rows 1 to 5 the middle button is cue 2 with the dbtn_close background,
                    // and the third button is cue 3 with dbtn_stop.
                    case R.id.rb1_2:
                        controlNo = 1;
                        controlCue = 2;
                        rb1_1.setChecked(false);
                        rb1_2.setChecked(true);
                        rb1_3.setChecked(false);
                        rb1_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb1_2.setBackgroundResource(R.drawable.dbtn_close);
                        rb1_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb1_3:
                        controlNo = 1;
                        controlCue = 3;
                        rb1_1.setChecked(false);
                        rb1_2.setChecked(false);
                        rb1_3.setChecked(true);
                        rb1_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb1_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb1_3.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    case R.id.rb2_1:
                        controlNo = 2;
                        controlCue = 1;
                        rb2_1.setChecked(true);
                        rb2_2.setChecked(false);
                        rb2_3.setChecked(false);
                        rb2_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb2_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb2_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb2_2:
                        controlNo = 2;
                        controlCue = 2;
                        rb2_1.setChecked(false);
                        rb2_2.setChecked(true);
                        rb2_3.setChecked(false);
                        rb2_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb2_2.setBackgroundResource(R.drawable.dbtn_close);
                        rb2_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb2_3:
                        controlNo = 2;
                        controlCue = 3;
                        rb2_1.setChecked(false);
                        rb2_2.setChecked(false);
                        rb2_3.setChecked(true);
                        rb2_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb2_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb2_3.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    case R.id.rb3_1:
                        controlNo = 3;
                        controlCue = 1;
                        rb3_1.setChecked(true);
                        rb3_2.setChecked(false);
                        rb3_3.setChecked(false);
                        rb3_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb3_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb3_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb3_2:
                        controlNo = 3;
                        controlCue = 2;
                        rb3_1.setChecked(false);
                        rb3_2.setChecked(true);
                        rb3_3.setChecked(false);
                        rb3_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb3_2.setBackgroundResource(R.drawable.dbtn_close);
                        rb3_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb3_3:
                        controlNo = 3;
                        controlCue = 3;
                        rb3_1.setChecked(false);
                        rb3_2.setChecked(false);
                        rb3_3.setChecked(true);
                        rb3_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb3_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb3_3.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    case R.id.rb4_1:
                        controlNo = 4;
                        controlCue = 1;
                        rb4_1.setChecked(true);
                        rb4_2.setChecked(false);
                        rb4_3.setChecked(false);
                        rb4_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb4_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb4_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb4_2:
                        controlNo = 4;
                        controlCue = 2;
                        rb4_1.setChecked(false);
                        rb4_2.setChecked(true);
                        rb4_3.setChecked(false);
                        rb4_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb4_2.setBackgroundResource(R.drawable.dbtn_close);
                        rb4_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb4_3:
                        controlNo = 4;
                        controlCue = 3;
                        rb4_1.setChecked(false);
                        rb4_2.setChecked(false);
                        rb4_3.setChecked(true);
                        rb4_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb4_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb4_3.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    case R.id.rb5_1:
                        controlNo = 5;
                        controlCue = 1;
                        rb5_1.setChecked(true);
                        rb5_2.setChecked(false);
                        rb5_3.setChecked(false);
                        rb5_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb5_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb5_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb5_2:
                        controlNo = 5;
                        controlCue = 2;
                        rb5_1.setChecked(false);
                        rb5_2.setChecked(true);
                        rb5_3.setChecked(false);
                        rb5_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb5_2.setBackgroundResource(R.drawable.dbtn_close);
                        rb5_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb5_3:
                        controlNo = 5;
                        controlCue = 3;
                        rb5_1.setChecked(false);
                        rb5_2.setChecked(false);
                        rb5_3.setChecked(true);
                        rb5_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb5_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb5_3.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    // Rows 6 to 11 have only two buttons. Here cue 2 shows the dbtn_stop
                    // background, whereas on rows 1 to 5 cue 2 shows dbtn_close.
                    case R.id.rb6_1:
                        controlNo = 6;
                        controlCue = 1;
                        rb6_1.setChecked(true);
                        rb6_2.setChecked(false);
                        rb6_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb6_2.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb6_2:
                        controlNo = 6;
                        controlCue = 2;
                        rb6_1.setChecked(false);
                        rb6_2.setChecked(true);
                        rb6_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb6_2.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    case R.id.rb7_1:
                        controlNo = 7;
                        controlCue = 1;
                        rb7_1.setChecked(true);
                        rb7_2.setChecked(false);
                        rb7_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb7_2.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb7_2:
                        controlNo = 7;
                        controlCue = 2;
                        rb7_1.setChecked(false);
                        rb7_2.setChecked(true);
                        rb7_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb7_2.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    case R.id.rb8_1:
                        controlNo = 8;
                        controlCue = 1;
                        rb8_1.setChecked(true);
                        rb8_2.setChecked(false);
                        rb8_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb8_2.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb8_2:
                        controlNo = 8;
                        controlCue = 2;
                        rb8_1.setChecked(false);
                        rb8_2.setChecked(true);
                        rb8_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb8_2.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    case R.id.rb9_1:
                        controlNo = 9;
                        controlCue = 1;
                        rb9_1.setChecked(true);
                        rb9_2.setChecked(false);
                        rb9_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb9_2.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb9_2:
                        controlNo = 9;
                        controlCue = 2;
                        rb9_1.setChecked(false);
                        rb9_2.setChecked(true);
                        rb9_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb9_2.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    case R.id.rb10_1:
                        controlNo = 10;
                        controlCue = 1;
                        rb10_1.setChecked(true);
                        rb10_2.setChecked(false);
                        rb10_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb10_2.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb10_2:
                        controlNo = 10;
                        controlCue = 2;
                        rb10_1.setChecked(false);
                        rb10_2.setChecked(true);
                        rb10_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb10_2.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    case R.id.rb11_1:
                        controlNo = 11;
                        controlCue = 1;
                        rb11_1.setChecked(true);
                        rb11_2.setChecked(false);
                        rb11_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb11_2.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb11_2:
                        controlNo = 11;
                        controlCue = 2;
                        rb11_1.setChecked(false);
                        rb11_2.setChecked(true);
                        rb11_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb11_2.setBackgroundResource(R.drawable.dbtn_stop);
                        break;
                }
                // The label of the chosen row is read from dtv1 to dtv11 at confirmation time. A
                // label changed on screen before then is the one used.
                switch (controlNo) {
                    case 1:
                        controlName = dtv1.getText().toString();
                        break;
                    case 2:
                        controlName = dtv2.getText().toString();
                        break;
                    case 3:
                        controlName = dtv3.getText().toString();
                        break;
                    case 4:
                        controlName = dtv4.getText().toString();
                        break;
                    case 5:
                        controlName = dtv5.getText().toString();
                        break;
                    case 6:
                        controlName = dtv6.getText().toString();
                        break;
                    case 7:
                        controlName = dtv7.getText().toString();
                        break;
                    case 8:
                        controlName = dtv8.getText().toString();
                        break;
                    case 9:
                        controlName = dtv9.getText().toString();
                        break;
                    case 10:
                        controlName = dtv10.getText().toString();
                        break;
                    case 11:
                        controlName = dtv11.getText().toString();
                        break;
                    // With a row number outside 1 to 11, controlName keeps whatever it held
                    // before, which is null if no row was ever chosen.
                    default:
                        break;
                }

                Log.d("controlName  ",controlName);
				// The row, cue and label fields are all set above on this thread before the task
				// starts. A new task is created for every confirmed tap.
				new ControlTask().execute(new String[]{"http://app.relay-service.example/relay_control_new.jsp"});
			}
		});
		// The dialog is built and shown on the calling thread. Everything above runs later from
		// the button callbacks.
		AlertDialog alert = popup.create();
		alert.show();
	}
}
