package ui.boards.reports;

import java.awt.Component;
import java.awt.GridBagConstraints;

import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ReportDialogListener;
import ui.frmwork.resources.Resource;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.spinner.IntSpinner;
import ui.utils.swing.tabs.TabbedPane;

/**
 * The rows the timing report dialogs share: the results name, the precision of the numbers, the
 * group and show-all options, and the clock selector tab. Each row tells the dialog's listener of
 * changes so the command is built again.
 */
public final class ReportWidgets {

    /** The digits after the point unless the user asks otherwise. */
    static final int DEFAULT_PRECISION = 3;
    /**
     * Upper bound of both precision controls; the lower bound is 0.
     */
    static final int MAX_PRECISION = 9;

    private ReportWidgets() {
    }

    /** "Results name:" and its field, across a row of a grid bag panel. */
    public static ResourceTextField addNameField(JPanel panel, GridBagConstraints constraints, int row,
            ReportDialogListener listener) {
        place(constraints, 0, row, 1, GridBagConstraints.NONE);
        ResourceLabel label = new ResourceLabel("Results name:", (Resource) null);
        panel.add(label, constraints);
        ResourceTextField field = new ResourceTextField((Resource) null);
        label.setLabelFor(field);
        // The field spans the rest of the row and takes its extra width.
        place(constraints, 1, row, GridBagConstraints.REMAINDER, GridBagConstraints.HORIZONTAL);
        panel.add(field, constraints);
        if (listener != null) {
            field.addCaretListener(listener);
        }
        return field;
    }

    /** "Significant digits:" and its spinner in a row of a grid bag panel. */
    public static IntSpinner addPrecisionSpinner(JPanel panel, GridBagConstraints constraints, int row,
            ReportDialogListener listener) {
        place(constraints, 0, row, 1, GridBagConstraints.NONE);
        ResourceLabel label = new ResourceLabel("Significant digits:", (Resource) null);
        panel.add(label, constraints);
        // Starts at 3 and runs from 0 to 9 in steps of 1.
        IntSpinner spinner = new IntSpinner(new SpinnerNumberModel(DEFAULT_PRECISION, 0, MAX_PRECISION, 1), (Resource) null);
        label.setLabelFor(spinner);
        place(constraints, 1, row, 1, GridBagConstraints.NONE);
        panel.add(spinner, constraints);
        if (listener != null) {
            spinner.addChangeListener(listener);
        }
        return spinner;
    }

    /** The precision row of a form, from column x. */
    public static IntSpinner addPrecisionRow(FormBuilder form, int x, int y, ReportDialogListener listener) {
        IntSpinner spinner = form.addSpinner(x, y, "Significant digits:", null, (Resource) null, 0, MAX_PRECISION,
                DEFAULT_PRECISION, true, false);
        if (listener != null) {
            spinner.addChangeListener(listener);
        }
        return spinner;
    }

    /** "Report port groups" (the groups of the Groups tab are reported together). */
    public static ResourceCheckBox addGroupsCheck(JPanel panel, GridBagConstraints constraints, int row,
            ReportDialogListener listener) {
        return addCheck(panel, constraints, row, "Report port groups", listener);
    }

    /** "Show all digits" (values are reported with their full precision). */
    public static ResourceCheckBox addShowAllCheck(JPanel panel, GridBagConstraints constraints, int row,
            ReportDialogListener listener) {
        return addCheck(panel, constraints, row, "Show all digits (infinite precision)", listener);
    }

    /** Adds the clock selector as the "Clocks" tab of the dialog's tabs. */
    public static void attachSelector(TabbedPane tabbedPane, Component selector) {
        // With no selector, no tab is added.
        if (selector != null) {
            tabbedPane.addTab("Clocks", selector, (Resource) null);
        }
    }

    private static ResourceCheckBox addCheck(JPanel panel, GridBagConstraints constraints, int row, String text,
            ReportDialogListener listener) {
        ResourceCheckBox check = new ResourceCheckBox(text, false, (Resource) null);
        // A check box spans the rest of the row.
        place(constraints, 0, row, GridBagConstraints.REMAINDER, GridBagConstraints.NONE);
        panel.add(check, constraints);
        if (listener != null) {
            check.addItemListener(listener);
        }
        return check;
    }

    /**
     * Sets every field the rows use, insets included, so the shared constraints carry nothing over
     * from the previous row.
     */
    private static void place(GridBagConstraints constraints, int x, int y, int width, int fill) {
        constraints.gridx = x;
        constraints.gridy = y;
        constraints.gridwidth = width;
        constraints.gridheight = 1;
        constraints.fill = fill;
        constraints.anchor = GridBagConstraints.WEST;
        // Only a stretching cell takes the extra width, so fields widen while labels keep their
        // size.
        constraints.weightx = fill == GridBagConstraints.HORIZONTAL ? 1.0 : 0.0;
        constraints.weighty = 0.0;
        constraints.insets.set(4, 0, 0, 4);
    }
}
