package ui.frmwork;

import java.util.Comparator;

import ui.views.gadgetpane.model.MetricKey;

/**
 * Orders the metric keys as the preference files list them: by their text.
 */
public class MetricKeyComparator implements Comparator<MetricKey> {

  public MetricKeyComparator(Preferences preferences) {
  }

  @Override
  public int compare(MetricKey a, MetricKey b) {
    // String.valueOf makes a null key sort as the text "null" instead of throwing.
    return String.valueOf(a).compareTo(String.valueOf(b));
  }
}
