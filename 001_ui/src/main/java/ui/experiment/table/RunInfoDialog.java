/*
 * Shows one run's properties as a column of labelled text fields in a dialog titled with the run's
 * name that has only an OK button. The form is filled row by row through addRow, which returns the
 * next free row.
 */
package ui.experiment.table;

import java.awt.Component;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FormBuilder;
import ui.data.experiment.Run;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.views.ProjectView;

/**
 * Shows the properties of a run, read only: its name, status, part, constraints, run directory and
 * description.
 */
public class RunInfoDialog extends BaseDialog {

    private final Run run;

    public RunInfoDialog(ProjectView view, Run run) {
        super(view.getMainFrame(), "Run Information: " + run.getName(), DialogOption.OK_OPTION);
        this.run = run;
        init();
    }

    @Override
    protected Component createContentPanel() {
        FormBuilder form = new FormBuilder(false);
        // Rows count from 0, so Name is row 0 and Description lands on row 5.
        int row = 0;
        row = addRow(form, row, "Name:", run.getName());
        row = addRow(form, row, "Status:", run.getState() != null ? String.valueOf(run.getState()) : "");
        row = addRow(form, row, "Part:", run.getPart() != null ? run.getPart().getName() : "");
        row = addRow(form, row, "Constraints:", run.getConstraintSetName());
        row = addRow(form, row, "Run directory:", run.getRunDirectory());
        // The returned row is dropped because no field follows Description.
        addRow(form, row, "Description:", run.getDescription());
        return form;
    }

    private static int addRow(FormBuilder form, int row, String label, String value) {
        // Any value that StringUtils2.isValid rejects is shown as empty text, so a missing name,
        // directory or description leaves its field blank.
        form.addTextField(0, row, label, StringUtils2.isValid(value) ? value : "", (Resource) null, false, true);
        return row + 1;
    }
}
