package bumble.android.ui.slideshow;

import com.google.b.a.p;

import bumble.android.data.StoredImage;

class ContentIdPredicate implements p {
  private final String contentId;

  @Override
  public boolean a(Object item) {
    return matches((StoredImage) item);
  }

  public ContentIdPredicate(String contentId) {
    this.contentId = contentId;
  }

  public boolean matches(StoredImage picture) {
    // Matches on the picture's device id, compared with the string given at construction.
    return contentId.equals(picture.getMetadata().getDeviceId());
  }
}
