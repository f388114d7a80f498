package ui.data.xgd.table.data.view;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.xgd.views.ViewElement;
import ui.data.xgd.views.ViewRecord;

/**
 * Stand-in for the native design database: the view entry objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ViewEntry extends NativeObject {

  public ViewEntry(long handle) {
    super(handle);
  }

  public ViewEntry(ViewRecord vr) {
    this(DbObject.create("ViewEntry").handle());
    record().set("vr", (vr == null) ? 0L : vr.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ViewEntry");
  }

  public Integer getId() {
    return record().getInt("id");
  }

  public String getName() {
    return record().getString("name");
  }

  public ViewElement getViewElement() {
    return new ViewElement(record().memberHandle("viewElement"));
  }

  /** Brings the view up to date: its "revision" counts the refreshes. */
  public void refresh() {
    record().set("revision", record().getInt("revision") + 1);
  }
}
