package ui.menus;

import ui.actions3.ActionMenuItem;
import ui.frmwork.resources.Resource;

/**
 * A check box menu item with a text and the resource of its description; see ActionMenuItem.
 */
@SuppressWarnings("serial")
public class CheckMenuItem extends ActionMenuItem {

    /**
     * Adds no behaviour of its own; all of it comes from ActionMenuItem.
     */
    public CheckMenuItem(String text, Resource resource) {
        super(text, resource);
    }
}
