package ui.data.prefs;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the types of the objects of the database (cells,
 * nets, ports, sites, runs, reports, ...). Each type has a display name and the code that the
 * native modules know it by.
 */
public enum DataType implements ElementKind, DataKind, ObjectType, DataObjectType, ItemType {

  ARC("Arc"),
  BEL("Bel"),
  BLOCK_CONTAINER_INST("Block Container Inst"),
  BOARD("Board"),
  BOARD_COMPONENT("Board Component"),
  BUNDLE_NET("Bundle Net"),
  BUS_DEF("Bus Def"),
  BUS_NET("Bus Net"),
  BUS_PATHS("Bus Paths"),
  BUS_PIN("Bus Pin"),
  BUS_PORT("Bus Port"),
  BYTE_GROUP("Byte Group"),
  CELLVIEW("Cellview"),
  CHIP("Chip"),
  CLOCK_DISTRIBUTION("Clock Distribution"),
  CLOCK_NETWORK("Clock Network"),
  CLOCK_REGION("Clock Region"),
  COMPONENT_SWITCHING_LIMIT("Component Switching Limit"),
  CONGESTION_REGION("Congestion Region"),
  CONNBOX("Connbox"),
  CONNBOX_PORT("Connbox Port"),
  CONTROLLER("Controller"),
  CORE("Core"),
  CORE_FOLDER("Core Folder"),
  CORE_INST("Core Inst"),
  CORE_IP_REPOSITORY("Core IP Repository"),
  DEBUG_BUS_INTERFACE("Debug Bus Interface"),
  DEBUG_CHANNEL("Debug Channel"),
  DEBUG_CORE("Debug Core"),
  DEBUG_PORT("Debug Port"),
  DEBUG_PROBE("Debug Probe"),
  DEBUG_PROBE_COMPARE_VALUE("Debug Probe Compare Value"),
  DEBUG_PROBE_SET("Debug Probe Set"),
  DESIGN_GRAPH_NODE("Design Graph Node"),
  DYNAMIC("Dynamic"),
  ELLAREL_CLOCK("Clock"),
  EXP_NODE("Exp Node"),
  EXP_RUN("Exp Run"),
  FILE_SET("File Set"),
  FLOORPLAN("Floorplan"),
  FRANK_AIE_ARRAY_REPORT("Frank AIE Array Report"),
  FRANK_AIE_COMPILE("Frank AIE Compile"),
  FRANK_AIE_COMPILE_SUMMARY_REPORT("Frank AIE Compile Summary Report"),
  FRANK_AIE_DMA_ANALYSIS_REPORT("Frank AIE DMA Analysis Report"),
  FRANK_AIE_DMA_LOCK_REPORT("Frank AIE DMA Lock Report"),
  FRANK_AIE_GRAPH_REPORT("Frank AIE Graph Report"),
  FRANK_AIE_KERNEL("Frank AIE Kernel"),
  FRANK_AIE_MAPPING_ANALYSIS_REPORT("Frank AIE Mapping Analysis Report"),
  FRANK_AIE_PACKET_SWITCHING_REPORT("Frank AIE Packet Switching Report"),
  FRANK_AIE_PROFILE_REPORT("Frank AIE Profile Report"),
  FRANK_AIE_RUN_SUMMARY_REPORT("Frank AIE Run Summary Report"),
  FRANK_AIE_STATE_DUMP_REPORT("Frank AIE State Dump Report"),
  FRANK_AIE_TRACE_REPORT("Frank AIE Trace Report"),
  FRANK_APPLICATION_TIMELINE_REPORT("Frank Application Timeline Report"),
  FRANK_BINARY_CONTAINER("Frank Binary Container"),
  FRANK_COMPILE_SUMMARY_REPORT("Frank Compile Summary Report"),
  FRANK_CONSOLE_REPORT("Frank Console Report"),
  FRANK_GUIDANCE_MET("Frank Guidance Met"),
  FRANK_GUIDANCE_VIOLATION("Frank Guidance Violation"),
  FRANK_HLS_SYNTHESIS_REPORT("Frank HLS Synthesis Report"),
  FRANK_HTML_FILE("Frank Html File"),
  FRANK_KERNEL("Frank Kernel"),
  FRANK_KERNEL_ESTIMATE_REPORT("Frank Kernel Estimate Report"),
  FRANK_KERNEL_GUIDANCE_REPORT("Frank Kernel Guidance Report"),
  FRANK_LINK_SUMMARY_REPORT("Frank Link Summary Report"),
  FRANK_LOG_REPORT("Frank Log Report"),
  FRANK_LOW_OVERHEAD_PROFILE_REPORT("Frank Low Overhead Profile Report"),
  FRANK_OPERATION_TRACE_REPORT("Frank Operation Trace Report"),
  FRANK_PLATFORM_DIAGRAM_REPORT("Frank Platform Diagram Report"),
  FRANK_PROFILE_SUMMARY_REPORT("Frank Profile Summary Report"),
  FRANK_RUN_GUIDANCE_REPORT("Frank Run Guidance Report"),
  FRANK_RUN_RESULTS("Frank Run Results"),
  FRANK_RUN_SUMMARY_REPORT("Frank Run Summary Report"),
  FRANK_SOURCE_FILE("Frank Source File"),
  FRANK_SYSTEM_DIAGRAM_REPORT("Frank System Diagram Report"),
  FRANK_SYSTEM_ESTIMATE_REPORT("Frank System Estimate Report"),
  FRANK_SYSTEM_GUIDANCE_REPORT("Frank System Guidance Report"),
  FRANK_TEXT_FILE("Frank Text File"),
  FRANK_TIMING_SUMMARY_REPORT("Frank Timing Summary Report"),
  FRANK_TORDENEX("Frank Tordenex"),
  FRANK_TORDENEX_SUMMARY_REPORT("Frank Tordenex Summary Report"),
  FRANK_UTILIZATION_REPORT("Frank Utilization Report"),
  FRANK_WAVEFORM_REPORT("Frank Waveform Report"),
  HW_CONFIG_MEMORY("Hardware Configuration Memory"),
  HW_DDRMC("HW DDRMC"),
  HW_DEVICE("HW Device"),
  HW_HBM("HW HBM"),
  HW_IBERT("HW IBERT"),
  HW_ILA("HW ILA"),
  HW_MIG("HW MIG"),
  HW_PCIE("HW PCIE"),
  HW_PCIE_STATE("HW PCIE State"),
  HW_PCIE_SUBSTATE("HW PCIE Substate"),
  HW_SERVER("HW Server"),
  HW_SIO_GT("HW SIO GT"),
  HW_SIO_GT_COMMON("HW SIO GT Common"),
  HW_SIO_GT_GROUP("HW SIO GT Group"),
  HW_SIO_LINK("HW SIO Link"),
  HW_SIO_LINK_GROUP("HW SIO Link Group"),
  HW_SIO_PLL("HW SIO PLL"),
  HW_SIO_RX("HW SIO RX"),
  HW_SIO_SCAN("HW SIO Scan"),
  HW_SIO_SWEEP("HW SIO Sweep"),
  HW_SIO_TX("HW SIO TX"),
  HW_SYSMON("HW Sysmon"),
  HW_SYSMON_SENSOR("HW Sysmon Sensor"),
  HW_TARGET("HW Target"),
  HW_TARGET_XVC("HW Target XVC"),
  HW_VIO("HW VIO"),
  INSTANCE("Instance"),
  INST_TERM("Inst Term"),
  INVALID_XDC_COMMAND("Invalid XDC Command"),
  IOBANK("Iobank"),
  IP_ABSTRACTION_DEFINITION_PORT("IP Abstraction Definition Port"),
  IP_BUS_DEFINITION("IP Bus Definition"),
  IP_COMPONENT("IP Component"),
  IP_FILE("IP File"),
  IP_FILE_GROUP("IP File Group"),
  IP_PORT("IP Port"),
  MACRO("Macro"),
  METRIC("Metric"),
  ME_PORT("ME Port"),
  ME_ROUTE("ME Route"),
  ME_SOLUTION_INST("ME Solution Inst"),
  NET("Net"),
  NETLIST("Netlist"),
  NETLIST_HANDLE("Netlist Handle"),
  NETPATH("Netpath"),
  NETS("Nets"),
  NET_PROXY("Net Proxy"),
  NET_SEGMENT("Net Segment"),
  NOC_CHANNEL("NOC Channel"),
  NOC_COMPONENT("NOC Component"),
  NOC_COMPONENTS("NOC Components"),
  NOC_PORT("NOC Port"),
  NOC_TRAFFIC_INST("NOC Traffic Inst"),
  NOC_TRAFFIC_NETS("NOC Traffic Nets"),
  NOC_TRAFFIC_PATH("NOC Traffic Path"),
  NODE("Node"),
  NONE("None"),
  PACKAGE_PIN("Package Pin"),
  PACKAGE_PINS("Package Pins"),
  PART("Part"),
  PARTITION_DEF("Partition Definition"),
  PATH("Path"),
  PBLOCK_RECT("Pblock Rect"),
  PHY_BLOCK("Phy Block"),
  PHY_PIN("Phy Pin"),
  PHY_PORT("Phy Port"),
  PIP_JUNCTION("Pip Junction"),
  PLACE_LOC("Place Loc"),
  PLACE_LOC_PIN("Place Loc Pin"),
  PORT("Port"),
  PORTS("Ports"),
  PORT_BUS("Port Bus"),
  PORT_INTERFACE("Port Interface"),
  PRIMITIVES("Primitives"),
  PROJECT("Project"),
  QOR_SUGGESTION("QOR Suggestion"),
  RECONFIG_MODULE("Reconfigurable Module"),
  ROUTE_SOLDER("Route Solder"),
  RPM("RPM"),
  RPMS("Rpms"),
  RPM_GROUP("RPM Group"),
  RPM_SUBGROUP("RPM Subgroup"),
  SIGNAL_GROUP("Signal Group"),
  SIMULATION_CALL_STACK("Simulation Call Stack"),
  SIMULATION_LOCAL("Simulation Local"),
  SIMULATION_OBJECT("Simulation Object"),
  SIMULATION_SCOPE("Simulation Scope"),
  SIMULATION_STACK_FRAME("Simulation Stack Frame"),
  SITE("Site"),
  SITE_PIN("Site Pin"),
  SITE_PIN_DEF("Site Pin Def"),
  SITE_TYPE_NET("Site Type Net"),
  SITE_WIRE("Site Wire"),
  SRC_FILE("Src File"),
  SWITCHBOX("Switchbox"),
  TERMINAL("Terminal"),
  TILE("Tile"),
  UCF_TIMING_CONSTRAINT("UCF Timing Constraint"),
  VIO("VIO"),
  VIOSPEC("Viospec"),
  VIOSPEC_CATEGORY("Viospec Category"),
  VORPLEX_BEL_INSTANCE("Bel Instance"),
  VORPLEX_BEL_PIN("Bel Pin"),
  VORPLEX_HIER_INSTANCE("Hier Instance"),
  VORPLEX_HIER_PIN("Hier Pin"),
  VORPLEX_MEGATILE_INSTANCE("Megatile Instance"),
  VORPLEX_MEGATILE_PIN("Megatile Pin"),
  VORPLEX_MUX_INSTANCE("Mux Instance"),
  VORPLEX_SITE_INSTANCE("Site Instance"),
  VORPLEX_SITE_PIN("Site Pin"),
  VORPLEX_TILE_INSTANCE("Tile Instance"),
  VORPLEX_TILE_PIN("Tile Pin"),
  WAIVER_COMMANDS("Waiver Commands"),
  WIRE("Wire"),
  XDC_COMMAND("XDC Command"),
  XDC_COMMANDS("XDC Commands");

  private final String name;

  DataType(String name) {
    this.name = name;
  }

  /** The display name of the type. */
  @Override
  public String getName() {
    return name;
  }

  /** The code that the native modules give objects of this type. */
  public int getTypeId() {
    return DbObject.constant("DataType." + name());
  }

  /** The type of a code, or NONE for a code that no type has. */
  public static DataType ofTypeId(int typeId) {
    for (DataType type : values()) {
      if (type.getTypeId() == typeId) {
        return type;
      }
    }
    return NONE;
  }

  /**
   * The type named by its constant or display name (case is ignored), or NONE for a name that no
   * type has.
   */
  public static DataType ofTypeName(String typeName) {
    for (DataType type : values()) {
      if (type.name().equalsIgnoreCase(typeName) || type.name.equalsIgnoreCase(typeName)) {
        return type;
      }
    }
    return NONE;
  }

  /** An object of the type that a report names (see NamedDataObject). */
  public static DataObject createObject(String name, boolean hierarchical, DataType type) {
    return new NamedDataObject(name, hierarchical, type);
  }

  @Override
  public String toString() {
    return name;
  }
}
