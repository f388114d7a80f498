package ui.frmwork.actions;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * The action of an item of a menu: its name and icon, and what choosing the item does (see
 * actionPerformed). An item without an action (null) does nothing when chosen.
 */
public abstract class MenuAction extends AbstractAction {

    /**
     * The value 1 stays fixed while the serialized form of the class is unchanged.
     */
    private static final long serialVersionUID = 1L;

    protected MenuAction(String name) {
        super(name);
    }

    protected MenuAction(String name, Icon icon) {
        super(name, icon);
    }

    /** The name shown for the item. */
    public String getName() {
        Object name = getValue(NAME);
        // NAME may be unset; otherwise its text is returned, whatever type it was stored as.
        return (name == null) ? null : name.toString();
    }
}
