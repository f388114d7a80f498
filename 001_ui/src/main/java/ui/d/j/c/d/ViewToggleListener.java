/*
 * Listens to TableGraphPanel's view-as-text toggle and, after the click event finishes, switches
 * to the text tab when the toggle is selected and back to the first tab when it is not.
 */
package ui.d.j.c.d;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ViewToggleListener implements ActionListener {

  final TableGraphPanel panel;

  ViewToggleListener(TableGraphPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(() -> {
      // Selected calls showPrimaryContent, which shows the AnimatedPanel's second panel.
      if (this.panel.viewAsTextToggle.isSelected()) {
        panel.showPrimaryContent(true);
      } else {
        panel.showSecondaryContent(true);
      }
    });
  }

}
