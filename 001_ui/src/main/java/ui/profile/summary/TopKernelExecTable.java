/*
 * Presents the host-side kernel executions of a TopKernelExecList as a profile table, one row per
 * entry; its model reads the list held here on each call instead of copying it.
 */
package ui.profile.summary;

import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import ui.data.device.ProfileData2;
import ui.data.device.model.TopKernelExecList;
import ui.data.prefs.DataObject;
import ui.icons.IconSet;

/**
 * Table view of the kernel executions that took the longest, one row each.
 */
public class TopKernelExecTable extends ProfileTablePanel
{
    TopKernelExecList entries;
    private TopKernelExecTableModel model;

    TopKernelExecTable(ProfileData2 data, TopKernelExecList entries)
    {
        super(data, null);
        String title = "Top Kernel Execution Table";
        // Stored before the model is built and reloadData runs, since the model counts and reads
        // rows through this field.
        this.entries = entries;
        model = new TopKernelExecTableModel(this);
        setModel(model);
        reloadData();
    }

    @Override
    public ReportType getTableType()
    {
        return ReportType.TOP_KERNEL_EXEC;
    }

    @Override
    protected AbstractTableModel getTableModel()
    { return model; }

    @Override
    public Icon getIcon(DataObject def)
    {
        return IconSet.FRANK_KERNEL.getIcon();
    }

    @Override
    public void updateModel(Iterator entryLoc)
    {
        // The iterator is ignored; a full data-changed event makes the view query every row again.
        model.fireTableDataChanged();
    }

}
