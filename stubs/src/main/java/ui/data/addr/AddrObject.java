package ui.data.addr;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.AddrSpace;

/**
 * Stand-in for the native design database: an object of the address map of a block design (an
 * address segment, an address block). It keeps in Java what the program gives it and answers from
 * that; a native object is a DbObject behind a handle of NativeObjectTable. Its values: "name",
 * "fullName" and "parent" (the handle of the object that holds it: an address space, kind
 * "AddrSpace", or another object of the map).
 */
public class AddrObject extends DesignItem implements DocumentChangeListener {

  public AddrObject(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(super.getHandle(), "RSBAddrObject");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The path of the object: the name of its parent, then its own name. */
  public String getFullName() {
    String fullName = record().getString("fullName");
    if (!fullName.isEmpty()) {
      return fullName;
    }
    DocumentChangeListener parent = getParent();
    return (parent == null) ? getName() : parent.getName() + "/" + getName();
  }

  public String getQualifiedName(Object root) {
    return getFullName();
  }

  /** The handle of the object that holds this one; 0 for none. */
  public long getParentHandle() {
    return record().getHandle("parent");
  }

  /** The object that holds this one: an address space, or another object of the map. */
  public DocumentChangeListener getParent() {
    long parent = getParentHandle();
    if (parent == 0) {
      return null;
    }
    String kind = DbObject.of(parent).kind();
    return (kind.equals("AddrSpace") || kind.equals("RSBAddrSpace")) ? new AddrSpace(parent) : new AddrObject(parent);
  }

  @Override
  public String toString() {
    return getName();
  }
}
