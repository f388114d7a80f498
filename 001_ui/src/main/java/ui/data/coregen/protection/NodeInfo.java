package ui.data.coregen.protection;

/**
 * What a row of the segment tree belongs to: the slave of a subsystem whose segments the row shows
 * or holds.
 */
public interface NodeInfo {

    /** The name of the node. */
    String getName();

    /** The subsystem that the node belongs to. */
    String getSubsystemName();
}
