package bumble.android.ui;

import android.animation.Animator;
import android.view.View;

/**
 * Sets a view's visibility to {@code INVISIBLE} once its animation ends.
 */
class HideViewAnimatorListener implements Animator.AnimatorListener {

  /**
   * Camera view.
   */
  final CameraView cameraView;

  /**
   * The view to make invisible.
   */
  private final View hiddenView;

  /**
   * Sets a view's visibility to {@code INVISIBLE} once its animation ends.
   *
   * @param cameraView camera view
   * @param hiddenView the view to make invisible
   */
  HideViewAnimatorListener(CameraView cameraView, View hiddenView) {
    this.cameraView = cameraView;
    this.hiddenView = hiddenView;
  }

  @Override
  public void onAnimationStart(Animator animator) {
  }

  /**
   * Only a finished animation hides the view; a cancelled one leaves it visible.
   */
  @Override public void onAnimationEnd(Animator animation) {
    hiddenView.setVisibility(View.INVISIBLE);
  }


  @Override public void onAnimationCancel(Animator animation) {
  }

  @Override public void onAnimationRepeat(Animator animation) {
  }
}
