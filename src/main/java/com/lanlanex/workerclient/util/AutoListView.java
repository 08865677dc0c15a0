package com.lanlanex.workerclient.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.http.Config;

/**
 * A ListView with pull-to-refresh (a header) and load-more (a footer). Pulled down at the top and
 * released, it calls OnRefreshListener.onRefresh; scrolled to the end while more may come, it
 * calls OnLoadListener.onLoad. Header and footer are not selectable, so row positions start at 1.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	/** How far, in pixels, the list must be pulled down before a release refreshes it. */
	private static final int PULL_DISTANCE = 100;

	private OnRefreshListener onRefreshListener;
	private OnLoadListener onLoadListener;
	private TextView tv_header;
	private TextView tv_footer;
	private boolean isRefreshing;
	private boolean isLoading;
	private boolean hasMore = true;
	private boolean atEnd;
	private float startY = -1;

	public AutoListView(Context context) {
		this(context, null);
	}

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		tv_header = (TextView) inflater.inflate(R.layout.auto_list_header, this, false);
		tv_footer = (TextView) inflater.inflate(R.layout.auto_list_footer, this, false);
		addHeaderView(tv_header, null, false);
		addFooterView(tv_footer, null, false);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		onLoadListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (startY >= 0 && !isRefreshing) {
					tv_header.setText(ev.getY() - startY > PULL_DISTANCE ? R.string.list_release_refresh : R.string.list_pull_refresh);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (startY >= 0 && !isRefreshing) {
					if (ev.getY() - startY > PULL_DISTANCE && onRefreshListener != null) {
						isRefreshing = true;
						tv_header.setText(R.string.list_refreshing);
						onRefreshListener.onRefresh();
					} else {
						tv_header.setText(R.string.list_pull_refresh);
					}
				}
				startY = -1;
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		atEnd = firstVisibleItem + visibleItemCount >= totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && atEnd && hasMore && !isLoading && !isRefreshing
				&& onLoadListener != null) {
			isLoading = true;
			setFooterState(true);
			onLoadListener.onLoad();
		}
	}

	public void onRefreshComplete() {
		isRefreshing = false;
		tv_header.setText(R.string.list_pull_refresh);
	}

	public void onLoadComplete() {
		isLoading = false;
	}

	/**
	 * true: the footer shows that the next page is loading.
	 */
	public void setFooterState(boolean loading) {
		if (loading) {
			tv_footer.setText(R.string.list_loading);
		}
	}

	/**
	 * rowsHeld rows after page pages: only full pages so far mean that more may come.
	 */
	public void setResultSize(int rowsHeld, int page) {
		hasMore = rowsHeld > 0 && rowsHeld == page * Integer.parseInt(Config.ONLY_PAGE_SIZE);
		tv_footer.setText(hasMore ? R.string.list_more : R.string.list_no_more);
	}
}
