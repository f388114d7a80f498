package ui.xpeguajni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a text of a generated IP view: plain or HTML, centred or
 * not, with or without a border (see GuiElement).
 */
public class XPG_GuiText extends GuiElement {

  public XPG_GuiText(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public XPG_GuiText() {
    super();
  }

  public String getText() {
    return string("text");
  }

  public boolean isHtml() {
    return "html".equalsIgnoreCase(string("style"));
  }

  public boolean hasBorder() {
    return flag("border", false);
  }

  public boolean isCentered() {
    return flag("centered", false);
  }

  /** The color of the text's table cell (for example "#ffe0e0"); "" for none. */
  public String getCellColor() {
    return string("color");
  }
}
