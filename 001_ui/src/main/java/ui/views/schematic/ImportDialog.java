package ui.views.schematic;

import ui.views.ProjectView;

/**
 * Import from file, from the address editor: the addresses of the design are read from a file.
 */
class ImportDialog extends ImportAddressesDialog {
    private static final long serialVersionUID = 1L;

    ImportDialog(ProjectView view) {
        // Everything is done by ImportAddressesDialog.
        super(view);
    }
}
