/*
 * Offers one option, the bitstream, on top of the file field and overwrite box of
 * FileExportDialog. Its buildCommand turns these into a single write_hw_platform command.
 */
package ui.dialogs.export;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ui.views.ProjectView;

/**
 * Exports the hardware platform of the design for software development (write_hw_platform -fixed),
 * with or without the bitstream.
 */
public class ExportHardwareDialog extends FileExportDialog {

    private static final long serialVersionUID = 1L;

    private JCheckBox includeBitstreamBox;

    public ExportHardwareDialog(ProjectView view) {
        // The default file is the project's name plus ".xsa", or "design.xsa" when there is no
        // project.
        super(view != null ? view.getMainFrame() : null, "Export Hardware", view != null ? view.getProject() : null,
                view != null && view.getProject() != null ? view.getProject().getName() + ".xsa" : "design.xsa", "xsa");
        initDialog();
    }

    @Override
    protected void addOptions(JPanel panel) {
        includeBitstreamBox = new JCheckBox("Include bitstream", false);
        panel.add(includeBitstreamBox);
    }

    @Override
    protected String buildCommand(String file) {
        // For example, with both boxes checked and the file C:\out\top.xsa on Windows, this gives
        // write_hw_platform -fixed -include_bit -force -file {C:/out/top.xsa}.
        return "write_hw_platform -fixed" + (includeBitstreamBox.isSelected() ? " -include_bit" : "")
                + (overwriteBox.isSelected() ? " -force" : "") + " -file " + quote(file);
    }
}
