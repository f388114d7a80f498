package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the filter matcher objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class FilterMatcher extends NativeObject {

  public FilterMatcher(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FilterMatcher");
  }

  /** A matcher that tests objects with the filter. */
  public FilterMatcher(ui.views.ObjectFilter filter) {
    this(DbObject.create("FilterMatcher").handle());
    record().set("filter", filter);
  }

  /** Whether the filter takes the object; without a filter every object passes. */
  public boolean test(DataObject dataObj) {
    ui.views.ObjectFilter filter = record().getAs("filter", ui.views.ObjectFilter.class);
    return (filter == null) || filter.accept(dataObj);
  }
}
