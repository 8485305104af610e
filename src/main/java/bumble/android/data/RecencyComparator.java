/*
 * Orders StoredImages newest first by metadata timestamp.
 */
package bumble.android.data;

import java.util.Comparator;

class RecencyComparator implements Comparator {

    @Override
    public int compare(Object asset1, Object asset2) {
        return compareDates((StoredImage) asset1, (StoredImage) asset2);
    }

    public int compareDates(StoredImage asset1, StoredImage asset2) {

        long date1 = asset1.getMetadata().getTimestamp();
        long date2 = asset2.getMetadata().getTimestamp();

        // The arguments are swapped for descending order: date1 100 and date2 200 give a positive
        // result, so asset1 sorts after the newer asset2.
        return Long.valueOf(date2).compareTo(date1);
    }
}
