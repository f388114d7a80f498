package ui.xpeguajni;

import java.util.ArrayList;
import java.util.List;

import ui.customizerjni.CustomizerObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an element of a generated IP view (a group, a page, a
 * parameter, a text or an image), an item of the view's spec (see CustomizerBridge): its name,
 * display name, whether it is shown, enabled or locked, its tooltip and its children.
 */
public class GuiElement extends CustomizerObject {

  public GuiElement(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public GuiElement() {
    this(DbObject.create("HACGCGuiItem").handle());
  }

  @Override
  protected DbObject record() {
    return DbObject.at(getHandle(), "HACGCGuiItem");
  }

  /** The wrapper of an element, of the class that its kind names; null for no object. */
  public static GuiElement wrap(DbObject item) {
    if (item == null) {
      return null;
    }
    switch (item.getString("itemClass")) {
      case "param":
        return new XPG_GuiParam(item.handle());
      case "text":
        return new XPG_GuiText(item.handle());
      case "image":
        return new XPG_GuiImage(item.handle());
      default:
        return new GuiElement(item.handle());
    }
  }

  /** The spec of the view that the element belongs to. */
  protected DbObject spec() {
    long handle = record().getLong("spec");
    return DbObject.isObject(handle) ? DbObject.of(handle) : DbObject.create("CustomizerSpec");
  }

  public String getName() {
    return string("name");
  }

  public String getDisplayName() {
    String displayName = string("displayName");
    return displayName.isEmpty() ? getName() : displayName;
  }

  /** Whether the element is shown in the current view (basic or advanced). */
  public boolean getVisible() {
    if (!flag("visible", true)) {
      return false;
    }
    return !flag("advanced", false) || getSettings().getViewType() == XpgViewType.XPG_VIEW_ADVANCED;
  }

  public boolean getEnabled() {
    return flag("enabled", true);
  }

  public boolean getLocked() {
    return flag("locked", false);
  }

  public String getTooltip() {
    return string("tooltip");
  }

  /** Whether the tooltip changed since an editor last showed it (true until one did). */
  public boolean isTooltipChanged() {
    return flag("tooltipChanged", true);
  }

  public void setTooltipChanged(boolean changed) {
    put("tooltipChanged", changed);
  }

  public boolean isGroup() {
    return "group".equals(string("itemClass"));
  }

  public boolean isPage() {
    return "page".equals(string("itemClass"));
  }

  /** The elements of the element, in their order. */
  public List<GuiElement> getChildren() {
    List<GuiElement> children = new ArrayList<>();
    for (DbObject child : record().objects("children")) {
      children.add(wrap(child));
    }
    return children;
  }

  /** The settings of the view that the element belongs to. */
  public XpgSettings getSettings() {
    return new XpgSettings(spec().memberHandle("settings"));
  }

  @Override
  public String toString() {
    return getDisplayName();
  }
}
