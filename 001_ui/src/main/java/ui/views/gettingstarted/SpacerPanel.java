package ui.views.gettingstarted;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import ui.utils.swing.SwingUtils;

/**
 * The gap between two groups of the start page's button column: a see-through panel as wide as
 * the column and a fixed, display-scaled height.
 */
class SpacerPanel extends JPanel {

  private static final float GAP = 12f;

  final StartPageBase owner;

  SpacerPanel(StartPageBase owner, LayoutManager layout) {
    super(layout);
    this.owner = owner;
    setOpaque(false);
  }

  @Override
  public Dimension getPreferredSize() {
    // The width comes from the layout; only the height is pinned, to GAP scaled for the display.
    return new Dimension(super.getPreferredSize().width, SwingUtils.scale(GAP));
  }

  @Override
  public Dimension getMaximumSize() {
    // Unbounded width lets a box layout stretch the spacer across the column, while the height
    // never grows.
    return new Dimension(Integer.MAX_VALUE, SwingUtils.scale(GAP));
  }
}
