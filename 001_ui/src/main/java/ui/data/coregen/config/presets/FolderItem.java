/*
 * Data object behind a folder row such as Inputs, Outputs or Ports. Its name serves as its text,
 * description and string form, and it reports the same block kind and type name as PortData.
 */
package ui.data.coregen.config.presets;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;

/**
 * Placeholder that represents a folder row (eg. Inputs).
 */
public class FolderItem implements DataObject{
    String m_name;
    
    final GenSettings owner;

    FolderItem(GenSettings theOwner, String theName) {
        owner = theOwner;
        m_name = theName;
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public String getText(Object context) {
        return getName();
    }

    @Override
    public BlockKind getBlockKind() {
        return DataType.CORE_FOLDER;
    }

    @Override
    public String getTypeName() {
        return "MIO MIGBankBasedTreeFolder";
    }

    @Override
    public String getDescription(boolean noTrailingDot) {
        return getName();
    }
    
}
