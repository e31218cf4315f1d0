/*
 * Generic operation outcome with a public message, code, success flag and typed data payload.
 */
package velmetia.com.model;

public class OpResult<T> {

    public String message;

    public T data;
    public String code;
    public boolean successed;

}
