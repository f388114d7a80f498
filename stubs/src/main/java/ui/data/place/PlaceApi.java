package ui.data.place;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.netlist.InstTerm;

/**
 * Stand-in for the native design database: the place api objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PlaceApi extends NativeObject {

  public PlaceApi(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PlaceApi");
  }

  public boolean check(PlaceRequest placeRequest, StringBuilder errMsgBuf) {
    record().list("requests").add(DbObject.key("check", (placeRequest == null) ? 0L : placeRequest.getHandle(), errMsgBuf));
    return record().getBoolean(DbObject.key("check", (placeRequest == null) ? 0L : placeRequest.getHandle(), errMsgBuf));
  }

  public String getBelPinNames(InstTerm term) {
    return record().getString(DbObject.key("belPinNames", (term == null) ? 0L : term.getHandle()));
  }

  //======================================================================
  // Placements: which device cell (site and bel) each cell is placed on
  //======================================================================
  /** The device cell that the cell is placed on; one without a site when the cell is unplaced. */
  public ui.data.device.cells.DeviceCell getDeviceCell(ui.data.prefs.Cell cell) {
    return new ui.data.device.cells.DeviceCell(record().memberHandle(DbObject.key("deviceCell", cell.getHandle())));
  }

  /** The location (bel of a site) that the cell is placed at, or null. */
  public ui.data.device.bel.PlaceLoc getPlaceLoc(ui.data.prefs.Cell cell) {
    long loc = record().getHandle(DbObject.key("placeLoc", cell.getHandle()));
    return (loc != 0) ? new ui.data.device.bel.PlaceLoc(loc) : null;
  }

  /** The cell placed on the device cell, or null. */
  public ui.data.prefs.Cell getCell(ui.data.device.cells.DeviceCell deviceCell) {
    long cell = record().getHandle(DbObject.key("cellAt", deviceCell.getHandle()));
    return (cell != 0) ? new ui.data.prefs.Cell(cell) : null;
  }

  /** The cell placed on the bel, or null. */
  public ui.data.prefs.Cell getCellAt(ui.data.device.bel.Bel bel) {
    long cell = record().getHandle(DbObject.key("cellAt", bel.getHandle()));
    return (cell != 0) ? new ui.data.prefs.Cell(cell) : null;
  }

  /** Whether no cell is placed on the device cell (a bel of a site). */
  public boolean isCellAvailable(Object deviceCell) {
    long handle = (deviceCell instanceof NativeObject) ? ((NativeObject) deviceCell).getHandle() : 0L;
    return record().getHandle(DbObject.key("cellAt", handle)) == 0;
  }

  /** Whether no cell is placed on the site. */
  public boolean isSiteAvailable(ui.data.device.site.DeviceSite site) {
    return record().getHandle(DbObject.key("cellAt", site.getHandle())) == 0;
  }

  /**
   * Checks the equation of a LUT of the cell type (LUT1 to LUT6): its inputs (I0 to I5, below the
   * size of the LUT), its operators (! ~ & * | + ^) and its parentheses. Answers the equation
   * ("O=..." added when it has no output) or a text that starts with "Error".
   */
  public static String parseLutEquation(String equation, String cellType) {
    String text = equation.trim();
    String expression = text.matches("(?i)^O\\s*=.*") ? text.substring(text.indexOf('=') + 1).trim() : text;
    java.util.regex.Matcher size = java.util.regex.Pattern.compile("(?i)LUT(\\d)").matcher(cellType);
    int inputs = size.find() ? Integer.parseInt(size.group(1)) : 6;
    int depth = 0;
    java.util.regex.Matcher token = java.util.regex.Pattern.compile("\\s*(I(\\d+)|[()!~&*|+^]|[01])").matcher(expression);
    int position = 0;
    while (position < expression.length()) {
      if (!token.find(position) || token.start() != position) {
        return "Error: unexpected text at \"" + expression.substring(position).trim() + "\"";
      }
      if (token.group(2) != null && Integer.parseInt(token.group(2)) >= inputs) {
        return "Error: input " + token.group(1).trim() + " is not an input of " + cellType;
      }
      if (token.group(1).equals("(")) {
        depth++;
      } else if (token.group(1).equals(")") && --depth < 0) {
        return "Error: unbalanced parentheses";
      }
      position = token.end();
    }
    if (depth != 0 || expression.isEmpty()) {
      return "Error: " + (expression.isEmpty() ? "empty equation" : "unbalanced parentheses");
    }
    return "O=" + expression;
  }
}
