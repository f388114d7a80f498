package ui.data.pblockops;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module pblockopsi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class pblockopsi {

  private static final DbObject MODULE = DbObject.create("pblockopsi");

  public static boolean MoveAgent_canMove(long self, short dirX, short dirY, short deltaX, short deltaY) {
    return DbObject.at(self, "MoveAgent").getBoolean(DbObject.key("Move", dirX, dirY, deltaX, deltaY));
  }

  public static long MoveAgent_getFailureReason(long self) {
    return DbObject.at(self, "MoveAgent").memberHandle("FailureReason");
  }

  public static long MoveAgent_getMovingPblockAt(long self, int i) {
    return DbObject.at(self, "MoveAgent").memberHandle(DbObject.key("MovingPblockAt", i));
  }

  public static int MoveAgent_getMovingPblockCount(long self) {
    DbObject object = DbObject.at(self, "MoveAgent");
    return object.hasList("MovingPblock") ? object.list("MovingPblock").size() : object.getInt("MovingPblockCount");
  }

  public static void MoveAgent_setLocCheckingMode(long self, boolean b) {
    DbObject.at(self, "MoveAgent").set("LocCheckingMode", b);
  }

  public static void MoveAgent_startMove(long self) {
    DbObject.at(self, "MoveAgent").set("startMove", true);
  }

  public static void MultiRangeCr_clearSlrRegion(long self) {
    DbObject.at(self, "MultiRangeCr").list("SlrRegion").clear();
  }

  public static void delete_MoveAgent(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static long new_MultiRangeCr() {
    DbObject created = DbObject.create("MultiRangeCr");
    return created.handle();
  }
}
