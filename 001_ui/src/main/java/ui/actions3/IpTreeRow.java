package ui.actions3;

import ui.frmwork.resources.Resource;

/**
 * One checkable row of a choice submenu (e.g. the hierarchy update modes of the source menu); the
 * row of the current choice is checked.
 */
class IpTreeRow extends ActionMenuItem {

    private static final long serialVersionUID = 1L;

    /**
     * selected decides whether the row starts checked; text and resource go to ActionMenuItem as
     * given.
     */
    IpTreeRow(String text, boolean selected, Resource resource) {
        super(text, selected, resource);
    }
}
