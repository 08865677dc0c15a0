/*
 * Supplies list rows for orders inflated from item_finish_order, showing a service name, start
 * time, address, phone and logo, with no status label or button. setData replaces the list that
 * getCount and getView read. getView reuses rows by storing a ViewHolder in each row's tag.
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

public class OrderFinishAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<Sorder> datas;
	
	public OrderFinishAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setData(List<Sorder> datas) {
		this.datas=datas;
	}

	@Override
	public int getCount() {
		// With no list set the count is zero, so no row is requested before setData is called.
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

		// A new row is inflated without attaching it to parent, since the list attaches it. The
		// holder is injected once and kept in the tag for reuse.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_finish_order, parent, false);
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
			// The logo address is UrlConsts.PIC_URL followed by the order's logo value, and it is
			// loaded into iv_icon through the application's shared bitmap utility.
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
		@InjectView(R.id.iv_icon)
		ImageView iv_icon;
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
