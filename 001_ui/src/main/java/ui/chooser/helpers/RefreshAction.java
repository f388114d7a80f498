/*
 * Refreshes the file chooser's listing. It rescans the current directory, then, if the details
 * table can be found, fires contents-changed on the sorted or basic UI model and refits the
 * table's columns.
 */
package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;
import javax.swing.plaf.basic.BasicFileChooserUI;

import ui.filechooser.FileDialogs;
import ui.file.chooser.MetalSortedFileChooserUI;
import ui.file.chooser.WindowsSortedFileChooserUI;
import ui.utils.table.TableHelper;

class RefreshAction implements ActionListener {

    /**
     * Rescans the current directory and refreshes the details table.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The rescan comes first so the model events below report the new listing.
        FileDialogs.fileChooser.rescanCurrentDirectory();

        // The table is looked up once and cached in a shared field that other listeners also read.
        if (FileChooserToolbar.detailsTable == null) {
            // look it up lazily
            FileChooserToolbar.detailsTable = FileChooserToolbar.findTable(FileDialogs.fileChooser);
        }

        if (FileChooserToolbar.detailsTable != null) {
            if ((Object) FileDialogs.fileChooser.getUI() instanceof WindowsSortedFileChooserUI) {
                ((WindowsSortedFileChooserUI) (Object) FileDialogs.fileChooser.getUI()).fireContentsChanged();
            } else if (FileDialogs.fileChooser.getUI() instanceof MetalSortedFileChooserUI) {
                ((MetalSortedFileChooserUI) FileDialogs.fileChooser.getUI()).fireContentsChanged();
            }
            // Columns are fitted both before and after revalidate and updateUI, and auto-resize is
            // set only after the final fit.
            TableHelper.fitAllColumns(FileChooserToolbar.detailsTable);
            ((BasicFileChooserUI) FileDialogs.fileChooser.getUI()).getModel().fireContentsChanged();
            FileChooserToolbar.detailsTable.revalidate();
            FileChooserToolbar.detailsTable.updateUI();
            TableHelper.fitAllColumns(FileChooserToolbar.detailsTable);
            FileChooserToolbar.detailsTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        }
    }
}
