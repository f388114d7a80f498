package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module utils. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class utils {

  private static final DbObject MODULE = DbObject.create("utils");

  public static long EnvUtils_getCopyRight(long self) {
    return DbObject.at(self, "EnvUtils").memberHandle("copyRight");
  }

  public static String EnvUtils_getFullBuildStr(long self) {
    return DbObject.at(self, "EnvUtils").getString("fullBuildStr");
  }

  public static String EnvUtils_getFullProductStr(long self) {
    return DbObject.at(self, "EnvUtils").getString("fullProductStr");
  }

  public static String EnvUtils_getMajor(long self) {
    return DbObject.at(self, "EnvUtils").getString("major");
  }

  public static String EnvUtils_getMinor(long self) {
    return DbObject.at(self, "EnvUtils").getString("minor");
  }

  public static boolean EnvUtils_isStandalone(long self) {
    return DbObject.at(self, "EnvUtils").getBoolean("standalone");
  }

  public static void EnvUtils_setProductName(long self, String name) {
    DbObject.at(self, "EnvUtils").set("productName", name);
  }

  public static long GuiEventBase_getDataPtr(long self, int index) {
    return DbObject.at(self, "GuiEventBase").memberHandle(DbObject.key("dataPtr", index));
  }

  public static long GuiEventBase_getKey(long self) {
    return DbObject.at(self, "GuiEventBase").memberHandle("key");
  }

  public static int GuiEventBase_getType(long self) {
    return DbObject.at(self, "GuiEventBase").getInt("type");
  }

  public static boolean GuiEventBase_isPostEvent(long self) {
    return DbObject.at(self, "GuiEventBase").getBoolean("postEvent");
  }

  public static boolean HUTFileUtils_isEncrypted(String filePath) {
    return MODULE.member("HUTFileUtils").getBoolean(DbObject.key("encrypted", filePath));
  }

  public static boolean HUTFile_exists(String filePath) {
    MODULE.member("HUTFile").list("requests").add(DbObject.key("exists", filePath));
    return MODULE.member("HUTFile").getBoolean(DbObject.key("exists", filePath));
  }

  public static int HUTFile_fileCount(long self) {
    DbObject object = DbObject.at(self, "HUTFile");
    object.list("requests").add(DbObject.key("fileCount"));
    return object.getInt("fileCount");
  }

  public static String HUTFile_getBaseName(long self, String filePath) {
    return DbObject.at(self, "HUTFile").getString(DbObject.key("baseName", filePath));
  }

  public static String HUTFile_getCanonicalName(long self, String filePath) {
    return DbObject.at(self, "HUTFile").getString(DbObject.key("canonicalName", filePath));
  }

  public static String HUTFile_getExt(long self, String filePath) {
    return DbObject.at(self, "HUTFile").getString(DbObject.key("ext", filePath));
  }

  public static String HUTFile_getFullPath(long self, String filePath) {
    return DbObject.at(self, "HUTFile").getString(DbObject.key("fullPath", filePath));
  }

  public static String HUTFile_getName(long self, String filePath) {
    return DbObject.at(self, "HUTFile").getString(DbObject.key("name", filePath));
  }

  public static String HUTFile_getNativeCanonicalName(long self, String filePath) {
    return DbObject.at(self, "HUTFile").getString(DbObject.key("nativeCanonicalName", filePath));
  }

  public static String HUTFile_getNonNativeCanonicalName(long self, String filePath) {
    return DbObject.at(self, "HUTFile").getString(DbObject.key("nonNativeCanonicalName", filePath));
  }

  public static String HUTFile_getParent(long self, String filePath) {
    return DbObject.at(self, "HUTFile").getString(DbObject.key("parent", filePath));
  }

  public static boolean HUTFile_isAbsolutePath(long self) {
    return DbObject.at(self, "HUTFile").getBoolean("absolutePath");
  }

  public static boolean HUTFile_isDir(String filePath) {
    return MODULE.member("HUTFile").getBoolean(DbObject.key("dir", filePath));
  }

  public static boolean HUTFile_isExecutable(long self) {
    return DbObject.at(self, "HUTFile").getBoolean("executable");
  }

  public static boolean HUTFile_isFile(long self) {
    return DbObject.at(self, "HUTFile").getBoolean("file");
  }

  public static boolean HUTFile_isWriteable(String filePath) {
    return MODULE.member("HUTFile").getBoolean(DbObject.key("writeable", filePath));
  }

  public static boolean HUTFile_mkDir(long self) {
    DbObject object = DbObject.at(self, "HUTFile");
    object.list("requests").add(DbObject.key("mkDir"));
    return object.getBoolean("mkDir");
  }

  public static boolean HUTFile_mkDirRecursive(String filePath) {
    MODULE.member("HUTFile").list("requests").add(DbObject.key("mkDirRecursive", filePath));
    return MODULE.member("HUTFile").getBoolean(DbObject.key("mkDirRecursive", filePath));
  }

  public static boolean HUTFile_mkExecutable(long self) {
    DbObject object = DbObject.at(self, "HUTFile");
    object.list("requests").add(DbObject.key("mkExecutable"));
    return object.getBoolean("mkExecutable");
  }

  public static boolean HUTFile_mkReadOnly(long self) {
    DbObject object = DbObject.at(self, "HUTFile");
    object.list("requests").add(DbObject.key("mkReadOnly"));
    return object.getBoolean("mkReadOnly");
  }

  public static boolean HUTFile_mv(long self, String destFilePath) {
    DbObject object = DbObject.at(self, "HUTFile");
    object.list("requests").add(DbObject.key("mv", destFilePath));
    return object.getBoolean(DbObject.key("mv", destFilePath));
  }

  public static boolean HUTFile_rm(long self) {
    DbObject object = DbObject.at(self, "HUTFile");
    object.list("requests").add(DbObject.key("rm"));
    return object.getBoolean("rm");
  }

  public static boolean HUTFile_rmRecursive(long self) {
    DbObject object = DbObject.at(self, "HUTFile");
    object.list("requests").add(DbObject.key("rmRecursive"));
    return object.getBoolean("rmRecursive");
  }

  public static void HUTFile_setPathname(long self, String filePath) {
    DbObject.at(self, "HUTFile").set("pathname", filePath);
  }

  public static int HUTFile_size(long self) {
    DbObject object = DbObject.at(self, "HUTFile");
    object.list("requests").add(DbObject.key("size"));
    return object.getInt("size");
  }

  public static void ProcessHandle_killProcess(long self, boolean flag) {
    DbObject.at(self, "ProcessHandle").list("requests").add(DbObject.key("killProcess", flag));
  }

  public static void ProcessHandle_setPid(long self, int process) {
    DbObject.at(self, "ProcessHandle").set("pid", process);
  }

  public static void addJavaTclListener(Object object) {
    MODULE.list("javaTclListener").add(object);
  }

  public static void delete_EnvUtils(long envUtils) {
    DbObject.free(envUtils);
  }

  public static void delete_HUTFile(long handle) {
    DbObject.free(handle);
  }

  public static long delete_ProcessHandle(long handler) {
    MODULE.list("requests").add(DbObject.key("delete_ProcessHandle", handler));
    return MODULE.memberHandle(DbObject.key("delete_ProcessHandle", handler));
  }

  public static int get_HUTFile_CM_OVERWRITE() {
    return DbObject.constant("HUTFile_CM_OVERWRITE");
  }

  public static long new_EnvUtils() {
    DbObject created = DbObject.create("EnvUtils");
    return created.handle();
  }

  public static long new_HUTFile(String filePath) {
    DbObject created = DbObject.create("HUTFile");
    created.set("filePath", filePath);
    return created.handle();
  }

  public static long new_ProcessHandle() {
    DbObject created = DbObject.create("ProcessHandle");
    return created.handle();
  }
}
