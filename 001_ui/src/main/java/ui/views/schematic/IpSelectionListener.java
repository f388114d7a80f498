package ui.views.schematic;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Selection listener that IpListPanel.fillList attaches to the list, keeping a reference back to
 * that panel.
 */
class IpSelectionListener implements ListSelectionListener {
  final IpListPanel panel;

  IpSelectionListener(IpListPanel p) {
    this.panel = p;
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
  }
}
