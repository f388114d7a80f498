package ui.data.design;

import java.util.ArrayList;

import ui.data.addr.DesignItem;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the automation rules objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AutomationRules extends NativeObject {

  public AutomationRules(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AutomationRules");
  }

  public boolean canRunBlockAutomation(Object design, ArrayList selectedItems, boolean flag) {
    return record().getBoolean(DbObject.key("runBlockAutomation", design, selectedItems, flag));
  }

  public boolean canRunConnectionAutomation(Object design, ArrayList selectedItems, boolean flag) {
    return record().getBoolean(DbObject.key("runConnectionAutomation", design, selectedItems, flag));
  }

  public void collectAutomation(DesignItem obj, ArrayList connAutomationList, ArrayList dialogTitleList) {
    record().list("requests").add(DbObject.key("collectAutomation", (obj == null) ? 0L : obj.getHandle(), connAutomationList, dialogTitleList));
  }

  /**
   * The items among the selected ones that an automation of the kind applies to: the design items
   * with a rule of that "kind" ("block" or "connection", see ui.data.addr.AutomationEngine).
   */
  private static ArrayList candidates(ArrayList selectedItems, String kind) {
    ArrayList found = new ArrayList();
    for (Object item : selectedItems) {
      if (!(item instanceof DesignItem)) {
        continue;
      }
      for (Object rule : DbObject.at(((DesignItem) item).getHandle(), "DesignItem").list("automationRules")) {
        if (DbObject.at(DbObject.asLong(rule), "AutomationRule").getString("kind").equals(kind)) {
          found.add(item);
          break;
        }
      }
    }
    return found;
  }

  public ArrayList getBlockAutomationCandidates(ArrayList selectedItems) {
    return candidates(selectedItems, "block");
  }

  public ArrayList getConnectionAutomationCandidates(ArrayList selectedItems) {
    return candidates(selectedItems, "connection");
  }
}
