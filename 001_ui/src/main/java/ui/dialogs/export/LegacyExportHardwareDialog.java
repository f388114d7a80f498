/*
 * Builds a write_hwdef command for the inherited file export dialog, with the default file named
 * after the project plus .hdf.
 */
package ui.dialogs.export;

import ui.views.ProjectView;

/**
 * Exports the hardware definition in the older format (write_hwdef), for the older software tools.
 */
public class LegacyExportHardwareDialog extends FileExportDialog {

    private static final long serialVersionUID = 1L;

    public LegacyExportHardwareDialog(ProjectView view) {
        // Each argument checks view for null, so a missing view or project gives no parent frame
        // and the default file design.hdf.
        super(view != null ? view.getMainFrame() : null, "Export Hardware", view != null ? view.getProject() : null,
                view != null && view.getProject() != null ? view.getProject().getName() + ".hdf" : "design.hdf", "hdf");
        initDialog();
    }

    @Override
    protected String buildCommand(String file) {
        // -force is added only while overwriteBox is checked, and the path goes through the
        // inherited quote.
        return "write_hwdef" + (overwriteBox.isSelected() ? " -force" : "") + " -file " + quote(file);
    }
}
