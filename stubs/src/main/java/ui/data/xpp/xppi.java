package ui.data.xpp;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module xppi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class xppi {

  private static final DbObject MODULE = DbObject.create("xppi");

  public static String XPPEGuiInterface_getCurrentCorrelationPanelInfoText(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getString("currentCorrelationPanelInfoText");
  }

  public static String XPPEGuiInterface_getCurrentCorrelationPanelPBFile(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getString("currentCorrelationPanelPBFile");
  }

  public static String XPPEGuiInterface_getCurrentEstimationPanelInfoText(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getString("currentEstimationPanelInfoText");
  }

  public static String XPPEGuiInterface_getCurrentEstimationPanelPBFile(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getString("currentEstimationPanelPBFile");
  }

  public static long XPPEGuiInterface_getDeviceSelectionDropDownValues(long self, int index, long nativePointer) {
    return DbObject.at(self, "XPPEGuiInterface").memberHandle(DbObject.key("deviceSelectionDropDownValues", index, nativePointer));
  }

  public static long XPPEGuiInterface_getDeviceSelectionDropDownsList(long self, long nativePointer) {
    return DbObject.at(self, "XPPEGuiInterface").memberHandle(DbObject.key("deviceSelectionDropDownsList", nativePointer));
  }

  public static String XPPEGuiInterface_getHelloWorldString(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getString("helloWorldString");
  }

  public static String XPPEGuiInterface_getSchematicChecklistPanelConsoleText(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getString("schematicChecklistPanelConsoleText");
  }

  public static String XPPEGuiInterface_getSchematicChecklistPanelInfoText(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getString("schematicChecklistPanelInfoText");
  }

  public static String XPPEGuiInterface_getSelectedDeviceName(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getString("selectedDeviceName");
  }

  public static String XPPEGuiInterface_getThermalEnvironmentPanelConsoleText(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getString("thermalEnvironmentPanelConsoleText");
  }

  public static String XPPEGuiInterface_getThermalEnvironmentPanelInfoText(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getString("thermalEnvironmentPanelInfoText");
  }

  public static long XPPEGuiInterface_getTreeTableByteArray(long self, byte[] pb, int dataSize) {
    return DbObject.at(self, "XPPEGuiInterface").memberHandle(DbObject.key("treeTableByteArray", pb, dataSize));
  }

  public static long XPPEGuiInterface_getXppHelloWorldPBDataSize(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getLong("xppHelloWorldPBDataSize");
  }

  public static void XPPEGuiInterface_resetDeviceSelectionDropDowns(long self) {
    DbObject.at(self, "XPPEGuiInterface").set("resetDeviceSelectionDropDowns", true);
  }

  public static void XPPEGuiInterface_setDeviceSelectionDropDownCurrentValue(long self, int index, String s) {
    DbObject.at(self, "XPPEGuiInterface").set(DbObject.key("deviceSelectionDropDownCurrentValue", index), s);
  }

  public static void delete_XPPEGuiInterface(long nativeHandle) {
    DbObject.free(nativeHandle);
  }

  public static long new_XPPEGuiInterface() {
    DbObject created = DbObject.create("XPPEGuiInterface");
    return created.handle();
  }
}
