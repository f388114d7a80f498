package ui.customizerjni;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.common.collections.StringList;
import ui.data.containers.DbObject;
import ui.data.coregen.IpCore;

/**
 * Stand-in for the native design database: the model of a core's customizer: its spec (the
 * parameters, the items of its GUI and its presets, see CustomizerBridge), the values the user sets
 * on the parameters, and the listeners that show them. Setting a value tells every listener
 * (refresh, then updateToolTip), on the event thread.
 */
public class HACGCJModel extends CustomizerObject {

  /** The database's state behind the functions of this class: the items by reference. */
  private static final DbObject STATE = DbObject.create("HACGCJModel");

  public HACGCJModel(long handle) {
    super(handle);
  }

  /**
   * A model of an empty spec.
   */
  public HACGCJModel() {
    this(new CustomizerBridge(), new ArrayList<String>());
  }

  /**
   * A model of the spec whose parameters take the values given.
   *
   * @param spec the spec of the core's customizer
   * @param values the values of the core's parameters, each "NAME=VALUE"
   */
  public HACGCJModel(CustomizerBridge spec, List<String> values) {
    this(DbObject.create("HACGCJModel").handle());
    record().set("spec", spec.getHandle());
    applyValues(values);
  }

  /**
   * A model of the spec whose parameters take the values given.
   *
   * @param spec the spec of the core's customizer
   * @param editable whether the values may be edited
   * @param values the values of the core's parameters, each "NAME=VALUE"
   * @param locked whether the core is locked
   */
  public HACGCJModel(CustomizerBridge spec, boolean editable, List<String> values, boolean locked) {
    this(spec, values);
    record().set("editable", editable);
    record().set("locked", locked);
  }

  private void applyValues(List<String> values) {
    if (values == null) {
      return;
    }
    ParamRegistry table = getCustomization().getParamTable();
    for (String value : values) {
      int equals = value.indexOf('=');
      if (equals > 0) {
        table.getParam(value.substring(0, equals).trim(), true).setValue(value.substring(equals + 1).trim());
      }
    }
  }

  /** The spec of the model, as a database object. */
  DbObject spec() {
    long handle = record().getLong("spec");
    if (!DbObject.isObject(handle)) {
      handle = new CustomizerBridge().getHandle();
      record().set("spec", handle);
    }
    return DbObject.of(handle);
  }

  //======================================================================
  // Items by reference
  //======================================================================
  /** Keeps an item under its reference (its "ref", else its name) for resolveItem. */
  static void registerItem(DbObject item) {
    String ref = item.has("ref") ? item.getString("ref") : item.getString("name");
    if (!ref.isEmpty()) {
      STATE.set(DbObject.key("item", ref), item.handle());
    }
  }

  /** The item of the reference; null when no spec read has one. */
  public static GuiItem resolveItem(String ref) {
    long handle = STATE.getLong(DbObject.key("item", ref));
    return DbObject.isObject(handle) ? GuiItem.wrap(DbObject.of(handle)) : null;
  }

  /** The item of the GUI that edits the parameter; null when the GUI shows it nowhere. */
  public static HACGCGuiItem toGuiParam(ParamDetails param) {
    if (param == null) {
      return null;
    }
    GuiItem item = resolveItem(param.getName());
    if (item instanceof HACGCGuiParam) {
      return (HACGCGuiParam) item;
    }
    DbObject record = DbObject.create("HACGCGuiItem");
    record.set("itemClass", "param");
    record.set("name", param.getName());
    record.set("spec", param.record().getLong("spec"));
    return GuiItem.wrap(record);
  }

  /** The item of the GUI that edits the parameter (see toGuiParam). */
  public static HACGCGuiItem toGuiObject(ParamDetails param) {
    return toGuiParam(param);
  }

  /** The item of the GUI that edits the parameter (see toGuiParam). */
  public static HACGCGuiItem wrap(ParamDetails param) {
    return toGuiParam(param);
  }

  //======================================================================
  // The spec
  //======================================================================
  /** The spec of the core's customizer, with its parameters and settings. */
  public CustomizerBridge getCustomization() {
    return new CustomizerBridge(spec().handle());
  }

  /** The configuration of the customizer (see getCustomization). */
  public CustomizerBridge getCustomizerConfig() {
    return getCustomization();
  }

  /** The manager of the customizer's GUI, with its parameter table (see getCustomization). */
  public CustomizerBridge getGuiManager() {
    return getCustomization();
  }

  /** The parameters of the core. */
  public GuiParams getParams() {
    return new GuiParams(spec().handle());
  }

  /** The root item of the customizer's GUI: its children are the pages. */
  public HACGCGuiItem getRootItem() {
    return getCustomization().getRootItem();
  }

  /** The path or text of the spec the model was made from; null when it was made from a core. */
  public String getCustomizerSpec() {
    return spec().has("specText") ? spec().getString("specText") : null;
  }

  /** The name of the core. */
  public String getCoreName() {
    return spec().getString("name");
  }

  /** The core of the customizer, with its parameter table. */
  public IpCore getIpCore() {
    return IpCore.forCustomizer(getCustomization());
  }

  /** The instance of the core that the model customizes; null for a model made from a spec. */
  public ui.data.coregen.CoreInstance getCoreInstance() {
    long handle = spec().getLong("coreInstance");
    return DbObject.isObject(handle) ? new ui.data.coregen.CoreInstance(handle) : null;
  }

  /** The core of the customizer (see getIpCore). */
  public IpCore getCoreData() {
    return getIpCore();
  }

  /** Checks a value typed for a parameter before it is set (see ParamValidator.check). */
  public ParamValidator getInputValidator() {
    return new ParamValidator();
  }

  /** The core of the customizer (see getIpCore). */
  public IpCore getRoot() {
    return getIpCore();
  }

  /** The core as the model holds it: its parameters, colors and settings. */
  public CustomizerDesign getDesign() {
    return new CustomizerDesign(getHandle());
  }

  /** What the model is shown in: its display, its store of values and the core's ports. */
  public ModelContext getContext() {
    return new ModelContext(getHandle());
  }

  /** The service that applies values to the core. */
  public CoreGenService getCoreGenService() {
    return new CoreGenService(getHandle());
  }

  /** The presets of the core. */
  public PresetManager getPresetManager() {
    return new PresetManager(spec().handle());
  }

  //======================================================================
  // Values
  //======================================================================
  /** The value of the parameter of the name; "" when there is none. */
  public String getParamValue(String name) {
    return getParams().getParamValue(name);
  }

  /** Sets the value of the parameter of the name and tells the listeners. */
  public void setParamValue(String name, String value) {
    if (name == null) {
      return;
    }
    ParamEntry param = getCustomization().getParamTable().getParam(name, true);
    if (value == null || !value.equals(param.getValue())) {
      param.setValue(value);
      param.setRangeChanged(true);
      put("modified", true);
      if (!record().strings("modifiedParams").contains(name)) {
        record().list("modifiedParams").add(name);
      }
      GuiItem item = resolveItem(name);
      if (item != null) {
        item.setTooltipChanged(true);
      }
      fireChanged();
    }
  }

  /** Sets the values of the handle's pairs on the parameters of their names (see setParamValue). */
  public void setParams(ParamHandle handle, boolean notify) {
    ParamIterator iterator = handle.iterator();
    while (iterator.hasNext()) {
      ParamDef def = iterator.next();
      getCustomization().getParamTable().getParam(def.getName(), true).setValue(def.getValue());
    }
    put("modified", true);
    if (notify) {
      fireChanged();
    }
  }

  public void setParamEditable(String name, boolean editable) {
    getCustomization().getParamTable().getParam(name, true).put("editable", editable);
    GuiItem item = resolveItem(name);
    if (item instanceof HACGCGuiParam) {
      ((HACGCGuiParam) item).setEditable(editable);
    }
  }

  public void setParamEnabled(String name, boolean enabled) {
    getCustomization().getParamTable().getParam(name, true).put("enabled", enabled);
    GuiItem item = resolveItem(name);
    if (item != null) {
      item.setEnabled(enabled);
    }
  }

  /** Marks whether the user customized the parameter of the name (it then keeps its value). */
  public void setCustomized(String name, boolean customized) {
    getCustomization().getParamTable().getParam(name, true).put("customized", customized);
  }

  /** Whether the parameter of the name is locked: not editable in the spec. */
  public boolean isParamLocked(String name) {
    ParamEntry param = getCustomization().getParamTable().getParam(name);
    return param != null && !param.flag("editable", true);
  }

  /** Whether the core is locked: its values are only shown. */
  public boolean isLocked() {
    return flag("locked", false) || !flag("editable", true);
  }

  /** Whether a value was set since the model was made or saved. */
  public boolean isModified() {
    return flag("modified", false);
  }

  /** The parameters whose values were set since the model was made or saved. */
  public List<String> getModifiedParamNames() {
    List<String> names = new ArrayList<>();
    for (DbObject param : spec().objects("params")) {
      if (new ParamEntry(param.handle()).isUserSet()) {
        names.add(param.getString("name"));
      }
    }
    return names;
  }

  /** Whether an editor has a value typed but not yet written. */
  public boolean hasPendingEdit() {
    return flag("pendingEdit", false);
  }

  public void setPendingEdit(boolean pending) {
    put("pendingEdit", pending);
  }

  /** Sets every parameter back to its default value. */
  public void resetToDefaults() {
    for (DbObject param : spec().objects("params")) {
      param.remove("value");
      param.set("userSet", false);
      param.set("rangeChanged", true);
    }
    put("modified", true);
    for (Object listener : new ArrayList<>(spec().list("listeners"))) {
      if (listener instanceof ModelListener) {
        ((ModelListener) listener).modelReset(this);
      }
    }
  }

  /** Keeps the values as the state to return to (see discardChanges). */
  public void saveState() {
    DbObject saved = DbObject.create("SavedValues", record());
    for (DbObject param : spec().objects("params")) {
      if (param.has("value")) {
        saved.set(param.getString("name"), param.getString("value"));
      }
    }
    put("savedState", saved.handle());
  }

  /** The values are saved: the model is no longer modified. */
  public void saveModel() {
    saveState();
    put("modified", false);
    record().list("modifiedParams").clear();
  }

  /** Sets the values back to the state kept last (see saveState). */
  public void discardChanges() {
    long handle = record().getLong("savedState");
    for (DbObject param : spec().objects("params")) {
      if (DbObject.isObject(handle) && DbObject.of(handle).has(param.getString("name"))) {
        param.set("value", DbObject.of(handle).getString(param.getString("name")));
      } else {
        param.remove("value");
      }
    }
    put("modified", false);
    for (Object listener : new ArrayList<>(spec().list("listeners"))) {
      if (listener instanceof ModelListener) {
        ((ModelListener) listener).modelClosed(this);
      }
    }
  }

  //======================================================================
  // Messages
  //======================================================================
  /** The messages of the model: why parameters are not valid. */
  public StringList getMessages() {
    StringList messages = new StringList();
    for (DbObject param : spec().objects("params")) {
      String message = new ParamEntry(param.handle()).validationMessage();
      if (!message.isEmpty()) {
        messages.pushBack(message);
      }
    }
    return messages;
  }

  /** The errors of the model (see getMessages). */
  public List<String> getErrors() {
    List<String> errors = new ArrayList<>();
    for (String message : getMessages()) {
      errors.add(message);
    }
    return errors;
  }

  /** Why the spec could not be read; empty when it was read. */
  public StringList getLoadErrors() {
    StringList errors = new StringList();
    for (String error : spec().strings("loadErrors")) {
      errors.pushBack(error);
    }
    return errors;
  }

  //======================================================================
  // Listeners
  //======================================================================
  public void addModelListener(ModelListener listener) {
    addListener(listener);
  }

  public void addListener(Object listener) {
    if (!spec().list("listeners").contains(listener)) {
      spec().list("listeners").add(listener);
    }
  }

  public void removeListener(Object listener) {
    spec().list("listeners").remove(listener);
  }

  /** Keeps the editor among the editors of the model (they are told like the listeners). */
  public void registerEditor(Object editor) {
    addListener(editor);
  }

  /** Tells every listener that values changed: refresh, then updateToolTip. */
  public void fireChanged() {
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(this::fireChanged);
      return;
    }
    List<Object> listeners = new ArrayList<>(spec().list("listeners"));
    for (Object listener : listeners) {
      if (listener instanceof ModelListener) {
        ((ModelListener) listener).refresh(this);
      }
    }
    for (Object listener : listeners) {
      if (listener instanceof ModelListener) {
        ((ModelListener) listener).updateToolTip(this);
      }
    }
  }

  /** Tells every listener to show the values again (see fireChanged). */
  public void refreshAll() {
    fireChanged();
  }

  //======================================================================
  // Where the model is shown
  //======================================================================
  public void setDialog(Object dialog) {
    record().set("dialog", dialog);
  }

  /** The dialog that the customizer is shown in; null outside one. */
  public JDialog getDialog() {
    return record().getAs("dialog", JDialog.class);
  }

  /** The dialog that shows the editors of the model (see getDialog). */
  public JDialog getEditorView() {
    return getDialog();
  }

  /** The window that owns the customizer: its dialog. */
  public Window getOwner() {
    return getDialog();
  }

  /** The window that owns the customizer (see getOwner). */
  public Window getParentWindow() {
    return getOwner();
  }

  /** The component that the customizer is shown in: its dialog, else its root panel. */
  public Component getParentComponent() {
    Component dialog = getDialog();
    return dialog != null ? dialog : getRootPanel();
  }

  /** The panel that shows the customizer's pages. */
  public void setRootPanel(Component panel) {
    spec().set("rootPanel", panel);
  }

  public JPanel getRootPanel() {
    return spec().getAs("rootPanel", JPanel.class);
  }

  /** The panel that shows the customizer's pages (see getRootPanel). */
  public JPanel getPanel() {
    return getRootPanel();
  }

  /** The page of the customizer that is shown. */
  public void setSelectedPage(String page) {
    put("selectedPage", page);
  }

  public String getSelectedPage() {
    return string("selectedPage");
  }

  /** An object that the program keeps with the model. */
  public Object getObject() {
    return record().get("object");
  }

  public void setObject(Object object) {
    record().set("object", object);
  }
}
