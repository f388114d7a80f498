package ui.data.coregen.protection;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;

/**
 *
 * Helper class for data containers. Implemented as a FOLDER node in the Design
 * Tree.
 *
 */
public class FolderNode implements DataObject{

    String m_name=null;
    String type=null;

    public FolderNode(String name){
        m_name = name;
        // An empty type rather than null, so getType callers need no null check.
        type = "";
    }

    public FolderNode(String name, String type){
        m_name = name;
        this.type = type;
    }

    @Override
    public String getName() {
        return m_name;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns an suitable label.
     */
    @Override
    public String getLabel(Object o) {
        return getName();
    }

    /**
     * Returns the kind of this data container.
     */
    public DataType getFolderType() {
        // Always CORE_FOLDER, regardless of name or type.
        return DataType.CORE_FOLDER;
    }

    /**
     * Overrides the base class: Returns a type name for display.
     */
    @Override
    public String getTypeName() {
        return "Folder";
    }

    @Override
    public String getShortLabel(boolean full) {
        return getName();
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public BlockKind getBlockKind() {
        // Block kind is the folder type, so every instance reports CORE_FOLDER.
        return getFolderType();
    }

}
