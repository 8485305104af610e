/*
 * Accepts plain files whose names end in .jpg or .jpeg, in any letter case, through Guava's
 * Predicate.
 */
package common.io2;

import com.google.common.base.Predicate;

import java.io.File;

class JpegFileFilter implements Predicate {
  @Override
  public boolean apply(final Object input) {
    return accept((File) input);
  }

  public boolean accept(final File input) {
    String s = input.getName().toUpperCase();
    return (input.isFile()
        && (s.endsWith(".JPG") || s.endsWith(".JPEG")));
  }
}
