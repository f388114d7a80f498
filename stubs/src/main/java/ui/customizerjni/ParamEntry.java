package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a parameter of a core's customizer with all that the
 * customizer keeps of it (see GuiParamInfo): whether its value is propagated from the design and
 * whether the user switched it to manual, its bit width, its named attributes, and, for an entry of
 * a table (see HACGCGuiTable), the item it places and the cells it covers.
 */
public class ParamEntry extends GuiParamInfo {

  public ParamEntry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParamEntry() {
    super();
  }

  //======================================================================
  // Propagation
  //======================================================================
  /** Whether the value is propagated from the design rather than set by the user. */
  public boolean isPropagated() {
    return flag("propagated", false);
  }

  /** How the value is propagated ("" for a parameter that is not). */
  public String getPropagation() {
    return isPropagated() ? (string("propagation").isEmpty() ? "auto" : string("propagation")) : "";
  }

  /** Whether the user switched a propagated value to one of their own. */
  public boolean isManual() {
    return flag("manual", !isPropagated());
  }

  public void setManual(boolean manual) {
    put("manual", manual);
  }

  /** Whether the parameter that a propagated value comes from is enabled. */
  public boolean isParentEnabled() {
    return flag("parentEnabled", true);
  }

  /** Whether the parameter that a propagated value comes from is not locked. */
  public boolean isParentUnlocked() {
    return !flag("parentLocked", false);
  }

  /** Whether a propagated value in "auto_manual" propagation may be typed by the user. */
  public boolean isManualAllowed() {
    return flag("manualAllowed", isOverridable());
  }

  /** Whether a propagated value may be overridden by the user. */
  public boolean isOverridable() {
    return flag("overridable", true);
  }

  /** Whether a hint is shown over the editor of the parameter while it is empty. */
  public boolean hasOverlay() {
    return !string("overlay").isEmpty();
  }

  /** The hint shown over the editor while it is empty. */
  public String getOverlay() {
    return string("overlay");
  }

  //======================================================================
  // Bits
  //======================================================================
  public boolean isBitVector() {
    return "bitString".equals(getValueType());
  }

  public int getBitWidth() {
    return integer("bitWidth");
  }

  //======================================================================
  // Attributes
  //======================================================================
  /** A named attribute of the parameter; "" when it has none of the name. */
  public String getAttribute(String name) {
    return string(DbObject.key("attribute", name));
  }

  public void setAttributeValue(String name, String value) {
    put(DbObject.key("attribute", name), value);
  }

  /** The kind of range of the parameter (see getRangeType). */
  public RangeType getKind() {
    return getRangeType();
  }

  /** Whether the editors are to list the values of the range again (see isRangeChanged). */
  public boolean needsRefresh() {
    return isRangeChanged();
  }

  public void setRefreshPending(boolean pending) {
    setRangeChanged(pending);
  }

  /** Adds the discrete values of the range to the handle (see getDiscreteValues). */
  public void fill(ParamHandle handle) {
    getDiscreteValues(handle);
  }

  /** The discrete values of the range, in a handle of their own. */
  public ParamHandle getDefList() {
    ParamHandle handle = new ParamHandle();
    getDiscreteValues(handle);
    return handle;
  }

  /** Whether the value is empty. */
  public boolean isEmpty() {
    return getValue().trim().isEmpty();
  }

  //======================================================================
  // Entries of tables
  //======================================================================
  /** The reference of the item that the entry places (see HACGCJModel.resolveItem). */
  public String getItemRef() {
    return string("item");
  }

  /** The top row of the cells of the entry; -1 for an entry that is not placed. */
  public int getTopRow() {
    return record().has("top") ? integer("top") : -1;
  }

  public int getLeftColumn() {
    return record().has("left") ? integer("left") : 0;
  }

  /** The bottom row of a span of rows; -1 for an entry in one cell. */
  public int getBottomRow() {
    return record().has("bottom") ? integer("bottom") : -1;
  }

  /** The right column of a span of columns; -1 for an entry in one cell. */
  public int getRightColumn() {
    return record().has("right") ? integer("right") : -1;
  }
}
