package common.io2;

import java.io.File;
import java.util.Comparator;

/**
 * Oldest first by modification time; reversed, the newest file comes first.
 */
class FileComparator implements Comparator {
  @Override
  public int compare(final Object lhs, final Object rhs) {
    return compare((File) lhs, (File) rhs);
  }

  public int compare(final File lhs, final File rhs) {
    return Long.valueOf(lhs.lastModified()).compareTo(rhs.lastModified());
  }
}
