/*
 * Guava Function that treats a meta file name as a user id and maps it through
 * ImageStore.getImage, giving null when there is no valid image.
 */
package bumble.android.data;

import com.google.common.base.Function;

class ImageLookup implements Function {

    final ImageStore store;

    ImageLookup(ImageStore store) {
        this.store = store;
    }

    @Override
    public Object apply(Object userId) {
        return lookup((String) userId);
    }

    public StoredImage lookup(String keyToConvert) {
        return store.getImage(keyToConvert);
    }
}
