package ui.xpeguajni;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import ui.customizerjni.CustomizerBridge;
import ui.customizerjni.CustomizerObject;
import ui.customizerjni.ParamEntry;
import ui.customizerjni.ParamRegistry;
import ui.data.common.collections.StringList;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the model of a generated IP view: its spec (the
 * parameters and the elements of the view, in the form of a customizer's spec, see
 * CustomizerBridge), the values the user sets, and the listeners that show them. Setting a value
 * tells every listener (refresh, then refreshTooltips), on the event thread.
 */
public class XPG_JModel extends CustomizerObject {

  public XPG_JModel(long handle) {
    super(handle);
  }

  /**
   * A model of an empty spec.
   */
  public XPG_JModel() {
    this(new CustomizerBridge(), new ArrayList<String>());
  }

  /**
   * A model of the spec whose parameters take the values given.
   *
   * @param spec the spec of the view
   * @param values the values of the core's parameters, each "NAME=VALUE"
   */
  public XPG_JModel(CustomizerBridge spec, List<String> values) {
    this(DbObject.create("XPG_JModel").handle());
    record().set("spec", spec.getHandle());
    if (values != null) {
      for (String value : values) {
        int equals = value.indexOf('=');
        if (equals > 0) {
          params().getParam(value.substring(0, equals).trim(), true).setValue(value.substring(equals + 1).trim());
        }
      }
    }
  }

  private DbObject spec() {
    long handle = record().getLong("spec");
    if (!DbObject.isObject(handle)) {
      handle = new CustomizerBridge().getHandle();
      record().set("spec", handle);
    }
    return DbObject.of(handle);
  }

  private ParamRegistry params() {
    return new ParamRegistry(spec().handle());
  }

  //======================================================================
  // Ranges
  //======================================================================
  /** The range as the class of its kind (see ParamDef.getRange). */
  public static XPG_Range wrap(XPG_Range range) {
    return range;
  }

  /** The range as the class of its kind (see wrap). */
  public static XPG_Range unwrap(XPG_Range range) {
    return range;
  }

  //======================================================================
  // The view
  //======================================================================
  /** The root element of the view: its children are the view's pages and groups. */
  public GuiElement getRoot() {
    return GuiElement.wrap(DbObject.of(spec().getLong("root")));
  }

  /** The configuration of the view: the instance name parameter and the view options. */
  public XpgSettings getXpgConfig() {
    return getViewSettings();
  }

  /** The settings of the view: view type, hidden pins and cell colors. */
  public XpgSettings getViewSettings() {
    return new XpgSettings(spec().memberHandle("settings"));
  }

  /** The configuration that values are written to: the model itself. */
  public XPG_JModel getConfiguration() {
    return this;
  }

  /** Whether constants of the core may be edited in the view. */
  public boolean isConstantEditingEnabled() {
    return flag("constantEditing", false);
  }

  /** Whether a text field writes its value when it loses the focus. */
  public boolean isCommitOnFocusLost() {
    return flag("commitOnFocusLost", true);
  }

  //======================================================================
  // Values
  //======================================================================
  public String getParamValue(String name) {
    ParamEntry param = params().getParam(name);
    return param == null ? "" : param.getValue();
  }

  /** Sets the value of the parameter of the name and tells the listeners. */
  public void setParamValue(String name, String value) {
    if (name == null) {
      return;
    }
    ParamEntry param = params().getParam(name, true);
    if (value == null || !value.equals(param.getValue())) {
      param.setValue(value);
      put("modified", true);
      fireChanged();
    }
  }

  public void setParamEditable(String name, boolean editable) {
    params().getParam(name, true).setAttributeValue("editable", Boolean.toString(editable));
    DbObject item = findItem(DbObject.of(spec().getLong("root")), name);
    if (item != null) {
      item.set("enabled", editable && (!item.has("enabled") || item.getBoolean("enabled")));
    }
  }

  public void setParamEnabled(String name, boolean enabled) {
    DbObject item = findItem(DbObject.of(spec().getLong("root")), name);
    if (item != null) {
      item.set("enabled", enabled);
    }
  }

  private static DbObject findItem(DbObject item, String name) {
    if (item == null) {
      return null;
    }
    if ("param".equals(item.getString("itemClass")) && item.getString("name").equals(name)) {
      return item;
    }
    for (DbObject child : item.objects("children")) {
      DbObject found = findItem(child, name);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Whether the core is locked: its values are only shown. */
  public boolean isLocked() {
    return flag("locked", false);
  }

  public boolean isModified() {
    return flag("modified", false);
  }

  /** The values are kept as the state of the view: it is no longer modified. */
  public void saveState() {
    put("modified", false);
  }

  /** The messages of the model: why parameters are not valid. */
  public StringList getMessages() {
    StringList messages = new StringList();
    for (DbObject param : spec().objects("params")) {
      ParamEntry entry = new ParamEntry(param.handle());
      String message = entry.getValidator().getMessage(entry);
      if (!message.isEmpty()) {
        messages.pushBack(message);
      }
    }
    return messages;
  }

  //======================================================================
  // Listeners
  //======================================================================
  public void addListener(Object listener) {
    if (!spec().list("listeners").contains(listener)) {
      spec().list("listeners").add(listener);
    }
  }

  public void addModelListener(Object listener) {
    addListener(listener);
  }

  public void removeListener(Object listener) {
    spec().list("listeners").remove(listener);
  }

  /** Tells every listener that values changed: refresh, then refreshTooltips. */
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
        ((ModelListener) listener).refreshTooltips(this);
      }
    }
  }

  public void refreshAll() {
    fireChanged();
  }

  //======================================================================
  // Where the model is shown
  //======================================================================
  public void setDialog(Object dialog) {
    record().set("dialog", dialog);
  }

  public JDialog getDialog() {
    return record().getAs("dialog", JDialog.class);
  }

  public JDialog getEditorView() {
    return getDialog();
  }

  public void setRootPanel(Component panel) {
    spec().set("rootPanel", panel);
  }

  public Component getRootPanel() {
    return spec().getAs("rootPanel", Component.class);
  }
}
