package ui.data.addr;

import java.util.ArrayList;

import ui.data.common.AutomationRule;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.ComponentMode;
import ui.data.design.Connection;
import ui.data.prefs.ResourceItem;
import ui.utils.collections.tuples.Pair;

/**
 * Stand-in for the native design database: the connection rules objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ConnectionRules extends NativeObject {

  public ConnectionRules(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConnectionRules");
  }

  public boolean canConnect(Connection intf0, Connection intf1, ArrayList<String> arrayList, ArrayList<String> arrayList2) {
    return record().getBoolean(DbObject.key("connect", (intf0 == null) ? 0L : intf0.getHandle(), (intf1 == null) ? 0L : intf1.getHandle(), arrayList, arrayList2));
  }

  public Pair<String, AutomationRule> findRule(Connection intf0, Connection intf1) {
    record().list("requests").add(DbObject.key("findRule", (intf0 == null) ? 0L : intf0.getHandle(), (intf1 == null) ? 0L : intf1.getHandle()));
    return (Pair<String, AutomationRule>) record().getAs(DbObject.key("findRule", (intf0 == null) ? 0L : intf0.getHandle(), (intf1 == null) ? 0L : intf1.getHandle()), Pair.class);
  }

  public ComponentModes getComponentModes(ResourceItem boardComponent) {
    return new ComponentModes(record().memberHandle(DbObject.key("componentModes", (boardComponent == null) ? 0L : boardComponent.getHandle())));
  }

  public String getConflictMessage(ResourceItem boardComponent, ComponentMode mode) {
    return record().getString(DbObject.key("conflictMessage", (boardComponent == null) ? 0L : boardComponent.getHandle(), (mode == null) ? 0L : mode.getHandle()));
  }

  public boolean isHidden(ComponentMode mode) {
    return record().getBoolean(DbObject.key("hidden", (mode == null) ? 0L : mode.getHandle()));
  }

  /** What the rules give for the interface of the board. */
  public BoardRuleScope forBoardInterface(ui.data.device.board.BoardInterface boardInterface) {
    return new BoardRuleScope(record(), (boardInterface == null) ? 0L : boardInterface.getHandle());
  }

  /** What the rules give for the component of the board. */
  public BoardRuleScope forBoardComponent(ResourceItem component) {
    return new BoardRuleScope(record(), (component == null) ? 0L : component.getHandle());
  }
}
