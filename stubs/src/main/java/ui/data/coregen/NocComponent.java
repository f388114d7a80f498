package ui.data.coregen;

import com.jidesoft.grid.Property;
import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.utils.Mode;

/**
 * Stand-in for the native design database: the noc component.
 */
public class NocComponent extends NativeObject {

  public NocComponent(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public NocComponent() {
    super(NativeRecord.create("NOC_COMPONENT"));
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public NocComponent(long handle, boolean flag) {
    super(NativeRecord.create("NOC_COMPONENT"));
    data().set("HANDLE", handle);
    data().set("FLAG", flag);
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getCPtr(ui.data.coregen.NocComponent nocComponent) {
    // The value that the program set; the arguments do not select it.
    return data().getString("C_PTR");
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String getDefinition() {
    return data().getString("DEFINITION");
  }

  public String getBusTypeName() {
    return data().getString("BUS_TYPE_NAME");
  }

  public boolean isExcluded() {
    return data().getBoolean("EXCLUDED");
  }

  public Mode getMode() {
    return data().getObject("MODE", Mode.class);
  }

  public String getAbstraction() {
    return data().getString("ABSTRACTION");
  }

  public String getParameter(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getString("PARAMETER");
  }

  public String getRole() {
    return data().getString("ROLE");
  }

  public String getIdentity() {
    return data().getString("IDENTITY");
  }

  public String getType() {
    return data().getString("TYPE");
  }

  public boolean isInternal() {
    return data().getBoolean("INTERNAL");
  }

  public String getKind() {
    return data().getString("KIND");
  }

  public String getKeyObject() {
    return data().getString("KEY_OBJECT");
  }

  public String getOwner() {
    return data().getString("OWNER");
  }

  public String getParam(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getString("PARAM");
  }

  public Property getProperty(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getObject("PROPERTY", Property.class);
  }
}
