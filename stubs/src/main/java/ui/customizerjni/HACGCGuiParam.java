package ui.customizerjni;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.coregen.Port;
import ui.data.device.DeviceData;
import ui.utils.EditMode;

/**
 * Stand-in for the native design database: the hacgcgui param objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HACGCGuiParam extends NativeObject {

  public HACGCGuiParam(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiParam() {
    this(DbObject.create("HACGCGuiParam").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HACGCGuiParam");
  }

  public String getName() {
    return record().getString("name");
  }

  public boolean getEnabled() {
    return record().getBoolean("enabled");
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  public boolean isLabelShown() {
    return record().getBoolean("labelShown");
  }

  public String getModelParam() {
    return record().getString("modelParam");
  }

  public GuiItemType getGuiType() {
    return DeviceData.constant(record(), "guiType", GuiItemType.class);
  }

  public void setTooltipChanged(boolean flag) {
    record().set("tooltipChanged", flag);
  }

  public boolean isTooltipChanged() {
    return record().getBoolean("tooltipChanged");
  }

  public String getTooltip() {
    return record().getString("tooltip");
  }

  public boolean isShown() {
    return record().getBoolean("shown");
  }

  public EditMode getEditMode() {
    return record().getAs("editMode", EditMode.class);
  }

  public boolean getLocked() {
    return record().getBoolean("locked");
  }

  public boolean isManualAllowed() {
    return record().getBoolean("manualAllowed");
  }

  public boolean isChanged() {
    return record().getBoolean("changed");
  }

  public void setChanged(boolean flag) {
    record().set("changed", flag);
  }

  public GuiItemType getItemType() {
    return DeviceData.constant(record(), "itemType", GuiItemType.class);
  }

  public boolean isVisible() {
    return record().getBoolean("visible");
  }

  public String getInfo() {
    return record().getString("info");
  }

  public boolean isTooltipOverridden() {
    return record().getBoolean("tooltipOverridden");
  }

  public void setTooltipOverridden(boolean flag) {
    record().set("tooltipOverridden", flag);
  }

  public boolean isWide() {
    return record().getBoolean("wide");
  }

  public void setTooltipFlag(boolean flag) {
    record().set("tooltipFlag", flag);
  }

  public boolean hasTooltip() {
    return record().getBoolean("hasTooltip");
  }

  public boolean showsSlider() {
    return record().getBoolean("showsSlider");
  }

  public void setEditable(boolean flag) {
    record().set("editable", flag);
  }

  public boolean isEditable() {
    return record().getBoolean("editable");
  }

  public void setTooltip(String name) {
    record().set("tooltip", name);
  }

  public boolean isErrorShown() {
    return record().getBoolean("errorShown");
  }

  public void setErrorShown(boolean flag) {
    record().set("errorShown", flag);
  }

  public String getPropagation() {
    return record().getString("propagation");
  }

  public String getEntry(String name) {
    return record().getString(DbObject.key("entry", name));
  }

  public boolean hasLabel() {
    return record().getBoolean("hasLabel");
  }

  public boolean needsTooltip() {
    return record().getBoolean("needsTooltip");
  }

  public void setNeedsTooltip(boolean flag) {
    record().set("needsTooltip", flag);
  }

  public boolean isAutoMode() {
    return record().getBoolean("autoMode");
  }

  public List<String> getSettings() {
    return record().strings("settings");
  }

  public String getPropagationMode() {
    return record().getString("propagationMode");
  }

  public Port getPort(String name) {
    return DeviceData.object(record(), DbObject.key("port", name), Port::new);
  }

  public ParamEntry getParamInfo(String name) {
    return DeviceData.object(record(), DbObject.key("paramInfo", name), ParamEntry::new);
  }

  @Override
  public String toString() {
    return getName();
  }
}
