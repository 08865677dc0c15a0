/*
 * Supplies list rows for orders inflated from item_doing_order, each showing a service name, start
 * time, address, phone, a status label and a logo image. setData replaces the list that getCount
 * and getView read. getView binds one Sorder per row and reuses recycled rows through a ViewHolder
 * kept in the row's tag.
 */
package com.lanlanex.workerclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanlanex.workerclient.MyApplication;
import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.bean.Sorder;
import com.lanlanex.workerclient.http.UrlConsts;

import java.util.List;

public class OrderDoingAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<Sorder> datas;
	/**
	 * Status labels indexed by the order's process value, 0 through 7.
	 */
	private String[] status={"等待安排", "待进行", "进行中", "待签收", "待评价", "已完成", "已过期", "已取消"};
	
	public OrderDoingAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setData(List<Sorder> datas) {
		this.datas=datas;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the adapter can be attached before setData is called.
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

		// Only a fresh row inflates the layout and runs view injection. A recycled row gets its
		// holder back from the tag, which skips the id lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_doing_order, parent, false);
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
			// A null start time shows a fixed label in place of a time. Otherwise the time is
			// appended to the prefix.
			holder.tv_date.setText(data.getStarttime()==null?"时间:中心服务":"时间:"+data.getStarttime());
			holder.tv_address.setText("地址:"+data.getAddress());
			holder.tv_phone.setText("电话:"+data.getCphone());
			
			// process is parsed as a decimal integer, so "3" selects status[3]. Values outside 0
			// to 7 match no case and leave tv_statu as it was.
			switch (Integer.parseInt(data.getProcess())) {
			case 0:
				holder.tv_statu.setText(status[0]);
				break;
			case 1:
				holder.tv_statu.setText(status[1]);
				break;
			case 2:
				holder.tv_statu.setText(status[2]);
				break;
			case 3:
				holder.tv_statu.setText(status[3]);
				break;
			case 4:
				holder.tv_statu.setText(status[4]);
				break;
			case 5:
				holder.tv_statu.setText(status[5]);
				break;
			case 6:
				holder.tv_statu.setText(status[6]);
				break;
			case 7:
				holder.tv_statu.setText(status[7]);
				break;
			}
			
			// The image address is UrlConsts.PIC_URL followed by the order's logo value.
			MyApplication.getInstance().getBitmapUtils().display(holder.iv_icon, UrlConsts.PIC_URL+data.getLogo());	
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
		@InjectView(R.id.tv_statu)
		TextView tv_statu;
		@InjectView(R.id.iv_icon)
		ImageView iv_icon;
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
