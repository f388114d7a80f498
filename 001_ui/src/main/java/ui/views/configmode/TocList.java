package ui.views.configmode;

import javax.swing.JComponent;

import ui.frmwork.resources.Resource;
import ui.utils.swing.filterlist.FilterableList;

/**
 * The pages of the device properties dialog, listed at its left with a field that filters them
 * by name.
 */
class TocList extends FilterableList {

  private static final long serialVersionUID = 1L;

  final DevicePropertiesDialog dialog;

  TocList(DevicePropertiesDialog dialog, Resource resource) {
    super(resource);
    this.dialog = dialog;
  }

  /** The field that filters the list. */
  public JComponent getFilterComponent() {
    // Public so that code outside this package can reach the filter field. It is the list's own
    // quick filter field.
    return getQuickFilterField();
  }
}
