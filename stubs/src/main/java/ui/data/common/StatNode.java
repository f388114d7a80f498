package ui.data.common;

import javax.swing.table.TableModel;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the stat node objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class StatNode extends NativeObject {

  private static final DbObject STATE = DbObject.create("StatNode");

  public StatNode(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "StatNode");
  }

  public static void register(Object statsTable) {
    STATE.list("requests").add(DbObject.key("register", statsTable));
  }

  public StatNode firstChild() {
    record().list("requests").add(DbObject.key("firstChild"));
    return new StatNode(record().memberHandle("firstChild"));
  }

  public TableModel getTable() {
    return record().getAs("table", TableModel.class);
  }

  public int getType() {
    return record().getInt("type");
  }

  public StatNode nextSibling() {
    record().list("requests").add(DbObject.key("nextSibling"));
    return new StatNode(record().memberHandle("nextSibling"));
  }
}
