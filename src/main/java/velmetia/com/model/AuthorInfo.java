package velmetia.com.model;

/**
 * The answer of a login: the token that the following requests carry.
 */
public class AuthorInfo {
    public String accessToken;
}
