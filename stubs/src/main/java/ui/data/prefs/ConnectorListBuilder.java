package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the connector list builder objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ConnectorListBuilder extends NativeObject {

  public ConnectorListBuilder(long handle) {
    super(handle);
  }

  public ConnectorListBuilder() {
    this(DbObject.create("ConnectorListBuilder").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConnectorListBuilder");
  }

  public ConnectorList getConnectorList() {
    return new ConnectorList(record().memberHandle("connectorList"));
  }
}
