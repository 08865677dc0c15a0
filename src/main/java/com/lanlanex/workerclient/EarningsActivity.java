/*
 * Shows an earnings list: onCreate sets the layout, binds views, fills a list adapter with sample
 * rows and makes the back label close the screen.
 */
package com.lanlanex.workerclient;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanlanex.workerclient.adapter.EarningsAdapter;
import com.lanlanex.workerclient.bean.EarningsBean;

import java.util.ArrayList;
import java.util.List;

public class EarningsActivity extends Activity{
	private Context mContext;
	@InjectView(R.id.lv_list)
	ListView lv_list;
	@InjectView(R.id.tv_back)
	TextView tv_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_earnings);
		// Binding must come after setContentView, which creates the views, and before initData and
		// setListener, which dereference lv_list and tv_back.
		ButterKnife.inject(this);
		mContext =this;
		initData();
		setListener();
	}
	private void initData() {
		EarningsAdapter mAdapter  = new EarningsAdapter(mContext);
		List<EarningsBean> mDatas = new ArrayList<EarningsBean>();
		lv_list.setAdapter(mAdapter);
		// Builds ten entries with identical fixed values and makes no request, so the list always
		// shows these rows.
		for (int i = 0; i < 10; i++) {
			EarningsBean mBean = new EarningsBean();
			mBean.setDate("2015-06-12 18:00");
			mBean.setOrderCount("1");
			mBean.setOrderId("01225412");
			mBean.setOrderPrice("120.00");
			mBean.setProject("室内清洁");
			mDatas.add(mBean);
		}

		// Handed over once, after all ten entries exist.
		mAdapter.setData(mDatas);
	}

	private void setListener() {
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
