package ui.data.design;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module dai. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class dai {

  private static final DbObject MODULE = DbObject.create("dai");

  public static String HDDATypes_getTargetLangAsStr(long self) {
    return DbObject.at(self, "HDDATypes").getString("targetLangAsStr");
  }

  public static int get_HDDATypes_SMM_ALL() {
    return DbObject.constant("HDDATypes_SMM_ALL");
  }

  public static int get_HDDATypes_SMM_DISPLAY_ONLY() {
    return DbObject.constant("HDDATypes_SMM_DISPLAY_ONLY");
  }

  public static int get_HDDATypes_SMM_NONE() {
    return DbObject.constant("HDDATypes_SMM_NONE");
  }

  public static int get_HDDATypes_SMM_UNKNOWN() {
    return DbObject.constant("HDDATypes_SMM_UNKNOWN");
  }
}
