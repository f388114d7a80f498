package ui.views.statemonitor;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

import ui.ProjectWindow;
import ui.utils.swing.SwingUtils;

/**
 * The project's run state at the right of the window's command bar under the Synthetica look and
 * feel: the same state line and progress as StateMonitorView, in the look's title font and color,
 * with the spacing of the look's tool bars.
 */
public class SyntheticaStateMonitorView extends StateMonitorView {

  public SyntheticaStateMonitorView(ProjectWindow parent) {
    super(parent);
  }

  @Override
  protected void buildPanel() {
    // The base panel and its state label must exist before they are restyled.
    super.buildPanel();
    panel.setBorder(SwingUtils.createEmptyBorder(2, 4, 2, 8));
    if (stateLabel != null) {
      Font font = stateLabel.getFont();
      // Plain and one point larger, for example 12 to 13.
      stateLabel.setFont(font.deriveFont(Font.PLAIN, font.getSize2D() + 1f));
      Color foreground = UIManager.getColor("Synthetica.titlePane.foreground");
      // Null when the current look defines no such color; the label then keeps its own.
      if (foreground != null) {
        stateLabel.setForeground(foreground);
      }
    }
  }
}
