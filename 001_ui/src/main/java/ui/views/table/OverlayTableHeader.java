package ui.views.table;

import java.awt.Graphics;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * A {@link JTableHeader} that also paints the overlay header held by
 * {@link #owner}.
 */
class OverlayTableHeader extends JTableHeader {
  final OverlayHeaderTable owner;

  OverlayTableHeader(OverlayHeaderTable owner1, TableColumnModel colModel) {
    super(colModel);
    owner = owner1;
  }

  /** Draws first, then draws the overlay header. */
  @Override
  public void paint(Graphics g) {
    super.paint(g);
    // Sized to the whole header on each paint so it follows resizes, and painted after the header
    // so it lies on top.
    owner.view.headerOverlay.setBounds(0, 0,
        getWidth(), getHeight());
    owner.view.headerOverlay.paint(g);
  }

}
