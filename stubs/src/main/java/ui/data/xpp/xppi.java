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
    return DbObject.at(self, "XPPEGuiInterface").getString("CurrentCorrelationPanelInfoText");
  }

  public static String XPPEGuiInterface_getCurrentCorrelationPanelPBFile(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getString("CurrentCorrelationPanelPBFile");
  }

  public static String XPPEGuiInterface_getCurrentEstimationPanelInfoText(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getString("CurrentEstimationPanelInfoText");
  }

  public static String XPPEGuiInterface_getCurrentEstimationPanelPBFile(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getString("CurrentEstimationPanelPBFile");
  }

  public static String XPPEGuiInterface_getHelloWorldString(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getString("HelloWorldString");
  }

  public static String XPPEGuiInterface_getSchematicChecklistPanelConsoleText(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getString("SchematicChecklistPanelConsoleText");
  }

  public static String XPPEGuiInterface_getSchematicChecklistPanelInfoText(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getString("SchematicChecklistPanelInfoText");
  }

  public static String XPPEGuiInterface_getSelectedDeviceName(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getString("SelectedDeviceName");
  }

  public static String XPPEGuiInterface_getThermalEnvironmentPanelConsoleText(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getString("ThermalEnvironmentPanelConsoleText");
  }

  public static String XPPEGuiInterface_getThermalEnvironmentPanelInfoText(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getString("ThermalEnvironmentPanelInfoText");
  }

  public static long XPPEGuiInterface_getTreeTableByteArray(long self, byte[] pb, int dataSize) {
    return DbObject.at(self, "XPPEGuiInterface").memberHandle(DbObject.key("TreeTableByteArray", pb, dataSize));
  }

  public static long XPPEGuiInterface_getXppHelloWorldPBDataSize(long self) {
    return DbObject.at(self, "XPPEGuiInterface").getLong("XppHelloWorldPBDataSize");
  }

  public static void XPPEGuiInterface_resetDeviceSelectionDropDowns(long self) {
    DbObject.at(self, "XPPEGuiInterface").set("resetDeviceSelectionDropDowns", true);
  }

  public static void XPPEGuiInterface_setDeviceSelectionDropDownCurrentValue(long self, int index, String s) {
    DbObject.at(self, "XPPEGuiInterface").set(DbObject.key("DeviceSelectionDropDownCurrentValue", index), s);
  }

  public static void delete_XPPEGuiInterface(long nativeHandle) {
    DbObject.free(nativeHandle);
  }

  public static long new_XPPEGuiInterface() {
    DbObject created = DbObject.create("XPPEGuiInterface");
    return created.handle();
  }
}
