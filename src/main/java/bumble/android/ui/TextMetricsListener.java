/*
 * Callback that receives a TextView along with ascent and descent values.
 */
package bumble.android.ui;

import android.widget.TextView;

public interface TextMetricsListener {
  public void onTextMetrics(TextView textView, float ascent, float descent);
}
