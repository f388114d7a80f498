package ui.views.validation;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Button action that hands the Continue press to the dialog's confirmContinue.
 */
class ContinueAction extends AbstractAction {
	final ValidationDialog dialog;
       
    ContinueAction(ValidationDialog dialog, String name) { super(name); this.dialog = dialog; }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Allow the app to continue if the messages are supposed to be
        // ignorable.
    	dialog.confirmContinue();
    }

}
