package ui.project.dialogs;

import java.util.ArrayList;

/**
 * The location choices offered by the export and workspace combo boxes
 */
class LocationOptions extends ArrayList<String> {

    final HardwareExportDialog owner;


    /**
     * size is only the initial capacity. The two entries must match LOCAL_TO_PROJECT and
     * CHOOSE_LOCATION in the dialog.
     */
    LocationOptions(HardwareExportDialog owner, int size) {
        super(size);
        this.owner = owner;
        add("<Local to Project>");
        add("Choose Location...");
    }
}
