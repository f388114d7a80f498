/*
 * Table panel for kernel execution entries: it indexes one PortNode per distinct kernel name,
 * holding the compute units found for that kernel, and hands rows and refreshes to a
 * KernelExecTableModel and rendering to a KernelExecRenderer. getDataAt goes from a row through
 * the entry's kernel name to its shared node.
 */
package ui.profile.summary;

import com.jidesoft.grid.SortableTable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.table.AbstractTableModel;

import ui.data.prefs.DataObject;
import ui.data.device.KernelKey;
import ui.data.device.KernelTimeData;
import ui.data.device.KernelTimeEntry;
import ui.data.device.ProfileData2;
import ui.profile.nodes.PortNode;
import ui.icons.IconSet;
import ui.utils.table.BaseTable;

/**
 * Table view of the Kernel Execution Table
 *
 */
public class KernelExecTable extends ProfileTablePanel
{
    KernelTimeData entries;
    /**
     * Keyed by kernel name; rows for the same kernel share one node.
     */
    private Map<String, PortNode> dataByName;
    private KernelExecTableModel model;

    KernelExecTable(ProfileData2 data, KernelTimeData entries)
    {
        super(data, null);
        String title = "Kernel Execution Table";
        this.entries = entries;
        dataByName = new HashMap<>();
        // With null entries the map stays empty.
        if (this.entries != null)
        {
            for (KernelTimeEntry entry : this.entries.getEntriesList())
            {
                KernelKey key = entry.getKernel();
                String keyname = key.getName();
                // Only the first entry for a name builds a node; later entries with that name
                // reuse it, so compute units are looked up once per name.
                if (!dataByName.containsKey(keyname))
                {
                    List cusForName = ReportUtils.findComputeUnitsForKernel(data,key);
                    PortNode portData = new PortNode(key, cusForName);
                    dataByName.put(keyname, portData);
                }
            }
        }

        // The map is filled before the model is set and reloadData runs, so rows can resolve their
        // nodes from then on.
        model = new KernelExecTableModel(this);
        setModel(model);
        reloadData();
    }

    @Override
    public ReportType getTableType()
    {
        return ReportType.KERNEL_EXEC;
    }

    @Override
    protected AbstractTableModel getTableModel()
    { return  model; }

    @Override
    public Icon getIcon(DataObject def)
    {
        return IconSet.FRANK_KERNEL.getIcon();
    }

    @Override
    protected BaseTable createTable()
    {
        baseTable = new KernelExecRenderer(this, getResource());
        return baseTable;
    }


    @Override
    public void updateModel(Iterator entryLoc)
    {
        // The model ignores the iterator and signals that all data changed.
        model.refresh(entryLoc);
    }

    @Override
    public DataObject getDataAt (int i)
    {
        KernelTimeEntry entry = entries.getEntries(i);
        PortNode portData = dataByName.get(entry.getKernel().getName());
        return portData;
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
