package ui.data.addr;

import java.util.ArrayList;

import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: what the connection rules of a block design give for
 * an item of the board (an interface or a component): the items of the design that the rules
 * connect it to, which selecting the board item selects too. The rules keep them, for the board
 * item, in their list "selectables(ITEM)" (handles of block design items).
 */
public class BoardRuleScope {

  private final DbObject rules;
  private final long boardItem;

  BoardRuleScope(DbObject rules, long boardItem) {
    this.rules = rules;
    this.boardItem = boardItem;
  }

  /** The items of the design that the rules connect the board item to. */
  public ArrayList<DataObject> getSelectables(Object design) {
    ArrayList<DataObject> selectables = new ArrayList<>();
    for (Object item : rules.list(DbObject.key("selectables", boardItem))) {
      DesignItem found = IpStatusRecord.createItem(DbObject.asLong(item));
      if (found instanceof DataObject) {
        selectables.add((DataObject) found);
      }
    }
    return selectables;
  }

  public ArrayList<DataObject> getSelectables(ConnectionRules explorer, Object design) {
    return getSelectables(design);
  }
}
