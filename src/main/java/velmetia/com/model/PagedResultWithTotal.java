/*
 * Page of items, a footer list of the same type, and a stored total count.
 */
package velmetia.com.model;

import java.util.List;

public class PagedResultWithTotal<T> {
    public List<T> items;
    public List<T> footer;
    public int totalCount;

}
