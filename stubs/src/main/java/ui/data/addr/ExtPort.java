package ui.data.addr;

import ui.data.common.AutomationRule;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.Connection;
import ui.data.prefs.DataObject;
import ui.data.xgd.table.data.block.Block;

/**
 * Stand-in for the native design database: the ext port objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ExtPort extends NativeObject implements DataObject {

  public ExtPort(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ExtPort");
  }

  public AutomationRule getAutomationRule() {
    return new AutomationRule(record().memberHandle("automationRule"));
  }

  public Block getBlock() {
    return new Block(record().memberHandle("block"));
  }

  public Connection getConnection() {
    return new Connection(record().memberHandle("connection"));
  }

  public String getName() {
    return record().getString("name");
  }

  public boolean isEnabled() {
    return record().getBoolean("enabled");
  }

  public boolean isVisible() {
    return record().getBoolean("visible");
  }
}
