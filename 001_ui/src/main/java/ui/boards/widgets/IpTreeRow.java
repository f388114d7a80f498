package ui.boards.widgets;

import ui.utils.setup.color.ColorBox;

/**
 * The color box of a form row that colors the rows of the IP tree: the standard colors, and any
 * color that a row already has is added when it is set.
 */
class IpTreeRow extends ColorBox {
    private static final long serialVersionUID = 1L;

    final FormBuilder owner;

    IpTreeRow(FormBuilder owner) {
        this.owner = owner;
    }
}
