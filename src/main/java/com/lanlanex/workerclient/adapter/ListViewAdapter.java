/*
 * Shows one name with a check box per row and keeps each box's state in a list indexed like names,
 * so recycled rows show the right state; callers read the choices back through the static
 * getIsSelected.
 */
package com.lanlanex.workerclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlanex.workerclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a name and a check box. getIsSelected() holds each row's selection by index; a tap on a
 * row's box toggles it.
 */
public class ListViewAdapter extends BaseAdapter {
	/**
	 * Static, so each new adapter replaces it and only the latest adapter's selections can be
	 * read.
	 */
	private static List<Boolean> isSelected;
	private LayoutInflater mInflater;
	private String[] names;

	/**
	 * selected needs at least as many entries as names, or getView fails on the rows beyond its
	 * length.
	 */
	public ListViewAdapter(Context context, String[] names, boolean[] selected) {
		mInflater = LayoutInflater.from(context);
		this.names = names;
		isSelected = new ArrayList<Boolean>();
		for (boolean s : selected) {
			isSelected.add(s);
		}
	}

	public static List<Boolean> getIsSelected() {
		return isSelected;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_check_service, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(names[position]);
		CheckBox cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
		// Set again on every getView because a recycled box may now belong to another position.
		cb_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isSelected.set(position, ((CheckBox) v).isChecked());
			}
		});
		// setChecked doesn't fire an OnClickListener, so restoring the state here writes nothing
		// back into isSelected.
		cb_check.setChecked(isSelected.get(position));
		return convertView;
	}
}
