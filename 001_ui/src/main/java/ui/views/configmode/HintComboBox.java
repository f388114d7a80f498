/*
 * Combo box whose hints object is created by HintComboBoxUI.createEditor. Typing a letter or digit
 * switches the box to an editable text field and loads the strings of all current items as the
 * completion list for that editor.
 */
package ui.views.configmode;

import com.jidesoft.hints.ListDataIntelliHints;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

public class HintComboBox extends JComboBox {

    /**
     * Assigned by HintComboBoxUI when it builds the editor and null until then.
     */
    ListDataIntelliHints<String> hints;

    /*
     * Alphanumeric keys make the box editable and fill the hints with the items.
     * Enter makes it non-editable again.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void processKeyEvent(KeyEvent e) {
        int keyCode = e.getKeyCode();
        // Letter and digit key codes never reach super.processKeyEvent, so the combo box's normal
        // key handling does not see them. Other keys pass through, and Enter first returns the box
        // to non-editable.
        if ( (keyCode >= KeyEvent.VK_A  &&  keyCode <= KeyEvent.VK_Z)
                ||  (keyCode >= KeyEvent.VK_0  &&  keyCode <= KeyEvent.VK_9) ) {
            this.setEditable(true);
            // Rebuilt on every qualifying key press from each item's toString.
            List<String> list = new ArrayList<>(this.getItemCount());
            for (int i = 0; i < this.getItemCount(); ++i) {
                list.add(this.getItemAt(i).toString());
            }
            hints.setCompletionList(list);
        } else {
            if (keyCode == KeyEvent.VK_ENTER) {
                this.setEditable(false);
            }
            super.processKeyEvent(e);
        }
    }

}
