package ui.data.memdata;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: an instance of the memory data tree of a design (the
 * processors and memories that ELF files are associated with). Its object keeps its "name", its
 * "key" (the instance path), its "sourceNode" (the source that the instance is made from), the
 * handles of its child instances (list "instances") and the ELF file chosen for it ("elf", with
 * "pendingElf" until the change is applied).
 */
public class InstanceNode extends NativeObject implements DataObject {

  public InstanceNode(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InstanceNode");
  }

  /** The child instances, as a new iterator. */
  public InstanceIterator instances() {
    return new InstanceIterator(record().createIterator("instances"));
  }

  /** Applies the ELF file chosen for the instance ("pendingElf" becomes its "elf"). */
  public void applyChanges() {
    if (record().has("pendingElf")) {
      record().set("elf", record().get("pendingElf"));
      record().remove("pendingElf");
    }
  }
}
