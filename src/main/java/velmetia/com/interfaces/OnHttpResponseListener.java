/*
 * Reports an HTTP request as an error or as a success with JSON.
 */
package velmetia.com.interfaces;

public interface OnHttpResponseListener {

    void onHttpError(int requestCode, Exception e);

    void onHttpSuccess(int requestCode, int resultCode, String resultJson);

}
