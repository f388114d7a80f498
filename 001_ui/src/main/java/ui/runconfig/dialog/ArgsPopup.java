/*
 * JIDE popup that joins the text area's lines back into the arguments field and saves them just
 * before it hides.
 */
package ui.runconfig.dialog;

import com.jidesoft.popup.JidePopup;

import javax.swing.JTextArea;

class ArgsPopup extends JidePopup {

    final JTextArea textArea;
    final ArgsEditListener owner;

    ArgsPopup(ArgsEditListener owner, JTextArea textArea) {
        super();
        this.owner = owner;
        this.textArea = textArea;
    }

    @Override
    public void hidePopupImmediately(boolean disposePopupPanel) {

        // Setto il contenuto di args field a quello dell'area di testo
        owner.panel.panel.setUpdating(true);
        // Newlines become spaces, runs of spaces collapse and the ends are trimmed, so
        // "-a\n\n-b\n" becomes "-a -b". The updating flag mutes ArgsFieldListener, so the explicit
        // save below is the only one.
        owner.panel.panel.argsField.setText(textArea.getText().replace("\n", " ").replaceAll(" +", " ").trim());
        owner.panel.panel.setUpdating(false);

        //Salvo i dati
        owner.panel.saveArgs();

        super.hidePopupImmediately(disposePopupPanel);
    }
}
