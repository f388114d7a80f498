package ui.data.design;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.data.ahier.PinDirection;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.boards.filter.panel.FilterContext;
import ui.boards.selection.Lane;
import ui.filter.editor.FilterEditor;
import ui.frmwork.event.FrameworkEvent;
import ui.resources.MainMenuMgr;
import ui.strings.Strings2;
import ui.views.ProjectView;

/**
 * Stand-in for the native design database: the row filter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 *
 * Made for a view and the chooser that owns it, it is the filter model of the chooser (a
 * FilterContext): one row (FilterEditor) for each of its columns that the filtered objects have
 * (columnMap) and one for each extra column.
 */
public class RowFilter extends NativeObject implements FilterContext {

  /** The columns that the user added to the filter, after the fixed ones. */
  public List<String> extraColumns = new ArrayList<String>();
  public List facetColumns;

  /** The columns of the filtered objects by name, each with its place among them. */
  protected Map<String, Object> columnMap = new LinkedHashMap<String, Object>();

  /** How many of the columns are shown. */
  protected int visibleColumns;

  /** The rows of the filter, made on first use. */
  private List<FilterEditor> rows;

  /** The chooser that owns the filter and hears of the changes of its rows; null for none. */
  private Lane lane;

  public RowFilter(long handle) {
    super(handle);
  }

  /** A filter of the values of a property of the design's signals, with the label's text. */
  public RowFilter(Object design, Object property, Strings2 label) {
    this(DbObject.create("RowFilter").handle());
    record().set("design", design);
    record().set("property", property);
    record().set("labelText", label);
  }

  public RowFilter(Object object, Object object2, List<Object> list, List<Object> list2, MainMenuMgr mainMenuMgr) {
    this(DbObject.create("RowFilter").handle());
    record().set("object", object);
    record().set("object2", object2);
    record().set("list", list);
    record().set("list2", list2);
    record().set("mainMenuMgr", mainMenuMgr);
  }

  /** The filter model of a chooser of the view (the chooser is the owner that hears of its changes). */
  public RowFilter(Object object, Lane lane) {
    this(DbObject.create("RowFilter").handle());
    record().set("object", object);
    this.lane = lane;
    String[] names = getColumnNames();
    for (int i = 0; i < names.length; i++) {
      columnMap.put(names[i], i);
    }
    visibleColumns = names.length;
  }

  public RowFilter(Object object) {
    this(DbObject.create("RowFilter").handle());
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RowFilter");
  }

  //======================================================================
  // The filter model of a chooser
  //======================================================================
  /** The names of the fixed columns of the filter (the columns of the filtered objects). */
  public String[] getColumnNames() {
    return (columnMap == null) ? new String[0] : columnMap.keySet().toArray(new String[0]);
  }

  /** Adds the rows of the filter: one for each fixed column, then one for each extra column. */
  protected void fillRows(Collection<FilterEditor> set) {
    for (String columnName : getColumnNames()) {
      set.add(new FilterEditor(this, columnName));
    }
    for (String columnName : extraColumns) {
      set.add(new FilterEditor(this, columnName));
    }
  }

  @Override
  public synchronized List<FilterEditor> getRows() {
    if (rows == null) {
      rows = new ArrayList<FilterEditor>();
      fillRows(rows);
    }
    return rows;
  }

  /** The project of the view that the filter was made for; null for none. */
  @Override
  public ui.project.Project getProject() {
    Object view = record().get("object");
    return (view instanceof ProjectView) ? ((ProjectView) view).getProjectHolder() : null;
  }

  /**
   * Keeps the events of the rows, in order (the list "events"), and tells the chooser that owns
   * the filter.
   */
  @Override
  public void fireEvent(FrameworkEvent event) {
    record().list("events").add(event);
    if (lane != null) {
      lane.filterChanged(event);
    }
  }

  @Override
  public boolean isRegexMode() {
    return record().getBoolean("regexMode");
  }

  @Override
  public boolean isMatchCase() {
    return record().getBoolean("matchCase");
  }

  public void configure(Object ioStd, Object pairType, PinDirection direction, Object object) {
    record().list("requests").add(DbObject.key("configure", ioStd, pairType, direction, object));
  }

  public RowFilter getLabel() {
    return new RowFilter(record().memberHandle("label"));
  }

  public String getSelectedValue(Class<Object> classValue) {
    return record().getString(DbObject.key("selectedValue", classValue));
  }

  public boolean isBlockDesignSet() {
    return record().getBoolean("blockDesignSet");
  }

  public boolean isBlockSourceSet() {
    return record().getBoolean("blockSourceSet");
  }

  public boolean isBlockSources() {
    return record().getBoolean("blockSources");
  }

  public boolean isConstraintSet() {
    return record().getBoolean("constraintSet");
  }

  public boolean isConstraints() {
    return record().getBoolean("constraints");
  }

  public boolean isConstraintsSet() {
    return record().getBoolean("constraintsSet");
  }

  public boolean isDesignSources() {
    return record().getBoolean("designSources");
  }

  public boolean isReconfigModule() {
    return record().getBoolean("reconfigModule");
  }

  public boolean isSimulation() {
    return record().getBoolean("simulation");
  }

  public boolean isSimulationSet() {
    return record().getBoolean("simulationSet");
  }

  public boolean isSimulationSources() {
    return record().getBoolean("simulationSources");
  }

  public boolean isSourceSet() {
    return record().getBoolean("sourceSet");
  }

  public boolean isSources() {
    return record().getBoolean("sources");
  }

  public void setVisible(boolean flag) {
    record().set("visible", flag);
  }

  public boolean supportsLibrary() {
    return record().getBoolean("supportsLibrary");
  }

  //======================================================================
  // The types of the file sets of a project: one RowFilter stands for each type, so that types
  // compare by identity; its flags say what the type is
  //======================================================================
  private static final java.util.Map<String, RowFilter> SET_TYPES = new java.util.HashMap<>();

  /**
   * The type of file set of the name: "sources" (design sources), "constraints", "simulation",
   * "blockSources" (the sources of a block design) or "reconfigModule".
   */
  public static synchronized RowFilter setType(String name) {
    RowFilter type = SET_TYPES.get(name);
    if (type == null) {
      type = new RowFilter(DbObject.create("SetType").handle());
      DbObject record = type.record();
      record.set("name", name);
      switch (name) {
        case "constraints":
          record.set("constraints", true);
          record.set("constraintSet", true);
          record.set("constraintsSet", true);
          break;
        case "simulation":
          record.set("simulation", true);
          record.set("simulationSet", true);
          record.set("simulationSources", true);
          record.set("supportsLibrary", true);
          break;
        case "blockSources":
          record.set("blockSources", true);
          record.set("blockSourceSet", true);
          record.set("blockDesignSet", true);
          record.set("supportsLibrary", true);
          break;
        case "reconfigModule":
          record.set("reconfigModule", true);
          record.set("supportsLibrary", true);
          break;
        default:
          record.set("sources", true);
          record.set("sourceSet", true);
          record.set("designSources", true);
          record.set("supportsLibrary", true);
          break;
      }
      SET_TYPES.put(name, type);
    }
    return type;
  }

  /** The type of the sets of constraints. */
  public static RowFilter constraintsType() {
    return setType("constraints");
  }

  /** The name of the type of file set ("sources", "constraints", ...). */
  public String getTypeName() {
    return record().getString("name");
  }
}
