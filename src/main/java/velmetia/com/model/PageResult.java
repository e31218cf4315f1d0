/*
 * One page of items plus a totalCount stored apart from the list's size.
 */
package velmetia.com.model;

import java.util.List;

public class PageResult<T> {

    public int totalCount;
    public List<T> items;
}
