package zuo.biao.library.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import zuo.biao.library.R;
import zuo.biao.library.interfaces.AdapterCallBack;
import zuo.biao.library.interfaces.CacheCallBack;
import zuo.biao.library.ui.RefreshLayout;

/**
 * Stand-in for the zuo.biao.library UI library: a fragment showing a list that loads from the
 * server page by page. srlBaseHttpList.autoRefresh() and onRefresh() ask getListAsync for page 0;
 * scrolling down to the list's end asks for the next page.
 */
public abstract class BaseHttpListFragment<T, LV extends AbsListView, A extends BaseAdapter<T, ?>> extends Fragment
		implements AdapterView.OnItemClickListener, RefreshLayout.OnRefreshListener, HttpListLoader.Source<T> {

	protected Activity context;
	protected View view;
	protected Bundle argument;
	protected RefreshLayout srlBaseHttpList;
	protected LV lvBaseList;
	protected A adapter;

	private final HttpListLoader<T> loader = new HttpListLoader<T>(this);

	public abstract void getListAsync(int page);

	public abstract void setList(List<T> list);

	public abstract List<T> parseArray(String json);

	@SuppressWarnings("unchecked")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		srlBaseHttpList = new RefreshLayout(context);
		srlBaseHttpList.setId(R.id.srlBaseHttpList);
		lvBaseList = (LV) new ListView(context);
		lvBaseList.setId(R.id.lvBaseList);
		srlBaseHttpList.addView(lvBaseList);
		view = srlBaseHttpList;
		return view;
	}

	public void initCache(CacheCallBack<T> callBack) {
		loader.initCache(context, callBack);
	}

	public void initView() {
	}

	public void initData() {
		loader.showCache();
	}

	public void initEvent() {
		srlBaseHttpList.setOnRefreshListener(this);
		lvBaseList.setOnItemClickListener(this);
		lvBaseList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
					loader.loadMore();
				}
			}
		});
	}

	public void setList(AdapterCallBack<A> callBack) {
		if (adapter == null) {
			adapter = callBack.createAdapter();
			lvBaseList.setAdapter(adapter);
		}
		callBack.refreshAdapter();
	}

	@Override
	public void onRefresh() {
		loader.refresh();
	}

	public void onLoadSucceed(int page, List<T> list) {
		loader.onLoadSucceed(page, list);
	}

	public void onLoadFailed(int page, Exception e) {
		loader.onLoadFailed();
	}

	public void showShortToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
