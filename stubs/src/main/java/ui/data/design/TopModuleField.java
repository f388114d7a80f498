package ui.data.design;

import java.awt.Component;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.messages.Messages;
import ui.strings.ResourceStrings;

/**
 * Stand-in for the native design database: the top module field objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TopModuleField extends NativeObject {

  public TopModuleField(long handle) {
    super(handle);
  }

  public TopModuleField(Object project, Object object, Object object2, Object object3, String currentTopModuleName, Messages topModuleDialog_SELECT_TOP_MODULE_OF_YOUR_DESIGN) {
    this(DbObject.create("TopModuleField").handle());
    record().set("project", project);
    record().set("object", object);
    record().set("object2", object2);
    record().set("object3", object3);
    record().set("currentTopModuleName", currentTopModuleName);
    record().set("topModuleDialog_SELECT_TOP_MODULE_OF_YOUR_DESIGN", topModuleDialog_SELECT_TOP_MODULE_OF_YOUR_DESIGN);
  }

  public TopModuleField(Object project, Object object, ConstraintSet cs, Object object2, String currentTopModuleName, Messages topModuleDialog_SELECT_TOP_MODULE_FOR_YOUR_SIMULATION) {
    this(DbObject.create("TopModuleField").handle());
    record().set("project", project);
    record().set("object", object);
    record().set("cs", (cs == null) ? 0L : cs.getHandle());
    record().set("object2", object2);
    record().set("currentTopModuleName", currentTopModuleName);
    record().set("topModuleDialog_SELECT_TOP_MODULE_FOR_YOUR_SIMULATION", topModuleDialog_SELECT_TOP_MODULE_FOR_YOUR_SIMULATION);
  }

  public TopModuleField(Object project, Object object, Object simulationSet, Object object2, String name, ResourceStrings simulationRunDialog_SIMULATION_TOP_MODULE_NAME) {
    this(DbObject.create("TopModuleField").handle());
    record().set("project", project);
    record().set("object", object);
    record().set("simulationSet", simulationSet);
    record().set("object2", object2);
    record().set("name", name);
    record().set("simulationRunDialog_SIMULATION_TOP_MODULE_NAME", simulationRunDialog_SIMULATION_TOP_MODULE_NAME);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TopModuleField");
  }

  public void addListener(Object listener) {
    record().list("listener").add(listener);
  }

  public Component getFocusComponent() {
    return record().getAs("focusComponent", Component.class);
  }

  public String getText() {
    return record().getString("text");
  }

  public Component getTextField() {
    return record().getAs("textField", Component.class);
  }

  public String getTopModuleName() {
    return record().getString("topModuleName");
  }

  public boolean hasValidTopModule() {
    return record().has("validTopModule") ? record().getBoolean("validTopModule") || !(record().get("validTopModule") instanceof Boolean) : !record().list("validTopModule").isEmpty();
  }

  public void setText(String topLevelModuleName) {
    record().set("text", topLevelModuleName);
  }
}
