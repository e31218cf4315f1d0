package zuo.biao.library.interfaces;

/**
 * Stand-in for the zuo.biao.library UI library: makes a list's adapter once and refreshes it after
 * each load.
 */
public interface AdapterCallBack<A> {

	A createAdapter();

	void refreshAdapter();
}
