/*
 * A BasicListUI for recent lists. It sets up a rounded, stretched rectangle painter with no border
 * paint, and its fill depends on the view and the highlighted flag. update passes straight to
 * BasicListUI.
 */
package ui.views.gettingstarted;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicListUI;

import org.jdesktop.swingx.painter.RectanglePainter;

import ui.utils.swing.color.Colors;

class RecentListUI extends BasicListUI {

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Members
  ////////////////////////////////////////////////////////////////////////////////////////////////

  private final RectanglePainter painter;

  final StartPageBase view;


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Standard constructor.
   */
  public RecentListUI(final StartPageBase view, final boolean highlighted) {
    super();
    this.painter = new RectanglePainter();

    this.view = view;

    // When the view lacks projects or lacks checkpoints, the default fill wins whatever
    // highlighted says. Only with both does highlighted pick the highlighted fill; otherwise the
    // focused fill is used. For example, projects but no checkpoints gives DEFAULT_FILL.
    if (!view.hasProjects() || !view.hasCheckpoints()) {
      this.painter.setFillPaint(Colors.DEFAULT_FILL);
    } else if (highlighted) {
      this.painter.setFillPaint(Colors.HIGHLIGHTED_FILL);
    } else {
      this.painter.setFillPaint(Colors.FOCUSED_FILL);
    }

    this.painter.setRounded(true);
    this.painter.setPaintStretched(true);

    // A null border paint leaves the rectangle with no outline.
    this.painter.setBorderPaint(null);
  }


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Instance Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Paints the list using the default update behavior.
   *
   * @param g The {@code Graphics} object used for painting.
   * @param c The component being painted.
   */
  @Override
  public void update(final Graphics g, final JComponent c) {
    super.update(g, c);
  }
}
