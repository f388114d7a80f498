package ui.data.rsb;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module rsbaggregatori. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class rsbaggregatori {

  private static final DbObject MODULE = DbObject.create("rsbaggregatori");

  /** The aggregator interface of the handle: the same object. */
  public static long SWIGAggregator(long handle) {
    return handle;
  }
}
