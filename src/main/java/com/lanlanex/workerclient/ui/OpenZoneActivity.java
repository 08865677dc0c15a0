/*
 * Lets the worker choose one service zone from a server list and returns its name. onCreate
 * requests the zones, then wires done and back. When the response succeeds, initUi adds one
 * RadioButton per zone and checks the one whose name equals the incoming "data" extra. It then
 * tracks later changes in checkTemp. Done returns checkTemp only once a zone has been chosen;
 * until then the screen stays open.
 */
package com.lanlanex.workerclient.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanlanex.workerclient.MyApplication;
import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.bean.Openzone;
import com.lanlanex.workerclient.http.Callback;
import com.lanlanex.workerclient.http.Config;
import com.lanlanex.workerclient.http.UrlConsts;
import com.lanlanex.workerclient.response.ZoneListResponse;

import java.util.List;

/**
 * 选择开通区域界面
 */
public class OpenZoneActivity extends Activity {

	@InjectView(R.id.rg_group)
	RadioGroup rg_group;
	@InjectView(R.id.tv_done)
	TextView tv_done;
	@InjectView(R.id.tv_back)
	TextView tv_back;
	private List<Openzone> datas;
	private Context mContext;
	/**
	 * Sent back as the result code when done is pressed.
	 */
	private static final int REQUEST_UPDATE_AREA_CODE = 11;
	/**
	 * Name of the chosen zone. It stays null until a zone is preselected or the user picks one,
	 * which is what keeps done from finishing early.
	 */
	private String checkTemp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_select_zone);
		ButterKnife.inject(this);
		// Assigned before initZoneData, which builds its progress dialog from it.
		mContext = this;
		initZoneData();
		initListener();
	}

	/**
	 * 加载分区数据
	 */
	private void initZoneData() {
		final ProgressDialog pd = new ProgressDialog(mContext);
		pd.setMessage(getResources().getString(R.string.loading));
		pd.setCancelable(false);
		MyApplication.getInstance().getMyHttpClient()
				.loadZoneList(UrlConsts.SERVER_URL, UrlConsts.CLIENT_ZONE_LIST_CODE, new Callback() {

					@Override
					public void onStart() {
						pd.show();
					}

					@Override
					public void onSuccess(Object data) {
						pd.dismiss();
						ZoneListResponse response = (ZoneListResponse) data;
						// A non-success code shows the server's message and leaves the group
						// empty, so done does nothing.
						if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)) {
							datas = response.getResponse();
							initUi();
						} else {
							Toast.makeText(mContext, response.getMsg(),
									Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onFailure(Object data) {
						pd.dismiss();
						Toast.makeText(mContext, R.string.error_connection,
								Toast.LENGTH_LONG).show();
					}
				});
	}

	private void initListener() {
		tv_done.setOnClickListener(new MyOnClickListener());
		tv_back.setOnClickListener(new MyOnClickListener());
	}

	public class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_done:
				if (checkTemp != null) {
					setResult(REQUEST_UPDATE_AREA_CODE,
							new Intent().putExtra("data", checkTemp));
					finish();
				}
				break;
			case R.id.tv_back:
				finish();
				break;
			}
		}
	}

	/**
	 * 初始化UI
	 */
	private void initUi() {
		for (int i = 0; i < datas.size(); i++) {
			RadioButton radioButton = new RadioButton(mContext);
			radioButton.setText(datas.get(i).getZone_name());
			// Each button's id is its index in datas, so zone i can be found again with
			// findViewById(i). For three zones the ids are 0, 1 and 2.
			radioButton.setId(i);
			rg_group.addView(radioButton);
			String selected = getIntent().getExtras().getString("data", null);
			// 勾选与传入区域名称相同的选项
			if (!TextUtils.isEmpty(selected)
					&& selected.equals(datas.get(i).getZone_name())) {
				RadioButton radioBut = (RadioButton) rg_group.findViewById(i);
				radioBut.setChecked(true);
				// the listener below is not set yet, so done would find no choice
				checkTemp = selected;
			}
		}
		rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkId) {
				// The checked id is used to find the button and read its label, so checkTemp holds
				// the zone name rather than its index.
				RadioButton rb = (RadioButton) findViewById(group
						.getCheckedRadioButtonId());
				checkTemp = rb.getText().toString();
			}
		});
	}
}
