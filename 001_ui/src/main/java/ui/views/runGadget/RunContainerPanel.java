package ui.views.runGadget;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The panel that holds the run's summary (and its tabs) in a run gadget. It is never narrower
 * than the gadget's content area, so the summary fills the gadget and its background the width.
 */
class RunContainerPanel extends JPanel {
  final RunGadgetView view;

  RunContainerPanel(RunGadgetView view) {
    this.view = view;
    setOpaque(true);
    setBackground(RunGadgetView.getTitleBackground());
  }

  @Override
  public Dimension getPreferredSize() {
    // Only the width is widened; the height stays the panel's own preferred height.
    Dimension size = super.getPreferredSize();
    int width = view.getContentPanel().getWidth();
    // Example: content 400 wide with insets 5 and 5 gives 390, so a 300 summary widens to 390, a
    // 450 one stays 450.
    return new Dimension(Math.max(size.width, width - view.getContentPanel().getInsets().left
        - view.getContentPanel().getInsets().right), size.height);
  }
}
