/*
 * Each function looks up the DbObject behind its handle under the type named before its underscore
 * and returns one field, list size, list item or member handle of it, while the delete functions
 * free the handle.
 */
package ui.data.ssn;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module ssni, the simultaneous switching
 * noise analysis. It answers from the results that SsnAnalysis worked out (see there for the
 * objects); a native object is a DbObject behind a handle of NativeObjectTable.
 */
public class ssni {

  private static final DbObject MODULE = DbObject.create("ssni");

  public static long SSNBank_createIter(long self) {
    return DbObject.at(self, "SSNBank").createIterator("ports");
  }

  public static long SSNBank_getNative(long self) {
    return DbObject.at(self, "SSNBank").memberHandle("native");
  }

  public static int SSNBank_size(long self) {
    return DbObject.at(self, "SSNBank").list("ports").size();
  }

  public static long SSNHeader_getChild(long self, int index) {
    return DbObject.asLong(DbObject.at(self, "SSNHeader").item("child", index));
  }

  public static int SSNHeader_getChildCount(long self) {
    return DbObject.at(self, "SSNHeader").list("child").size();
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

  /** The results of the name of the design; 0 when it has none. */
  public static long SSNMgr_getDesign(long self, long design, String s) {
    return DbObject.at(self, "SSNMgr").getLong(DbObject.key("design", design, s));
  }

  public static long SSNMgr_getGlobal() {
    return MODULE.member("SSNMgr").memberHandle("global");
  }

  /** A new tree of the results (the caller owns it): their header and root. */
  public static long SSNMgr_newTree(long self, long results) {
    DbObject object = DbObject.at(results, "SSNResults");
    DbObject tree = DbObject.create("SSNTree");
    tree.set("header", object.getLong("header"));
    tree.set("root", object.getLong("root"));
    return tree.handle();
  }

  /** Whether the part can be analysed: its device has I/O banks whose pins have sites. */
  public static boolean SSNMgr_supportsPart(long self, long part) {
    return SsnAnalysis.supports(DbObject.isObject(part) ? DbObject.of(part) : null);
  }

  public static long SSNNode_getBank(long self) {
    return DbObject.at(self, "SSNNode").memberHandle("bank");
  }

  public static long SSNNode_getChild(long self, int i) {
    return DbObject.asLong(DbObject.at(self, "SSNNode").item("child", i));
  }

  public static int SSNNode_getChildCount(long self) {
    return DbObject.at(self, "SSNNode").list("child").size();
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
    return DbObject.at(self, "SSNNode").getInt("which");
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
    return DbObject.at(self, "SSNPorts").createIterator("ports");
  }

  public static int SSNPorts_size(long self) {
    return DbObject.at(self, "SSNPorts").list("ports").size();
  }

  public static String SSNResults_asCsv(long self) {
    return DbObject.at(self, "SSNResults").getString("asCsv");
  }

  public static String SSNResults_asHtml(long self, int htmlkind) {
    return DbObject.at(self, "SSNResults").getString(DbObject.key("asHtml", htmlkind));
  }

  public static int SSNResults_getIssueCount(long self, int i) {
    return DbObject.at(self, "SSNResults").getInt(DbObject.key("issueCount", i));
  }

  public static int SSNResults_getMessageCount(long self) {
    return DbObject.at(self, "SSNResults").list("message").size();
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
    return DbObject.at(self, "SSNValue").getDouble("asDouble");
  }

  public static int SSNValue_asInt(long self) {
    return DbObject.at(self, "SSNValue").getInt("asInt");
  }

  public static String SSNValue_asString(long self) {
    return DbObject.at(self, "SSNValue").getString("asString");
  }

  public static boolean SSNValue_empty(long self) {
    return DbObject.at(self, "SSNValue").getBoolean("empty");
  }

  public static int SSNValue_which(long self) {
    return DbObject.at(self, "SSNValue").getInt("which");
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
