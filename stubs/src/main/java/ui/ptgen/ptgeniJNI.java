package ui.ptgen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.containers.containersi;

/**
 * Stand-in for the native design database: the native module ptgeni, which makes the IP of a new
 * AXI peripheral and its interfaces. It keeps in Java what the program gives it and answers from
 * that; a native object is a DbObject behind a handle of NativeObjectTable.
 */
public class ptgeniJNI {

  /** The kinds of interface a peripheral can have, and the modes of an interface. */
  private static final List<String> INTERFACE_TYPES = Arrays.asList("AXI4LITE", "AXI4", "AXI4STREAM");
  private static final List<String> INTERFACE_MODES = Arrays.asList("slave", "master");

  private static DbObject core(long core) {
    return DbObject.at(core, "IpComponent");
  }

  /** A new peripheral IP: its catalog, name, version and address range. */
  public static long Peripheral_createAxiPeripheral(String catalog, String ipName, String version,
      String baseAddress, String highAddress, long errList) {
    if (ipName == null || ipName.isEmpty()) {
      if (errList != 0) {
        containersi.StringVector_push_back(errList, "The IP name is empty.");
      }
      return 0;
    }
    DbObject core = DbObject.create("IpComponent");
    core.set("name", ipName);
    core.set("catalog", catalog);
    core.set("version", version);
    core.set("baseAddress", baseAddress);
    core.set("highAddress", highAddress);
    return core.handle();
  }

  public static boolean Peripheral_setPeripheralCompatiblity(long core, String name, String value) {
    if (core == 0) {
      return false;
    }
    core(core).set(DbObject.key("compatibility", name), value);
    return true;
  }

  /** Adds an interface of the type and mode to the peripheral; 0 for a type or mode it cannot have. */
  public static long Peripheral_addPeripheralInterface(long core, String type, String name, String mode) {
    if (core == 0 || !INTERFACE_TYPES.contains(type) || !INTERFACE_MODES.contains(mode)) {
      return 0;
    }
    DbObject owner = core(core);
    DbObject nif = DbObject.create("NocComponent", owner);
    nif.set("name", name);
    nif.set("type", type);
    nif.set("mode", mode);
    owner.addObject("interfaces", nif);
    return nif.handle();
  }

  public static boolean Peripheral_removePeripheralInterface(long core, long nif) {
    if (core == 0 || nif == 0) {
      return false;
    }
    return core(core).list("interfaces").remove(DbObject.of(nif));
  }

  public static long Peripheral_getAllInterfaceTypes() {
    return containersi.newVector(new ArrayList<String>(INTERFACE_TYPES));
  }

  public static long Peripheral_getAllInterfaceModes() {
    return containersi.newVector(new ArrayList<String>(INTERFACE_MODES));
  }

  /** Whether the peripheral can be made: it has a name and at least one interface. */
  public static boolean Peripheral_validateFacet(long core, String componentName, long errorMsg) {
    boolean valid = core != 0 && !core(core).objects("interfaces").isEmpty();
    if (!valid && errorMsg != 0) {
      containersi.StringVector_push_back(errorMsg, "The peripheral " + componentName + " has no interface.");
    }
    return valid;
  }

  /** Whether the IP of the peripheral was written to disk ("onDisk"). */
  public static boolean Peripheral_isPeriIPExistsOnDisk(long core) {
    return core != 0 && core(core).getBoolean("onDisk");
  }

  public static String Peripheral_getSimExampleDesignFile(long core) {
    return core == 0 ? "" : core(core).getString("simExampleDesignFile");
  }

  public static String Peripheral_getDebugHwExampleDesignFile(long core) {
    return core == 0 ? "" : core(core).getString("debugHwExampleDesignFile");
  }

  public static boolean Peripheral_enableInterrupt(long core) {
    if (core == 0) {
      return false;
    }
    core(core).set("interrupt", Boolean.TRUE);
    return true;
  }

  public static boolean Peripheral_disableInterrupt(long core) {
    if (core == 0) {
      return false;
    }
    core(core).set("interrupt", Boolean.FALSE);
    return true;
  }

  public static int Peripheral_getAllAxiInterfaceCount(long core) {
    return core == 0 ? 0 : core(core).objects("interfaces").size();
  }

  /** A list of the peripheral's interfaces (its list "interfaces"). */
  public static long Peripheral_getAllAxiPeripheralInterfaces(long core) {
    DbObject list = DbObject.create("PeripheralInterfaceList");
    if (core != 0) {
      for (DbObject nif : core(core).objects("interfaces")) {
        list.addObject("items", nif);
      }
    }
    return list.handle();
  }
}
