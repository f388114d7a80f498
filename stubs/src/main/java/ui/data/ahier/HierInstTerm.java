package ui.data.ahier;

import ui.data.containers.DbObject;
import ui.data.netlist.Terminal;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hier inst term objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierInstTerm extends ui.data.netlist.InstTerminal implements DataObject {

  public HierInstTerm(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierInstTerm");
  }

  /** The instance that the pin is on (its member "instance"); null when none. */
  public Hierarchy getInstance() {
    long instance = record().getHandle("instance");
    return (instance != 0) ? new Hierarchy(instance) : null;
  }

  /** The cell that the pin belongs to ("cell"); null when it belongs to none. */
  public ui.data.prefs.Cell getCell() {
    long cell = record().getHandle("cell");
    return (cell == 0) ? null : new ui.data.prefs.Cell(cell);
  }

  /** The direction of the pin ("direction"); null when none was given. */
  public PinDirection getDirection() {
    return record().getAs("direction", PinDirection.class);
  }

  public String getName() {
    return record().getString("name");
  }

  public Terminal getTerminal() {
    return new Terminal(record().memberHandle("terminal"));
  }

  public boolean isStub() {
    return record().getBoolean("stub");
  }
}
