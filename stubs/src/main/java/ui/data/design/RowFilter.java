package ui.data.design;

import java.util.List;

import ui.data.ahier.PinDirection;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.netlist.iter.Lane;
import ui.resources.MainMenuMgr;
import ui.strings.Strings2;

/**
 * Stand-in for the native design database: the row filter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RowFilter extends NativeObject {

  public List<Object> extraColumns;
  public List facetColumns;

  public RowFilter(long handle) {
    super(handle);
  }

  public RowFilter(Object design, String odt, Strings2 createPortsDialog_ODT_TYPE) {
    this(DbObject.create("RowFilter").handle());
    record().set("design", design);
    record().set("odt", odt);
    record().set("createPortsDialog_ODT_TYPE", createPortsDialog_ODT_TYPE);
  }

  public RowFilter(Object object, Object object2, List<Object> list, List<Object> list2, MainMenuMgr mainMenuMgr) {
    this(DbObject.create("RowFilter").handle());
    record().set("object", object);
    record().set("object2", object2);
    record().set("list", list);
    record().set("list2", list2);
    record().set("mainMenuMgr", mainMenuMgr);
  }

  public RowFilter(Object object, Lane lane) {
    this(DbObject.create("RowFilter").handle());
    record().set("object", object);
    record().set("lane", (lane == null) ? 0L : lane.getHandle());
  }

  public RowFilter(Object object) {
    this(DbObject.create("RowFilter").handle());
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RowFilter");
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
    record().list("requests").add(DbObject.key("supportsLibrary"));
    return record().getBoolean("supportsLibrary");
  }
}
