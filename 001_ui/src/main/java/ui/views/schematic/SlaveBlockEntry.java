package ui.views.schematic;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;
import ui.data.common.Folder;
import ui.data.addr.AddrBlock;
import ui.data.design.AddrSpace;
import ui.icons.IconSet;

/**
 * This class represents both the slave and the block because it is a mapped entry in the address space. The slave is
 * the first item of this folder; the address space is the second item.
 */
public class SlaveBlockEntry extends Folder {
    /**
     * Create a new entry with the specified parent and kids.
     * 
     * @param space Address space the slave connects to and has the address segment for.
     * @param slave Slave connected to the space.
     */
    public SlaveBlockEntry(AddrSpace space, AddrBlock slave) {
        // The kind lets the drag code find this entry in the selection with getSelectedOfKind.
        super(BlockKinds.RSB_ADDR_BLOCK_ADDR_SPACE);
        ArrayList<DataObject> map = new ArrayList<>();

        // The order of these is the slave and the master, in that order
        map.add(slave);
        // The order matters: getSlave reads the first item and getBlock reads the second.
        map.add(space);

        super.setIcon(IconSet.RSB_ADDR_BLOCK);

        // Locked so the two items are kept in place.
        super.setLocked(true);
        super.setItems(map.iterator());
    }

    public AddrSpace getBlock() {
        Iterator<? extends DataObject> hash = this.getItems().iterator();

        // Return the second item
        hash.next();

        // Assumes exactly the two items set up in the constructor, or next fails or the cast
        // throws.
        return (AddrSpace) hash.next();
    }

    public AddrBlock getSlave() {
        return (AddrBlock) this.getItems().iterator().next();
    }
}
