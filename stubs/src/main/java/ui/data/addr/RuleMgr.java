package ui.data.addr;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the rule mgr objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RuleMgr extends NativeObject {

  public RuleMgr(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RuleMgr");
  }

  /** The connection rules of the design, kept for it. */
  public ConnectionRules getRules(Object design) {
    return new ConnectionRules(record().memberHandle(DbObject.key("rules", DbObject.forObject(design).handle())));
  }

  /**
   * Whether an automation rule offers a script to run for the item: the scripts kept for it
   * ("runScripts(item)": commands, with their labels under "runScriptLabels(item)") are added to
   * commands and labels.
   */
  public boolean findRunScript(DesignItem item, ArrayList commands, ArrayList labels) {
    List<Object> scripts = record().list(DbObject.key("runScripts", item.getHandle()));
    List<Object> names = record().list(DbObject.key("runScriptLabels", item.getHandle()));
    commands.addAll(scripts);
    labels.addAll(names);
    return !scripts.isEmpty();
  }
}
