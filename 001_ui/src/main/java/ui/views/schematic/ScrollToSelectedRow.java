package ui.views.schematic;

/**
 * Runnable that PortTablePanel queues on the event thread. It scrolls the dialog's port table,
 * reached through the panel, to the model's selected row. It is queued only when that index is 0
 * or more.
 */
class ScrollToSelectedRow implements Runnable {
  final CreateInterfaceDialog dialog;
  final PortTablePanel panel;
  final VlnvTableModel model;

  ScrollToSelectedRow(PortTablePanel p, CreateInterfaceDialog dialog, VlnvTableModel model) {
    this.panel = p;
    this.dialog = dialog;
    this.model = model;
  }

  @Override
  public void run() {
    panel.dialog.portTable.scrollRowToVisible(model.getSelectedIndex());
  }
}
