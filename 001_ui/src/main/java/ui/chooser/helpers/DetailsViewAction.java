package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;

/**
 * Once the details view is shown, a double click on a file row of its table opens the file, as in
 * the list view.
 */
class DetailsViewAction implements ActionListener {

    private final JButton open;

    DetailsViewAction(JButton open) {
        this.open = open;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The table exists only after the view switch has been laid out.
        SwingUtilities.invokeLater(() ->
        {
            if (FileDialogs.disposed) {
                return;
            }
            JTable table = FileChooserToolbar.findTable(FileDialogs.fileChooser);
            // The table remembered in detailsTable already has the listener, so switching views
            // again does not add a second one; null means no table has been found yet.
            if (table == null || table == FileChooserToolbar.detailsTable) {
                return;
            }
            FileChooserToolbar.detailsTable = table;
            table.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent event) {
                    // Only a double click on a row, with a regular file selected, opens it;
                    // folders and clicks below the last row do nothing here.
                    if (event.getClickCount() == 2 && open != null && table.rowAtPoint(event.getPoint()) >= 0
                            && FileDialogs.fileChooser.getSelectedFile() != null
                            && FileDialogs.fileChooser.getSelectedFile().isFile()) {
                        open.doClick();
                    }
                }
            });
        });
    }
}
