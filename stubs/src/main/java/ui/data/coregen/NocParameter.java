package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the noc parameter objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NocParameter extends NativeObject {

  public NocParameter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public NocParameter() {
    this(DbObject.create("NocParameter").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NocParameter");
  }

  public String getValue() {
    return record().getString("value");
  }

  /** The kind of range of the parameter: "none", "discrete" or "continuous". */
  public String getRangeType() {
    String range = record().getString("rangeType");
    return range.isEmpty() ? "none" : range;
  }

  /** Adds the values that the parameter may take (its "options") to the list. */
  public void fillOptions(ui.data.common.collections.StringList options) {
    for (String option : record().strings("options")) {
      options.pushBack(option);
    }
  }

  public String getSourceKind() {
    return record().getString("sourceKind");
  }
}
