package ui.boards.reports;

import ui.boards.widgets.ReportDialogListener;
import ui.views.ProjectView;

/**
 * Where a report goes besides its results tab: the file to write it to, if any, and whether the
 * file is appended to or overwritten.
 */
public class ReportOutputPanel extends SuggestionsPanel {

    private static final long serialVersionUID = 1L;

    public ReportOutputPanel(ProjectView view, ReportDialogListener listener) {
        super(view);
        // With no listener, changes here do not rebuild the command.
        if (listener != null) {
            getExportCheckBox().addItemListener(listener);
            getFileChooser().getTextField().addCaretListener(listener);
            getOverwriteButton().addItemListener(listener);
            getAppendButton().addItemListener(listener);
        }
    }

    /** The file the report is written to; null while writing to a file is off. */
    @Override
    public String getFileName() {
        // A name left in the field counts only while the check box is on. A blank name also gives
        // null, so callers only need to test for null.
        if (!getExportCheckBox().isSelected()) {
            return null;
        }
        String name = super.getFileName();
        return name == null || name.trim().isEmpty() ? null : name.trim();
    }

    /** True when the report is appended to the file rather than overwriting it. */
    public boolean isAppendOutput() {
        // Append is ignored while no file is written.
        return getExportCheckBox().isSelected() && getAppendButton().isSelected();
    }

    /** Back to the defaults: no file, overwrite. */
    public void resetDefaults() {
        getExportCheckBox().setSelected(false);
        getOverwriteButton().setSelected(true);
    }
}
