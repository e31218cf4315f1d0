package zuo.biao.library.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import zuo.biao.library.interfaces.CacheCallBack;
import zuo.biao.library.util.JSON;

/**
 * Stand-in for the zuo.biao.library UI library: the pages of a list loaded from the server. Page 0
 * replaces the list, a later page is added to its end, and an empty page ends the loading of more;
 * a page that failed leaves the list as it was.
 * With a CacheCallBack the first items of page 0 are kept and shown until the server answers.
 */
class HttpListLoader<T> {

	/** what the list's screen does: ask the server for a page, show the list, read cached items */
	interface Source<T> {
		void getListAsync(int page);

		void setList(List<T> list);

		List<T> parseArray(String json);
	}

	private final Source<T> source;
	private final List<T> list = new ArrayList<T>();
	private int page;
	private boolean loading;
	private boolean noMore;
	private CacheCallBack<T> cacheCallBack;
	private SharedPreferences cache;

	HttpListLoader(Source<T> source) {
		this.source = source;
	}

	void refresh() {
		load(0);
	}

	void loadMore() {
		if (!loading && !noMore && !list.isEmpty()) {
			load(page + 1);
		}
	}

	private void load(int page) {
		loading = true;
		source.getListAsync(page);
	}

	void onLoadSucceed(int page, List<T> newList) {
		loading = false;
		this.page = page;
		noMore = newList == null || newList.isEmpty();
		if (page <= 0) {
			list.clear();
		}
		if (newList != null) {
			list.addAll(newList);
		}
		source.setList(new ArrayList<T>(list));
		if (page <= 0 && cacheCallBack != null && newList != null) {
			Map<String, T> first = new LinkedHashMap<String, T>();
			for (T item : newList.subList(0, Math.min(cacheCallBack.getCacheCount(), newList.size()))) {
				first.put(cacheCallBack.getCacheId(item), item);
			}
			cache.edit().putString(cacheKey(), JSON.toJSONString(first.values())).apply();
		}
	}

	/** a page that did not load: the list stays as it was, and the next scroll asks again */
	void onLoadFailed() {
		loading = false;
	}

	void initCache(Context context, CacheCallBack<T> callBack) {
		this.cacheCallBack = callBack;
		this.cache = context.getSharedPreferences("zuo.biao.library.cache", Context.MODE_PRIVATE);
	}

	/** shows the cached items, if any, until the server answers */
	void showCache() {
		if (cacheCallBack != null && list.isEmpty()) {
			List<T> cached = source.parseArray(cache.getString(cacheKey(), null));
			if (cached != null && !cached.isEmpty()) {
				source.setList(cached);
			}
		}
	}

	private String cacheKey() {
		return cacheCallBack.getCacheClass().getName() + "/" + cacheCallBack.getCacheGroup();
	}
}
