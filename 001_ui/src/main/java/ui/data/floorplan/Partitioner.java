package ui.data.floorplan;

import ui.data.Design;
import ui.data.prefs.PblockRect;
import ui.data.common.NativeHandle;
import ui.data.netlist.iter.Lane;

/**
 * Wraps the native Partitioner.
 */
public class Partitioner extends NativeHandle {
    /** Constructor. */
    public Partitioner(final Design design) {
        // The handle and owned flag are set directly here instead of going through the base
        // constructor.
        handle  = partition.new_Partitioner(design.getHandle());
        owned       = true;
    }

    /** Dispose Native Handle. */
    @Override
    public void disposeHandle() {
    }

    /** Explicit cleanup method to avoid nondeterministic finalization. */
    public void    cleanup()    {
        // Delete runs only for a nonzero handle, and resetting to zero afterwards keeps repeated
        // calls from deleting twice.
        if (handle != 0L)
            partition.delete_Partitioner(handle);
        handle  = 0L;
    }

    /** returns min instance count. */
    public int  getMinInstanceCount() {
        return  partition.Partitioner_getMinInstanceCount(handle);
    }

    /** set min instance count. */
    public void setMinInstanceCount(final int count) {
        partition.Partitioner_setMinInstanceCount(handle, count);
    }

    /** returns max block count. */
    public int getMaxBlockCount() {
        return  partition.Partitioner_getMaxBlockCount(handle);
    }

    /** sets max block count. */
    public void setMaxBlockCount(final int count) {
        partition.Partitioner_setMaxBlockCount(handle, count);
    }

    /** collects instances to be assigned to pblock. */
    public void collectInstanceForPartition(final PblockRect block) {
        partition.Partitioner_collectInstanceForPartition(handle, block.getHandle());
    }

    /** Iterates across assigned instances. */
    public Lane getPartitionInstIter() {
        // The iterator gets this partitioner as its owner, so it should not be used after
        // cleanup() has zeroed the handle.
        return  new Lane(partition.Partitioner_createPartitionInstIter(handle), this);
    }

    /** Partitions into the pblock. */
    public void doPartition(final PblockRect block) {
        partition.Partitioner_doPartition(handle, block.getHandle());
    }
}
