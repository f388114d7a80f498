/*
 * When the Export Hardware checkbox is clicked, re-applies the dialog's rule for whether the
 * bitstream checkbox may be used.
 */
package ui.project.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BitstreamToggleListener implements ActionListener {

    final HardwareExportDialog owner;


    BitstreamToggleListener(HardwareExportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final boolean enableBitstream = owner.project.getProject().getActiveRun().isImplemented() && !owner.project.getProject().getCurrentDesign().isEmpty();
        // Both the run and design condition and the Export Hardware tick must hold, so unticking
        // Export Hardware always disables the bitstream box.
        owner.bitstreamCheckBox.setEnabled(enableBitstream && owner.exportHardwareCheckBox.isSelected());
    }
}
