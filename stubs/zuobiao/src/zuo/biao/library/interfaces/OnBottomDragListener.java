package zuo.biao.library.interfaces;

/**
 * Stand-in for the zuo.biao.library UI library: a horizontal drag across a screen.
 */
public interface OnBottomDragListener {

	void onDragBottom(boolean rightToLeft);
}
