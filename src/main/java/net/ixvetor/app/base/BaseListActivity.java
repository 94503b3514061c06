/*
 * Base activity for a paged list with pull-to-refresh and a load-more footer. The subclass
 * supplies the adapter, fetches a page in onRefreshListview, and reports back through loadLvData.
 * A Handler merges the result into mData and updates the footer. The ListView's tag carries the
 * load state. Tag 1 allows a load-more when the list is scrolled to the end, 2 is set while a load
 * runs, 3 follows a short page, and 4 follows an empty adapter. mCurrentAction, 2 for replace and
 * 3 for append, travels with each result as arg1.
 */
package net.ixvetor.app.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import editor.cooby.com.applib_ixvetor.R;

import java.util.ArrayList;
import java.util.List;

import net.ixvetor.app.bean.ResultList;
import net.ixvetor.app.common.BaseStringUtils;

public abstract class BaseListActivity<T> extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	protected ListView mListView;
	protected List<T> mData = new ArrayList<T>();
	private BaseAdapter mAdapter;
	protected SwipeRefreshLayout srefw;
	private View mHeaderView;
	protected View mFooterView;
	protected TextView mFootTxt;
	protected ProgressBar mFootGrogress;
	protected int mCurrentPage = 1;
	protected int mCurrentAction = 2; //2.刷新、3.加载更多
	/**
	 * Set when a refresh arrives during a load-more. The handler replays the refresh once that
	 * load-more's result arrives.
	 */
	private boolean mPendingRefresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Must run after the layout is set, because it looks up views by id. The adapter is built over
	 * mData, so the handler's changes to mData appear once it calls notifyDataSetChanged.
	 */
	protected void initView() {
		mAdapter = getAdapter(mData);
		mHeaderView = getHeaderView();

		srefw = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		srefw.setColorScheme(R.color.base_color1,
				R.color.base_color2,
				R.color.base_color3,
				R.color.base_color4);

		mListView = (ListView) findViewById(R.id.base_list);
		mFooterView = getLayoutInflater().inflate(R.layout.base_load_more_layout, null);
		mFootTxt = (TextView) mFooterView.findViewById(R.id.more_loading_text);
		mFootGrogress = (ProgressBar) mFooterView.findViewById(R.id.more_loading_progress);
		if (mHeaderView != null) {
			mListView.addHeaderView(mHeaderView);
		}
		// The footer is added before setAdapter, which older Android versions require for
		// addFooterView.
		mListView.addFooterView(mFooterView);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(this);
		mListView.setOnItemClickListener(this);
		srefw.setOnRefreshListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (view != mFooterView && mHeaderView != view) {
			if (mHeaderView != null) {
				// List positions count the header row. With a header, a tap at position 3 maps to
				// mData index 2.
				position = position - 1;
			}
			onItemClick(position, mData.get(position));
		}
	}

	/*
	 * 重写该方法，处理ListView的itemClick
	 */
	public void onItemClick(int position, T data) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!mData.isEmpty()) {
			boolean scrollEnd = false;
			try {
				// Reaching the end means the footer is the last visible row. Any exception from
				// the lookup is treated as not at the end.
				if (view.getPositionForView(mFooterView) == view.getLastVisiblePosition()) {
					scrollEnd = true;
				}
			} catch (Exception e) {
			}
			int mDataState = BaseStringUtils.toInt(mListView.getTag());
			// Only tag 1 starts a load, and the tag becomes 2 at once, so further scrolls during
			// the load do not start another one.
			if (scrollEnd && mDataState == 1) {
				mListView.setTag(2);
				mFootTxt.setText(R.string.base_loading);
				mFootGrogress.setVisibility(View.VISIBLE);

				mCurrentAction = 3;
				// mCurrentPage is the next page to fetch. The handler increments it only after a
				// full page arrives.
				onRefreshListview(mCurrentPage);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		onFristVisible(firstVisibleItem);
	}

	/**
	 * 滚动时回调当前第一个可见项的位置
	 */
	protected void onFristVisible(int firstVisibleItem) {

	}

	protected View getHeaderView() {
		return null;
	}

	@Override
	public void onRefresh() {
		// Refresh resets to page 1 with action 2, so the handler replaces mData instead of
		// appending to it. A refresh requested while a load-more is in flight waits for it.
		if (mCurrentAction == 3 && BaseStringUtils.toInt(mListView.getTag()) == 2) {
			// The refresh is deferred rather than run at once. Starting it now would reset the
			// page while the append is still pending.
			mPendingRefresh = true;
			return;
		}
		mCurrentPage = 1;
		mCurrentAction = 2;
		mListView.setTag(2);
		onRefreshListview(mCurrentPage);
	}

	private Handler lvHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what is the value from the list's getPageSize, or -1 when loadLvData got a null
			// list.
			if (msg.what >= 0) {
				ResultList<T> list = (ResultList<T>) msg.obj;
				switch (msg.arg1) {
					case 2:
						mData.clear();
						mData.addAll(list.getList());
						break;
					case 3:
						if (mData.size() > 0) {
							// Appends only the items that isIdEquals finds no match for in mData.
							// This checks every loaded item against every existing one.
							for (T data : list.getList()) {
								boolean b = false;
								for (T item : mData) {
									if (isIdEquals(data, item)) {
										b = true;
										break;
									}
								}
								if (!b) {
									mData.add(data);
								}
							}
						} else {
							mData.addAll(list.getList());
						}
						break;
				}
				// A value below 20 marks the last page. With 20, the tag becomes 1 and
				// mCurrentPage goes from 1 to 2. With 7, the tag becomes 3 and the footer shows
				// the full-load text.
				if (msg.what < 20) {
					mListView.setTag(3);
					mAdapter.notifyDataSetChanged();
					mFootTxt.setText(R.string.base_load_full);
				} else if (msg.what >= 20) {
					mListView.setTag(1);
					mAdapter.notifyDataSetChanged();
					mFootTxt.setText(R.string.base_load_more);
					mCurrentPage++;
				}
			} else if (msg.what == -1) {
				// On error the tag goes back to 1, so scrolling to the end retries the same page.
				// mCurrentPage and mData are left unchanged.
				mListView.setTag(1);
				mFootTxt.setText(R.string.base_load_err);
			}
			// An empty adapter overrides whichever state was set above and sets tag 4.
			if (mAdapter.getCount() == 0) {
				mListView.setTag(4);
				mFootTxt.setText(R.string.load_empty);
			}
			mFootGrogress.setVisibility(View.GONE);
			// Only a refresh result stops the pull-to-refresh spinner.
			if (msg.arg1 == 2) {
				srefw.setRefreshing(false);
			}
			if (msg.arg1 == 3 && mPendingRefresh) {
				mPendingRefresh = false;
				// onRefresh runs again now that the tag is no longer 2, so this time it resets to
				// page 1 and loads.
				onRefresh();
			}
		}
	};

	public abstract boolean isIdEquals(T olditem, T newitem);

	public abstract void onRefreshListview(int page);

	public void loadLvData(int pageSize, ResultList<T> list) {
		Message msg = new Message();
		if (list != null) {
			msg.what = list.getPageSize();
			msg.obj = list;
		} else {
			msg.what = -1;
		}
		// arg1 records the action in force when the result is posted. The handler uses it to
		// decide between replacing and appending.
		msg.arg1 = mCurrentAction;
		lvHandler.sendMessage(msg);
	}

	public abstract BaseAdapter getAdapter(List<T> data);
}
