package ui.views.schematic;

/**
 * What the renderer and the click listener of the reconfigurable partition chooser share: the
 * dialog whose lists they serve.
 */
public class ReconfigOwner {

    final ReconfigSelectionDialog dialog;

    ReconfigOwner(ReconfigSelectionDialog dialog) {
        // One owner is shared by both lists' renderers and by the click listener.
        this.dialog = dialog;
    }
}
