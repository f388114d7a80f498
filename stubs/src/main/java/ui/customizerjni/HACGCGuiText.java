package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a text of the GUI of a core's customizer: plain, HTML,
 * a warning or an error, with or without a border (see GuiItem).
 */
public class HACGCGuiText extends HACGCGuiItem {

  public HACGCGuiText(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiText() {
    this(DbObject.create("HACGCGuiText").handle());
  }

  public String getText() {
    return string("text");
  }

  public void setText(String text) {
    put("text", text);
  }

  public boolean isHtml() {
    return "html".equalsIgnoreCase(string("style"));
  }

  public boolean isWarning() {
    return "warning".equalsIgnoreCase(string("style"));
  }

  public boolean isError() {
    return "error".equalsIgnoreCase(string("style"));
  }

  public boolean hasBorder() {
    return flag("border", false);
  }
}
