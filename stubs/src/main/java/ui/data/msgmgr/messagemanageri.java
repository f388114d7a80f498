package ui.data.msgmgr;

import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module messagemanageri. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class messagemanageri {

  private static final DbObject MODULE = DbObject.create("messagemanageri");

  public static long getRootMsgSrcHandle() {
    return MODULE.memberHandle("rootMsgSrcHandle");
  }

  public static int get_META_BLOCK() {
    return DbObject.constant("META_BLOCK");
  }

  public static int get_META_DISPLAY_HIERARCHY() {
    return DbObject.constant("META_DISPLAY_HIERARCHY");
  }

  public static int get_META_HDARPkgBank() {
    return DbObject.constant("META_HDARPkgBank");
  }

  public static int get_META_HDARPkgPin() {
    return DbObject.constant("META_HDARPkgPin");
  }

  public static int get_META_HDDMNode() {
    return DbObject.constant("META_HDDMNode");
  }

  public static int get_META_HDDMPin() {
    return DbObject.constant("META_HDDMPin");
  }

  public static int get_META_HDDMTile() {
    return DbObject.constant("META_HDDMTile");
  }

  public static int get_META_HDPHBlock() {
    return DbObject.constant("META_HDPHBlock");
  }

  public static int get_META_HD_FILE() {
    return DbObject.constant("META_HD_FILE");
  }

  public static int get_META_HD_LINE() {
    return DbObject.constant("META_HD_LINE");
  }

  public static int get_META_HRSBMoAddrBlk() {
    return DbObject.constant("META_HRSBMoAddrBlk");
  }

  public static int get_META_HRSBMoAddrSegment() {
    return DbObject.constant("META_HRSBMoAddrSegment");
  }

  public static int get_META_HRSBMoAddrSpace() {
    return DbObject.constant("META_HRSBMoAddrSpace");
  }

  public static int get_META_HRSBMoBifConn() {
    return DbObject.constant("META_HRSBMoBifConn");
  }

  public static int get_META_HRSBMoBlk() {
    return DbObject.constant("META_HRSBMoBlk");
  }

  public static int get_META_HRSBMoBlkBif() {
    return DbObject.constant("META_HRSBMoBlkBif");
  }

  public static int get_META_HRSBMoBlkPort() {
    return DbObject.constant("META_HRSBMoBlkPort");
  }

  public static int get_META_HRSBMoExtBif() {
    return DbObject.constant("META_HRSBMoExtBif");
  }

  public static int get_META_HRSBMoExtPort() {
    return DbObject.constant("META_HRSBMoExtPort");
  }

  public static int get_META_HRSBMoNet() {
    return DbObject.constant("META_HRSBMoNet");
  }

  public static int get_META_INSTANCE() {
    return DbObject.constant("META_INSTANCE");
  }

  public static int get_META_IO_PORT() {
    return DbObject.constant("META_IO_PORT");
  }

  public static int get_META_NET() {
    return DbObject.constant("META_NET");
  }

  public static int get_META_NONE() {
    return DbObject.constant("META_NONE");
  }

  public static int get_META_PIN() {
    return DbObject.constant("META_PIN");
  }

  public static int get_META_SITE() {
    return DbObject.constant("META_SITE");
  }

  public static int get_META_TCL() {
    return DbObject.constant("META_TCL");
  }

  public static boolean isTclEchoOn() {
    return MODULE.getBoolean("tclEchoOn");
  }

  public static String metaType2Str(int metaCode) {
    MODULE.list("requests").add(DbObject.key("metaType2Str", metaCode));
    return MODULE.getString(DbObject.key("metaType2Str", metaCode));
  }

  //======================================================================
  // Message sources and messages: a source holds its "alias", its "project", the list "messages"
  // (handles of messages), the list "sources" (the sources below it) and the list "suppressed"
  // (ids of suppressed messages); a message holds its "type" (the code of
  // ui.frmwork.messages.MessageType, 0 standing for every kind), "id", "text" and "suppressed".
  // A record of collected messages holds their handles in the list "items".
  //======================================================================
  public static String Message_getText(long self) {
    return DbObject.at(self, "Message").getString("text");
  }

  public static int Message_getType(long self) {
    return DbObject.at(self, "Message").getInt("type");
  }

  /** A message is suppressed when it is marked so, or its id is suppressed in its source. */
  public static boolean Message_isSuppressed(long self) {
    DbObject message = DbObject.at(self, "Message");
    DbObject source = message.owner();
    return message.getBoolean("suppressed")
        || (source != null && source.strings("suppressed").contains(message.getString("id")));
  }

  public static int ErrorRecord_size(long self) {
    return DbObject.at(self, "ErrorRecord").list("items").size();
  }

  public static long ErrorRecord_get(long self, int index) {
    return DbObject.asLong(DbObject.at(self, "ErrorRecord").list("items").get(index));
  }

  /** A new record of the messages of the record from the index on. */
  public static long ErrorRecord_from(long self, int start) {
    List<Object> items = DbObject.at(self, "ErrorRecord").list("items");
    DbObject record = DbObject.create("ErrorRecord");
    record.list("items").addAll(items.subList(Math.min(start, items.size()), items.size()));
    return record.handle();
  }

  /** Adds a message to the source. */
  public static void MsgSource_report(long self, int type, String id, String text) {
    DbObject source = DbObject.at(self, "MsgSource");
    DbObject message = DbObject.create("Message", source);
    message.set("type", type);
    message.set("id", id);
    message.set("text", text);
    source.list("messages").add(message.handle());
  }

  public static String MsgSource_getAlias(long self) {
    return DbObject.at(self, "MsgSource").getString("alias");
  }

  public static void MsgSource_setProject(long self, String project) {
    DbObject.at(self, "MsgSource").set("project", project);
  }

  public static boolean MsgSource_isSuppressed(long self, String id) {
    return DbObject.at(self, "MsgSource").strings("suppressed").contains(id);
  }

  /** Whether a message of the id was reported to the source or a source below it. */
  public static boolean MsgSource_hasMessage(long self, String id) {
    List<DbObject> found = new ArrayList<>();
    collect(DbObject.at(self, "MsgSource"), 0, true, true, "", found);
    return found.stream().anyMatch(message -> message.getString("id").equals(id));
  }

  public static long MsgSource_collect(long self, int type, boolean recursive, boolean includeSuppressed, String scope) {
    List<DbObject> found = new ArrayList<>();
    collect(DbObject.at(self, "MsgSource"), type, recursive, includeSuppressed, scope, found);
    DbObject record = DbObject.create("ErrorRecord");
    for (DbObject message : found) {
      record.list("items").add(message.handle());
    }
    return record.handle();
  }

  private static void collect(DbObject source, int type, boolean recursive, boolean includeSuppressed, String scope,
      List<DbObject> found) {
    String project = source.getString("project");
    if (scope.isEmpty() || project.isEmpty() || project.equals(scope)) {
      List<String> suppressed = source.strings("suppressed");
      for (DbObject message : source.objects("messages")) {
        boolean isSuppressed = message.getBoolean("suppressed") || suppressed.contains(message.getString("id"));
        if ((type == 0 || message.getInt("type") == type) && (includeSuppressed || !isSuppressed)) {
          found.add(message);
        }
      }
    }
    if (recursive) {
      for (DbObject below : source.objects("sources")) {
        collect(below, type, true, includeSuppressed, scope, found);
      }
    }
  }
}
