package ui.data.xgd.views;

import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the view table objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ViewTable extends NativeObject {

  public ViewTable(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ViewTable");
  }

  public Integer getCurrentViewId() {
    return record().getInt("currentViewId");
  }

  public List<ViewRecord> getRecords() {
    return record().list("records").stream().filter(Long.class::isInstance).map(h -> new ViewRecord((Long) h)).collect(Collectors.toList());
  }

  public int getViewCount() {
    return record().hasList("view") ? record().list("view").size() : record().getInt("viewCount");
  }
}
