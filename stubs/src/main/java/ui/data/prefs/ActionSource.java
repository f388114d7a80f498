package ui.data.prefs;

import java.awt.datatransfer.DataFlavor;

import com.jidesoft.grid.TreeTable;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the action source objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ActionSource extends NativeObject {

  private static final DbObject STATE = DbObject.create("ActionSource");

  /** The flavor of a drag of objects of the design (a Collection of DataObjects). */
  public static final java.awt.datatransfer.DataFlavor DATA_FLAVOR =
      new java.awt.datatransfer.DataFlavor(java.util.Collection.class, "Design objects");

  /** The flavor of a drag of items of a view (a Collection of DataObjects). */
  public static final java.awt.datatransfer.DataFlavor ITEM_FLAVOR =
      new java.awt.datatransfer.DataFlavor(java.util.Collection.class, "View items");

  public ActionSource(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ActionSource");
  }

  public static String copy(TreeTable table) {
    STATE.list("requests").add(DbObject.key("copy", table));
    return STATE.getString(DbObject.key("copy", table));
  }

  public static String paste(TreeTable table) {
    STATE.list("requests").add(DbObject.key("paste", table));
    return STATE.getString(DbObject.key("paste", table));
  }

  /**
   * An action that copies the content of the component's selected rows to the clipboard: the
   * component's transfer handler copies them (a table's, as text).
   */
  public static javax.swing.Action createCopyAction(final javax.swing.JComponent component) {
    return new javax.swing.AbstractAction("Copy") {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent event) {
        javax.swing.TransferHandler.getCopyAction().actionPerformed(
            new java.awt.event.ActionEvent(component, event.getID(), "copy"));
      }
    };
  }
}
