package ui.data.physdb;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the routed net objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RoutedNet extends NativeObject {

  public RoutedNet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RoutedNet");
  }

  /** The pin that drives the net (its member "driver"); null when the net has none. */
  public ui.data.netlist.InstTerm getDriver() {
    long driver = record().getHandle("driver");
    return (driver != 0) ? new ui.data.netlist.InstTerm(driver) : null;
  }
}
