/*
 * Shows the customer service staff and opens a chat with the one tapped. onCreate wires the list
 * to StaffAdapter and then either shows the cached Constant.listGetServicelist or sends
 * ChatAdapterAsync.getServiceList. The answer to that request comes back through onEvent under the
 * same code. show is the single place where the staff list is swapped in, the adapter refreshed
 * and the empty text toggled. A tapped row starts ChatSendActivity with the customer-service code
 * and that row's staff entry.
 */
package com.alsanex.bang.activity.chat.customer;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetServiceList;
import com.alsanex.bang.tools.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer service staff (loaded at start-up into Constant.listGetServicelist, else asked
 * for here). A row opens the chat with that person, which greets with the staff's welcome text.
 */
public class BangCustomActivity extends BaseActivity implements View.OnClickListener {
	/** The same request code as the start-up load, so both keep the list in Constant. */
	private static final long GET_SERVICE_LIST = 101L;

	private ListView listview_custom;
	private TextView txt_nocustom;
	private ImageView back;
	/**
	 * Starts empty because the adapter is attached before any data arrives; StaffAdapter reads
	 * this field on every call, so the list that show puts in is seen at the next refresh.
	 */
	private List<GetServiceList> staff = new ArrayList<GetServiceList>();
	private StaffAdapter adapter = new StaffAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bang_custom);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		// On API 19 and up the title bar is passed to setImmerseLayout; on older versions it is
		// hidden instead.
		if (Build.VERSION.SDK_INT >= 19) {
			setImmerseLayout(findViewById(R.id.main_alltitle));
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}
		listview_custom = (ListView) findViewById(R.id.listview_custom);
		txt_nocustom = (TextView) findViewById(R.id.txt_nocustom);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		listview_custom.setAdapter(adapter);
		listview_custom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 980 tells the chat screen that this is the customer service.
				Intent intent = new Intent(BangCustomActivity.this, ChatSendActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("temporary", Constant.CUSTOMER_SERVICE_CODE);
				// position indexes staff directly, which holds because the adapter's rows are
				// exactly staff in order and no header rows are added.
				bundle.putSerializable("getFriendListChat", staff.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// A cache that is null or empty counts as not loaded, so the request is sent again.
		if (Constant.listGetServicelist != null && !Constant.listGetServicelist.isEmpty()) {
			show(Constant.listGetServicelist);
		} else {
			ChatAdapterAsync.getServiceList(GET_SERVICE_LIST);
		}
	}

	@Override
	public void onEvent(MsgBean msb) {
		if (msb.getEventCode() == GET_SERVICE_LIST) {
			@SuppressWarnings("unchecked")
			List<GetServiceList> list = (List<GetServiceList>) msb.getData();
			// A null answer leaves the cached list untouched, but show still runs so the empty
			// text appears.
			if (list != null) {
				Constant.listGetServicelist = list;
			}
			show(list);
		}
	}

	private void show(List<GetServiceList> list) {
		// null is turned into an empty list so that getCount and isEmpty below never meet null.
		staff = list != null ? list : new ArrayList<GetServiceList>();
		adapter.notifyDataSetChanged();
		txt_nocustom.setVisibility(staff.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}

	private class StaffAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return staff.size();
		}

		@Override
		public Object getItem(int position) {
			return staff.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only new rows are inflated; the parent is given for layout params without attaching,
			// and recycled rows are filled again below.
			if (convertView == null) {
				convertView = LayoutInflater.from(BangCustomActivity.this).inflate(R.layout.item_bang_custom, parent, false);
			}
			ImageView head = (ImageView) convertView.findViewById(R.id.head);
			TextView name = (TextView) convertView.findViewById(R.id.name);
			GetServiceList person = staff.get(position);
			Instance.imageLoader.displayImage(person.getAvatar_high(), head, Instance.options_brand);
			name.setText(person.getNickname());
			return convertView;
		}
	}
}
