package ui.data.prefs;

/**
 * Stand-in for the native design database: the kind of an object of the database, which names
 * it. The types of the netlist and device objects (DataType) and of the block design objects
 * (BlockKinds) are kinds.
 */
public interface BlockKind {

  /** The kernel of an acceleration design. */
  BlockKind FRANK_AIE_KERNEL = DataType.FRANK_AIE_KERNEL;

  /** The display name of the kind. */
  String getName();
}
