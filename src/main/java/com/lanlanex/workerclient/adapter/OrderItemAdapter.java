/*
 * Supplies list rows for orders, each with a name, start time, address, phone, logo and a step
 * button with a fixed label, and routes button taps to a CallBack supplied by the caller. setData
 * sets the list read by getCount and getView. On each bind, getView reuses the row's ViewHolder
 * from its tag and installs a fresh MyOnClickListener that holds the row's position and button. A
 * tap hands that position and button to CallBack.getOrderAction.
 */
package com.lanlanex.workerclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanlanex.workerclient.MyApplication;
import com.lanlanex.workerclient.OrderDetailsActivity;
import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.bean.Sorder;
import com.lanlanex.workerclient.http.UrlConsts;

import java.util.List;

public class OrderItemAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private CallBack mCallBack;
	private List<Sorder> datas;
	
	/**
	 * Receives the position bound by the last getView for that row, together with the tapped
	 * button itself.
	 */
	public interface CallBack {
		public void getOrderAction(int position, Button button);
	}
	
	public OrderItemAdapter(Context context,CallBack callBack) {
		mContext = context;
		mCallBack=callBack;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setData(List<Sorder> datas) {
		this.datas=datas;
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_waitting_order, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Sorder data=datas.get(position);

		if(data==null){
			return null;
		}else{
			holder.tv_name.setText(data.getService_name());
			holder.tv_date.setText(data.getStarttime()==null?"时间:中心服务":"时间:"+data.getStarttime());
			holder.tv_address.setText("地址:"+data.getAddress());
			holder.tv_phone.setText("电话:"+data.getCphone());
			holder.bt_step.setText("接单");
			
			MyApplication.getInstance().getBitmapUtils().display(holder.iv_icon, UrlConsts.PIC_URL+data.getLogo());	
			// Each bind installs a new listener in place of the old one, so a recycled button
			// reports the position it shows now, not the one it was first inflated for.
			holder.bt_step.setOnClickListener(new MyOnClickListener(holder, position, holder.bt_step.getId(), holder.bt_step));
		}
		
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.ly_parent)
		LinearLayout ly_parent;
		@InjectView(R.id.tv_name)
		TextView tv_name;
		@InjectView(R.id.tv_date)
		TextView tv_date;
		@InjectView(R.id.tv_address)
		TextView tv_address;
		@InjectView(R.id.tv_phone)
		TextView tv_phone;
		@InjectView(R.id.bt_step)
		Button bt_step;
		@InjectView(R.id.iv_icon)
		ImageView iv_icon;
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	public class MyOnClickListener implements View.OnClickListener {

		private ViewHolder holder;
		private int position;
		private Button mButton;
		private int id;

		public MyOnClickListener(ViewHolder holder, int position,int id,Button button) {
			this.holder = holder;
			this.position = position;
			this.mButton=button;
			this.id = id;
		}

		@Override
		public void onClick(View v) {

			// id is the button id passed at construction. Because bt_step was injected by
			// R.id.bt_step, taps from rows built in getView reach the bt_step case. The ly_parent
			// case opens OrderDetailsActivity with no extras.
			switch (id) {
			case R.id.ly_parent:
					mContext.startActivity(new Intent(mContext,OrderDetailsActivity.class));
				break;
			case R.id.bt_step:
				// A null CallBack makes taps do nothing.
				if(mCallBack!=null){
					mCallBack.getOrderAction(position,mButton);
				}
				break;

			}

		}

	}

}
