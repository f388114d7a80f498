package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.common.primitive.IntSet;
import ui.data.containers.DbObject;
import ui.data.device.parts.PartFamily;
import ui.data.prefs.Netlist;

/**
 * Stand-in for the native design database: the types of the cells of a netlist, as the placement
 * commands group them. A cell's type is the number it holds as "cellType" (none when unset); the
 * database's table of types keeps, for a number, its "name(N)", "description(N)" and the families
 * it is excluded from by default (list "excluded(N)"). A native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TypeHierarchy extends NativeObject {

  /** The database's table of cell types. */
  static final DbObject TYPES = DbObject.create("CellTypes");

  public TypeHierarchy(long handle) {
    super(handle);
  }

  public TypeHierarchy(Netlist netlist) {
    this(DbObject.create("TypeHierarchy").handle());
    record().set("netlist", (netlist == null) ? 0L : netlist.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TypeHierarchy");
  }

  /** The type of a cell: its "cellType", or -1 when it has none. */
  static int typeOf(long cell) {
    DbObject record = DbObject.isObject(cell) ? DbObject.of(cell) : null;
    return (record != null && record.has("cellType")) ? record.getInt("cellType") : -1;
  }

  /** The name of the type; for a number the table does not name, the number. */
  public static String getTypeName(int type) {
    String name = TYPES.getString(DbObject.key("name", type));
    return name.isEmpty() ? String.valueOf(type) : name;
  }

  /** The type of the cell (-1 when it has none). */
  public int getTypeOf(ui.data.prefs.Cell cell) {
    return (cell == null) ? -1 : typeOf(cell.getHandle());
  }

  public static String getTypeDescription(int type) {
    return TYPES.getString(DbObject.key("description", type));
  }

  /** The types of the cells of the netlist (its list "cell"). */
  public IntSet getTypes(PartFamily family) {
    IntSet types = new IntSet();
    long netlist = record().getHandle("netlist");
    if (netlist != 0) {
      for (Object cell : DbObject.at(netlist, "Netlist").list("cells")) {
        int type = typeOf(DbObject.asLong(cell));
        if (type >= 0) {
          types.add(type);
        }
      }
    }
    return types;
  }

  /** Whether the type is left out by default for the family. */
  public boolean isExcluded(PartFamily family, int type) {
    return family != null && TYPES.strings(DbObject.key("excluded", type)).contains(family.getName());
  }
}
