package velmetia.com.model;

/**
 * The error of a refused request: what the server says, and its details.
 */
public class Error {

    private String message;
    private String details;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
