package ui.aie.model.connection;

import java.util.ArrayList;
import java.util.Map;

import app.connection.AiePartition;
import app.connection.BlockInstance;
import app.connection.Subgraph;

/**
 * The design of an AI engine array as its views read it: the hierarchy of subgraphs, the block
 * instances by name, the partitions, the groups of programmable logic blocks, and the size of the
 * array when the design has been placed.
 */
public interface AieDesign {

    /** Whether the blocks have places in the array (a physical layout). */
    boolean hasLayout();

    /** The top subgraph, the parent of all others. */
    Subgraph getRoot();

    /** The block instances by name. */
    Map<String, BlockInstance> getBlockMap();

    /** The number of columns of the array. */
    int getColumns();

    /** The number of rows of the array. */
    int getRows();

    /** The partitions by name. */
    Map<String, AiePartition> getPartitionMap();

    /** The programmable logic blocks, in groups by their region of the array. */
    Map<?, ArrayList<BlockInstance>> getLogicGroupMap();
}
