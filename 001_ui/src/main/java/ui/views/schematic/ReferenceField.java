package ui.views.schematic;

import java.awt.Component;

import ui.views.ProjectView;

/**
 * A field of an address properties panel that refers to another address object (a master, a
 * segment, a block): shown as a link that selects it.
 */
public class ReferenceField extends ObjectLinkField {
    private static final long serialVersionUID = 1L;

    /**
     * Both arguments go unchanged to ObjectLinkField; this class adds no behaviour of its own.
     */
    public ReferenceField(ProjectView view, Component parent) {
        super(view, parent);
    }
}
