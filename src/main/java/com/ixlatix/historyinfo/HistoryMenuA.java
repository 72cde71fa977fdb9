/*
 * Presents a history menu whose tiles open a shared history viewer. Each tile passes a "task"
 * string extra, and that string selects which history the viewer loads. Three tiles open nothing
 * and only show a toast. The title joins a company name read from stored preferences with a fixed
 * suffix. Both the toolbar home button and the system back button go to the main screen, using
 * flags that reuse a running main-screen instance instead of stacking a new one.
 */
package com.ixlatix.historyinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

public class HistoryMenuA extends ActivityManagerAdd {

    //properties
    private Sp sp = new Sp(this);
    private UseFul useFul = new UseFul(this);


    //lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_historymenu);
        // If no company name is stored, the empty default leaves only the suffix in the title.
        useFul.useTitle(sp.getValue("companyName", ""), " 이력정보");
    }

    //functions

    //기본 뒤로가기 버튼 눌렀을때로 작용할수 있도록 설정함
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: { //if you want overide event for back button
                Intent intent = new Intent(getApplicationContext(), MainA.class);
                // CLEAR_TOP removes activities above an existing main screen, and SINGLE_TOP hands
                // the intent to that instance instead of recreating it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    //안드로이드 시스템 버튼으로 뒤로가기 눌렀을때로 작용함.
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainA.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // The super call finishes this activity after the main screen has been started. Unlike the
        // toolbar path, SINGLE_TOP is not set here.
        super.onBackPressed();
    }

    //ui actionEvent
    public void onClick(View view) {
        Intent intent = new Intent(HistoryMenuA.this, HistoryViewA.class);

        switch (view.getId()) {
            case R.id.ll1:
                intent.putExtra("task", "SensorTemp");
                startActivity(intent);
                break;
            case R.id.ll2:
                intent.putExtra("task", "ControlStateInfoTask");
                startActivity(intent);
                break;
            case R.id.ll3:
                intent.putExtra("task", "ProductionTask");
                startActivity(intent);
                break;
            case R.id.ll4://농가별 출하이력
                intent.putExtra("task", "SellHistoryTask");
                startActivity(intent);
                break;
            case R.id.ll5:
                intent.putExtra("task", "ErrorInfoTask");
                startActivity(intent);
                break;
            case R.id.ll6:
                // Tiles ll6 through ll8 start no activity and only report that the sensor is not
                // connected.
                Toast.makeText(HistoryMenuA.this, "센서가 연결되어 있지 않습니다.", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll7:
                Toast.makeText(HistoryMenuA.this, "센서가 연결되어 있지 않습니다.", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll8:
                Toast.makeText(HistoryMenuA.this, "센서가 연결되어 있지 않습니다.", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
