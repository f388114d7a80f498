package ui.tools.packager.ops;

import ui.data.common.collections.StringList;
import ui.data.coregen.FileGroupItem;

/**
 * The edits of a file group of the IP packager as a whole.
 */
public final class GroupOps {

    private GroupOps() {
    }

    /**
     * Makes the group refer to the sub-cores of the names (and to them only), in their order.
     */
    public static void setMembers(FileGroupItem group, StringList members) {
        // The group must not be null.
        group.setSubCoreReferences(members);
    }
}
