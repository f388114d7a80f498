package ui.profile.summary;

import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import ui.data.device.ProfileData2;
import ui.data.device.model.TopKernelTransferList;
import ui.data.prefs.DataObject;
import ui.icons.IconSet;

/**
 * Table view of the Top Kernel Transfer section: the compute units that moved the most data
 * between kernels and global memory, one row each.
 */
public class TopKernelTransferTable extends ProfileTablePanel
{
    /**
     * Package-private so the table model can reach the list; a new list shows only after
     * updateModel.
     */
    TopKernelTransferList transferData;
    private ProfileTransferTableModel model;

    TopKernelTransferTable(ProfileData2 data, TopKernelTransferList transferData)
    {
        super(data, null);
        String title = "Top Kernel Transfer Table";
        this.transferData = transferData;
        model = new ProfileTransferTableModel(this);
        // transferData is set before the model is built and before reloadData, so both see the
        // list.
        setModel(model);
        reloadData();
    }

    @Override
    public ReportType getTableType()
    {
        return ReportType.TOP_KERNEL_TRANSFER;
    }

    @Override
    protected AbstractTableModel getTableModel()
    { return model; }

    @Override
    public Icon getIcon(DataObject def)
    {
        // Every row gets the compute unit icon, whatever the object.
        return IconSet.VITIS_IDE_COMPUTE_UNIT.getIcon();
    }

    @Override
    public void updateModel(Iterator entryLoc)
    {
        // entryLoc is ignored: any change redraws every row.
        model.fireTableDataChanged();
    }

}
