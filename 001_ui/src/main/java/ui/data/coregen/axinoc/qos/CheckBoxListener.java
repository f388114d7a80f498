/*
 * Shows or hides the owning table's optional columns to match the new selected state of the check
 * box that fired the event.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class CheckBoxListener implements ActionListener {
    final AxiNocTable owner;

    CheckBoxListener(AxiNocTable owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event source must be a JCheckBox, or the cast throws ClassCastException.
        JCheckBox b = (JCheckBox)e.getSource();
        boolean checkBoxVal = b.isSelected();
        owner.setOptionalColumnsVisible(checkBoxVal);
    }
}
