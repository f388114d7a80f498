package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module rsbcmdi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class rsbcmdi {

  private static final DbObject MODULE = DbObject.create("rsbcmdi");

  public static long HRSBTcCommands_createDesign(String name, String directory, String xdc, boolean allowExisting) {
    DbObject created = DbObject.create("Design", MODULE.member("HRSBTcCommands"));
    created.set("name", name);
    created.set("directory", directory);
    created.set("xdc", xdc);
    created.set("allowExisting", allowExisting);
    MODULE.member("HRSBTcCommands").addObject("Design", created);
    return created.handle();
  }

  public static long HRSBTcCommands_getCurrentDesign() {
    return MODULE.member("HRSBTcCommands").memberHandle("CurrentDesign");
  }

  public static void HRSBTcCommands_saveDesign(String name) {
    MODULE.member("HRSBTcCommands").list("requests").add(DbObject.key("saveDesign", name));
  }

  public static void HRSBTcCommands_saveDesignAs(String name, String directory, String name2, boolean saveAsCopy, boolean overwrite) {
    MODULE.member("HRSBTcCommands").list("requests").add(DbObject.key("saveDesignAs", name, directory, name2, saveAsCopy, overwrite));
  }
}
