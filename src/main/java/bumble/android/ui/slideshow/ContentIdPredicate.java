/*
 * A Guava predicate that keeps stored images whose metadata device id equals the one given; apply
 * casts each item to StoredImage before comparing.
 */
package bumble.android.ui.slideshow;

import com.google.common.base.Predicate;

import bumble.android.data.StoredImage;

class ContentIdPredicate implements Predicate {
  private final String deviceId;

  @Override
  public boolean apply(Object item) {
    return matches((StoredImage) item);
  }

  public ContentIdPredicate(String deviceId) {
    this.deviceId = deviceId;
  }

  public boolean matches(StoredImage picture) {
    return deviceId.equals(picture.getMetadata().getDeviceId());
  }
}
