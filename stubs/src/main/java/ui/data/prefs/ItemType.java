package ui.data.prefs;

/**
 * Stand-in for the native design database: the types of the items that the violation and debug
 * views list, which are types of the database (DataType implements it).
 */
public interface ItemType extends BlockKind {

  DataType BUS_PIN = DataType.BUS_PIN;
  DataType DEBUG_PORT = DataType.DEBUG_PORT;
  DataType INST_TERM = DataType.INST_TERM;
  DataType NET = DataType.NET;
  DataType PHY_BLOCK = DataType.PHY_BLOCK;
  DataType VIO = DataType.VIO;
  DataType VIOSPEC = DataType.VIOSPEC;
}
