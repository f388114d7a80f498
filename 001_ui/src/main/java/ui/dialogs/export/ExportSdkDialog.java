package ui.dialogs.export;

import java.awt.Component;

import ui.views.ProjectView;

/**
 * Exports the hardware definition of the implemented design for the software tools (write_hwdef),
 * like LegacyExportHardwareDialog, from the floorplan of the design.
 */
public class ExportSdkDialog extends FileExportDialog {

    private static final long serialVersionUID = 1L;

    public ExportSdkDialog(Object parent, ProjectView view) {
        super(parent instanceof Component ? (Component) parent : view != null ? view.getMainFrame() : null,
                "Export Hardware for SDK", view != null ? view.getProject() : null,
                view != null && view.getProject() != null ? view.getProject().getName() + ".hdf" : "design.hdf", "hdf");
        initDialog();
    }

    @Override
    protected String buildCommand(String file) {
        return "write_hwdef" + (overwriteBox.isSelected() ? " -force" : "") + " -file " + quote(file);
    }
}
