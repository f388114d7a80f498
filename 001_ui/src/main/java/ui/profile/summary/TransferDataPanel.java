/*
 * Table panel for kernel data transfer records: it indexes one MemoryNode per distinct key built
 * by buildRowKey from a record's compute unit and port, and hands rows and refreshes to a
 * SummaryTableModel2 and cell rendering to a ProfileTableRenderer. getDataAt rebuilds the same key
 * from a row's record to return its shared node.
 */
package ui.profile.summary;

import com.jidesoft.grid.SortableTable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.table.AbstractTableModel;

import ui.data.prefs.DataObject;
import ui.data.device.ComputeUnitInfo;
import ui.data.device.KernelTransferData;
import ui.data.device.KernelTransferRecord;
import ui.data.device.PortInfo;
import ui.data.device.ProfileData2;
import ui.profile.model.memory.MemoryNode;
import ui.icons.IconSet;
import ui.utils.table.BaseTable;

/**
 * Table view of the Kernel Data Transfers Table
 *
 */
public class TransferDataPanel extends ProfileTablePanel
{
    KernelTransferData entries;
    /**
     * Records with the same compute unit and port key share one node.
     */
    private Map<String, MemoryNode> dataByKey;
    private SummaryTableModel2 model;

    TransferDataPanel(ProfileData2 data, KernelTransferData entries)
    {
        super(data, null);
        String title = "Kernel Transfer Table";
        this.entries = entries;
        dataByKey = new HashMap<>();

        // With null entries the map stays empty.
        if (this.entries != null)
        {
            for (KernelTransferRecord entry : this.entries.getEntriesList())
            {
                ComputeUnitInfo cu = entry.getComputeUnit();
                PortInfo port = entry.getPort();
                String key = buildRowKey(cu,port);

                // The first record for a key creates the node from the compute unit and the port's
                // name; later ones reuse it.
                if (!dataByKey.containsKey(key))
                {
                    MemoryNode node = new MemoryNode(cu,port.getName());
                    dataByKey.put(key, node);
                }
            }
        }

        // Nodes exist before the model is set and reloadData runs.
        model = new SummaryTableModel2(this);
        setModel(model);
        reloadData();
    }

    @Override
    public ReportType getTableType()
    {
        return ReportType.KERNEL_TRANSFER;
    }

    @Override
    protected AbstractTableModel getTableModel()
    { return  model; }

    @Override
    public Icon getIcon(DataObject def)
    {
        return IconSet.VITIS_IDE_FUNCTION_ARGUMENT.getIcon();
    }

    @Override
    protected BaseTable createTable()
    {
        baseTable = new ProfileTableRenderer(this,getResource());
        return baseTable;
    }

    @Override
    public void updateModel(Iterator entryLoc)
    {
        model.refresh(entryLoc);
    }

    @Override
    public DataObject getDataAt (int i)
    {
        KernelTransferRecord entry = entries.getEntries(i);
        // Must build the key exactly as the constructor does, or the map lookup returns null.
        String key = buildRowKey(entry.getComputeUnit(),entry.getPort());
        MemoryNode node = dataByKey.get(key);
        return node;
    }

    @Override
    protected void populatePopup(JPopupMenu popup)
    {

    }

    @Override
    protected SortableTable getSortableTable()
    {
        // Each call builds a new renderer and replaces baseTable.
        return createTable();
    }

}
