package ui.createport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Rhis class responds to a change in the source-file choice. */
class SourceToggleListener implements ActionListener {
    final ImportPortsDialog dialog;

    SourceToggleListener(ImportPortsDialog dialog_) {
        dialog = dialog_;
    }

    /**
     * Enable the selected FileChooser and disable the other one. A responder
     * for a user selecting one of the source-file choices.
     *
     * @param event from user interface s
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        // Both choosers are updated whichever radio fired. Because the radios share a ButtonGroup,
        // exactly one chooser ends up enabled.
        dialog.xdcFileChooser.setEnabled(dialog.xdcRadio.isSelected());
        dialog.csvFileChooser.setEnabled(dialog.csvRadio.isSelected());
    }
}
