package ui.data.prefs;

/**
 * Stand-in for the native design database: a pblock as the constraint commands name it (see
 * Pblock, the pblock object of the database, which is one).
 */
public interface PBlock {

  /** The name of the pblock. */
  String getName();

  /** The handle of the pblock's object in the database. */
  long getCPtr();

  /** The name of the pblock as a Tcl command of the netlist takes it: braced unless it is plain. */
  default String nameIn(Netlist netlist) {
    String name = getName();
    return name.matches("[A-Za-z0-9_./:-]*") ? name : "{" + name + "}";
  }
}
