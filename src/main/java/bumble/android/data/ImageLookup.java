package bumble.android.data;

import com.google.b.a.e;

class ImageLookup implements e {

    final ImageStore store;

    ImageLookup(ImageStore store) {
        this.store = store;
    }

    @Override
    public Object a(Object keyToConvert) {
        return lookup((String) keyToConvert);
    }

    /**
     * Treats a metadata file name as a user id, and yields null for entries getImage cannot load.
     */
    public StoredImage lookup(String keyToConvert) {
        return store.getImage(keyToConvert);
    }
}
