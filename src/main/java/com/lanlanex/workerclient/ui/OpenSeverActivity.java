/*
 * Lets the worker pick services from a list loaded from the server and returns the picks to the
 * caller. onCreate wires the done and back buttons, then requests the service groups. onSuccess
 * flattens every group's service names into arrs, marks the ones named in the incoming "data"
 * extra and hands both arrays to ListViewAdapter. Done checks the adapter's selection flags
 * against arrs and sends the picks back as one comma-separated string.
 */
package com.lanlanex.workerclient.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanlanex.workerclient.MyApplication;
import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.adapter.ListViewAdapter;
import com.lanlanex.workerclient.bean.ServiceGroup;
import com.lanlanex.workerclient.http.Callback;
import com.lanlanex.workerclient.http.Config;
import com.lanlanex.workerclient.http.UrlConsts;
import com.lanlanex.workerclient.response.ServerListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 开启服务界面
 */
public class OpenSeverActivity extends Activity {
	@InjectView(R.id.lv_list)
	ListView lv_list;
	@InjectView(R.id.tv_done)
	TextView tv_done;
	@InjectView(R.id.tv_back)
	TextView tv_back;
	/**
	 * Holds the flattened service names in group order. Index i lines up with the adapter's
	 * selection flag i, and the field stays null until the list loads.
	 */
	private String[] arrs;
	private ListViewAdapter adapter;
	private List<ServiceGroup> datas;
	/**
	 * Sent back as the result code when done is pressed.
	 */
	private static final int REQUEST_UPDATE_SERVICE_CODE = 12;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_server_list);
		mContext = this;
		ButterKnife.inject(this);
		initListener();
		initServerData();
	}

	/**
	 * 加载listview
	 * 
	 * @param arrs
	 * @param isSelect
	 */
	private void initView(String[] arrs, boolean[] isSelect) {
		adapter = new ListViewAdapter(mContext, arrs, isSelect);
		lv_list.setAdapter(adapter);
		lv_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	/**
	 * 注册监听事件
	 */
	private void initListener() {
		tv_done.setOnClickListener(new MyOnClickListener());
		tv_back.setOnClickListener(new MyOnClickListener());
	}

	public class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_done:
				List<String> result = new ArrayList<String>();
				// Example: flags [true, false, true] over arrs [Cleaning, Moving, Repair] give the
				// list [Cleaning, Repair]. Its toString "[Cleaning, Repair]" loses its brackets
				// and becomes "Cleaning, Repair".
				for (int i = 0; i < ListViewAdapter.getIsSelected().size(); i++) {
					if (ListViewAdapter.getIsSelected().get(i)) {
						result.add(arrs[i]);
					}
				}
				setResult(
						REQUEST_UPDATE_SERVICE_CODE,
						new Intent().putExtra("data", result.toString()
								.replace("[", "").replace("]", "")));
				finish();
				break;

			// Back finishes without calling setResult, so the caller gets the default canceled
			// result and no data.
			case R.id.tv_back:
				finish();
				break;
			}
		}
	}

	/**
	 * 获取服务列表数据
	 */
	private void initServerData() {
		MyApplication.getInstance().getMyHttpClient()
				.loadSeverList(UrlConsts.SERVER_URL, UrlConsts.CLIENT_SERVER_LIST_CODE, new Callback() {

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(Object data) {
						ServerListResponse response = (ServerListResponse) data;
						if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)) {
							datas = response.getResponse();
							// An empty or unsuccessful response leaves the list without an
							// adapter.
							if (datas.size() > 0) {
								List<String> names = new ArrayList<String>();
								for (int i = 0; i < datas.size(); i++) {
									for (int j = 0; j < datas.get(i)
											.getServices().size(); j++) {
										names.add(datas.get(i).getServices()
												.get(j).getService_name());
									}
								}
								arrs = new String[names.size()];
								boolean[] isSelect = new boolean[names.size()];
								String selected = getIntent().getExtras()
										.getString("data");
								// Spaces are stripped before splitting, so "Cleaning, Repair"
								// becomes Cleaning and Repair and matches the format that done
								// sends back.
								String nameArr[] = TextUtils.isEmpty(selected) ? new String[0]
										: selected.replace(" ", "").split(",");
								for (int i = 0; i < arrs.length; i++) {
									arrs[i] = names.get(i);
									if (!TextUtils.isEmpty(getIntent()
											.getExtras().getString("data", null))) {
										for (int j = 0; j < nameArr.length; j++) {
											// An exact, case-sensitive match. Incoming names that
											// are not in the list are ignored.
											if (names.get(i).equals(nameArr[j])) {
												isSelect[i] = true;
											}
										}
									}
								}
								initView(arrs, isSelect);
							}
						}
					}

					@Override
					public void onFailure(Object data) {
					}
				});
	}
}
