package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module pblockcmdi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class pblockcmdi {

  private static final DbObject MODULE = DbObject.create("pblockcmdi");

  public static void HTCPblockCommands_addRPMsToPblock(long self, long pblock, long rpmNames) {
    DbObject.at(self, "HTCPblockCommands").list("RPMsToPblock").add(DbObject.key("item", pblock, rpmNames));
  }

  public static long HTCPblockCommands_createPblock(long self, String name, long handle, long handle2, int xMin, int yMin, int xMax, int yMax) {
    DbObject object = DbObject.at(self, "HTCPblockCommands");
    DbObject created = DbObject.create("pblock", object);
    created.set("name", name);
    created.set("handle", handle);
    created.set("handle2", handle2);
    created.set("xMin", xMin);
    created.set("yMin", yMin);
    created.set("xMax", xMax);
    created.set("yMax", yMax);
    object.addObject("pblock", created);
    return created.handle();
  }

  public static void HTCPblockCommands_setProperty(long self, long pblock, Object object, long handle, Object object2) {
    DbObject.at(self, "HTCPblockCommands").set(DbObject.key("property", pblock, object, handle), object2);
  }
}
