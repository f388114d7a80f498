package ui.chooser.helpers;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.Timer;

import ui.filechooser.FileDialogs;
import ui.utils.Clock;
import ui.utils.files.FileUtils2;

/**
 * Clicks on the file list. A double click on a file opens it. A single click puts the clicked
 * entry in the name field, once the delay has passed without a second click; a click after the
 * chooser has been idle for longer than FileChooserToolbar.clickTimeoutMillis only selects.
 */
class ListMouseListener extends MouseAdapter {

    private final int delayMillis;
    private final JButton open;

    ListMouseListener(int delayMillis, JButton open) {
        this.delayMillis = delayMillis;
        this.open = open;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (!(e.getSource() instanceof JList) || e.getButton() != MouseEvent.BUTTON1) {
            return;
        }
        JList list = (JList) e.getSource();
        int index = list.locationToIndex(e.getPoint());
        if (index < 0) {
            return;
        }
        long now = Clock.now();
        // Measured from the previous click before it is overwritten. After a long pause the first
        // click only selects, and a click within the timeout after it starts the timer.
        boolean idle = now - FileChooserToolbar.lastClickTime > FileChooserToolbar.clickTimeoutMillis;
        FileChooserToolbar.lastClickTime = now;
        FileChooserToolbar.lastMouseEvent = e;
        FileChooserToolbar.lastEventIndex = index;

        Object entry = list.getModel().getElementAt(index);
        // An entry that is not a File is made into one from its text.
        File file = entry instanceof File ? (File) entry : new File(String.valueOf(entry));
        if (e.getClickCount() >= 2) {
            // Clears any pending single click so its timer does nothing.
            FileChooserToolbar.pending = false;
            if (file.isFile() && open != null) {
                open.doClick();
            }
            return;
        }
        // Recorded even for an idle click that only selects.
        FileChooserToolbar.lastSelectedIndex = index;
        if (idle) {
            return;
        }
        FileChooserToolbar.pending = true;
        // The timer keeps the index it was started for. Any later click changes lastEventIndex and
        // cancels it; with setRepeats(false) it fires once.
        Timer timer = new Timer(delayMillis, event ->
        {
            // A second click, or a click on another entry, cancels this one.
            if (!FileChooserToolbar.pending || FileChooserToolbar.lastEventIndex != index || FileDialogs.disposed
                    || FileChooserToolbar.fileNameField == null) {
                return;
            }
            FileChooserToolbar.pending = false;
            FileChooserHelpers.setFieldPath(FileChooserToolbar.fileNameField, FileUtils2.getPathString(file, false));
        });
        timer.setRepeats(false);
        timer.start();
    }
}
