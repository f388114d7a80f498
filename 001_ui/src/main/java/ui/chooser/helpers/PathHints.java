package ui.chooser.helpers;

import javax.swing.text.JTextComponent;

import com.jidesoft.hints.FileIntelliHints;
import com.jidesoft.popup.JidePopup;

/**
 * Path completion for the folder chooser's path field: it offers folders only, and its popup is
 * the one FolderChooserSupport hides and watches.
 */
class PathHints extends FileIntelliHints {

    PathHints(JTextComponent pathField) {
        super(pathField);
        // Only folders are offered, since the field names a folder to select.
        setFolderOnly(true);
    }

    @Override
    protected JidePopup createPopup() {
        JidePopup popup = super.createPopup();
        // Each new popup replaces the one recorded, so FolderChooserSupport always holds the
        // latest.
        FolderChooserSupport.popup = popup;
        return popup;
    }
}
