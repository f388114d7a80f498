package ui.experiment.table;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * The Find and Copy buttons of the Log tab: Find opens the find bar of the log, Copy puts the
 * selected text of the log on the clipboard.
 */
class LogActionListener implements ActionListener {
    final ExpRunPropPanels owner;

    LogActionListener(ExpRunPropPanels owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Without a log view, neither button does anything.
        if (owner.logView == null) {
            return;
        }
        String command = e.getActionCommand();
        if ("copy".equals(command)) {
            String text = owner.logView.getSelectedText();
            // A null or empty selection leaves the clipboard as it was.
            if (text != null && !text.isEmpty()) {
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
            }
        } else if ("find".equals(command) && owner.logView.getCodeView() != null) {
            // Find clicks the code view's own "find" button, so the find bar opens as it would
            // from that button. With no such button, nothing happens.
            AbstractButton find = owner.logView.getCodeView().findButton("find");
            if (find != null) {
                find.doClick();
            }
        }
    }
}
