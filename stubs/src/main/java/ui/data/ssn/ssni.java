package ui.data.ssn;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module ssni. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ssni {

  private static final DbObject MODULE = DbObject.create("ssni");

  public static long SSNBank_createIter(long self) {
    DbObject object = DbObject.at(self, "SSNBank");
    DbObject created = DbObject.create("iter", object);
    object.addObject("iter", created);
    return created.handle();
  }

  public static long SSNBank_getNative(long self) {
    return DbObject.at(self, "SSNBank").memberHandle("native");
  }

  public static int SSNBank_size(long self) {
    DbObject object = DbObject.at(self, "SSNBank");
    object.list("requests").add(DbObject.key("size"));
    return object.getInt("size");
  }

  public static long SSNHeader_getChild(long self, int index) {
    return DbObject.at(self, "SSNHeader").memberHandle(DbObject.key("child", index));
  }

  public static int SSNHeader_getChildCount(long self) {
    DbObject object = DbObject.at(self, "SSNHeader");
    return object.hasList("child") ? object.list("child").size() : object.getInt("childCount");
  }

  public static long SSNHeader_getParent(long self) {
    return DbObject.at(self, "SSNHeader").memberHandle("parent");
  }

  public static String SSNHeader_getText(long self) {
    return DbObject.at(self, "SSNHeader").getString("text");
  }

  public static boolean SSNHeader_isLeaf(long self) {
    return DbObject.at(self, "SSNHeader").getBoolean("leaf");
  }

  public static boolean SSNHeader_isVisible(long self) {
    return DbObject.at(self, "SSNHeader").getBoolean("visible");
  }

  public static long SSNMgr_getDesign(long self, long design, String s) {
    return DbObject.at(self, "SSNMgr").memberHandle(DbObject.key("design", design, s));
  }

  public static long SSNMgr_getGlobal() {
    return MODULE.member("SSNMgr").memberHandle("global");
  }

  public static long SSNMgr_newTree(long self, long results) {
    DbObject object = DbObject.at(self, "SSNMgr");
    object.list("requests").add(DbObject.key("newTree", results));
    return object.memberHandle(DbObject.key("newTree", results));
  }

  public static boolean SSNMgr_supportsPart(long self, long part) {
    DbObject object = DbObject.at(self, "SSNMgr");
    object.list("requests").add(DbObject.key("supportsPart", part));
    return object.getBoolean(DbObject.key("supportsPart", part));
  }

  public static long SSNNode_getBank(long self) {
    return DbObject.at(self, "SSNNode").memberHandle("bank");
  }

  public static long SSNNode_getChild(long self, int i) {
    return DbObject.at(self, "SSNNode").memberHandle(DbObject.key("child", i));
  }

  public static int SSNNode_getChildCount(long self) {
    DbObject object = DbObject.at(self, "SSNNode");
    return object.hasList("child") ? object.list("child").size() : object.getInt("childCount");
  }

  public static long SSNNode_getDesign(long self) {
    return DbObject.at(self, "SSNNode").memberHandle("design");
  }

  public static long SSNNode_getPort(long self) {
    return DbObject.at(self, "SSNNode").memberHandle("port");
  }

  public static long SSNNode_getPorts(long self) {
    return DbObject.at(self, "SSNNode").memberHandle("ports");
  }

  public static long SSNNode_getValue(long self, long header, int nodeField) {
    return DbObject.at(self, "SSNNode").memberHandle(DbObject.key("value", header, nodeField));
  }

  public static boolean SSNNode_isLeaf(long self) {
    return DbObject.at(self, "SSNNode").getBoolean("leaf");
  }

  public static int SSNNode_which(long self) {
    DbObject object = DbObject.at(self, "SSNNode");
    object.list("requests").add(DbObject.key("which"));
    return object.getInt("which");
  }

  public static boolean SSNPortIter_hasNext(long self) {
    return DbObject.at(self, "SSNPortIter").hasNext();
  }

  public static long SSNPortIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "SSNPortIter").next());
  }

  public static String SSNPort_getName(long self) {
    return DbObject.at(self, "SSNPort").getString("name");
  }

  public static long SSNPorts_createIter(long self) {
    DbObject object = DbObject.at(self, "SSNPorts");
    DbObject created = DbObject.create("iter", object);
    object.addObject("iter", created);
    return created.handle();
  }

  public static int SSNPorts_size(long self) {
    DbObject object = DbObject.at(self, "SSNPorts");
    object.list("requests").add(DbObject.key("size"));
    return object.getInt("size");
  }

  public static String SSNResults_asCsv(long self) {
    DbObject object = DbObject.at(self, "SSNResults");
    object.list("requests").add(DbObject.key("asCsv"));
    return object.getString("asCsv");
  }

  public static String SSNResults_asHtml(long self, int htmlkind) {
    DbObject object = DbObject.at(self, "SSNResults");
    object.list("requests").add(DbObject.key("asHtml", htmlkind));
    return object.getString(DbObject.key("asHtml", htmlkind));
  }

  public static int SSNResults_getIssueCount(long self, int i) {
    return DbObject.at(self, "SSNResults").getInt(DbObject.key("issueCount", i));
  }

  public static int SSNResults_getMessageCount(long self) {
    DbObject object = DbObject.at(self, "SSNResults");
    return object.hasList("message") ? object.list("message").size() : object.getInt("messageCount");
  }

  public static String SSNResults_getResultName(long self) {
    return DbObject.at(self, "SSNResults").getString("resultName");
  }

  public static Boolean SSNResults_hasErrorOrCWarn(long self) {
    return DbObject.at(self, "SSNResults").getBoolean("errorOrCWarn");
  }

  public static long SSNTree_getHeader(long self) {
    return DbObject.at(self, "SSNTree").memberHandle("header");
  }

  public static long SSNTree_getRoot(long self) {
    return DbObject.at(self, "SSNTree").memberHandle("root");
  }

  public static double SSNValue_asDouble(long self) {
    DbObject object = DbObject.at(self, "SSNValue");
    object.list("requests").add(DbObject.key("asDouble"));
    return object.getDouble("asDouble");
  }

  public static int SSNValue_asInt(long self) {
    DbObject object = DbObject.at(self, "SSNValue");
    object.list("requests").add(DbObject.key("asInt"));
    return object.getInt("asInt");
  }

  public static String SSNValue_asString(long self) {
    DbObject object = DbObject.at(self, "SSNValue");
    object.list("requests").add(DbObject.key("asString"));
    return object.getString("asString");
  }

  public static boolean SSNValue_empty(long self) {
    DbObject object = DbObject.at(self, "SSNValue");
    object.list("requests").add(DbObject.key("empty"));
    return object.getBoolean("empty");
  }

  public static int SSNValue_which(long self) {
    DbObject object = DbObject.at(self, "SSNValue");
    object.list("requests").add(DbObject.key("which"));
    return object.getInt("which");
  }

  public static void delete_SSNPortIter(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static void delete_SSNResults(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static void delete_SSNTree(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static void delete_SSNValue(long nativePtr) {
    DbObject.free(nativePtr);
  }

  /** The message kind of the value (the code of its "msgType"). */
  public static int SSNValue_asMsgType(long self) {
    return DbObject.at(self, "SSNValue").getInt("msgType");
  }
}
