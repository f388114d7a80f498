package ui.data.prefs;

/**
 * Stand-in for the native design database: the types of the items that the violation and
 * debug views list, which are types of the database (DataType).
 */
public final class ItemType {

  public static final DataType BUS_PIN = DataType.BUS_PIN;
  public static final DataType DEBUG_PORT = DataType.DEBUG_PORT;
  public static final DataType INST_TERM = DataType.INST_TERM;
  public static final DataType NET = DataType.NET;
  public static final DataType PHY_BLOCK = DataType.PHY_BLOCK;
  public static final DataType VIO = DataType.VIO;
  public static final DataType VIOSPEC = DataType.VIOSPEC;

  private ItemType() {
  }
}
