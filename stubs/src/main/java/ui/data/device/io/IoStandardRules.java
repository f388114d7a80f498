package ui.data.device.io;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the io standard rules objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IoStandardRules extends NativeObject {

  public IoStandardRules(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IoStandardRules() {
    this(DbObject.create("IoStandardRules").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IoStandardRules");
  }

  /**
   * Whether a port of the direction may use the I/O standard in the design: the standard names the
   * directions that may use it ("directions", any when it names none).
   */
  public static boolean isCompatible(Object direction, IoStandard ioStandard, Object design) {
    if (ioStandard == null) {
      return true;
    }
    String directions = DbObject.forObject(ioStandard).getString("directions").trim();
    return directions.isEmpty() || java.util.Arrays.asList(directions.split("[\\s/]+")).contains(String.valueOf(direction));
  }
}
