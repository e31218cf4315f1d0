/*
 * Generic response wrapper; only result has accessors, while success and error are read as public
 * fields.
 */
package velmetia.com.model;

public class ResponseModel<T> {
    public T result;
    public boolean success;
    public Error error;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
