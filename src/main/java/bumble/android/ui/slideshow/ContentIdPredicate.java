package bumble.android.ui.slideshow;

import com.google.common.base.Predicate;

import bumble.android.data.StoredImage;

class ContentIdPredicate implements Predicate {
  private final String contentId;

  @Override
  public boolean apply(Object item) {
    return matches((StoredImage) item);
  }

  public ContentIdPredicate(String contentId) {
    this.contentId = contentId;
  }

  public boolean matches(StoredImage picture) {
    // Matches on the picture's device id, compared with the string given at construction.
    return contentId.equals(picture.getMetadata().getBio());
  }
}
