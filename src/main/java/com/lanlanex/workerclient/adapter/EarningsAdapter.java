/*
 * Feeds a ListView one row per EarningsBean, reusing recycled row views and filling five text
 * fields in each; setData swaps in a whole new list and triggers a redraw.
 */
package com.lanlanex.workerclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.bean.EarningsBean;

import java.util.List;

/**
 * Earnings rows: date, project, order id, price and count.
 */
public class EarningsAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Holds the caller's own list, not a copy. It is null until setData, and getCount reports that
	 * as zero rows.
	 */
	private List<EarningsBean> datas;

	public EarningsAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public void setData(List<EarningsBean> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Assumes setData has supplied a list; with none, getCount is 0 and the list asks for no
		// rows.
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row is inflated only when no recycled view is offered; otherwise every text of
			// the old row is overwritten below, so no stale value shows.
			convertView = mInflater.inflate(R.layout.item_earnings, parent, false);
		}
		EarningsBean data = datas.get(position);
		((TextView) convertView.findViewById(R.id.tv_date)).setText(data.getDate());
		((TextView) convertView.findViewById(R.id.tv_project)).setText(data.getProject());
		((TextView) convertView.findViewById(R.id.tv_order_id)).setText("工单编号:" + data.getOrderId());
		((TextView) convertView.findViewById(R.id.tv_order_price)).setText("￥" + data.getOrderPrice());
		((TextView) convertView.findViewById(R.id.tv_work_count)).setText("x" + data.getOrderCount());
		return convertView;
	}
}
