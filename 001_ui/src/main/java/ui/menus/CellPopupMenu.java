package ui.menus;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import ui.actions3.MenuItem;
import ui.actions3.PrimitivesPopupMenu;
import ui.data.prefs.DataObject;
import ui.data.prefs.Netlist;
import ui.frmwork.AppCommand;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.views.ProjectView;

/**
 * The menu of cells chosen in a report (the cells of a suggestion, say): the items of the cell
 * menu (see PrimitivesPopupMenu), and the items that show the properties of the cells, report the
 * timing through them and export their list to a spreadsheet file.
 */
public class CellPopupMenu extends PrimitivesPopupMenu {

    /**
     * @param view the view the cells are shown in
     * @param netlist the netlist of the cells (the hierarchy that highlighting colours)
     * @param cells the cells
     */
    public CellPopupMenu(ProjectView view, Netlist netlist, Collection<? extends DataObject> cells) {
        // The cells are copied into a new list, so the menu keeps the cells as they were when it
        // was made.
        super(view, netlist, new ArrayList<DataObject>(cells));
    }

    /** Shows the properties of the cells. */
    public MenuItem createPropertiesItem() {
        return createCommandItem(AppCommand.PROPERTIES);
    }

    /** Reports the timing through the cells. */
    public MenuItem createCellReportItem() {
        return createCommandItem(CommandId.REPORT_TIMING);
    }

    /** Writes the names and types of the cells into a spreadsheet file (comma-separated values). */
    public MenuItem createExportItem() {
        MenuItem item = new MenuItem("Export to Spreadsheet...", IconSet.EXPORT_TO_XLS, (Resource) null);
        // With no cells there is nothing to export, so the item is disabled.
        item.setEnabled(!getDataObjects().isEmpty());
        item.addActionListener(event -> exportToSpreadsheet());
        return item;
    }

    private void exportToSpreadsheet() {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Export to Spreadsheet");
        chooser.setFileFilter(new FileNameExtensionFilter("Comma-separated values (*.csv)", "csv"));
        // Cancel, or an error of the chooser, writes nothing.
        if (chooser.showSaveDialog(parentFrame()) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        // ".csv" is added only when the name has no dot: "cells" gives "cells.csv", while
        // "cells.txt" stays as it is.
        if (!file.getName().contains(".")) {
            file = new File(file.getPath() + ".csv");
        }
        // An existing file is replaced without asking. The writer is closed on every way out.
        try (PrintWriter out = new PrintWriter(file, StandardCharsets.UTF_8.name())) {
            out.println("Name,Type");
            for (DataObject object : getDataObjects()) {
                out.println(csv(object.getName()) + "," + csv(object.getTypeName()));
            }
        } catch (IOException e) {
            // Opening the file failed (a missing directory or no permission). The message goes to
            // the user, and nothing is logged.
            JOptionPane.showMessageDialog(parentFrame(), "Cannot write " + file + ": " + e.getMessage(),
                    "Export to Spreadsheet", JOptionPane.ERROR_MESSAGE);
        }
    }

    /** The frame of the view, which the dialogs show over. */
    private java.awt.Component parentFrame() {
        // With no view or no window, the dialogs have no parent frame.
        return (view == null || view.getMainWindow() == null) ? null : view.getMainWindow().getFrame();
    }

    /** The text as a field of a comma-separated line: quoted when it holds a comma or a quote. */
    private static String csv(String text) {
        if (text == null) {
            return "";
        }
        // Newlines are quoted too, and quotes are doubled: a"b gives "a""b".
        if (text.contains(",") || text.contains("\"") || text.contains("\n")) {
            return "\"" + text.replace("\"", "\"\"") + "\"";
        }
        return text;
    }
}
