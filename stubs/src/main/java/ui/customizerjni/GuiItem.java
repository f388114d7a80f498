package ui.customizerjni;

import java.util.List;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an item of the GUI of a core's customizer (a page, a
 * group, a parameter, a text, an image, a table, ...), as the customizer's spec gives it (see
 * CustomizerBridge). It keeps its name, its display name, whether it is shown, enabled or locked,
 * its tooltip and its child items.
 */
public class GuiItem extends CustomizerObject {

  public GuiItem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public GuiItem() {
    this(DbObject.create("GuiItem").handle());
  }

  /**
   * The wrapper of an item of the database, of the class that its kind names ("param", "text",
   * "image", "group", "page", "table", "data", "graph", "gtwidget", "bittable", "custom"); null
   * for no object.
   */
  public static HACGCGuiItem wrap(DbObject item) {
    if (item == null) {
      return null;
    }
    long handle = item.handle();
    switch (item.getString("itemClass")) {
      case "param":
        return new HACGCGuiParam(handle);
      case "text":
        return new HACGCGuiText(handle);
      case "image":
        return new HACGCGuiImage(handle);
      case "group":
        return new HACGCGuiGroup(handle);
      case "page":
        return new HACGCGuiPage(handle);
      case "table":
        return new HACGCGuiTable(handle);
      case "data":
        return new HACGCGuiData(handle);
      case "graph":
        return new HACGCGuiGraph(handle);
      case "gtwidget":
        return new HACGCGuiGTWidget(handle);
      case "bittable":
        return new HACGCGuiBitTable(handle);
      case "custom":
        return new HACGCGuiCustomWidget(handle);
      default:
        return new HACGCGuiItem(handle);
    }
  }

  /** The spec of the customizer that the item belongs to. */
  protected DbObject spec() {
    long handle = record().getLong("spec");
    return DbObject.isObject(handle) ? DbObject.of(handle) : DbObject.create("CustomizerSpec");
  }

  public String getName() {
    return string("name");
  }

  /** The name shown for the item; its name when the spec gives none. */
  public String getDisplayName() {
    String displayName = string("displayName");
    return displayName.isEmpty() ? getName() : displayName;
  }

  public void setDisplayName(String displayName) {
    put("displayName", displayName);
  }

  /** Whether the item is shown in the current view (basic or advanced) of the customizer. */
  public boolean isShown() {
    if (!flag("visible", true)) {
      return false;
    }
    if (flag("advanced", false)) {
      long handle = spec().getLong("settings");
      return DbObject.isObject(handle)
          && new ModelSettings(handle).getViewType() == HacgcViewType.HACGC_VIEW_ADVANCED;
    }
    return true;
  }

  public boolean isVisible() {
    return flag("visible", true);
  }

  public void setVisible(boolean visible) {
    put("visible", visible);
  }

  public boolean getEnabled() {
    return flag("enabled", true);
  }

  public void setEnabled(boolean enabled) {
    put("enabled", enabled);
  }

  public boolean getLocked() {
    return flag("locked", false);
  }

  public void setLocked(boolean locked) {
    put("locked", locked);
  }

  public String getTooltip() {
    return string("tooltip");
  }

  public void setTooltip(String tooltip) {
    put("tooltip", tooltip);
    put("tooltipChanged", true);
  }

  public boolean hasTooltip() {
    return !getTooltip().isEmpty();
  }

  /** Whether the tooltip changed since an editor last showed it (true until one did). */
  public boolean isTooltipChanged() {
    return flag("tooltipChanged", true);
  }

  public void setTooltipChanged(boolean changed) {
    put("tooltipChanged", changed);
  }

  /** The items of the item, in their order. */
  public List<HACGCGuiItem> getChildren() {
    return wrapAll(record().objects("children"), GuiItem::wrap);
  }

  /** How the item holds its children: HACGC_GUI_CONTROLLED_PANE, or null for a plain group. */
  public GuiContainerType getContainerType() {
    return "controlled".equalsIgnoreCase(string("container")) ? GuiContainerType.HACGC_GUI_CONTROLLED_PANE : null;
  }

  @Override
  public String toString() {
    return getDisplayName();
  }
}
