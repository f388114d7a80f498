package ui.views.schematic;

/**
 * Renders the design objects of the hierarchy popup's tree as the design tree does.
 */
class DesignTreeCellRenderer extends SystemTreeCellRenderer {
    private static final long serialVersionUID = 1L;

    DesignTreeCellRenderer(SessionContext context) {
        // Adds nothing to SystemTreeCellRenderer; the context is passed on unchanged.
        super(context);
    }
}
