package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module webtalki. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class webtalki {

  private static final DbObject MODULE = DbObject.create("webtalki");

  public static void WebTalkPlanAheadData_addCommandHandlerSummary(long self, long names, long openModesIds) {
    DbObject.at(self, "WebTalkPlanAheadData").list("commandHandlerSummary").add(DbObject.key("item", names, openModesIds));
  }

  public static void WebTalkPlanAheadData_addGuiResourcesData(long self, long resources, long counts) {
    DbObject.at(self, "WebTalkPlanAheadData").list("guiResourcesData").add(DbObject.key("item", resources, counts));
  }

  public static void WebTalkPlanAheadData_addPropertyValues(long self, long categories, long values) {
    DbObject.at(self, "WebTalkPlanAheadData").list("propertyValues").add(DbObject.key("item", categories, values));
  }

  public static void WebTalkPlanAheadData_writePlanAheadDataFile(long self, long project) {
    DbObject.at(self, "WebTalkPlanAheadData").list("requests").add(DbObject.key("writePlanAheadDataFile", project));
  }

  public static String WebTalkSetting_GetPropertyValue(long self, String prop) {
    DbObject object = DbObject.at(self, "WebTalkSetting");
    object.list("requests").add(DbObject.key("GetPropertyValue", prop));
    return object.getString(DbObject.key("GetPropertyValue", prop));
  }

  public static boolean WebTalkSetting_IsInstallEnabled(long self) {
    DbObject object = DbObject.at(self, "WebTalkSetting");
    object.list("requests").add(DbObject.key("IsInstallEnabled"));
    return object.getBoolean("IsInstallEnabled");
  }

  public static void WebTalkSetting_Save(long self) {
    DbObject.at(self, "WebTalkSetting").list("requests").add(DbObject.key("Save"));
  }

  public static void WebTalkSetting_SetEnable(long self, boolean b) {
    DbObject.at(self, "WebTalkSetting").list("requests").add(DbObject.key("SetEnable", b));
  }

  public static void WebTalkSetting_SetPAImplementationDirectory(long self, String dir) {
    DbObject.at(self, "WebTalkSetting").list("requests").add(DbObject.key("SetPAImplementationDirectory", dir));
  }

  public static void WebTalkSetting_SetPASynthesisDirectory(long self, String dir) {
    DbObject.at(self, "WebTalkSetting").list("requests").add(DbObject.key("SetPASynthesisDirectory", dir));
  }

  public static void WebTalkSetting_SetProperty(long self, String prop, String value) {
    DbObject.at(self, "WebTalkSetting").list("requests").add(DbObject.key("SetProperty", prop, value));
  }

  public static void delete_WebTalkPlanAheadData(long cPtr) {
    DbObject.free(cPtr);
  }

  public static void delete_WebTalkSetting(long cPtr) {
    DbObject.free(cPtr);
  }

  public static long new_WebTalkPlanAheadData() {
    DbObject created = DbObject.create("WebTalkPlanAheadData");
    return created.handle();
  }

  public static long new_WebTalkSetting() {
    DbObject created = DbObject.create("WebTalkSetting");
    return created.handle();
  }
}
