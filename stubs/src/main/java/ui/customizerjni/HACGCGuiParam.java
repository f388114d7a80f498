package ui.customizerjni;

import ui.data.containers.DbObject;
import ui.data.coregen.Port;

/**
 * Stand-in for the native design database: a parameter of the GUI of a core's customizer: the
 * widget that edits a parameter of the core (its GUI type), with the flags of the editor: whether
 * it shows a label, whether a propagated value may be switched to manual, its edit mode, and the
 * tooltip state that the editors keep in it (see GuiItem). The parameter itself (its value, range
 * and validity) is a ParamEntry of the customizer's spec, named as the item.
 */
public class HACGCGuiParam extends HACGCGuiItem {

  public HACGCGuiParam(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiParam() {
    this(DbObject.create("HACGCGuiParam").handle());
  }

  /** The parameter of the customizer of the name; null when the spec has none. */
  public ParamEntry getParamInfo(String name) {
    DbObject param = spec().find("params", name);
    return param == null ? null : new ParamEntry(param.handle());
  }

  /** The parameter that the item edits. */
  public ParamEntry getParamInfo() {
    return getParamInfo(getName());
  }

  /** The parameter of the customizer of the name (see getParamInfo). */
  public ParamEntry getInfo(String name) {
    return getParamInfo(name);
  }

  /** The parameter that the item edits. */
  public ParamEntry getInfo() {
    return getParamInfo();
  }

  /** The parameter of the core that the item edits, as the core's model holds it. */
  public ParamEntry getModelParam() {
    ParamEntry param = getParamInfo();
    return param != null ? param : new ParamEntry();
  }

  /** The name shown for the item: its own, else its parameter's display name. */
  @Override
  public String getDisplayName() {
    ParamEntry param = string("displayName").isEmpty() ? getParamInfo() : null;
    return (param != null) ? param.getDisplayName() : super.getDisplayName();
  }

  /** The widget that edits the parameter. */
  public GuiItemType getGuiType() {
    try {
      return GuiItemType.valueOf("HACGC_GUI_" + string("widget").toUpperCase());
    } catch (IllegalArgumentException e) {
      return GuiItemType.HACGC_GUI_TEXT_EDIT;
    }
  }

  /** The widget that edits the parameter (see getGuiType). */
  public GuiItemType getItemType() {
    return getGuiType();
  }

  /** How a propagated value is edited: "auto_manual" when the user may switch it to manual. */
  public String getEditMode() {
    return string("editMode");
  }

  public boolean isLabelShown() {
    return flag("showLabel", true);
  }

  public boolean hasLabel() {
    return isLabelShown();
  }

  public boolean isManualAllowed() {
    return flag("manualAllowed", true);
  }

  /** Whether the choices are laid out in a column rather than a row. */
  public boolean isWide() {
    return flag("wide", false);
  }

  /** Whether a continuous range is shown beside the editor. */
  public boolean showsSlider() {
    return flag("showRange", true);
  }

  public boolean isEditable() {
    return flag("editable", true);
  }

  public void setEditable(boolean editable) {
    put("editable", editable);
  }

  /** Whether the value was changed since an editor last showed its tooltip. */
  public boolean isChanged() {
    return flag("changed", true);
  }

  public void setChanged(boolean changed) {
    put("changed", changed);
  }

  public boolean isTooltipOverridden() {
    return flag("tooltipOverridden", false);
  }

  public void setTooltipOverridden(boolean overridden) {
    put("tooltipOverridden", overridden);
  }

  public void setTooltipFlag(boolean flag) {
    put("tooltipFlag", flag);
  }

  public boolean isErrorShown() {
    return flag("errorShown", false);
  }

  public void setErrorShown(boolean shown) {
    put("errorShown", shown);
  }

  public boolean needsTooltip() {
    return flag("needsTooltip", true);
  }

  public void setNeedsTooltip(boolean needs) {
    put("needsTooltip", needs);
  }

  public boolean needsNodeTooltip() {
    return flag("needsNodeTooltip", true);
  }

  public void setNeedsNodeTooltip(boolean needs) {
    put("needsNodeTooltip", needs);
  }

  /** Whether the value is worked out by the tool (propagated and not set to manual). */
  public boolean isAutoMode() {
    ParamEntry param = getParamInfo();
    return param != null && param.isPropagated() && !param.isManual();
  }

  /** The propagation of the parameter's value: whether it is propagated, and from what. */
  public ParamEntry getPropagation() {
    return getModelParam();
  }

  /** How the value of the parameter is propagated ("" for a parameter that is not). */
  public String getPropagationMode() {
    ParamEntry param = getParamInfo();
    return param == null ? "" : param.getPropagation();
  }

  /** The settings of the parameter: its state as the protection editors read it. */
  public ParamEntry getSettings() {
    return getModelParam();
  }

  /** The parameter of the customizer of the name (see getParamInfo), never null. */
  public ParamEntry getEntry(String name) {
    ParamEntry param = getParamInfo(name);
    return param != null ? param : new ParamEntry();
  }

  /** The port of the core of the name; its value text is the value of the parameter of that name. */
  public Port getPort(String name) {
    DbObject port = record().member(DbObject.key("port", name));
    port.set("name", name);
    ParamEntry param = getParamInfo(name);
    port.set("valueText", param != null ? param.getValue() : "");
    return new Port(port.handle());
  }

  @Override
  public String toString() {
    return getName();
  }
}
