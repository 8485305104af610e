/*
 * Shares one JPEG file predicate and one file comparator for callers.
 */
package common.io2;

import com.google.common.base.Predicate;

import java.util.Comparator;

public class FileConstants {
  public static final Predicate imageFilter
      = new JpegFileFilter();
  public static final Comparator fileComparator = new FileComparator();
}
