package ui.data.coregen.clockconfig.panel;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Button of a clock tree table panel that may act only while the model has no errors.
 */
public class ActionButton extends JButton {

    public ActionButton(Action action) {
        super(action);
    }

    /** Whether the button may act now. */
    public void setActive(boolean active) {
        setEnabled(active);
    }
}
