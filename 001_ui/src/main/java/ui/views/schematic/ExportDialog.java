package ui.views.schematic;

import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.views.ProjectView;

/**
 * Export to file, from the address editor: the address segments of the selected objects are
 * written to a file.
 */
class ExportDialog extends ExportAddressesDialog {
    private static final long serialVersionUID = 1L;

    ExportDialog(ProjectView view, Collection<DataObject> selection) {
        super(view, selection);
    }
}
