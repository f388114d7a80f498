package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Records the folder in the path field as the most recent directory when Select is pressed, and
 * selects it in the folder tree, whose selection the chooser approves.
 */
class SelectButtonListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        if (FolderChooserSupport.pathField == null) {
            return;
        }
        String path = FolderChooserSupport.pathField.getText().trim();
        // A blank path field adds nothing to the recent directories and leaves the field as it is.
        if (!path.isEmpty()) {
            ChooserNavigator.addRecentDirectory(new File(path), true);
            // The trimmed path is written back to the field.
            FileChooserHelpers.setFieldPath(FolderChooserSupport.pathField, path);
        }
    }
}
