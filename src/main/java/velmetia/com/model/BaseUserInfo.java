/*
 * Wraps one User behind a getter and setter; user is null until set.
 */
package velmetia.com.model;

/**
 * The current login's information.
 */
public class BaseUserInfo {

    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
