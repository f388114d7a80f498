/*
 * Answers the native calls of the scanner module from DbObject records kept in Java, not from
 * native code. Most getters read a value of the record behind the handle, or of the shared module
 * record, under a key built from the call's name and arguments. Some calls also add that key to
 * the record's "requests" list, and the iterator calls step through a list that the record
 * creates.
 */
package ui.data.srcscan;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module srcscani. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class srcscani {

  private static final DbObject MODULE = DbObject.create("srcscani");

  public static long Cache_Declaration_referenceAt(long self, long pos) {
    DbObject object = DbObject.at(self, "Cache");
    object.list("requests").add(DbObject.key("Declaration_referenceAt", pos));
    return object.memberHandle(DbObject.key("Declaration_referenceAt", pos));
  }

  public static long Cache_Declaration_referenceCount(long self) {
    DbObject object = DbObject.at(self, "Cache");
    object.list("requests").add(DbObject.key("Declaration_referenceCount"));
    return object.getLong("Declaration_referenceCount");
  }

  public static boolean FoldInfoIter_hasNext(long self) {
    return DbObject.at(self, "FoldInfoIter").hasNext();
  }

  public static long FoldInfoIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "FoldInfoIter").next());
  }

  public static boolean ParseInfoIter_hasNext(long self) {
    return DbObject.at(self, "ParseInfoIter").hasNext();
  }

  public static long ParseInfoIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "ParseInfoIter").next());
  }

  public static boolean WelmeTix_clearTempFile(long self, String newFile) {
    DbObject object = DbObject.at(self, "WelmeTix");
    object.list("requests").add(DbObject.key("clearTempFile", newFile));
    return object.getBoolean(DbObject.key("clearTempFile", newFile));
  }

  public static long WelmeTix_createFoldInfoIter(long self, String file) {
    return DbObject.at(self, "WelmeTix").createIterator("foldInfo");
  }

  public static long WelmeTix_createParseInfoIter(long self, String file) {
    return DbObject.at(self, "WelmeTix").createIterator("parseInfo");
  }

  public static int WelmeTix_getErrorType(long self) {
    return DbObject.at(self, "WelmeTix").getInt("errorType");
  }

  public static int WelmeTix_getInfoType(long self) {
    return DbObject.at(self, "WelmeTix").getInt("infoType");
  }

  public static String WelmeTix_getOriginalFilename(long self, String aFile) {
    return DbObject.at(self, "WelmeTix").getString(DbObject.key("originalFilename", aFile));
  }

  public static String WelmeTix_getOriginalFilenameFromFileId(long self, long fileId) {
    return DbObject.at(self, "WelmeTix").getString(DbObject.key("originalFilenameFromFileId", fileId));
  }

  public static int WelmeTix_getWarningType(long self) {
    return DbObject.at(self, "WelmeTix").getInt("warningType");
  }

  public static long WelmeTix_lookup(long self, String filename, int number, int number2, boolean comment) {
    DbObject object = DbObject.at(self, "WelmeTix");
    object.list("requests").add(DbObject.key("lookup", filename, number, number2, comment));
    return object.memberHandle(DbObject.key("lookup", filename, number, number2, comment));
  }

  public static long WelmeTix_pushCharacter(long self, char ch) {
    DbObject.at(self, "WelmeTix").list("character").add(ch);
    return 0;
  }

  public static void WelmeTix_refresh(long self) {
    DbObject.at(self, "WelmeTix").set("refresh", true);
  }

  public static void WelmeTix_setInsertPoint(long self, String file, int number, int number2, int pos) {
    DbObject.at(self, "WelmeTix").set(DbObject.key("insertPoint", file, number, number2), pos);
  }

  public static boolean WelmeTix_setTempFile(long self, String oldFile, String newFile) {
    DbObject.at(self, "WelmeTix").set(DbObject.key("tempFile", oldFile), newFile);
    return true;
  }

  public static void delete_WelmeTix(long ptr) {
    DbObject.free(ptr);
  }

  public static long get_Cache_Declaration_m_column(long nativeHandle) {
    return MODULE.memberHandle(DbObject.key("cache_Declaration_m_column", nativeHandle));
  }

  public static String get_Cache_Declaration_m_declFilename(long nativeHandle) {
    return MODULE.getString(DbObject.key("cache_Declaration_m_declFilename", nativeHandle));
  }

  public static long get_Cache_Declaration_m_line(long nativeHandle) {
    return MODULE.memberHandle(DbObject.key("cache_Declaration_m_line", nativeHandle));
  }

  public static String get_Cache_Declaration_m_name(long nativeHandle) {
    return MODULE.getString(DbObject.key("cache_Declaration_m_name", nativeHandle));
  }

  public static String get_Cache_Declaration_m_typeStr(long nativeHandle) {
    return MODULE.getString(DbObject.key("cache_Declaration_m_typeStr", nativeHandle));
  }

  public static long get_Cache_Match_m_declaration(long nativeHandle) {
    return MODULE.memberHandle(DbObject.key("cache_Match_m_declaration", nativeHandle));
  }

  public static int get_Cache_Match_m_matchType(long nativeHandle) {
    return MODULE.getInt(DbObject.key("cache_Match_m_matchType", nativeHandle));
  }

  public static long get_Cache_Match_m_reference(long nativeHandle) {
    return MODULE.memberHandle(DbObject.key("cache_Match_m_reference", nativeHandle));
  }

  public static long get_Cache_Reference_m_column(long nativeHandle) {
    return MODULE.memberHandle(DbObject.key("cache_Reference_m_column", nativeHandle));
  }

  public static long get_Cache_Reference_m_fileId(long nativeHandle) {
    return MODULE.getLong(DbObject.key("cache_Reference_m_fileId", nativeHandle));
  }

  public static long get_Cache_Reference_m_line(long nativeHandle) {
    return MODULE.memberHandle(DbObject.key("cache_Reference_m_line", nativeHandle));
  }

  public static int get_Cache_XR_DECLARATION() {
    return DbObject.constant("Cache_XR_DECLARATION");
  }

  public static int get_Cache_XR_NOTHING() {
    return DbObject.constant("Cache_XR_NOTHING");
  }

  public static int get_Cache_XR_PENDING() {
    return DbObject.constant("Cache_XR_PENDING");
  }

  public static int get_Cache_XR_REFERENCE() {
    return DbObject.constant("Cache_XR_REFERENCE");
  }

  public static int get_WelmeTix_FoldInfo_endOffset(long nativeHandle) {
    return MODULE.getInt(DbObject.key("welmeTix_FoldInfo_endOffset", nativeHandle));
  }

  public static int get_WelmeTix_FoldInfo_startOffset(long nativeHandle) {
    return MODULE.getInt(DbObject.key("welmeTix_FoldInfo_startOffset", nativeHandle));
  }

  public static int get_WelmeTix_ParseInfo_endOffset(long nativeHandle) {
    return MODULE.getInt(DbObject.key("welmeTix_ParseInfo_endOffset", nativeHandle));
  }

  public static String get_WelmeTix_ParseInfo_message(long nativeHandle) {
    return MODULE.getString(DbObject.key("welmeTix_ParseInfo_message", nativeHandle));
  }

  public static int get_WelmeTix_ParseInfo_startOffset(long nativeHandle) {
    return MODULE.getInt(DbObject.key("welmeTix_ParseInfo_startOffset", nativeHandle));
  }

  public static int get_WelmeTix_ParseInfo_type(long nativeHandle) {
    return MODULE.getInt(DbObject.key("welmeTix_ParseInfo_type", nativeHandle));
  }

  public static long new_WelmeTix(long nativeHandle) {
    DbObject created = DbObject.create("WelmeTix");
    created.set("nativeHandle", nativeHandle);
    return created.handle();
  }

  /** Adds the files that the file lists to the scan's list "files"; false when it names none. */
  public static boolean WelmeTix_addFilesFrom(long self, long file) {
    DbObject source = DbObject.at(file, "HUTFile");
    String path = source.getString("path");
    if (path.isEmpty()) {
      return false;
    }
    DbObject.at(self, "WelmeTix").list("files").add(path);
    return true;
  }
}
