/*
 * Shows a list of user records fetched from the server and opens an edit screen for the tapped
 * one. onCreate inflates the layout, setLayout builds the adapter, and setData runs an AsyncType2
 * request with the stored session values. setData then parses the reply's "result" array into
 * ListUser objects in listUser, and only then attaches the adapter. Adapter1 reads listUser
 * directly, so the activity and adapter share that one list. Tapping a row passes that user's
 * getData(1) as "data1" to FarmManagerModifyA.
 */
package com.ixlatix.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListUser;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FarmManagerListA extends ActivityManagerAdd {

	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	private String CRUD = null;
	private boolean firstExecute = false;
	
	private ArrayList<ListUser> listUser = new ArrayList<ListUser>();
	
	private ListView lv1 = null;
	private Adapter1 adapter1 = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_farmmanagerlist);
		setLayout();
		setData();

	}

	public void setLayout() {
		lv1 = (ListView) findViewById(R.id.lv1);
		// The adapter is created here but attached only in setData, after listUser has been
		// filled.
		adapter1 = new Adapter1(this, R.layout.list_user);
		
		
	}

	public void setData() {
		
		// The arguments are positional: task name, then id, name, basicNO and levelNO from Sp
		// (defaults "" and 0, turned into strings), and five unused null slots.
		AsyncType2 asyncType = new AsyncType2("FarmManagerList",
					sp.getValue("id", ""),
					sp.getValue("name", ""),
					String.valueOf(sp.getValue("basicNO", 0)),
					String.valueOf(sp.getValue("levelNO", 0)),
					null,
					null,
					null,
					null,
					null );
			try {
				String result;
				// get() waits for the task and returns its string. If it throws, control jumps to
				// the outer catches, so the clear below and the adapter attachment are both
				// skipped.
				result = asyncType.execute(new String[] { "http://app.service.example/farmManager.jsp" }).get();
				// Clearing first makes a repeated call replace the rows instead of appending to
				// them.
				listUser.clear();



				try {
					JSONObject root = new JSONObject(result);
					JSONArray array = root.getJSONArray("result");
					// getString throws JSONException when a key is missing. The loop then stops,
					// and setAdapter below is skipped, so no rows are shown.
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						String no= object.getString("no");
						String id= object.getString("id");
						String pwd= object.getString("pwd");
						String name= object.getString("name");
						String cell= object.getString("cell");
						String phone= object.getString("phone");
						String email= object.getString("email");
						String address= object.getString("address");
						String passDate= object.getString("passDate");
						String regId= object.getString("regId");
						String regDate= object.getString("regDate");
						String lastId= object.getString("lastId");
						String updDate= object.getString("updDate");
						String status= object.getString("status");
						String tmpLevelNo= object.getString("tmpLevelNo");
						String secede= object.getString("secede");
						String domainCodeNo= object.getString("domainCodeNo");
						String post= object.getString("post");
						String basicNo= object.getString("basicNo");
						String levelNo= object.getString("levelNo");
						String accessExtra= object.getString("accessExtra");
						String accessNo= object.getString("accessNo");
						
						
						// Adapter1 reads fields back by getData index, so the argument order here
						// is what those indices depend on.
						listUser.add(new ListUser(no,id,pwd,name,cell,phone,email,address,passDate,regId,regDate,lastId
								,updDate,status,tmpLevelNo,secede,domainCodeNo,post,basicNo,levelNo,accessExtra,accessNo));
						
						
					}
					// This is reached only when every entry parsed.
					lv1.setAdapter(adapter1);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		
	}
	
	/**
	 * Holds no data of its own. Its count and rows come from the outer listUser, and item ids are
	 * just positions.
	 */
	class Adapter1 extends BaseAdapter {
		
		Context con = null;
		LayoutInflater inflater = null;
		int layout = 0;
		
		public Adapter1(Context con, int layout) {
			this.con = con;
			inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layout = layout;
		}
		
		@Override
		public int getCount() {
			return listUser.size();
		}
		
		@Override
		public Object getItem(int position) {
			return listUser.get(position).getData(0);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A recycled row is reused as is. A new one is inflated against parent but not
			// attached, because ListView adds it itself.
			if ( convertView == null ) {
				convertView = inflater.inflate(layout, parent, false);
			}
			
			TextView tv1 = (TextView) convertView.findViewById(R.id.list_tv1);
			TextView tv2 = (TextView) convertView.findViewById(R.id.list_tv2);
			TextView tv3 = (TextView) convertView.findViewById(R.id.list_tv3);
			TextView tv4 = (TextView) convertView.findViewById(R.id.list_tv4);
			
			tv1.setText(listUser.get(position).getData(1));
			tv2.setText(listUser.get(position).getData(3));
			// getData(19) "1" or "2" gives the first label, "3" the second, "4" the third, and any
			// other value an empty string.
			tv3.setText((listUser.get(position).getData(19).equals("1") || listUser.get(position).getData(19).equals("2")) ? "전문가" :
				listUser.get(position).getData(19).equals("3") ? "농장관리자" :
					listUser.get(position).getData(19).equals("4") ? "일반사용자" : ""
					);
			// Drops the last ten characters, so a 21-character value shows its first 11. A value
			// shorter than ten characters throws StringIndexOutOfBoundsException.
			tv4.setText(listUser.get(position).getData(10).substring(0, listUser.get(position).getData(10).length() - 10));
			
			Log.d("listUser", listUser.get(position).getData(1));
			Log.d("listUser", listUser.get(position).getData(3));
			Log.d("listUser", listUser.get(position).getData(5));
			Log.d("listUser", listUser.get(position).getData(6));
			Log.d("listUser", listUser.get(position).getData(13));
			Log.d("listUser", listUser.get(position).getData(19));
			Log.d("listUser", listUser.get(position).getData(18));
			
			
			LinearLayout ll1 = (LinearLayout) convertView.findViewById(R.id.list_ll1);
			// The listener is set again on every bind, so a recycled row opens the user at its
			// current position.
			ll1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(FarmManagerListA.this, FarmManagerModifyA.class);
					// FarmManagerModifyA reads this extra into its _id.
					intent.putExtra("data1", listUser.get(position).getData(1));
					startActivity(intent);

				}
			});
			
			
			return convertView;
		}
	}
}
