package ui.data.xpp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.google.protobuf.CodedOutputStream;

import ui.data.containers.DbObject;
import ui.data.containers.containersi;

/**
 * Stand-in for the native power estimator behind the XPP window: the native module xppi and its
 * XPPEGuiInterface. The device is chosen through a row of drop-downs (family, device, package,
 * speed grade and temperature grade), each offering the values that the parts of the
 * installation's catalog (ui.data.device.parts.part, read from the device data folder) have
 * under the choices before it, the first of them until the user picks another. The estimate is
 * computed from the part that the choices name whenever the program asks for it: its static
 * power (the catalog's staticPower; the stand-in has no model of design activity, so the
 * dynamic power is nothing), its temperature grade's junction range, and its user I/O for the
 * schematic checklist. The estimate's detail is written as a report model (title and
 * description, the report format the program's table views read) to xpp.pb in the working
 * folder, where the program's Estimation section reads it.
 */
public class xppi {

  /** The drop-downs, in their order: their titles, and the part properties that they choose. */
  private static final String[] TITLES = {"Family", "Device", "Package", "Speed Grade", "Temperature Grade"};
  private static final String[] PROPERTIES = {"family", "device", "package", "speed", "temperatureGrade"};

  /** The file of the estimate's detail, in the working folder. */
  private static final String DETAIL_FILE = "xpp.pb";

  public static long new_XPPEGuiInterface() {
    return DbObject.create("XPPEGuiInterface").handle();
  }

  public static void delete_XPPEGuiInterface(long nativeHandle) {
    DbObject.free(nativeHandle);
  }

  //======================================================================
  // Device selection
  //======================================================================
  /** Fills the native string list with the titles of the drop-downs. */
  public static long XPPEGuiInterface_getDeviceSelectionDropDownsList(long self, long nativePointer) {
    List<String> list = containersi.vector(nativePointer);
    list.clear();
    list.addAll(Arrays.asList(TITLES));
    return nativePointer;
  }

  /**
   * Fills the native string list with the values of the drop-down at index under the choices of
   * the drop-downs before it; the index of its current value in them, or -1 when it has none.
   */
  public static long XPPEGuiInterface_getDeviceSelectionDropDownValues(long self, int index, long nativePointer) {
    List<String> values = valuesOf(self, index);
    List<String> list = containersi.vector(nativePointer);
    list.clear();
    list.addAll(values);
    return values.indexOf(current(self, index));
  }

  /** The user picked a value of the drop-down at index. */
  public static void XPPEGuiInterface_setDeviceSelectionDropDownCurrentValue(long self, int index, String s) {
    if (index >= 0 && index < TITLES.length) {
      selections(self).set(index, s);
    }
  }

  /** Forgets the user's choices: every drop-down goes back to its first value. */
  public static void XPPEGuiInterface_resetDeviceSelectionDropDowns(long self) {
    List<Object> selections = selections(self);
    for (int i = 0; i < selections.size(); i++) {
      selections.set(i, "");
    }
  }

  /** The part that the choices name, or an empty name when the catalog has none. */
  public static String XPPEGuiInterface_getSelectedDeviceName(long self) {
    DbObject part = selectedPart(self);
    return part == null ? "" : part.getString("name");
  }

  //======================================================================
  // The estimate
  //======================================================================
  public static String XPPEGuiInterface_getCurrentEstimationPanelInfoText(long self) {
    DbObject part = selectedPart(self);
    if (part == null) {
      return "No device selected.";
    }
    return String.format(Locale.ROOT, "Total on-chip power: %.3f W (static %.3f W, dynamic %.3f W)", total(part),
        part.getDouble("staticPower"), 0.0);
  }

  /** Writes the estimate's detail to xpp.pb in the working folder; its path ("" when it can't be written). */
  public static String XPPEGuiInterface_getCurrentEstimationPanelPBFile(long self) {
    DbObject part = selectedPart(self);
    File file = new File(DETAIL_FILE).getAbsoluteFile();
    StringBuilder html = new StringBuilder("<html><table>");
    if (part != null) {
      row(html, "Device", part.getString("name"));
      row(html, "Static power", String.format(Locale.ROOT, "%.3f W", part.getDouble("staticPower")));
      row(html, "Dynamic power", String.format(Locale.ROOT, "%.3f W", 0.0));
      row(html, "Total on-chip power", String.format(Locale.ROOT, "%.3f W", total(part)));
      row(html, "Junction temperature range", junctionRange(part));
    } else {
      row(html, "Device", "none");
    }
    html.append("</table></html>");
    try (OutputStream out = new FileOutputStream(file)) {
      CodedOutputStream coded = CodedOutputStream.newInstance(out);
      coded.writeString(1, "Power Estimate");
      coded.writeString(2, html.toString());
      coded.flush();
      return file.getPath();
    } catch (IOException e) {
      return "";
    }
  }

  public static String XPPEGuiInterface_getThermalEnvironmentPanelInfoText(long self) {
    DbObject part = selectedPart(self);
    return part == null ? "No device selected." : "Junction temperature range: " + junctionRange(part);
  }

  public static String XPPEGuiInterface_getThermalEnvironmentPanelConsoleText(long self) {
    DbObject part = selectedPart(self);
    return part == null ? "" : "Temperature grade " + part.getString("temperatureGrade") + " of " + part.getString("name") + ".";
  }

  /** No implemented design is read by the estimator, so there is nothing to correlate with. */
  public static String XPPEGuiInterface_getCurrentCorrelationPanelInfoText(long self) {
    return "No implemented design to correlate with.";
  }

  public static String XPPEGuiInterface_getCurrentCorrelationPanelPBFile(long self) {
    return "";
  }

  public static String XPPEGuiInterface_getSchematicChecklistPanelInfoText(long self) {
    DbObject part = selectedPart(self);
    return part == null ? "No device selected." : "User I/O: " + part.getString("ioPinCount") + " pins";
  }

  public static String XPPEGuiInterface_getSchematicChecklistPanelConsoleText(long self) {
    DbObject part = selectedPart(self);
    return part == null ? "" : "Package " + part.getString("package") + ", " + part.getString("slrCount") + " SLR(s).";
  }

  //======================================================================
  // The estimator's own test page
  //======================================================================
  public static String XPPEGuiInterface_getHelloWorldString(long self) {
    return XPPEGuiInterface_getCurrentEstimationPanelInfoText(self);
  }

  /** The estimator has no tree table of its own: its size is 0. */
  public static long XPPEGuiInterface_getXppHelloWorldPBDataSize(long self) {
    return 0;
  }

  public static long XPPEGuiInterface_getTreeTableByteArray(long self, byte[] pb, int dataSize) {
    return 0;
  }

  //======================================================================
  // Helpers
  //======================================================================
  /** The user's choices of the drop-downs ("" for none), kept on the interface object. */
  private static List<Object> selections(long self) {
    DbObject object = DbObject.at(self, "XPPEGuiInterface");
    List<Object> selections = object.list("selections");
    while (selections.size() < TITLES.length) {
      selections.add("");
    }
    return selections;
  }

  /** The catalog's parts that the user may choose (not hidden). */
  private static List<DbObject> parts() {
    List<DbObject> parts = new ArrayList<DbObject>();
    for (DbObject part : ui.data.device.parts.part.parts()) {
      if (!part.getBoolean("hidden")) {
        parts.add(part);
      }
    }
    return parts;
  }

  /** The value of a drop-down's property of a part (a family by its display name). */
  private static String valueOf(DbObject part, int index) {
    if (index <= 1) { // the catalog keeps the part's family and device as objects
      DbObject object = DbObject.of(part.getLong(PROPERTIES[index]));
      return object.has("displayName") ? object.getString("displayName") : object.getString("name");
    }
    return part.getString(PROPERTIES[index]);
  }

  /** The parts that match the current values of the drop-downs before index. */
  private static List<DbObject> matching(long self, int index) {
    List<DbObject> parts = parts();
    for (int i = 0; i < index; i++) {
      String value = current(self, i);
      List<DbObject> kept = new ArrayList<DbObject>();
      for (DbObject part : parts) {
        if (valueOf(part, i).equals(value)) {
          kept.add(part);
        }
      }
      parts = kept;
    }
    return parts;
  }

  /** The values of the drop-down at index under the choices before it, each once, in catalog order. */
  private static List<String> valuesOf(long self, int index) {
    List<String> values = new ArrayList<String>();
    if (index < 0 || index >= TITLES.length) {
      return values;
    }
    for (DbObject part : matching(self, index)) {
      String value = valueOf(part, index);
      if (!values.contains(value)) {
        values.add(value);
      }
    }
    return values;
  }

  /** The current value of the drop-down at index: the user's choice while it is offered, else the first value. */
  private static String current(long self, int index) {
    List<String> values = valuesOf(self, index);
    String chosen = DbObject.asString(selections(self).get(index));
    if (values.contains(chosen)) {
      return chosen;
    }
    return values.isEmpty() ? "" : values.get(0);
  }

  /** The part that all the drop-downs' current values name, or null. */
  private static DbObject selectedPart(long self) {
    List<DbObject> parts = matching(self, TITLES.length);
    return parts.isEmpty() ? null : parts.get(0);
  }

  private static double total(DbObject part) {
    return part.getDouble("staticPower");
  }

  /** The junction temperature range of the part's temperature grade. */
  private static String junctionRange(DbObject part) {
    switch (part.getString("temperatureGrade")) {
      case "I":
        return "-40 to 100 °C (industrial)";
      case "E":
        return "0 to 100 °C (extended)";
      case "Q":
        return "-40 to 125 °C (expanded)";
      default:
        return "0 to 85 °C (commercial)";
    }
  }

  private static void row(StringBuilder html, String name, String value) {
    html.append("<tr><td>").append(name).append("</td><td><b>").append(value).append("</b></td></tr>");
  }
}
