package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module xguifrmwrki. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class xguifrmwrki {

  private static final DbObject MODULE = DbObject.create("xguifrmwrki");

  public static void HXComponent_deleteConfiguration(long self) {
    DbObject.at(self, "HXComponent").set("deleteConfiguration", true);
  }

  public static String HXComponent_getDescription(long self) {
    return DbObject.at(self, "HXComponent").getString("description");
  }

  public static String HXComponent_getDisplayName(long self) {
    return DbObject.at(self, "HXComponent").getString("displayName");
  }

  public static String HXComponent_getImageFile(long self) {
    return DbObject.at(self, "HXComponent").getString("imageFile");
  }

  public static String HXComponent_getParamValuesInString(long self, long cPtr) {
    return DbObject.at(self, "HXComponent").getString(DbObject.key("paramValuesInString", cPtr));
  }

  public static long HXComponent_getParametersMap(long self) {
    return DbObject.at(self, "HXComponent").memberHandle("parametersMap");
  }

  public static String HXComponent_getRootDir(long self) {
    return DbObject.at(self, "HXComponent").getString("rootDir");
  }

  public static String HXComponent_getTclFile(long self) {
    return DbObject.at(self, "HXComponent").getString("tclFile");
  }

  public static long HXComponent_getVLNV(long self) {
    return DbObject.at(self, "HXComponent").memberHandle("VLNV");
  }

  public static long HXVectorGuiCommon_capacity(long self) {
    DbObject object = DbObject.at(self, "HXVectorGuiCommon");
    object.list("requests").add(DbObject.key("capacity"));
    return object.memberHandle("capacity");
  }

  public static void HXVectorGuiCommon_clear(long self) {
    DbObject.at(self, "HXVectorGuiCommon").list("items").clear();
  }

  public static long HXVectorGuiCommon_get(long self, int index) {
    return DbObject.at(self, "HXVectorGuiCommon").memberHandle(DbObject.key("value", index));
  }

  public static boolean HXVectorGuiCommon_isEmpty(long self) {
    return DbObject.at(self, "HXVectorGuiCommon").getBoolean("empty");
  }

  public static void HXVectorGuiCommon_reserve(long self, long count) {
    DbObject.at(self, "HXVectorGuiCommon").list("requests").add(DbObject.key("reserve", count));
  }

  public static long HXVectorGuiCommon_size(long self) {
    DbObject object = DbObject.at(self, "HXVectorGuiCommon");
    object.list("requests").add(DbObject.key("size"));
    return object.memberHandle("size");
  }

  public static void HXVectorPairStrStr_add(long self, long cPtr) {
    DbObject.at(self, "HXVectorPairStrStr").list("items").add(cPtr);
  }

  public static long HXVectorPairStrStr_capacity(long self) {
    DbObject object = DbObject.at(self, "HXVectorPairStrStr");
    object.list("requests").add(DbObject.key("capacity"));
    return object.memberHandle("capacity");
  }

  public static void HXVectorPairStrStr_clear(long self) {
    DbObject.at(self, "HXVectorPairStrStr").list("items").clear();
  }

  public static long HXVectorPairStrStr_get(long self, int index) {
    return DbObject.at(self, "HXVectorPairStrStr").memberHandle(DbObject.key("value", index));
  }

  public static boolean HXVectorPairStrStr_isEmpty(long self) {
    return DbObject.at(self, "HXVectorPairStrStr").getBoolean("empty");
  }

  public static void HXVectorPairStrStr_reserve(long self, long count) {
    DbObject.at(self, "HXVectorPairStrStr").list("requests").add(DbObject.key("reserve", count));
  }

  public static void HXVectorPairStrStr_set(long self, int index, long cPtr) {
    DbObject.at(self, "HXVectorPairStrStr").set(DbObject.key("value", index), cPtr);
  }

  public static long HXVectorPairStrStr_size(long self) {
    DbObject object = DbObject.at(self, "HXVectorPairStrStr");
    object.list("requests").add(DbObject.key("size"));
    return object.memberHandle("size");
  }

  public static long HXVectorXGUIObject_capacity(long self) {
    DbObject object = DbObject.at(self, "HXVectorXGUIObject");
    object.list("requests").add(DbObject.key("capacity"));
    return object.memberHandle("capacity");
  }

  public static void HXVectorXGUIObject_clear(long self) {
    DbObject.at(self, "HXVectorXGUIObject").list("items").clear();
  }

  public static long HXVectorXGUIObject_get(long self, int index) {
    return DbObject.at(self, "HXVectorXGUIObject").memberHandle(DbObject.key("value", index));
  }

  public static boolean HXVectorXGUIObject_isEmpty(long self) {
    return DbObject.at(self, "HXVectorXGUIObject").getBoolean("empty");
  }

  public static void HXVectorXGUIObject_reserve(long self, long count) {
    DbObject.at(self, "HXVectorXGUIObject").list("requests").add(DbObject.key("reserve", count));
  }

  public static long HXVectorXGUIObject_size(long self) {
    DbObject object = DbObject.at(self, "HXVectorXGUIObject");
    object.list("requests").add(DbObject.key("size"));
    return object.memberHandle("size");
  }

  public static void HXVlnv_assign(long self, long cPtr) {
    DbObject.at(self, "HXVlnv").list("requests").add(DbObject.key("assign", cPtr));
  }

  public static String HXVlnv_getKey(long self) {
    return DbObject.at(self, "HXVlnv").getString("key");
  }

  public static void delete_HXComponent(long swigCPtr) {
    DbObject.free(swigCPtr);
  }

  public static void delete_HXPairStrStr(long swigCPtr) {
    DbObject.free(swigCPtr);
  }

  public static String get_HXPairStrStr_first(long swigCPtr) {
    return MODULE.getString(DbObject.key("HXPairStrStr_first", swigCPtr));
  }

  public static String get_HXPairStrStr_second(long swigCPtr) {
    return MODULE.getString(DbObject.key("HXPairStrStr_second", swigCPtr));
  }

  public static String get_HXVlnv_library(long swigCPtr) {
    return MODULE.getString(DbObject.key("HXVlnv_library", swigCPtr));
  }

  public static String get_HXVlnv_name(long swigCPtr) {
    return MODULE.getString(DbObject.key("HXVlnv_name", swigCPtr));
  }

  public static String get_HXVlnv_vendor(long swigCPtr) {
    return MODULE.getString(DbObject.key("HXVlnv_vendor", swigCPtr));
  }

  public static String get_HXVlnv_version(long swigCPtr) {
    return MODULE.getString(DbObject.key("HXVlnv_version", swigCPtr));
  }

  public static long new_HXComponent__SWIG_0(String rootDirName) {
    DbObject created = DbObject.create("HXComponent");
    created.set("rootDirName", rootDirName);
    return created.handle();
  }

  public static long new_HXComponent__SWIG_1(long cPtr) {
    DbObject created = DbObject.create("HXComponent");
    created.set("cPtr", cPtr);
    return created.handle();
  }

  public static long new_HXPairStrStr() {
    DbObject created = DbObject.create("HXPairStrStr");
    return created.handle();
  }

  public static long new_HXVectorGuiCommon__SWIG_0() {
    DbObject created = DbObject.create("HXVectorGuiCommon");
    return created.handle();
  }

  public static long new_HXVectorGuiCommon__SWIG_1(long count) {
    DbObject created = DbObject.create("HXVectorGuiCommon");
    created.set("count", count);
    return created.handle();
  }

  public static long new_HXVectorPairStrStr__SWIG_0() {
    DbObject created = DbObject.create("HXVectorPairStrStr");
    return created.handle();
  }

  public static long new_HXVectorPairStrStr__SWIG_1(long count) {
    DbObject created = DbObject.create("HXVectorPairStrStr");
    created.set("count", count);
    return created.handle();
  }

  public static long new_HXVectorXGUIObject__SWIG_0() {
    DbObject created = DbObject.create("HXVectorXGUIObject");
    return created.handle();
  }

  public static long new_HXVectorXGUIObject__SWIG_1(long count) {
    DbObject created = DbObject.create("HXVectorXGUIObject");
    created.set("count", count);
    return created.handle();
  }

  public static void set_HXPairStrStr_first(long self, String first) {
    DbObject.at(self, "set").list("requests").add(DbObject.key("HXPairStrStr_first", first));
  }

  public static void set_HXPairStrStr_second(long self, String second) {
    DbObject.at(self, "set").list("requests").add(DbObject.key("HXPairStrStr_second", second));
  }

  public static void set_HXVlnv_library(long self, String library) {
    DbObject.at(self, "set").list("requests").add(DbObject.key("HXVlnv_library", library));
  }

  public static void set_HXVlnv_name(long self, String name) {
    DbObject.at(self, "set").list("requests").add(DbObject.key("HXVlnv_name", name));
  }

  public static void set_HXVlnv_vendor(long self, String vendor) {
    DbObject.at(self, "set").list("requests").add(DbObject.key("HXVlnv_vendor", vendor));
  }

  public static void set_HXVlnv_version(long self, String version) {
    DbObject.at(self, "set").list("requests").add(DbObject.key("HXVlnv_version", version));
  }
}
