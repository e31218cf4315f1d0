package zuo.biao.library.interfaces;

/**
 * Stand-in for the zuo.biao.library UI library: the answer of one HTTP request, on the main thread.
 */
public interface OnHttpResponseListener {

	/**
	 * @param requestCode the code the request was sent with
	 * @param resultJson the answer's body, null when the request failed
	 * @param e the failure, null when an answer came
	 */
	void onHttpResponse(int requestCode, String resultJson, Exception e);
}
