package zuo.biao.library.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

import java.util.List;

import zuo.biao.library.R;
import zuo.biao.library.interfaces.AdapterCallBack;
import zuo.biao.library.ui.RefreshLayout;

/**
 * Stand-in for the zuo.biao.library UI library: a screen showing a RecyclerView (rvBaseRecycler in
 * srlBaseHttpRecycler of its layout) that loads from the server page by page, as
 * BaseHttpListFragment does.
 */
public abstract class BaseHttpRecyclerActivity<T, BV extends BaseView<T>, A extends BaseAdapter<T, BV>>
		extends BaseActivity implements AdapterView.OnItemClickListener, RefreshLayout.OnRefreshListener, HttpListLoader.Source<T> {

	protected RefreshLayout srlBaseHttpRecycler;
	protected RecyclerView rvBaseRecycler;
	protected A adapter;

	private final HttpListLoader<T> loader = new HttpListLoader<T>(this);

	public abstract void getListAsync(int page);

	public abstract void setList(List<T> list);

	public abstract List<T> parseArray(String json);

	@Override
	public void initView() {
		srlBaseHttpRecycler = findView(R.id.srlBaseHttpRecycler);
		rvBaseRecycler = findView(R.id.rvBaseRecycler);
		rvBaseRecycler.setLayoutManager(new LinearLayoutManager(context));
	}

	@Override
	public void initData() {
	}

	@Override
	public void initEvent() {
		srlBaseHttpRecycler.setOnRefreshListener(this);
		rvBaseRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
					loader.loadMore();
				}
			}
		});
	}

	public void setList(AdapterCallBack<A> callBack) {
		if (adapter == null) {
			adapter = callBack.createAdapter();
			adapter.setOnItemClickListener(this);
			rvBaseRecycler.setAdapter(adapter);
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
}
