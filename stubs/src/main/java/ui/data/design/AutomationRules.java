package ui.data.design;

import java.util.ArrayList;
import java.util.List;

import ui.data.addr.DesignItem;
import ui.data.blockdesign.BlockDesigns;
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

  /** Whether block automation applies to the selected blocks (see getBlockAutomationCandidates). */
  public boolean canRunBlockAutomation(Object design, ArrayList selectedItems, boolean flag) {
    return !getBlockAutomationCandidates(selectedItems).isEmpty();
  }

  /** Whether connection automation applies to the selected blocks' pins or interfaces (see getConnectionAutomationCandidates). */
  public boolean canRunConnectionAutomation(Object design, ArrayList selectedItems, boolean flag) {
    return !getConnectionAutomationCandidates(selectedItems).isEmpty();
  }

  /** The rule that applies to the item (see BlockDesigns.automationRule) into connAutomationList, its id into dialogTitleList. */
  public void collectAutomation(DesignItem obj, ArrayList connAutomationList, ArrayList dialogTitleList) {
    DbObject rule = (obj == null) ? null : BlockDesigns.automationRule(DbObject.at(obj.getHandle(), "DesignItem"));
    if (rule != null) {
      connAutomationList.add(new ui.data.common.AutomationRule(rule.handle()));
      dialogTitleList.add(rule.getString("id"));
    }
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

  /**
   * The selected blocks (or the blocks in a selected design) that a block automation rule of their
   * core's spec applies to now (BlockDesigns.automationRule).
   */
  public ArrayList getBlockAutomationCandidates(ArrayList selectedItems) {
    ArrayList found = new ArrayList();
    for (Object item : blocks(selectedItems)) {
      if (item instanceof ui.data.addr.BlockObject && !found.contains(item)
          && BlockDesigns.automationRule(DbObject.at(((DesignItem) item).getHandle(), "DesignItem")) != null) {
        found.add(item);
      }
    }
    return found;
  }

  /** The selected items, a selected design standing for its blocks. */
  private static List<Object> blocks(ArrayList selectedItems) {
    List<Object> blocks = new ArrayList<>();
    for (Object item : selectedItems) {
      blocks.addAll(item instanceof ui.data.addr.BlockContainer2 ? ((ui.data.addr.BlockContainer2) item).getAllBlocks() : List.of(item));
    }
    return blocks;
  }

  /**
   * The pins and interfaces of the selected blocks (or of the blocks in a selected design) that a
   * connection automation rule applies to now (BlockDesigns.automationRule), then the selected items
   * with such a rule.
   */
  public ArrayList getConnectionAutomationCandidates(ArrayList selectedItems) {
    ArrayList found = new ArrayList();
    for (Object item : blocks(selectedItems)) {
      if (item instanceof ui.data.addr.BlockObject) {
        ui.data.addr.BlockObject block = (ui.data.addr.BlockObject) item;
        List<Object> pins = new ArrayList<>(block.getBifs());
        pins.addAll(block.getPorts());
        for (Object pin : pins) {
          if (BlockDesigns.automationRule(DbObject.at(((DesignItem) pin).getHandle(), "DesignItem")) != null) {
            found.add(pin);
          }
        }
      }
    }
    found.addAll(candidates(selectedItems, "connection"));
    return found;
  }
}
