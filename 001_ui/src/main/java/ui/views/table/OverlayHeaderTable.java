package ui.views.table;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * A table whose header paints an overlay over the column titles (a hint, a filter row, a busy
 * mark). The overlay is a component that is never added to the header: the header sizes it to
 * itself and paints it after the titles.
 */
@SuppressWarnings("serial")
class OverlayHeaderTable extends JTable {

  /** What the header paints over its titles. */
  static class HeaderView {
    /** The overlay component; it should not be opaque, so the titles show through. */
    final JComponent headerOverlay;

    /**
     * A null overlay fails here. It is made transparent so the column titles painted under it stay
     * visible.
     */
    HeaderView(JComponent headerOverlay) {
      this.headerOverlay = headerOverlay;
      headerOverlay.setOpaque(false);
    }
  }

  final HeaderView view;

  OverlayHeaderTable(TableModel model, JComponent headerOverlay) {
    super(model);
    this.view = new HeaderView(headerOverlay);
  }

  /**
   * JTable's own constructor calls this before view is assigned, so the header must not read view
   * while it is being created.
   */
  @Override
  protected JTableHeader createDefaultTableHeader() {
    return new OverlayTableHeader(this, getColumnModel());
  }

  /** Paints the header again after the overlay changed. */
  void refreshOverlay() {
    // The header is null when the table was given none.
    JTableHeader header = getTableHeader();
    if (header != null) {
      header.repaint();
    }
  }
}
