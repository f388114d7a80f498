package ui.data.coregen;

import com.jidesoft.grid.Property;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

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

  /**
   * The ports of a core's customizer spec as components: each keeps the port's name, its type
   * ("clock", "reset", "data", ...) and its direction; a port of type "data" is of kind DATA_PORT.
   */
  public static java.util.List<NocComponent> fromPorts(java.util.List<DbObject> ports) {
    java.util.List<NocComponent> components = new java.util.ArrayList<>();
    for (DbObject port : ports) {
      DbObject component = DbObject.create("NocComponent", port);
      component.set("name", port.getString("name"));
      component.set("type", port.getString("type"));
      component.set("direction", port.getString("direction"));
      for (String key : port.keys()) {
        if (key.startsWith("property")) {
          component.set(key, port.getString(key));
        }
      }
      if ("data".equalsIgnoreCase(port.getString("type"))) {
        component.set("kind", DATA_PORT);
      }
      components.add(new NocComponent(component.handle()));
    }
    return components;
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NocComponent");
  }

  /** The handle of the component, as the native functions take it; 0 for none. */
  public static long getCPtr(NocComponent nocComponent) {
    return (nocComponent == null) ? 0 : nocComponent.getHandle();
  }

  public String getName() {
    return record().getString("name");
  }

  /** The VLNV of the bus definition of the component's interface. */
  public Vlnv getDefinition() {
    return Vlnv.of(record().getString("definition"));
  }

  public String getBusTypeName() {
    return record().getString("busTypeName");
  }

  public boolean isExcluded() {
    return record().getBoolean("excluded");
  }

  /** The interface mode of the component (MODE_SLAVE, ...); 0 when it has none. */
  public int getMode() {
    return code("mode");
  }

  /** The VLNV of the abstraction definition of the component's interface. */
  public Vlnv getAbstraction() {
    return Vlnv.of(record().getString("abstraction"));
  }

  public NocParameter getParameter(String name) {
    return DeviceData.object(record(), DbObject.key("parameter", name), NocParameter::new);
  }

  /** The role of the component on the NoC (ROLE_MASTER, ...); 0 when it has none. */
  public int getRole() {
    return code("role");
  }

  /** The key that names the component in the design (its "identity", else its name). */
  public Vlnv getIdentity() {
    String identity = record().getString("identity");
    return Vlnv.of(identity.isEmpty() ? getName() : identity);
  }

  /** The direction of the component's port ("in", "out" or "inout"); "" when it has none. */
  public String getDirection() {
    return record().getString("direction");
  }

  public String getType() {
    return record().getString("type");
  }

  public boolean isInternal() {
    return record().getBoolean("internal");
  }

  /** The kind of the component (DATA_PORT, ...); 0 when it has none. */
  public int getKind() {
    return code("kind");
  }

  /**
   * A code of the component's record: a number as it is, a name as the constant of this class of
   * that name ("DATA_PORT" is DATA_PORT).
   */
  private int code(String key) {
    Object value = record().get(key);
    if (value instanceof Number) {
      return ((Number) value).intValue();
    }
    if (value == null || value.toString().isEmpty()) {
      return 0;
    }
    String name = value.toString();
    try {
      return Integer.parseInt(name);
    } catch (NumberFormatException e) {
      return DbObject.constant("NocComponent." + name.toUpperCase());
    }
  }

  /** The VLNV of the interface type of the component's port ("keyObject", else its definition). */
  public Vlnv getKeyObject() {
    String key = record().getString("keyObject");
    return key.isEmpty() ? getDefinition() : Vlnv.of(key);
  }

  public NocComponent getOwner() {
    return DeviceData.object(record(), "owner", NocComponent::new);
  }

  public NocParameter getParam(String name) {
    return DeviceData.object(record(), DbObject.key("param", name), NocParameter::new);
  }

  /** The property of the component of that name (from its port's "properties"); it may be set. */
  public Property getProperty(String name) {
    DbObject record = record();
    String key = DbObject.key("property", name);
    return new Property(name) {
      @Override
      public Object getValue() {
        return record.getString(key);
      }

      @Override
      public void setValue(Object value) {
        record.set(key, value == null ? "" : value.toString());
      }
    };
  }

  @Override
  public String toString() {
    return getName();
  }
}
