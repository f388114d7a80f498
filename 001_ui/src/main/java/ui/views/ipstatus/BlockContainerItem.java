/*
 * A folder data item of the block-container type, shown with the block-container icon.
 */
package ui.views.ipstatus;

import ui.data.prefs.DataType;
import ui.data.common.Folder;
import ui.icons.IconSet;

public class BlockContainerItem extends  Folder {

    public BlockContainerItem(String name) {
        super(DataType.BLOCK_CONTAINER_INST, name);
        setIcon(IconSet.BLOCK_CONTAINER);
    }

}
