package ui.data.addr;

/**
 * Stand-in for the native design database: an object of the address map of a block design that
 * holds others (an address space holds its segments); what AddrObject.getParent answers.
 */
public interface DocumentChangeListener {

  /** The handle of the object in the database. */
  long getHandle();

  String getName();
}
