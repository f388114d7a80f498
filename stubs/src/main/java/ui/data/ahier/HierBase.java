package ui.data.ahier;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.containers.DbObject;
import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the base of the objects that hold a hierarchy of the
 * netlist (a netlist, and the design that shows it). It keeps in Java what the program gives it
 * and answers from that; a native object is a DbObject behind a handle of NativeObjectTable. The
 * subclasses answer the hierarchy questions from their own data; the defaults here answer from the
 * object's own record.
 */
public class HierBase extends HierarchyBase {

  public HierBase(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierBase");
  }

  public String getDescription(boolean flag) {
    return record().getString(DbObject.key("description", flag));
  }

  public String getHierName(HierObject terminal) {
    return record().getString(DbObject.key("hierName", (terminal == null) ? 0L : terminal.getHandle()));
  }

  /** The separator of the names of a hierarchical path: the one set, else "/". */
  public String getHierSeparator() {
    String separator = record().getString("hierSeparator");
    return separator.isEmpty() ? "/" : separator;
  }

  /** The net that the pin is on (the pin's "net"); null when it is on none, as a net itself is. */
  public HierNet getInstTermNet(HierInstTerm term) {
    long net = (term == null) ? 0L : DbObject.at(term.getHandle(), "HierInstTerm").getLong("net");
    return DbObject.isObject(net) ? new HierNet(net) : null;
  }

  /** The name of the holder. */
  public String getName() {
    return record().getString("name");
  }

  public String getDisplayName(Object context) {
    return getName();
  }

  /** The name that the views show for an object of the hierarchy (a net, a pin): its own. */
  public String getDisplayName(HierSource object) {
    return (object == null) ? "" : object.getName();
  }

  public String getDisplayName(boolean full) {
    return getName();
  }

  /** The node of the holder's tree that shows the object; null when it keeps no tree. */
  public DefaultMutableTreeNode findTreeNode(DataObject object) {
    return null;
  }

  /** The cell that holds the cell in the hierarchy (its owner in the database), or null at the top. */
  public Cell getParentCell(Cell cell) {
    DbObject owner = (cell == null) ? null : DbObject.forObject(cell).owner();
    return (owner != null && "Cell".equals(owner.kind())) ? new Cell(owner.handle()) : null;
  }

  /** The cell that owns the cell: its parent, or the cell itself at the top. */
  public Cell getOwnerCell(Cell cell) {
    Cell parent = getParentCell(cell);
    return (parent != null) ? parent : cell;
  }

  /** The handle that the notifications of the holder name as their context. */
  public long getContextHandle() {
    return getHandle();
  }

  /** The context in which the holder's hierarchical names are made (its member "hierContext"). */
  public HierContext getHierContext() {
    return new HierContext(record().memberHandle("hierContext"));
  }

  //======================================================================
  // Commands of the Tcl interpreter: a holder that listens to them (see TclCommandListener) is
  // told of them under these names.
  //======================================================================
  public void commandStarted(String command) {
  }

  public void commandEnded(String command) {
  }

  /** A group of commands, or a sourced script, ended. */
  public void groupEnded() {
  }

  public void onCommandStarted(String name) {
    commandStarted(name);
  }

  public void onCommandFinished(String name) {
    commandEnded(name);
  }

  public void onSourcingFinished() {
    groupEnded();
  }
}
