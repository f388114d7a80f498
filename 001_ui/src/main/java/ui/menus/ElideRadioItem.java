package ui.menus;

import javax.swing.Action;
import javax.swing.ButtonGroup;

import ui.actions3.ResourceRadioMenuItem;
import ui.frmwork.resources.Resource;

/**
 * A radio menu item that chooses where long texts are elided, in the group of the other choices;
 * see ResourceRadioMenuItem.
 */
@SuppressWarnings("serial")
public class ElideRadioItem extends ResourceRadioMenuItem {

    /**
     * Adds no behaviour of its own; the action, group and resource go to ResourceRadioMenuItem
     * unchanged.
     */
    public ElideRadioItem(Action action, ButtonGroup group, Resource resource) {
        super(action, group, resource);
    }
}
