package ui.views.schematic;

/**
 * The display options of the canvas of the design view that the dialog is opened from.
 */
class ViewDialog extends DesignProperties {
    private static final long serialVersionUID = 1L;

    ViewDialog(DesignContext context) {
        // Parented by the context's dialog parent and bound to its editor.
        super(context.getDialogParent(), context.getEditor());
    }
}
