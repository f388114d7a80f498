package ui.views.violations;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.drc.DrcSeverity;

/**
 * The choice of the severities that a violations view shows: a check box for each severity group;
 * on OK the view takes the choice and lists its violations again.
 */
final class SeverityFilterDialog {

  private SeverityFilterDialog() {
  }

  static void show(ViolationsPanel panel) {
    // The dialog edits the panel's own filters, and only on OK.
    SeverityFilters filters = panel.severityFilters;
    // Each box starts from the current choice; the Errors box reads ERROR alone, as FATAL follows
    // it.
    JCheckBox errors = new JCheckBox("Errors", filters.isSeverityEnabled(DrcSeverity.ERROR));
    JCheckBox criticalWarnings = new JCheckBox("Critical Warnings", filters.isSeverityEnabled(DrcSeverity.CRITICAL_WARNING));
    JCheckBox warnings = new JCheckBox("Warnings", filters.isSeverityEnabled(DrcSeverity.WARNING));
    JCheckBox advisories = new JCheckBox("Advisories", filters.isSeverityEnabled(DrcSeverity.ADVISORY));
    JPanel boxes = new JPanel(new GridLayout(0, 1));
    boxes.add(errors);
    boxes.add(criticalWarnings);
    boxes.add(warnings);
    boxes.add(advisories);
    int answer = JOptionPane.showConfirmDialog(panel, boxes, "Filter Violations", JOptionPane.OK_CANCEL_OPTION,
        JOptionPane.PLAIN_MESSAGE);
    // Cancel or closing the dialog leaves the filters and the rows as they were.
    if (answer == JOptionPane.OK_OPTION) {
      filters.setEnabled(errors.isSelected(), criticalWarnings.isSelected(), warnings.isSelected(), advisories.isSelected());
      panel.refreshAll();
    }
  }
}
