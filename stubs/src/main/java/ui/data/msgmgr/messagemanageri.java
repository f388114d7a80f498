package ui.data.msgmgr;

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
}
