package ui.views.actions;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.views.HardwareDebugView;

/**
 * Tells the user which debug cores are still busy (an ILA waiting for its trigger) after the
 * device was programmed, so that they know why those dashboards show no new data.
 */
final class BusyDevicesDialog {

  private static final String TITLE = "Busy Debug Cores";

  private BusyDevicesDialog() {
  }

  /**
   * Shows the names of the busy cores over the window of the debug view; a modal dialog waits
   * until the user closes it.
   */
  static void show(List<String> names, HardwareDebugView debugView, boolean modal) {
    // A null or empty list shows no dialog.
    if (names == null || names.isEmpty()) {
      return;
    }
    JPanel panel = new JPanel(new BorderLayout(0, 6));
    panel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    // The wording follows the count: one core is singular.
    panel.add(new JLabel(names.size() == 1 ? "The following debug core is busy:" : "The following debug cores are busy:"),
        BorderLayout.NORTH);
    JList<String> list = new JList<String>(names.toArray(new String[0]));
    // At most 10 rows show; 25 names show 10 rows and scroll.
    list.setVisibleRowCount(Math.min(10, names.size()));
    panel.add(new JScrollPane(list), BorderLayout.CENTER);

    JOptionPane pane = new JOptionPane(panel, JOptionPane.INFORMATION_MESSAGE);
    // With no debug view the dialog has no parent window of its own.
    JDialog dialog = pane.createDialog(debugView != null ? debugView.getFrame() : null, TITLE);
    // When modal, setVisible blocks until the user closes the dialog; otherwise it returns at
    // once.
    dialog.setModal(modal);
    dialog.setVisible(true);
  }
}
