/*
 * Presents the buffer transfers between host and global memory of a TopMemoryList as a profile
 * table, one row per entry; its model reads the list held here on each call.
 */
package ui.profile.summary;

import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import ui.data.device.ProfileData2;
import ui.data.device.model.TopMemoryList;
import ui.data.prefs.DataObject;
import ui.icons.IconSet;

/**
 * Table view of the largest transfers of buffers between the host and global memory (reads or writes), one row each.
 */
public class TopMemoryTable extends ProfileTablePanel
{
    TopMemoryList entries;
    private TopMemoryTableModel model;

    TopMemoryTable(ProfileData2 data, TopMemoryList entries)
    {
        super(data, null);
        String title = "Top Memory Transfer Table";
        // Stored before the model is built and reloadData runs, since the model counts and reads
        // rows through this field.
        this.entries = entries;
        model = new TopMemoryTableModel(this);
        setModel(model);
        reloadData();
    }

    @Override
    public ReportType getTableType()
    {
        return ReportType.TOP_HOST_TRANSFER;
    }

    @Override
    protected AbstractTableModel getTableModel()
    { return model; }

    @Override
    public Icon getIcon(DataObject def)
    {
        return IconSet.VITIS_IDE_FUNCTION_ARGUMENT.getIcon();
    }

    @Override
    public void updateModel(Iterator entryLoc)
    {
        // The iterator is ignored; the whole table is marked changed and queried again.
        model.fireTableDataChanged();
    }

}
