package ui.views.ipstatus;

/**
 * The Status cell of the IP status table, as the table makes it for both drawing and editing: the
 * status information link of InfoLinkCellEditor (reveals the design and shows the status in a
 * popup).
 */
class StatusRenderer extends InfoLinkCellEditor {

  /**
   * Adds nothing; the same link component draws and edits.
   */
  StatusRenderer(IpStatusPanel panel) {
    super(panel);
  }
}
