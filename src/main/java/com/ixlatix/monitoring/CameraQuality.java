/*
 * Lets the user type names, collect them in an in-memory adapter and view them in a dialog list.
 * The input button appends the text field's contents to the adapter and clears the field. The list
 * button inflates a fresh list layout, binds it to that same adapter and shows it in an alert
 * dialog. Tapping a row shows its name in a toast, and long-pressing a row removes it and
 * refreshes the list. The adapter and the current list view sit in static fields, which the row
 * long-press handler reads.
 */
package com.ixlatix.monitoring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;

import java.util.ArrayList;

public class CameraQuality extends ActivityManagerAdd {

    private EditText inputList;

    private Button inputBt;
    private Button listViewBt;

    private Activity activity;
    private View view;

    public static ListView listview;
    /**
     * Replaced by a new, empty adapter each time setData runs from onCreate, so names collected
     * earlier are dropped when the activity is recreated.
     */
    public static ListViewAdapter listviewadapter;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_camera_quality);
        activity = this;
        setLayout();

    }


    public void setLayout() {

        setData();

    }

    public void setData() {

        inputList = (EditText)findViewById(R.id.listinput);

        inputBt = (Button)findViewById(R.id.input_bt);
        listViewBt = (Button)findViewById(R.id.listview_bt);

        listviewadapter = new ListViewAdapter(activity);

        inputBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input is added too and becomes a blank row.
                listviewadapter.setName(inputList.getText().toString());

                inputList.setText("");
            }
        });
        listViewBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new view is inflated on every press, so the static listview always refers to
                // the list inside the most recent dialog.
                CameraQuality.this.view = activity.getLayoutInflater().inflate(R.layout.ex_listview, null);
                listview = (ListView)CameraQuality.this.view.findViewById(R.id.listview);
                listview.setAdapter(listviewadapter);

                AlertDialog.Builder ad = new AlertDialog.Builder(activity);
                ad.setView(CameraQuality.this.view);
                ad.setPositiveButton("확인", null);
                ad.setIcon(R.drawable.farmingnote_icon);
                ad.setTitle("ListView DiaLog");
                ad.show();

            }
        });
    }


    public class ListViewAdapter extends BaseAdapter{

        private ArrayList<String> list;
        private Activity activity;

        ListViewAdapter(Activity activity) {
            this.activity = activity;
            list = new ArrayList<>();
        }
        public void setName(String name) {
            list.add(name);
        }
        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public Object getItem(int i) {
            return list.get(i);
        }
        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            TextView nameText;
            ListViewHolder listViewHolder;

            if(view == null) {
                view = ((LayoutInflater)activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.ex_textview, viewGroup, false);

                nameText = (TextView)view.findViewById(R.id.name_text);
                listViewHolder = new ListViewHolder();

                listViewHolder.name = nameText;

                view.setTag(listViewHolder);

                nameText.setVisibility(View.VISIBLE);

            } else {
                listViewHolder = (ListViewHolder)view.getTag();
                nameText = listViewHolder.name;
            }

            nameText.setText(list.get(i));

            // Both listeners are attached again on every bind so that they capture the position i
            // this view now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(activity.getApplicationContext(), "선택한 이름:" + list.get(i), Toast.LENGTH_SHORT).show();
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Toast.makeText(activity.getApplicationContext(), list.get(i) + " 삭제합니다.", Toast.LENGTH_SHORT).show();
                    // Removing by position shifts every later name down one index.
                    // notifyDataSetChanged then rebinds the visible rows so their listeners
                    // capture the new positions. For example, with A, B and C, long-pressing B
                    // leaves A and C, and C's row is rebound at position 1.
                    list.remove(i);
                    listview.clearChoices();
                    listviewadapter.notifyDataSetChanged();
                    return true;
                }
            });

            return view;
        }
        /**
         * Caches the row's text view so recycled rows skip findViewById.
         */
        private class ListViewHolder {
            TextView name;
        }
    }
}
