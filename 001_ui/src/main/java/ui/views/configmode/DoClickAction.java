/*
 * Bound to Enter in SetColumnValuesDialog. It clicks the dialog's OK button, so Enter behaves
 * exactly like pressing OK.
 */
package ui.views.configmode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DoClickAction extends AbstractAction {

    DoClickAction(SetColumnValuesDialog dialog) {
        super();
        this.dialog = dialog;
    }

    final SetColumnValuesDialog dialog;

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.okButton.doClick();
    }

}
