/*
 * Carries a single image path as a public field, with no accessors.
 */
package velmetia.com.model;

public class ImageRecord {
    public String path;
}
