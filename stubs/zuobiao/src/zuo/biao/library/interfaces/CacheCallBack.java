package zuo.biao.library.interfaces;

/**
 * Stand-in for the zuo.biao.library UI library: what a list keeps of its first page, and under which
 * group, to show it until the server answers.
 */
public interface CacheCallBack<T> {

	Class<T> getCacheClass();

	String getCacheGroup();

	String getCacheId(T data);

	int getCacheCount();
}
