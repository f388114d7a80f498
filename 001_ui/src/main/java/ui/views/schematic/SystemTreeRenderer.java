package ui.views.schematic;

/**
 * Renders the design objects of the design tree: highlighted by the design flags, with the icons
 * and labels of the design view.
 */
class SystemTreeRenderer extends SystemTreeCellRenderer {
    private static final long serialVersionUID = 1L;

    SystemTreeRenderer(SessionContext context) {
        // All rendering comes from the superclass, bound to this session.
        super(context);
    }
}
