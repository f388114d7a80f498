/*
 * Adds a CSV/XDC radio pair to the FileExportDialog layout. buildCommand picks write_csv or
 * write_xdc from the selected button, and -force from the overwrite box.
 */
package ui.dialogs.export;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ui.views.ProjectView;

/**
 * Exports the I/O ports of the design and their placement: as a CSV file (write_csv) or as XDC
 * constraints of the I/O only (write_xdc -type io).
 */
public class ExportIOPortsDialog extends FileExportDialog {

    private static final long serialVersionUID = 1L;

    private JRadioButton csvButton;
    private JRadioButton xdcButton;

    public ExportIOPortsDialog(Object parent, ProjectView view) {
        // A parent that is a Component is used as given; otherwise the view's main frame is used,
        // or null when there is no view.
        super(parent instanceof Component ? (Component) parent : view != null ? view.getMainFrame() : null,
                "Export I/O Ports", view != null ? view.getProject() : null, "io_ports.csv", "csv");
        initDialog();
    }

    @Override
    protected void addOptions(JPanel panel) {
        ButtonGroup group = new ButtonGroup();
        csvButton = new JRadioButton("CSV (ports and their package pins)", true);
        xdcButton = new JRadioButton("XDC (I/O constraints)", false);
        group.add(csvButton);
        group.add(xdcButton);
        panel.add(csvButton);
        panel.add(xdcButton);
    }

    @Override
    protected String buildCommand(String file) {
        String force = overwriteBox.isSelected() ? " -force" : "";
        if (xdcButton.isSelected()) {
            // FileExportDialog.onOk appends ".csv" when it is missing, so the name reaching here
            // always ends that way and the ending is swapped: io_ports.CSV becomes io_ports.xdc.
            String xdc = file.toLowerCase().endsWith(".csv") ? file.substring(0, file.length() - 4) + ".xdc" : file;
            return "write_xdc -type io" + force + " " + quote(xdc);
        }
        // For example, with overwrite checked this gives write_csv -force {C:/out/io_ports.csv}.
        return "write_csv" + force + " " + quote(file);
    }
}
