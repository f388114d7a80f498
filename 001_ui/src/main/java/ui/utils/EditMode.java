/*
 * Lists the editing modes a view can be in, each holding the caption getCaption returns;
 * isPortMode picks out the three port-placement modes.
 */
package ui.utils;

public enum EditMode implements Mode {

  CREATE_PBLOCK_MODE("Create Pblock mode"),
  SET_PBLOCK_SIZE_MODE("Set size of pblock mode"),
  ADD_PBLOCK_RECT_MODE("Add a rectangle to Pblock mode"),
  PLACE_PORTS_BANK_MODE("Place ports in I/O bank mode"),
  PLACE_PORTS_AREA_MODE("Place ports in an area mode"),
  SEQUENTIAL_PLACE_PORTS_MODE("Place ports sequentially mode"),
  ADD_NETS_MODE("Add nets mode");

  /**
   * Returns the enum with the given name.
   */
  public static EditMode ofName(String name) {
    // Enum.valueOf matches the constant name, not the caption, and throws IllegalArgumentException
    // for an unknown name.
    return Enum.valueOf(EditMode.class, name);
  }

  private String caption;

  EditMode(String caption) {
    this.caption = caption;
  }

  @Override
  public String getCaption() {
    return caption;
  }
  
  /**
   * Identity comparison is enough for enum constants; null or a mode of another enum gives false.
   */
  public static boolean isPortMode(Mode aMode) {

    if (aMode == PLACE_PORTS_BANK_MODE || aMode == PLACE_PORTS_AREA_MODE ||
        aMode == SEQUENTIAL_PLACE_PORTS_MODE) {
      return true;
    } else {
      return false;
    }
  }
}
