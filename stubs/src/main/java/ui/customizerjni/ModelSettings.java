package ui.customizerjni;

import java.util.List;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: settings of a core's customizer: named values and
 * lists (the settings of a custom widget, the values that the widgets keep), the view shown (basic
 * or advanced), whether the advanced view exists, whether the disabled pins are hidden, and whether
 * presets may be saved.
 */
public class ModelSettings extends CustomizerObject {

  public ModelSettings(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ModelSettings() {
    this(DbObject.create("ModelSettings").handle());
  }

  /** The value of the name; "" when none is set. */
  public String getValue(String name) {
    return string(DbObject.key("value", name));
  }

  public void setValue(String name, String value) {
    put(DbObject.key("value", name), value);
  }

  /** Sets the value of the name (see setValue). */
  public void set(String name, String value) {
    setValue(name, value);
  }

  /**
   * The list of the name; a value of the name, split at commas, when there is no list of it; with
   * create, the list is kept from then on.
   */
  public List<String> getListValue(String name, boolean create) {
    String key = DbObject.key("list", name);
    if (!record().hasList(key) && !getValue(name).isEmpty()) {
      for (String item : getValue(name).split("\\s*,\\s*")) {
        record().list(key).add(item);
      }
    }
    List<String> values = record().strings(key);
    if (!create && values.isEmpty()) {
      return values;
    }
    record().list(key);
    return values;
  }

  public HacgcViewType getViewType() {
    return "advanced".equalsIgnoreCase(string("viewType")) ? HacgcViewType.HACGC_VIEW_ADVANCED : HacgcViewType.HACGC_VIEW_BASIC;
  }

  public void setViewType(HacgcViewType viewType) {
    put("viewType", viewType == HacgcViewType.HACGC_VIEW_ADVANCED ? "advanced" : "basic");
  }

  /** Whether the customizer has an advanced view (some of its items are shown only there). */
  public boolean hasAdvancedView() {
    if (flag("advancedView", false)) {
      return true;
    }
    DbObject spec = record().owner();
    return spec != null && spec.getBoolean("advancedView");
  }

  public boolean isHideDisabledPins() {
    return flag("hideDisabledPins", false);
  }

  public void setHideDisabledPins(boolean hide) {
    put("hideDisabledPins", hide);
  }

  /** Whether the user may save the configuration as a preset. */
  public boolean isSaveEnabled() {
    return flag("saveEnabled", true);
  }
}
