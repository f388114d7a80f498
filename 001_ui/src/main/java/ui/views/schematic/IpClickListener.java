package ui.views.schematic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

/**
 * Mouse listener on the IP list. A double click calls the dialog's onOk, the same as confirming
 * the current selection.
 */
class IpClickListener extends MouseAdapter {
  final IpListPanel panel;

  IpClickListener(IpListPanel p) {
    this.panel = p;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    if (SwingUtils.isDoubleClick(e)) {
      this.panel.dialog.onOk();
    }

  }
}
