package ui.data.coregen.protection;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;

/**
 * An entry of a ListPopup: a name to choose, with the payload the choice is for (the subsystem or
 * folder that the popup was opened on).
 */
public class PopupItem implements DataObject {

    private final String name;
    private final String payload;

    public PopupItem(String name, String payload) {
        this.name = name;
        this.payload = payload;
    }

    @Override
    public String getName() {
        return name;
    }

    /** What the choice is for: the name of the subsystem or folder the popup was opened on. */
    public String getPayload() {
        return payload;
    }

    @Override
    public BlockKind getBlockKind() {
        // Every item reports the folder kind, whatever its payload.
        return DataType.CORE_FOLDER;
    }

    @Override
    public String getTypeName() {
        return "Item"; //$NON-NLS-1$
    }

    @Override
    public String toString() {
        // Lists that render their entries by toString show the name.
        return name;
    }
}
