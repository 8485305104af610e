/*
 * Immutable width, height and rotation in degrees of an image, as built by ImageUtils.
 */
package common.android;

public class ImageInfo {
    public final int width;
    public final int height;
    public final int rotation;

    public ImageInfo(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
