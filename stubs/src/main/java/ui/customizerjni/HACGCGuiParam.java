package ui.customizerjni;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.coregen.ItemType;
import ui.data.coregen.Port;
import ui.data.device.NativeRecord;
import ui.utils.EditMode;

/**
 * Stand-in for the native design database: the hacgcgui param.
 */
public class HACGCGuiParam extends NativeObject {

  public HACGCGuiParam(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HACGCGuiParam() {
    super(NativeRecord.create("HACGC_GUI_PARAM"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String getEnabled() {
    return data().getString("ENABLED");
  }

  public String getDisplayName() {
    return data().getString("DISPLAY_NAME");
  }

  public boolean isLabelShown() {
    return data().getBoolean("LABEL_SHOWN");
  }

  public String getModelParam() {
    return data().getString("MODEL_PARAM");
  }

  public String getGuiType() {
    return data().getString("GUI_TYPE");
  }

  public void setTooltipChanged(boolean flag) {
    data().set("TOOLTIP_CHANGED", flag);
  }

  public boolean isTooltipChanged() {
    return data().getBoolean("TOOLTIP_CHANGED");
  }

  public String getTooltip() {
    return data().getString("TOOLTIP");
  }

  public boolean isShown() {
    return data().getBoolean("SHOWN");
  }

  public EditMode getEditMode() {
    return data().getObject("EDIT_MODE", EditMode.class);
  }

  public String getLocked() {
    return data().getString("LOCKED");
  }

  public boolean isManualAllowed() {
    return data().getBoolean("MANUAL_ALLOWED");
  }

  public boolean isChanged() {
    return data().getBoolean("CHANGED");
  }

  public void setChanged(boolean flag) {
    data().set("CHANGED", flag);
  }

  public ItemType getItemType() {
    return data().wrap("ITEM_TYPE", ItemType::new);
  }

  public boolean isVisible() {
    return data().getBoolean("VISIBLE");
  }

  public String getInfo() {
    return data().getString("INFO");
  }

  public boolean isTooltipOverridden() {
    return data().getBoolean("TOOLTIP_OVERRIDDEN");
  }

  public void setTooltipOverridden(boolean flag) {
    data().set("TOOLTIP_OVERRIDDEN", flag);
  }

  public boolean isWide() {
    return data().getBoolean("WIDE");
  }

  public void setTooltipFlag(boolean flag) {
    data().set("TOOLTIP_FLAG", flag);
  }

  public boolean hasTooltip() {
    return data().getBoolean("HAS_TOOLTIP");
  }

  public String showsSlider() {
    return data().getString("SHOWS_SLIDER");
  }

  public void setEditable(boolean flag) {
    data().set("EDITABLE", flag);
  }

  public boolean isEditable() {
    return data().getBoolean("EDITABLE");
  }

  public void setTooltip(String name) {
    data().set("TOOLTIP", name);
  }

  public boolean isErrorShown() {
    return data().getBoolean("ERROR_SHOWN");
  }

  public void setErrorShown(boolean flag) {
    data().set("ERROR_SHOWN", flag);
  }

  public String getPropagation() {
    return data().getString("PROPAGATION");
  }

  public String getEntry(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getString("ENTRY");
  }

  public boolean hasLabel() {
    return data().getBoolean("HAS_LABEL");
  }

  public boolean needsTooltip() {
    return data().getBoolean("NEEDS_TOOLTIP");
  }

  public void setNeedsTooltip(boolean flag) {
    data().set("NEEDS_TOOLTIP", flag);
  }

  public boolean isAutoMode() {
    return data().getBoolean("AUTO_MODE");
  }

  public List<String> getSettings() {
    return data().getStrings("SETTINGS");
  }

  public String getPropagationMode() {
    return data().getString("PROPAGATION_MODE");
  }

  public Port getPort(String name) {
    // The value that the program set; the arguments do not select it.
    return data().wrap("PORT", Port::new);
  }
}
