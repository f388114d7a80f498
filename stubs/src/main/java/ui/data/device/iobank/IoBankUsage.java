package ui.data.device.iobank;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the io bank usage objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IoBankUsage extends NativeObject {

  public IoBankUsage(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IoBankUsage() {
    this(DbObject.create("IoBankUsage").handle());
  }

  /**
   * The usage of the banks by the design: a bank's pins are counted from the bank, its used pins
   * are those of its pins that the design places ports on (the design's list "usedPins").
   */
  public IoBankUsage(ui.data.Design design) {
    this(DbObject.create("IoBankUsage").handle());
    record().set("design", design);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IoBankUsage");
  }

  /** The number of pins of the bank. */
  public int getTotalCount(ConstraintHolder constraintHolder) {
    if (record().get("design") == null || constraintHolder == null) {
      return record().getInt(DbObject.key("totalCount", constraintHolder));
    }
    return constraintHolder.getPins().size();
  }

  /** The number of pins of the bank that the design places ports on. */
  public int getUsedCount(ConstraintHolder constraintHolder) {
    Object design = record().get("design");
    if (design == null || constraintHolder == null) {
      return record().getInt(DbObject.key("usedCount", constraintHolder));
    }
    java.util.List<Object> usedPins = DbObject.forObject(design).list("usedPins");
    int used = 0;
    for (ui.data.device.pins.DeviceConstraint pin : constraintHolder.getPins()) {
      if (usedPins.contains(pin.getHandle())) {
        used++;
      }
    }
    return used;
  }
}
