package ui.views.configmode;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The filter of the device properties dialog's page list changed: when the page shown is filtered
 * out, the first page that still matches is selected.
 */
class TocPropertyChangeListener implements PropertyChangeListener {

  final DevicePropertiesDialog dialog;

  TocPropertyChangeListener(DevicePropertiesDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // Acts only when nothing is selected. A selected page that still matches stays, and with no
    // match at all nothing gets selected.
    if (dialog.tocList.getSelectedIndex() < 0 && dialog.tocList.getMatchCount() > 0) {
      dialog.tocList.setSelectedIndex(0);
    }
  }
}
