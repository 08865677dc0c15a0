/*
 * Checks that AutoListView asks for the next page only after full pages of rows, and only once
 * until onLoadComplete, by calling its scroll callbacks directly instead of scrolling.
 */
package com.lanlanex.workerclient.util;

import static org.junit.Assert.assertEquals;

import android.widget.AbsListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoListViewTest {

	/** How many times scrolling to the end asks for more after rows rows in pages pages. */
	private int loadsAfter(int rows, int pages) {
		AutoListView list = new AutoListView(RuntimeEnvironment.getApplication());
		int[] loads = {0};
		list.setOnLoadListener(() -> loads[0]++);
		list.setResultSize(rows, pages);
		// 0 + 10 >= 10, so atEnd becomes true.
		list.onScroll(list, 0, 10, 10);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// isLoading is still set because nothing calls onLoadComplete, so this second idle asks
		// for nothing.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		return loads[0];
	}

	@Test
	public void onlyFullPagesLoadMoreAndOnlyOnceAtATime() {
		assertEquals(1, loadsAfter(16, 2));
		// 9 is odd, so it can never equal 2 times a page size.
		assertEquals(0, loadsAfter(9, 2));
		assertEquals(0, loadsAfter(0, 0));
		assertEquals(0, loadsAfter(0, 1));
	}
}
