package ui.data.coregen;

import com.jidesoft.grid.Property;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.utils.Mode;

/**
 * Stand-in for the native design database: the noc component objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NocComponent extends NativeObject {

  public static final int MODE_SLAVE = DbObject.constant("NocComponent.MODE_SLAVE");
  public static final int ROLE_MASTER = DbObject.constant("NocComponent.ROLE_MASTER");
  public static final int DATA_PORT = DbObject.constant("NocComponent.DATA_PORT");

  public NocComponent(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public NocComponent() {
    this(DbObject.create("NocComponent").handle());
  }

  /**
   * The object at the handle; the flag says whether the wrapper owns it.
   */
  public NocComponent(long handle, boolean flag) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NocComponent");
  }

  public String getCPtr(NocComponent nocComponent) {
    return record().getString(DbObject.key("cPtr", nocComponent));
  }

  public String getName() {
    return record().getString("name");
  }

  public String getDefinition() {
    return record().getString("definition");
  }

  public String getBusTypeName() {
    return record().getString("busTypeName");
  }

  public boolean isExcluded() {
    return record().getBoolean("excluded");
  }

  public Mode getMode() {
    return record().getAs("mode", Mode.class);
  }

  public String getAbstraction() {
    return record().getString("abstraction");
  }

  public NocParameter getParameter(String name) {
    return DeviceData.object(record(), DbObject.key("parameter", name), NocParameter::new);
  }

  public String getRole() {
    return record().getString("role");
  }

  public String getIdentity() {
    return record().getString("identity");
  }

  public String getType() {
    return record().getString("type");
  }

  public boolean isInternal() {
    return record().getBoolean("internal");
  }

  public String getKind() {
    return record().getString("kind");
  }

  public String getKeyObject() {
    return record().getString("keyObject");
  }

  public NocComponent getOwner() {
    return DeviceData.object(record(), "owner", NocComponent::new);
  }

  public NocParameter getParam(String name) {
    return DeviceData.object(record(), DbObject.key("param", name), NocParameter::new);
  }

  public Property getProperty(String name) {
    return record().getAs(DbObject.key("property", name), Property.class);
  }

  @Override
  public String toString() {
    return getName();
  }
}
