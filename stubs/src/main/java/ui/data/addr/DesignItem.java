package ui.data.addr;

import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: an object of a block design (a block, a port, an
 * interface, a net, an interface connection). It keeps in Java what the program gives it and
 * answers from that; a native object is a DbObject behind a handle of NativeObjectTable. Its
 * values: "name", "fullName", "parent" (the handle of the design that holds it), "properties"
 * (a member object of the property values by name).
 */
public class DesignItem extends NativeObject implements DataObject {

  public DesignItem(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignItem");
  }

  //======================================================================
  // Handles
  //======================================================================
  /** The handle as the object of the base class of the database's block design objects. */
  public long upcast() {
    return getHandle();
  }

  /** The handle that the native commands take for the object. */
  public long getPointer() {
    return upcast();
  }

  /** The handle that the native lists of block design objects keep. */
  public long getBasePtr() {
    return upcast();
  }

  public long getNativePointer() {
    return getPointer();
  }

  public long getObjectPtr() {
    return getBasePtr();
  }

  //======================================================================
  // Names
  //======================================================================
  public String getName() {
    return record().getString("name");
  }

  /** The path of the object in the block design: the name of the design, then its own name. */
  public String getFullName() {
    String fullName = record().getString("fullName");
    if (fullName != null && !fullName.isEmpty()) {
      return fullName;
    }
    BlockContainer2 design = getParentDesign();
    String owner = (design == null) ? "" : design.getName();
    return ((owner == null || owner.isEmpty()) ? "" : "/" + owner) + "/" + getName();
  }

  public String getViewName(Object viewId) {
    return getName();
  }

  public String describe(Object context) {
    return getName();
  }

  public String getDetail(boolean compact) {
    return "";
  }

  @Override
  public String toString() {
    return getName();
  }

  //======================================================================
  // Design and Tcl
  //======================================================================
  /** The design that holds the object; null for an object that no design holds. */
  public BlockContainer2 getParentDesign() {
    long design = record().getHandle("parent");
    return (design != 0) ? new BlockContainer2(design) : null;
  }

  /** The Tcl value that names the object (the value holds the object's handle). */
  public TclAny getTclAny() {
    TclAny any = new TclAny();
    DbObject.at(any.getCPtr(), "TclAny").set("object", getBasePtr());
    return any;
  }

  public TclAny toTclAny() {
    return getTclAny();
  }

  //======================================================================
  // Properties
  //======================================================================
  /** The property's value: a parameter of the object, else what the design keeps on it under the lower-case name (such as LOCATION). */
  public String getPropertyValue(String name) {
    DbObject properties = record().member("properties");
    return properties.has(name) ? properties.getString(name) : record().getString(name.toLowerCase(java.util.Locale.ROOT));
  }

  /** The value of a property of the object as the design holds it. */
  public String getProperty(String name, Object design) {
    return getPropertyValue(name);
  }

  public void setPropertyValue(String name, String value) {
    record().member("properties").set(name, value);
  }

  /**
   * Whether the object may be marked for debug; the reasons against it are appended to warnings.
   */
  public boolean canMarkDebug(StringBuilder warnings) {
    return canMark("markDebug", warnings);
  }

  /**
   * Whether the object may be marked for simulation; the reasons against it are appended to
   * warnings.
   */
  public boolean canMarkSimulation(StringBuilder warnings) {
    return canMark("markSimulation", warnings);
  }

  private boolean canMark(String what, StringBuilder warnings) {
    String refusal = record().getString(what + "Refusal");
    if (refusal != null && !refusal.isEmpty()) {
      warnings.append(refusal);
      return false;
    }
    return true;
  }
}
