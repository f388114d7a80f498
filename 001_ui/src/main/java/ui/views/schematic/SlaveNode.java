package ui.views.schematic;

import ui.data.prefs.DataObject;
import ui.data.common.Folder;
import ui.data.addr.AddrBlock;
import ui.data.design.AddrSpace;
import ui.data.addr.AddressMap;
import ui.data.addr.BlockObject;
import ui.data.design.Collector;
import ui.data.Design;
import ui.data.addr.DesignItem;
import ui.utils.AppEnvironment;

/**
 * This class represents a slave block in the address tree table.
 */
public class SlaveNode extends ComponentUtils {
    /** mapping entry of the slave and its address space, set when the slave is shown under an address space */
    private Folder blockEntry;
    /** slave being displayed */
    private AddrBlock slave;
    final AddressTreeTablePanel panel;

    /**
     * Create an item without an address space
     */
    public SlaveNode(AddressTreeTablePanel panel, AddrBlock slave) {
        super(panel);
        this.panel = panel;

        this.slave = slave;
    }

    /**
     * Create an item with its matching master space.
     * panel The panel that is the parent of this slave node.
     * slave Slave being represented
     * master Master being represented
     */
    public SlaveNode(AddressTreeTablePanel panel, AddrBlock slave, AddrSpace master) {
        super(panel);
        this.panel = panel;

        this.slave = slave;
        // With a space the node stands for a mapping entry, which is what drag and drop accept.
        this.blockEntry = new SlaveBlockEntry(master, slave);
    }

    /**
     * @see ComponentUtils#getDisplayName(boolean)
     */
    @Override
    public String getDisplayName(boolean showName) {
        // qualified name of the parent block
        BlockObject iblock = this.slave.getParentItem().getParentBlock();

        if (iblock != null) {            
            // For slaves of the external block only the parent item's name is shown, not a
            // qualified name.
            if (iblock.equals(panel.owner.getDesign().getExternalBlock())) {                
                return slave.getParentItem().getName();
            }

            return Design.getQualifiedName((DesignItem) iblock);
        }

        // It has no parent
        AppEnvironment.log("Internal error: Unknown parent block " + this.slave.getName());

        return this.slave.getName() + " (Unknown parent block)";
    }

    /**
     * @see ComponentUtils#getColumnValue(int)
     */
    @Override
    public Object getColumnValue(int id) {
        switch (id) {
            case 0 :
                return this;
            case 1 :
                AddressMap map = panel.owner.getDesign().getAddressMap();
                Collector c = new Collector();

                map.collectSegments(slave, c);

                // Shows the start of the first segment collected for the slave, or an empty cell
                // when it has none.
                if (c.size() > 0) {
                    return c.getFirst().getFirstByteAsString();
                }

                return "";
            case 2 :
                return slave.getName();
            default:
                return null;
        }
    }

    /**
     * @see ComponentUtils#getDataObject()
     */
    @Override
    public DataObject getDataObject() {
        // Gives the mapping entry when there is one, so selection and drag see the slave together
        // with its space.
        if (this.blockEntry != null) {
            return this.blockEntry;
        }

        return this.slave;
    }

    @Override
    public boolean isCellEditable(int row) {
        // Strict editor - no changes
        return false;
    }
}
