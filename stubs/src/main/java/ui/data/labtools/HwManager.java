package ui.data.labtools;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;
import ui.data.containers.Projects;
import ui.data.prefs.DataType;

/**
 * Stand-in for the native design database: the hardware manager of the session (what
 * open_hw_manager opens). It keeps the hardware servers that it is connected to (kind "HwServer":
 * "name", the list "targets"), their targets ("HwTarget": "name", "server", "connected", the list
 * "devices"; an SVF target, "svf", keeps a chain of its own), the devices of the open targets
 * ("HwDevice": "name", "part", "target", "programmed", its properties, the lists "cores", "ilas"
 * and "vios"), the debug cores of the devices ("HwIla": "name", "cellName", "device", "state",
 * "depth", the list "probes" of "HwProbe" objects with "name" and "width"; "HwVio" likewise, its
 * probes with "direction"), the data captured from them ("HwIlaData") and the serial I/O of the
 * devices' transceivers (their links and scans). What it knows of the hardware it asks
 * the servers for (HwServerConnection); it tells the program of each change with the hardware
 * events of the database.
 *
 * Each object keeps its properties (set_property) under "property(NAME)"; PROGRAM.FILE and
 * PROBES.FILE of a device name the files that program_hw_devices sends to the server.
 */
public final class HwManager {

  /** The events of the database that the manager sends (the ids of ConfigEventType). */
  static final int HW_DEVICE_UPDATE = 1039;
  static final int HW_SERVER_CLOSE = 1043;
  static final int HW_SESSION_CLOSE = 1044;
  static final int HW_SESSION_OPEN = 1045;
  static final int HW_TARGET_CLOSE = 1054;
  static final int PROPERTY_SET = 1093;

  private static final DbObject STATE = DbObject.create("HwManager");

  /** The connections to the servers, by server object. */
  private static final java.util.Map<DbObject, HwServerConnection> connections = new java.util.HashMap<>();

  private HwManager() {
  }

  /** The state of the manager (its servers and its current objects). */
  static DbObject state() {
    return STATE;
  }

  //======================================================================
  // The session
  //======================================================================
  public static synchronized boolean isOpen() {
    return STATE.getBoolean("open");
  }

  /** Opens the hardware manager; the program hears of it once (HW_SESSION_OPEN). */
  public static void open() {
    synchronized (HwManager.class) {
      if (isOpen()) {
        return;
      }
      STATE.set("open", true);
    }
    JavaSide.fire(HW_SESSION_OPEN, STATE.handle(), true);
  }

  /** Closes the hardware manager: its servers are disconnected first. */
  public static void close() {
    if (!isOpen()) {
      return;
    }
    for (DbObject server : getServers()) {
      disconnect(server);
    }
    JavaSide.fire(HW_SESSION_CLOSE, STATE.handle(), false);
    synchronized (HwManager.class) {
      STATE.set("open", false);
    }
    JavaSide.fire(HW_SESSION_CLOSE, STATE.handle(), true);
  }

  private static void checkOpen() throws IOException {
    if (!isOpen()) {
      throw new IOException("the hardware manager is not open; open it with open_hw_manager");
    }
  }

  //======================================================================
  // Servers
  //======================================================================
  public static synchronized List<DbObject> getServers() {
    return STATE.objects("servers");
  }

  /** The server of the name ("host:port"), or null. */
  public static DbObject findServer(String name) {
    return STATE.find("servers", HwServerConnection.normalize(name));
  }

  public static synchronized DbObject getCurrentServer() {
    return current("currentServer");
  }

  /**
   * Connects to the hardware server of the URL (none: the default one) and reads its targets; the
   * server becomes the current one. A server of this machine that is not running is started for
   * the part of the open project.
   */
  public static DbObject connect(String url) throws IOException {
    checkOpen();
    String address = HwServerConnection.normalize((url == null || url.trim().isEmpty())
        ? HwServerConnection.getDefaultUrl() : url);
    DbObject server = findServer(address);
    if (server == null) {
      HwServerConnection connection = HwServerConnection.connect(address, getProjectPart());
      synchronized (HwManager.class) {
        server = DbObject.create("HwServer", STATE);
        server.set("name", address);
        server.set("kind", DataType.HW_SERVER);
        connections.put(server, connection);
        STATE.addObject("servers", server);
      }
      readTargets(server);
    }
    synchronized (HwManager.class) {
      STATE.set("currentServer", server.handle());
    }
    JavaSide.fire(HW_DEVICE_UPDATE, server.handle(), true);
    return server;
  }

  /** The part of the open project, which a hardware server started here serves; null without a project. */
  private static String getProjectPart() {
    DbObject project = Projects.current();
    if (project == null || !DbObject.isObject(project.getLong("part"))) {
      return null;
    }
    return DbObject.of(project.getLong("part")).getString("name");
  }

  private static HwServerConnection connectionOf(DbObject server) throws IOException {
    HwServerConnection connection;
    synchronized (HwManager.class) {
      connection = connections.get(server);
    }
    if (connection == null) {
      throw new IOException("the hardware server " + server.getString("name") + " is not connected");
    }
    return connection;
  }

  /** Reads the targets of the server again: new ones are added, the open ones stay. */
  public static void readTargets(DbObject server) throws IOException {
    for (String name : connectionOf(server).requestList("targets")) {
      String fullName = server.getString("name") + "/" + name;
      synchronized (HwManager.class) {
        if (server.find("targets", fullName) == null) {
          DbObject target = DbObject.create("HwTarget", server);
          target.set("name", fullName);
          target.set("serverName", name);
          target.set("kind", DataType.HW_TARGET);
          target.set("server", server.handle());
          target.set("available", true);
          target.set("connected", false);
          server.addObject("targets", target);
        }
      }
    }
  }

  /** Disconnects the server: its open targets close and it leaves the manager. */
  public static void disconnect(DbObject server) {
    JavaSide.fire(HW_SERVER_CLOSE, server.handle(), false);
    for (DbObject target : server.objects("targets")) {
      if (target.getBoolean("connected")) {
        closeTarget(target);
      }
    }
    HwServerConnection connection;
    synchronized (HwManager.class) {
      connection = connections.remove(server);
      STATE.list("servers").remove((Object) server.handle());
      if (STATE.getLong("currentServer") == server.handle()) {
        List<DbObject> servers = STATE.objects("servers");
        STATE.set("currentServer", servers.isEmpty() ? 0L : servers.get(0).handle());
      }
    }
    if (connection != null) {
      connection.close();
    }
    JavaSide.fire(HW_SERVER_CLOSE, server.handle(), true);
  }

  //======================================================================
  // Targets
  //======================================================================
  /** The targets of all servers. */
  public static synchronized List<DbObject> getTargets() {
    List<DbObject> targets = new ArrayList<>();
    for (DbObject server : STATE.objects("servers")) {
      targets.addAll(server.objects("targets"));
    }
    return targets;
  }

  public static DbObject findTarget(String name) {
    for (DbObject target : getTargets()) {
      if (target.getString("name").equals(name)) {
        return target;
      }
    }
    return null;
  }

  public static synchronized DbObject getCurrentTarget() {
    return current("currentTarget");
  }

  /**
   * Opens the target: its devices are read from its server and the first becomes the current
   * device. Another open target of the manager closes first, as one target is open at a time.
   */
  public static void openTarget(DbObject target) throws IOException {
    checkOpen();
    DbObject open = getCurrentTarget();
    if (open != null && open != target && open.getBoolean("connected") && !open.getBoolean("svf") && !target.getBoolean("svf")) {
      closeTarget(open);
    }
    DbObject server = DbObject.of(target.getLong("server"));
    synchronized (HwManager.class) {
      target.set("connected", true);
      STATE.set("currentServer", server.handle());
      STATE.set("currentTarget", target.handle());
    }
    readDevices(target);
    List<DbObject> devices = target.objects("devices");
    synchronized (HwManager.class) {
      STATE.set("currentDevice", devices.isEmpty() ? 0L : devices.get(0).handle());
    }
    JavaSide.fire(HW_DEVICE_UPDATE, target.handle(), true);
  }

  /** Reads the devices of the open target and their state from its server (an SVF target keeps its own). */
  public static void readDevices(DbObject target) throws IOException {
    if (target.getBoolean("svf")) {
      return;
    }
    DbObject server = DbObject.of(target.getLong("server"));
    for (String line : connectionOf(server).requestList("devices", target.getString("serverName"))) {
      String[] fields = line.split(" ");
      DbObject device;
      synchronized (HwManager.class) {
        device = target.find("devices", fields[0]);
        if (device == null) {
          device = DbObject.create("HwDevice", target);
          device.set("name", fields[0]);
          device.set("kind", DataType.HW_DEVICE);
          device.set("target", target.handle());
          device.set("canProgram", true);
          device.set("configurable", true);
          target.addObject("devices", device);
        }
        device.set("part", fields[1]);
        device.set("programmed", fields.length > 2 && fields[2].equals("1"));
      }
    }
    synchronized (HwManager.class) {
      target.set("deviceCount", target.list("devices").size());
    }
  }

  /** Closes the target: its devices and their cores are forgotten until it opens again (an SVF target keeps its chain). */
  public static void closeTarget(DbObject target) {
    JavaSide.fire(HW_TARGET_CLOSE, target.handle(), false);
    synchronized (HwManager.class) {
      target.set("connected", false);
      for (DbObject device : target.getBoolean("svf") ? List.<DbObject>of() : target.objects("devices")) {
        forgetCores(device);
        DbObject.free(device.handle());
      }
      if (!target.getBoolean("svf")) {
        target.list("devices").clear();
        target.set("deviceCount", 0);
      }
      if (STATE.getLong("currentTarget") == target.handle()) {
        STATE.set("currentTarget", 0L);
        STATE.set("currentDevice", 0L);
      }
    }
    JavaSide.fire(HW_TARGET_CLOSE, target.handle(), true);
  }

  //======================================================================
  // Devices
  //======================================================================
  /** The devices of the open targets. */
  public static synchronized List<DbObject> getDevices() {
    List<DbObject> devices = new ArrayList<>();
    for (DbObject target : getTargets()) {
      if (target.getBoolean("connected")) {
        devices.addAll(target.objects("devices"));
      }
    }
    return devices;
  }

  public static DbObject findDevice(String name) {
    for (DbObject device : getDevices()) {
      if (device.getString("name").equals(name)) {
        return device;
      }
    }
    return null;
  }

  public static synchronized DbObject getCurrentDevice() {
    return current("currentDevice");
  }

  public static synchronized void setCurrentDevice(DbObject device) {
    STATE.set("currentDevice", device == null ? 0L : device.handle());
  }

  /**
   * Programs the device with the bitstream of its property PROGRAM.FILE, and gives the server
   * the probes file of PROBES.FILE (when set) that names the debug cores of the bitstream; the
   * device's cores are read anew.
   */
  public static void program(DbObject device) throws IOException {
    String bitstream = getProperty(device, "PROGRAM.FILE");
    if (bitstream.isEmpty()) {
      throw new IOException("No programming file is set on the device " + device.getString("name")
          + "; set its PROGRAM.FILE property");
    }
    File bitFile = new File(bitstream);
    if (!bitFile.isFile()) {
      throw new IOException("The programming file " + bitstream + " of the device " + device.getString("name")
          + " does not exist");
    }
    File probesFile = probesFileOf(device);
    DbObject target = DbObject.of(device.getLong("target"));
    if (target.getBoolean("svf")) {
      // a device of an SVF target is programmed in the SVF file that write_hw_svf writes
      synchronized (HwManager.class) {
        device.set("programmed", true);
        device.set("programmedFile", bitFile.getAbsolutePath());
      }
      JavaSide.fire(HW_DEVICE_UPDATE, device.handle(), true);
      return;
    }
    HwServerConnection connection = connectionOf(DbObject.of(target.getLong("server")));
    if (probesFile != null) {
      connection.request("program", target.getString("serverName"), device.getString("name"),
          HwServerConnection.encode(bitFile), HwServerConnection.encode(probesFile));
    } else {
      connection.request("program", target.getString("serverName"), device.getString("name"),
          HwServerConnection.encode(bitFile));
    }
    synchronized (HwManager.class) {
      device.set("programmed", true);
      device.set("programmedFile", bitFile.getAbsolutePath());
    }
    readCores(device, null);
    JavaSide.fire(HW_DEVICE_UPDATE, device.handle(), true);
  }

  /**
   * Verifies the device: it holds the bitstream of its PROGRAM.FILE (the file it was programmed
   * with, of the same contents).
   */
  public static void verify(DbObject device) throws IOException {
    String bitstream = getProperty(device, "PROGRAM.FILE");
    if (!device.getBoolean("programmed") || bitstream.isEmpty()) {
      throw new IOException("The device " + device.getString("name") + " is not programmed with a bitstream to verify");
    }
    File programmed = new File(device.getString("programmedFile"));
    File file = new File(bitstream);
    if (!file.isFile() || !programmed.isFile()
        || !java.util.Arrays.equals(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.file.Files.readAllBytes(programmed.toPath()))) {
      throw new IOException("Verification of the device " + device.getString("name") + " failed: it does not hold " + bitstream);
    }
  }

  /** The probes file of the device's PROBES.FILE property; null when none is set. */
  private static File probesFileOf(DbObject device) throws IOException {
    String probes = getProperty(device, "PROBES.FILE");
    if (probes.isEmpty()) {
      return null;
    }
    File file = new File(probes);
    if (!file.isFile()) {
      throw new IOException("The debug probes file " + probes + " of the device " + device.getString("name")
          + " does not exist");
    }
    return file;
  }

  /** Reads the state and the debug cores of the device again (with its probes file, when set). */
  public static void refreshDevice(DbObject device) throws IOException {
    DbObject target = DbObject.of(device.getLong("target"));
    readDevices(target);
    File probesFile = device.getBoolean("programmed") ? probesFileOf(device) : null;
    readCores(device, probesFile);
    JavaSide.fire(HW_DEVICE_UPDATE, device.handle(), true);
  }

  /**
   * Asks the server for the cores of the device; the cores it names become the device's ILAs and
   * VIOs (whose probe values are read). A core that the device had before keeps its object (the
   * views that show it still hold it); the others are forgotten.
   */
  private static void readCores(DbObject device, File probesFile) throws IOException {
    DbObject target = DbObject.of(device.getLong("target"));
    HwServerConnection connection = connectionOf(DbObject.of(target.getLong("server")));
    List<String> cores = !device.getBoolean("programmed") || target.getBoolean("svf") ? new ArrayList<>()
        : probesFile != null
            ? connection.requestList("cores", target.getString("serverName"), device.getString("name"),
                HwServerConnection.encode(probesFile))
            : connection.requestList("cores", target.getString("serverName"), device.getString("name"));
    synchronized (HwManager.class) {
      List<DbObject> old = device.objects("ilas");
      old.addAll(device.objects("vios"));
      device.list("ilas").clear();
      device.list("vios").clear();
      forgetCores(device);
      for (String line : cores) {
        String[] fields = line.split("\\|", -1);
        boolean vio = fields[1].equalsIgnoreCase("vio");
        DbObject ila = null;
        for (DbObject before : old) {
          if (before.getString("cellName").equals(fields[0]) && before.kind().equals(vio ? "HwVio" : "HwIla")) {
            ila = before;
          }
        }
        if (ila != null) {
          // kept as read anew: what it captured and uploaded before is forgotten
          old.remove(ila);
          freeProbes(ila);
          ila.remove("captured");
          ila.remove("data");
        } else {
          ila = DbObject.create(vio ? "HwVio" : "HwIla", device);
        }
        // a core keeps its name while the device is refreshed: the name is kept for its cell
        String nameKey = DbObject.key("ilaName", fields[0]);
        String countKey = vio ? "vioCount" : "ilaCount";
        if (!STATE.has(nameKey)) {
          STATE.set(countKey, STATE.getInt(countKey) + 1);
          STATE.set(nameKey, (vio ? "hw_vio_" : "hw_ila_") + STATE.getInt(countKey));
        }
        ila.set("name", STATE.getString(nameKey));
        ila.set("kind", vio ? DataType.HW_VIO : DataType.HW_ILA);
        ila.set("cellName", fields[0]);
        ila.set("hierarchicalPath", fields[0]);
        ila.set("coreType", fields[1]);
        ila.set("depth", Integer.parseInt(fields[2]));
        ila.set("device", device.handle());
        if (!vio) {
          ila.set("state", "IDLE");
          ila.set(propertyKey("CONTROL.DATA_DEPTH"), fields[2]);
          ila.set(propertyKey("CONTROL.TRIGGER_POSITION"), "0");
        }
        for (String probe : fields[3].split(";")) {
          if (probe.isEmpty()) {
            continue;
          }
          String[] probeFields = probe.split(":");
          DbObject hwProbe = DbObject.create("HwProbe", ila);
          hwProbe.set("name", probeFields[0]);
          hwProbe.set("width", Integer.parseInt(probeFields[1]));
          hwProbe.set("port", probeFields.length > 2 ? probeFields[2] : "");
          hwProbe.set("kind", DataType.DEBUG_PROBE);
          hwProbe.set(vio ? "vio" : "ila", ila.handle());
          if (vio) {
            // a VIO's probe_inN ports are its inputs, its probe_outN ports its outputs
            hwProbe.set("direction", hwProbe.getString("port").startsWith("probe_out") ? "OUTPUT" : "INPUT");
          } else {
            hwProbe.set(propertyKey("TRIGGER_COMPARE_VALUE"), "eq" + hwProbe.getInt("width") + "'hX");
          }
          ila.addObject("probes", hwProbe);
        }
        if (!vio) {
          for (String userProbe : STATE.strings(DbObject.key("userProbes", fields[0]))) {
            int equals = userProbe.indexOf('=');
            addUserProbe(ila, userProbe.substring(0, equals), List.of(userProbe.substring(equals + 1).split(",")));
          }
        }
        device.addObject(vio ? "vios" : "ilas", ila);
        DbObject core = DbObject.create("HwCore", device);
        core.set("name", ila.getString("name"));
        core.set(vio ? "vio" : "ila", ila.handle());
        core.set("probeCore", true);
        core.set("probe", vio ? new ui.data.labtools.vio.HwVio(ila.handle()) : new HwIla(ila.handle()));
        core.set("label", ila.getString("cellName"));
        device.addObject("cores", core);
      }
      for (DbObject gone : old) {
        freeProbes(gone);
        DbObject.free(gone.handle());
      }
      device.set("hasCores", !device.list("cores").isEmpty());
    }
    // the values of the VIOs' probes are read with the cores
    for (DbObject vio : device.objects("vios")) {
      refreshVio(vio, true);
    }
  }

  private static void freeProbes(DbObject core) {
    for (DbObject probe : core.objects("probes")) {
      DbObject.free(probe.handle());
    }
    core.list("probes").clear();
  }

  private static void forgetCores(DbObject device) {
    for (DbObject core : device.objects("cores")) {
      DbObject.free(core.handle());
    }
    device.list("cores").clear();
    for (DbObject ila : device.objects("ilas")) {
      freeProbes(ila);
      DbObject.free(ila.handle());
    }
    device.list("ilas").clear();
    for (DbObject vio : device.objects("vios")) {
      freeProbes(vio);
      DbObject.free(vio.handle());
    }
    device.list("vios").clear();
    device.set("hasCores", false);
  }

  //======================================================================
  // Debug cores
  //======================================================================
  /** The ILA cores of the devices of the open targets. */
  public static synchronized List<DbObject> getIlas() {
    List<DbObject> ilas = new ArrayList<>();
    for (DbObject device : getDevices()) {
      ilas.addAll(device.objects("ilas"));
    }
    return ilas;
  }

  public static DbObject findIla(String name) {
    for (DbObject ila : getIlas()) {
      if (ila.getString("name").equals(name) || ila.getString("cellName").equals(name)) {
        return ila;
      }
    }
    return null;
  }

  /** The probes of the ILA cores of the open targets. */
  public static synchronized List<DbObject> getProbes() {
    List<DbObject> probes = new ArrayList<>();
    for (DbObject ila : getIlas()) {
      probes.addAll(ila.objects("probes"));
    }
    for (DbObject vio : getVios()) {
      probes.addAll(vio.objects("probes"));
    }
    return probes;
  }

  /** The VIO cores of the devices of the open targets. */
  public static synchronized List<DbObject> getVios() {
    List<DbObject> vios = new ArrayList<>();
    for (DbObject device : getDevices()) {
      vios.addAll(device.objects("vios"));
    }
    return vios;
  }

  /**
   * Reads the values of the VIO's probes from its device: the INPUT_VALUE of its input probes,
   * and with outputs set the OUTPUT_VALUE of its output probes too (hex).
   */
  public static void refreshVio(DbObject vio, boolean outputs) throws IOException {
    DbObject device = DbObject.of(vio.getLong("device"));
    DbObject target = DbObject.of(device.getLong("target"));
    List<String> values = connectionOf(DbObject.of(target.getLong("server"))).requestList("vio",
        target.getString("serverName"), device.getString("name"), vio.getString("cellName"));
    synchronized (HwManager.class) {
      for (String item : values) {
        String[] value = item.split("=", 2);
        DbObject probe = vio.find("probes", value[0]);
        boolean output = probe != null && probe.getString("direction").equals("OUTPUT");
        if (probe != null && (!output || outputs)) {
          probe.set(propertyKey(output ? "OUTPUT_VALUE" : "INPUT_VALUE"), value[1]);
        }
      }
    }
    JavaSide.fire(HW_DEVICE_UPDATE, vio.handle(), true);
  }

  /** Writes the OUTPUT_VALUE (hex) of each output probe of the VIO to its device. */
  public static void commitVio(DbObject vio) throws IOException {
    DbObject device = DbObject.of(vio.getLong("device"));
    DbObject target = DbObject.of(device.getLong("target"));
    HwServerConnection connection = connectionOf(DbObject.of(target.getLong("server")));
    for (DbObject probe : vio.objects("probes")) {
      String value = getProperty(probe, "OUTPUT_VALUE").trim();
      if (probe.getString("direction").equals("OUTPUT") && !value.isEmpty()) {
        connection.request("viowrite", target.getString("serverName"), device.getString("name"),
            vio.getString("cellName"), probe.getString("name"), value);
      }
    }
    JavaSide.fire(HW_DEVICE_UPDATE, vio.handle(), true);
  }

  /**
   * Arms the ILA: it waits for its trigger condition (the TRIGGER_COMPARE_VALUE of its probes),
   * or, with now set, triggers at once.
   */
  public static void run(DbObject ila, boolean now) {
    synchronized (HwManager.class) {
      ila.set("state", "ARMED");
      ila.set("triggerNow", now);
    }
    JavaSide.fire(HW_DEVICE_UPDATE, ila.handle(), true);
  }

  /** Stops the armed ILA without a capture. */
  public static void stop(DbObject ila) {
    synchronized (HwManager.class) {
      ila.set("state", "IDLE");
    }
    JavaSide.fire(HW_DEVICE_UPDATE, ila.handle(), true);
  }

  /**
   * Waits until the armed ILA has captured: the server captures the core's window
   * (CONTROL.DATA_DEPTH samples, the trigger at CONTROL.TRIGGER_POSITION) with the trigger
   * conditions of its probes; the samples are kept with the ILA until they are uploaded.
   */
  public static void waitOn(DbObject ila) throws IOException {
    if (!"ARMED".equals(ila.getString("state"))) {
      if (ila.has("captured")) {
        return;
      }
      throw new IOException("The ILA " + ila.getString("name") + " is not armed; run it with run_hw_ila first");
    }
    DbObject device = DbObject.of(ila.getLong("device"));
    DbObject target = DbObject.of(device.getLong("target"));
    List<String> request = new ArrayList<>(List.of("capture", target.getString("serverName"),
        device.getString("name"), ila.getString("cellName"), getProperty(ila, "CONTROL.DATA_DEPTH"),
        getProperty(ila, "CONTROL.TRIGGER_POSITION")));
    if (!ila.getBoolean("triggerNow")) {
      for (DbObject probe : coreProbes(ila)) {
        String condition = compareCondition(probe);
        if (condition != null) {
          request.add(probe.getString("name") + "==" + condition);
        }
      }
    }
    List<String> data;
    try {
      data = connectionOf(DbObject.of(target.getLong("server"))).requestList(request.toArray(new String[0]));
    } catch (IOException e) {
      stop(ila);
      throw e;
    }
    synchronized (HwManager.class) {
      ila.set("captured", new ArrayList<>(data));
      ila.set("state", "FULL");
    }
    JavaSide.fire(HW_DEVICE_UPDATE, ila.handle(), true);
  }

  /**
   * The value that the probe's TRIGGER_COMPARE_VALUE compares with, in hex ("eq8'h2A" gives 2a,
   * "eq4'b0110" gives 6); null for one that takes any value (X).
   */
  static String compareCondition(DbObject probe) {
    String value = getProperty(probe, "TRIGGER_COMPARE_VALUE").trim();
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)eq\\d*'([hbdu])([0-9a-fA-FxX]+)").matcher(value);
    if (!m.matches() || m.group(2).toLowerCase().contains("x")) {
      return null;
    }
    int radix = m.group(1).equalsIgnoreCase("h") ? 16 : m.group(1).equalsIgnoreCase("b") ? 2 : 10;
    return Long.toHexString(Long.parseLong(m.group(2), radix));
  }

  /**
   * Takes the samples that the ILA captured last: a new data object ("HwIlaData": "name", "ila",
   * "sampleCount", "triggerSample", the list "probes" of "HwIlaProbeData" with "name", "width" and
   * "values", a long[], and the list "samples", each sample's values in hex), and the ILA goes
   * back to idle.
   */
  public static DbObject upload(DbObject ila) throws IOException {
    @SuppressWarnings("unchecked")
    List<String> data = (List<String>) ila.get("captured");
    if (data == null) {
      throw new IOException("The ILA " + ila.getString("name") + " has captured no data");
    }
    DbObject upload;
    synchronized (HwManager.class) {
      upload = DbObject.create("HwIlaData", STATE);
      upload.set("name", "hw_ila_data_" + (STATE.getInt("dataCount") + 1));
      STATE.set("dataCount", STATE.getInt("dataCount") + 1);
      upload.set("ila", ila.handle());
      upload.set("triggerSample", Integer.parseInt(data.get(0)));
      List<DbObject> probes = coreProbes(ila);
      int count = 0;
      java.util.Map<String, long[]> byPort = new java.util.HashMap<>();
      for (int i = 0; i < probes.size() && i + 1 < data.size(); i++) {
        String[] values = data.get(i + 1).split(",");
        long[] samples = new long[values.length];
        for (int s = 0; s < values.length; s++) {
          samples[s] = Long.parseUnsignedLong(values[s], 16);
        }
        addProbeData(upload, probes.get(i), samples);
        byPort.put(probes.get(i).getString("port"), samples);
        count = samples.length;
      }
      // a probe of the user's own takes its bits from the core's probe ports
      for (DbObject probe : ila.objects("probes")) {
        if (probe.getBoolean("userDefined")) {
          long[] samples = new long[count];
          List<String> bits = probe.strings("bits");
          for (int b = 0; b < bits.size(); b++) {
            String[] bit = bits.get(b).split(":");
            long[] port = byPort.get(bit[0]);
            for (int s = 0; s < count && port != null; s++) {
              samples[s] |= ((port[s] >> Integer.parseInt(bit[1])) & 1L) << b;
            }
          }
          addProbeData(upload, probe, samples);
        }
      }
      upload.set("sampleCount", count);
      List<DbObject> probeData = upload.objects("probes");
      for (int s = 0; s < count; s++) {
        StringBuilder sample = new StringBuilder();
        for (DbObject probe : probeData) {
          sample.append(sample.length() > 0 ? " " : "").append(Long.toHexString(((long[]) probe.get("values"))[s]));
        }
        upload.list("samples").add(sample.toString());
      }
      STATE.addObject("ilaData", upload);
      ila.set("data", upload.handle());
      ila.set("state", "IDLE");
    }
    JavaSide.fire(HW_DEVICE_UPDATE, ila.handle(), true);
    return upload;
  }

  /** The probes of the core's ports (those that the server captures), without the user's own. */
  private static List<DbObject> coreProbes(DbObject ila) {
    List<DbObject> probes = new ArrayList<>();
    for (DbObject probe : ila.objects("probes")) {
      if (!probe.getBoolean("userDefined")) {
        probes.add(probe);
      }
    }
    return probes;
  }

  private static void addProbeData(DbObject upload, DbObject probe, long[] samples) {
    DbObject probeData = DbObject.create("HwIlaProbeData", upload);
    probeData.set("name", probe.getString("name"));
    probeData.set("width", probe.getInt("width"));
    probeData.set("values", samples);
    upload.addObject("probes", probeData);
  }

  /**
   * Creates a probe of the user's own on the ILA, made of bits of the core's probe ports: the map
   * lists them most significant first, each a port ("probe0"), one of its bits ("probe0[3]") or a
   * range of them ("probe0[7:4]"). The probe is kept for the core's cell while the device is
   * refreshed.
   */
  public static DbObject createProbe(DbObject ila, String name, String map) throws IOException {
    if (ila.find("probes", name) != null) {
      throw new IOException("The ILA " + ila.getString("name") + " has a probe named " + name + " already");
    }
    List<String> bits = new ArrayList<>();
    String[] items = map.trim().split("\\s+");
    for (int i = items.length - 1; i >= 0; i--) {
      java.util.regex.Matcher m = java.util.regex.Pattern.compile("([^\\[]+)(?:\\[(\\d+)(?::(\\d+))?\\])?").matcher(items[i]);
      DbObject port = null;
      if (m.matches()) {
        for (DbObject probe : coreProbes(ila)) {
          if (probe.getString("port").equals(m.group(1))) {
            port = probe;
          }
        }
      }
      if (port == null) {
        throw new IOException("'" + items[i] + "' names no probe port of the ILA " + ila.getString("name"));
      }
      int high = (m.group(2) == null) ? port.getInt("width") - 1 : Integer.parseInt(m.group(2));
      int low = (m.group(3) == null) ? (m.group(2) == null ? 0 : high) : Integer.parseInt(m.group(3));
      if (high >= port.getInt("width") || low > high) {
        throw new IOException("'" + items[i] + "' is outside the " + port.getInt("width") + " bits of port " + m.group(1));
      }
      for (int bit = low; bit <= high; bit++) {
        bits.add(m.group(1) + ":" + bit);
      }
    }
    DbObject probe;
    synchronized (HwManager.class) {
      probe = addUserProbe(ila, name, bits);
      STATE.list(DbObject.key("userProbes", ila.getString("cellName"))).add(name + "=" + String.join(",", bits));
    }
    JavaSide.fire(HW_DEVICE_UPDATE, ila.handle(), true);
    return probe;
  }

  private static DbObject addUserProbe(DbObject ila, String name, List<String> bits) {
    DbObject probe = DbObject.create("HwProbe", ila);
    probe.set("name", name);
    probe.set("width", bits.size());
    probe.set("kind", DataType.DEBUG_PROBE);
    probe.set("ila", ila.handle());
    probe.set("userDefined", true);
    probe.list("bits").addAll(bits);
    probe.set(propertyKey("TRIGGER_COMPARE_VALUE"), "eq" + bits.size() + "'hX");
    ila.addObject("probes", probe);
    return probe;
  }

  /**
   * Writes the data to the file in the format: "ila" (the stand-in's own: the trigger sample, the
   * probes with their widths, then each sample's values in hex), "csv" or "vcd".
   */
  public static void writeIlaData(DbObject data, File file, String format) throws IOException {
    List<DbObject> probes = data.objects("probes");
    int samples = data.getInt("sampleCount");
    int trigger = data.getInt("triggerSample");
    StringBuilder text = new StringBuilder();
    switch (format) {
      case "csv":
        text.append("Sample in Buffer,Trigger");
        for (DbObject probe : probes) {
          text.append(',').append(probe.getString("name"));
        }
        text.append('\n');
        for (int s = 0; s < samples; s++) {
          text.append(s).append(',').append(s == trigger ? 1 : 0);
          for (DbObject probe : probes) {
            text.append(',').append(Long.toHexString(((long[]) probe.get("values"))[s]));
          }
          text.append('\n');
        }
        break;
      case "vcd":
        text.append("$timescale 1ns $end\n$scope module ").append(ilaNameOf(data)).append(" $end\n");
        for (int p = 0; p < probes.size(); p++) {
          int width = probes.get(p).getInt("width");
          text.append("$var wire ").append(width).append(' ').append((char) ('!' + p)).append(' ')
              .append(probes.get(p).getString("name")).append(width > 1 ? " [" + (width - 1) + ":0]" : "").append(" $end\n");
        }
        text.append("$upscope $end\n$enddefinitions $end\n");
        for (int s = 0; s < samples; s++) {
          text.append('#').append(s).append('\n');
          for (int p = 0; p < probes.size(); p++) {
            long[] values = (long[]) probes.get(p).get("values");
            if (s > 0 && values[s] == values[s - 1]) {
              continue;
            }
            int width = probes.get(p).getInt("width");
            text.append(width > 1 ? "b" + Long.toBinaryString(values[s]) + " " : Long.toString(values[s] & 1))
                .append((char) ('!' + p)).append('\n');
          }
        }
        break;
      default:
        text.append("# ILA data ").append(data.getString("name")).append(" of ").append(ilaNameOf(data))
            .append(": the trigger sample, the probes and their widths, then each sample's values in hex.\n");
        text.append("trigger ").append(trigger).append('\n');
        for (DbObject probe : probes) {
          text.append("probe ").append(probe.getString("name")).append(' ').append(probe.getInt("width")).append('\n');
        }
        for (String sample : data.strings("samples")) {
          text.append(sample).append('\n');
        }
        break;
    }
    java.nio.file.Files.write(file.toPath(), text.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
  }

  private static String ilaNameOf(DbObject data) {
    DbObject ila = DbObject.isObject(data.getLong("ila")) ? DbObject.of(data.getLong("ila")) : null;
    return (ila != null) ? ila.getString("name") : data.getString("ilaName");
  }

  /**
   * Reads ILA data that writeIlaData wrote (its own form, or csv): a new data object, of no core
   * of the hardware.
   */
  public static DbObject readIlaData(File file) throws IOException {
    List<String> lines = java.nio.file.Files.readAllLines(file.toPath(), java.nio.charset.StandardCharsets.UTF_8);
    List<String> names = new ArrayList<>();
    List<Integer> widths = new ArrayList<>();
    List<long[]> rows = new ArrayList<>();
    int trigger = 0;
    boolean csv = file.getName().toLowerCase().endsWith(".csv");
    for (String line : lines) {
      String text = line.trim();
      if (text.isEmpty() || text.startsWith("#")) {
        continue;
      }
      try {
        if (csv && names.isEmpty()) {
          String[] header = text.split(",");
          for (int i = 2; i < header.length; i++) {
            names.add(header[i]);
            widths.add(1);
          }
        } else if (csv) {
          String[] fields = text.split(",");
          if (fields[1].equals("1")) {
            trigger = rows.size();
          }
          long[] row = new long[names.size()];
          for (int i = 0; i < row.length; i++) {
            row[i] = Long.parseUnsignedLong(fields[i + 2], 16);
            widths.set(i, Math.max(widths.get(i), 64 - Long.numberOfLeadingZeros(Math.max(1, row[i]))));
          }
          rows.add(row);
        } else if (text.startsWith("trigger ")) {
          trigger = Integer.parseInt(text.substring(8).trim());
        } else if (text.startsWith("probe ")) {
          String[] fields = text.split("\\s+");
          names.add(fields[1]);
          widths.add(Integer.parseInt(fields[2]));
        } else {
          String[] fields = text.split("\\s+");
          long[] row = new long[names.size()];
          for (int i = 0; i < row.length; i++) {
            row[i] = Long.parseUnsignedLong(fields[i], 16);
          }
          rows.add(row);
        }
      } catch (RuntimeException e) {
        throw new IOException("The ILA data file " + file + " cannot be read at: " + text);
      }
    }
    if (names.isEmpty()) {
      throw new IOException("The ILA data file " + file + " names no probes");
    }
    DbObject upload;
    synchronized (HwManager.class) {
      upload = DbObject.create("HwIlaData", STATE);
      upload.set("name", "hw_ila_data_" + (STATE.getInt("dataCount") + 1));
      STATE.set("dataCount", STATE.getInt("dataCount") + 1);
      upload.set("ilaName", file.getName());
      upload.set("triggerSample", trigger);
      upload.set("sampleCount", rows.size());
      for (int p = 0; p < names.size(); p++) {
        long[] values = new long[rows.size()];
        for (int r = 0; r < rows.size(); r++) {
          values[r] = rows.get(r)[p];
        }
        DbObject probeData = DbObject.create("HwIlaProbeData", upload);
        probeData.set("name", names.get(p));
        probeData.set("width", widths.get(p));
        probeData.set("values", values);
        upload.addObject("probes", probeData);
      }
      for (long[] row : rows) {
        StringBuilder sample = new StringBuilder();
        for (long value : row) {
          sample.append(sample.length() > 0 ? " " : "").append(Long.toHexString(value));
        }
        upload.list("samples").add(sample.toString());
      }
      STATE.addObject("ilaData", upload);
    }
    return upload;
  }

  public static DbObject findIlaData(String name) {
    return STATE.find("ilaData", name);
  }

  /** The data uploaded from the ILA cores, in the order uploaded. */
  public static synchronized List<DbObject> getIlaData() {
    return STATE.objects("ilaData");
  }

  /** The ILA core that current_hw_ila made current; null when none was. */
  public static synchronized DbObject getCurrentIla() {
    return current("currentIla");
  }

  public static synchronized void setCurrentIla(DbObject ila) {
    STATE.set("currentIla", ila == null ? 0L : ila.handle());
  }

  /**
   * Makes the objects the selection of the hardware manager (as select_objects does): the
   * program's hardware view selects them when it hears of it.
   */
  public static void select(List<DbObject> objects) {
    synchronized (HwManager.class) {
      STATE.list("selection").clear();
      for (DbObject object : objects) {
        STATE.list("selection").add(object.handle());
      }
      STATE.set("selectionCount", STATE.getInt("selectionCount") + 1);
    }
    JavaSide.fire(HW_DEVICE_UPDATE, STATE.handle(), true);
  }

  /** The objects that select made the selection; none at first. */
  public static synchronized List<DbObject> getSelection() {
    return STATE.objects("selection");
  }

  /** How many times select made a selection, so that a view can tell a new one. */
  public static synchronized int getSelectionCount() {
    return STATE.getInt("selectionCount");
  }

  public static synchronized void setCurrentServer(DbObject server) {
    STATE.set("currentServer", server == null ? 0L : server.handle());
  }

  //======================================================================
  // Serial vector format (SVF)
  //======================================================================
  /**
   * Makes an SVF target of the name on the server: a chain of devices of the manager's own (no
   * cable), which write_hw_svf writes the programming of. It is closed until opened.
   */
  public static DbObject createSvfTarget(DbObject server, String name) throws IOException {
    String fullName = server.getString("name") + "/" + name;
    DbObject target;
    synchronized (HwManager.class) {
      if (server.find("targets", fullName) != null) {
        throw new IOException("the hardware target " + fullName + " exists already");
      }
      target = DbObject.create("HwTarget", server);
      target.set("name", fullName);
      target.set("serverName", name);
      target.set("kind", DataType.HW_TARGET);
      target.set("server", server.handle());
      target.set("available", true);
      target.set("connected", false);
      target.set("svf", true);
      target.set("userCreated", true);
      server.addObject("targets", target);
    }
    JavaSide.fire(HW_DEVICE_UPDATE, target.handle(), true);
    return target;
  }

  /**
   * Adds a device of the part (null: of another vendor, of the JTAG code and instruction length)
   * at the end of the chain of the open SVF target; it is named after the part's device, with
   * the first number that no device of the manager has.
   */
  public static DbObject addSvfDevice(DbObject target, String part, String idCode, int irLength) throws IOException {
    if (!target.getBoolean("svf") || !target.getBoolean("connected")) {
      throw new IOException("devices are added to an open SVF target only; " + target.getString("name") + " is none");
    }
    DbObject device;
    synchronized (HwManager.class) {
      String prefix = (part == null) ? "device" : part.contains("-") ? part.substring(0, part.indexOf('-')) : part;
      int index = 0;
      while (findDevice(prefix + "_" + index) != null) {
        index++;
      }
      device = DbObject.create("HwDevice", target);
      device.set("name", prefix + "_" + index);
      device.set("kind", DataType.HW_DEVICE);
      device.set("target", target.handle());
      device.set("part", part == null ? "" : part);
      device.set("idCode", idCode == null ? "" : idCode);
      device.set("irLength", irLength);
      device.set("canProgram", part != null);
      device.set("configurable", part != null);
      target.addObject("devices", device);
      target.set("deviceCount", target.list("devices").size());
    }
    JavaSide.fire(HW_DEVICE_UPDATE, device.handle(), true);
    return device;
  }

  /**
   * Writes the SVF file that programs the devices of the open target with the bitstreams set on
   * them (their PROGRAM.FILE), in the order of the chain. The stand-in's devices take a 6-bit
   * instruction: 0x01 begins programming, 0x02 loads the configuration, whose bits follow as data,
   * and 0x03 starts the device. A device with no bitstream is only named.
   */
  public static void writeSvf(DbObject target, File file) throws IOException {
    StringBuilder svf = new StringBuilder();
    svf.append("// SVF of the hardware target ").append(target.getString("name")).append('\n');
    svf.append("TRST OFF;\nENDIR IDLE;\nENDDR IDLE;\nSTATE RESET;\nSTATE IDLE;\nFREQUENCY 1E6 HZ;\n");
    for (DbObject device : target.objects("devices")) {
      String bitstream = getProperty(device, "PROGRAM.FILE");
      svf.append("// Device ").append(device.getString("name")).append(" (").append(device.getString("part")).append(")\n");
      if (bitstream.isEmpty()) {
        continue;
      }
      byte[] contents = java.nio.file.Files.readAllBytes(new File(bitstream).toPath());
      StringBuilder bits = new StringBuilder();
      for (int i = contents.length - 1; i >= 0; i--) {
        bits.append(String.format("%02x", contents[i] & 0xFF));
      }
      svf.append("// Programming with ").append(bitstream).append('\n');
      svf.append("SIR 6 TDI (01);\nRUNTEST 10000 TCK;\n");
      svf.append("SIR 6 TDI (02);\n");
      svf.append("SDR ").append(contents.length * 8).append(" TDI (").append(bits).append(");\n");
      svf.append("SIR 6 TDI (03);\nRUNTEST 2000 TCK;\n");
    }
    java.nio.file.Files.write(file.toPath(), svf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII));
  }

  //======================================================================
  // Serial I/O
  //======================================================================
  /**
   * The transceivers of the devices of the open targets ("HwSioGt": "name", "device", "channel",
   * the QUAD/CHANNEL that the server names it by, and its transmitter "tx" and receiver "rx", of
   * kinds "HwSioTx" and "HwSioRx" with "name" and "gt"), read from the server once per device.
   */
  public static List<DbObject> getSioGts() throws IOException {
    List<DbObject> gts = new ArrayList<>();
    for (DbObject device : getDevices()) {
      DbObject target = DbObject.of(device.getLong("target"));
      if (!device.getBoolean("gtsRead") && !target.getBoolean("svf")) {
        List<String> channels = connectionOf(DbObject.of(target.getLong("server"))).requestList("gts",
            target.getString("serverName"), device.getString("name"));
        synchronized (HwManager.class) {
          for (String channel : channels) {
            DbObject gt = DbObject.create("HwSioGt", device);
            gt.set("name", target.getString("name") + "/" + device.getString("name") + "/" + channel);
            gt.set("kind", DataType.HW_SIO_GT);
            gt.set("device", device.handle());
            gt.set("channel", channel);
            for (String end : new String[] {"tx", "rx"}) {
              DbObject endpoint = DbObject.create(end.equals("tx") ? "HwSioTx" : "HwSioRx", gt);
              endpoint.set("name", gt.getString("name") + "/" + end.toUpperCase());
              endpoint.set("kind", end.equals("tx") ? DataType.HW_SIO_TX : DataType.HW_SIO_RX);
              endpoint.set("gt", gt.handle());
              gt.set(end, endpoint.handle());
            }
            device.addObject("gts", gt);
          }
          device.set("gtsRead", true);
        }
      }
      gts.addAll(device.objects("gts"));
    }
    return gts;
  }

  /** The transmitters (end "tx") or receivers ("rx") of the transceivers of the open targets. */
  public static List<DbObject> getSioEndpoints(String end) throws IOException {
    List<DbObject> endpoints = new ArrayList<>();
    for (DbObject gt : getSioGts()) {
      endpoints.add(DbObject.of(gt.getLong(end)));
    }
    return endpoints;
  }

  /**
   * The links of the manager ("HwSioLink": "name", "description", "tx", "rx", "linkState"), in the
   * order made; those of a device whose target closed are gone.
   */
  public static synchronized List<DbObject> getSioLinks() {
    STATE.list("sioLinks").removeIf(link -> !DbObject.isObject(DbObject.of((Long) link).getLong("tx"))
        || !DbObject.isObject(DbObject.of((Long) link).getLong("rx")));
    return STATE.objects("sioLinks");
  }

  /**
   * Links the transmitter to the receiver. The link is up (its linkState True) when the device
   * loops the transmitter back to the receiver: both are of one transceiver.
   */
  public static DbObject createSioLink(DbObject tx, DbObject rx, String description) {
    DbObject link;
    synchronized (HwManager.class) {
      link = DbObject.create("HwSioLink", STATE);
      link.set("name", "link_" + STATE.getInt("sioLinkCount"));
      STATE.set("sioLinkCount", STATE.getInt("sioLinkCount") + 1);
      link.set("kind", DataType.HW_SIO_LINK);
      link.set("description", description == null ? "" : description);
      link.set("tx", tx.handle());
      link.set("rx", rx.handle());
      link.set("linkState", tx.getLong("gt") == rx.getLong("gt") ? "True" : "False");
      tx.set("link", link.handle());
      rx.set("link", link.handle());
      STATE.addObject("sioLinks", link);
    }
    JavaSide.fire(HW_DEVICE_UPDATE, link.handle(), true);
    return link;
  }

  /** Makes a link of each transmitter and receiver that the device connects (each transceiver's own loop) and that has none yet. */
  public static List<DbObject> detectSioLinks() throws IOException {
    List<DbObject> links = new ArrayList<>();
    for (DbObject gt : getSioGts()) {
      DbObject tx = DbObject.of(gt.getLong("tx"));
      DbObject rx = DbObject.of(gt.getLong("rx"));
      if (!DbObject.isObject(tx.getLong("link")) && !DbObject.isObject(rx.getLong("link"))) {
        links.add(createSioLink(tx, rx, "Link " + gt.getString("channel")));
      }
    }
    return links;
  }

  /** The scans of the manager ("HwSioScan": "name", "description", "type", "link", "linkId", "running") of its links, in the order made. */
  public static synchronized List<DbObject> getSioScans() {
    List<DbObject> links = getSioLinks();
    STATE.list("sioScans").removeIf(scan -> !links.contains(DbObject.of(DbObject.of((Long) scan).getLong("link"))));
    return STATE.objects("sioScans");
  }

  /** Makes a scan of the type on the link; it is run with runSioScan. */
  public static DbObject createSioScan(String type, DbObject link, String description) {
    DbObject scan;
    synchronized (HwManager.class) {
      scan = DbObject.create("HwSioScan", STATE);
      scan.set("name", "SCAN_" + STATE.getInt("sioScanCount"));
      STATE.set("sioScanCount", STATE.getInt("sioScanCount") + 1);
      scan.set("kind", DataType.HW_SIO_SCAN);
      scan.set("type", type);
      scan.set("description", description == null ? "" : description);
      scan.set("link", link.handle());
      scan.set("linkId", link.handle());
      scan.set("running", false);
      STATE.addObject("sioScans", scan);
    }
    JavaSide.fire(HW_DEVICE_UPDATE, scan.handle(), true);
    return scan;
  }

  /**
   * Runs the scan: the device of its link's receiver scans the eye of the link (see the server's
   * scan); its results are kept under "property" with the codes of SioScan (STARTED, ENDED,
   * OPEN_AREA, OPEN_UI, ...).
   */
  public static void runSioScan(DbObject scan) throws IOException {
    DbObject link = DbObject.of(scan.getLong("link"));
    DbObject txGt = DbObject.of(DbObject.of(link.getLong("tx")).getLong("gt"));
    DbObject rxGt = DbObject.of(DbObject.of(link.getLong("rx")).getLong("gt"));
    DbObject device = DbObject.of(rxGt.getLong("device"));
    DbObject target = DbObject.of(device.getLong("target"));
    synchronized (HwManager.class) {
      scan.set("running", true);
      scan.set(DbObject.key("property", ui.data.labtools.sio.SioScan.STARTED), java.time.LocalDateTime.now().withNano(0).toString());
    }
    JavaSide.fire(HW_DEVICE_UPDATE, scan.handle(), true);
    List<String> results;
    try {
      results = connectionOf(DbObject.of(target.getLong("server"))).requestList("scan", target.getString("serverName"),
          device.getString("name"), txGt.getString("channel"), rxGt.getString("channel"));
    } finally {
      synchronized (HwManager.class) {
        scan.set("running", false);
      }
    }
    synchronized (HwManager.class) {
      for (String result : results) {
        String[] value = result.split("=", 2);
        int code = value[0].equals("OPEN_AREA") ? ui.data.labtools.sio.SioScan.OPEN_AREA
            : value[0].equals("OPEN_UI") ? ui.data.labtools.sio.SioScan.OPEN_UI : -1;
        scan.set(code >= 0 ? DbObject.key("property", code) : propertyKey(value[0]), value[1]);
      }
      scan.set(DbObject.key("property", ui.data.labtools.sio.SioScan.ENDED), java.time.LocalDateTime.now().withNano(0).toString());
    }
    JavaSide.fire(HW_DEVICE_UPDATE, scan.handle(), true);
  }

  //======================================================================
  // Configuration memories
  //======================================================================
  /**
   * The configuration memory parts of the installation, read from cfgmem.csv of the data folder
   * (kind "CfgMemPart": "name", "sizeMbit", "interface"); see DeviceData.
   */
  public static List<DbObject> getCfgmemParts() {
    synchronized (HwManager.class) {
      if (!STATE.hasList("cfgmemParts")) {
        for (DbObject part : ui.data.device.DeviceData.readTable("cfgmem.csv", "CfgMemPart")) {
          STATE.addObject("cfgmemParts", part);
        }
      }
      return STATE.objects("cfgmemParts");
    }
  }

  /** The configuration memories attached to the devices of the open targets. */
  public static synchronized List<DbObject> getCfgmems() {
    List<DbObject> memories = new ArrayList<>();
    for (DbObject device : getDevices()) {
      memories.addAll(device.objects("cfgmems"));
    }
    return memories;
  }

  /**
   * Attaches a configuration memory of the part to the device: it becomes the device's
   * PROGRAM.HW_CFGMEM, and is programmed with the file of its PROGRAM.FILES.
   */
  public static DbObject createCfgmem(DbObject device, DbObject part) {
    DbObject memory;
    synchronized (HwManager.class) {
      for (DbObject old : device.objects("cfgmems")) {
        DbObject.free(old.handle());
      }
      device.list("cfgmems").clear();
      memory = DbObject.create("HwCfgMem", device);
      memory.set("name", part.getString("name"));
      memory.set("kind", DataType.HW_CONFIG_MEMORY);
      memory.set("device", device.handle());
      memory.set("part", part.handle());
      memory.set("size", Long.parseLong(part.getString("sizeMbit").trim()) * 1024 * 1024 / 8);
      memory.set(propertyKey("PROGRAM.ADDRESS_RANGE"), "use_file");
      memory.set(propertyKey("PROGRAM.ERASE"), "1");
      memory.set(propertyKey("PROGRAM.CFG_PROGRAM"), "1");
      memory.set(propertyKey("PROGRAM.VERIFY"), "1");
      device.addObject("cfgmems", memory);
      device.set(propertyKey("PROGRAM.HW_CFGMEM"), memory.getString("name"));
    }
    JavaSide.fire(HW_DEVICE_UPDATE, device.handle(), true);
    return memory;
  }

  /**
   * Programs the configuration memory with the memory configuration file of its PROGRAM.FILES
   * (an MCS file or raw bytes) through its device's server; the number of bytes written.
   */
  public static int programCfgmem(DbObject memory) throws IOException {
    String files = getProperty(memory, "PROGRAM.FILES").trim();
    if (files.isEmpty()) {
      throw new IOException("No memory configuration file is set on the configuration memory " + memory.getString("name")
          + "; set its PROGRAM.FILES property");
    }
    File file = new File(files.split("\\s+")[0]);
    if (!file.isFile()) {
      throw new IOException("The memory configuration file " + file + " does not exist");
    }
    byte[] contents = ui.data.labtools.cfgmem.MemoryConfigFile.read(file);
    DbObject device = DbObject.of(memory.getLong("device"));
    DbObject target = DbObject.of(device.getLong("target"));
    String written = connectionOf(DbObject.of(target.getLong("server"))).request("flash", target.getString("serverName"),
        device.getString("name"), String.valueOf(memory.getLong("size")),
        java.util.Base64.getEncoder().encodeToString(contents));
    synchronized (HwManager.class) {
      memory.set("programmed", true);
      memory.set("programmedFile", file.getAbsolutePath());
    }
    JavaSide.fire(HW_DEVICE_UPDATE, device.handle(), true);
    return Integer.parseInt(written.trim());
  }

  /** Reads back what the configuration memory holds into the file (MCS; raw bytes for .bin, hex text for .hex). */
  public static void readbackCfgmem(DbObject memory, File file) throws IOException {
    DbObject device = DbObject.of(memory.getLong("device"));
    DbObject target = DbObject.of(device.getLong("target"));
    byte[] contents = java.util.Base64.getDecoder().decode(connectionOf(DbObject.of(target.getLong("server")))
        .request("readflash", target.getString("serverName"), device.getString("name")));
    String name = file.getName().toLowerCase();
    ui.data.labtools.cfgmem.MemoryConfigFile.write(file, contents, 0,
        name.endsWith(".bin") ? "bin" : name.endsWith(".hex") ? "hex" : "mcs");
  }

  //======================================================================
  // Properties
  //======================================================================
  /** The key under which the object keeps its property (as the Tcl shell's object classes keep them). */
  static String propertyKey(String name) {
    return DbObject.key("property", name.toUpperCase(java.util.Locale.ROOT));
  }

  /** The property of the hardware object; "" when it is not set. */
  public static String getProperty(DbObject object, String name) {
    return object.getString(propertyKey(name));
  }

  /** Sets the property of the hardware object; the program hears of it (PROPERTY_SET). */
  public static void setProperty(DbObject object, String name, String value) {
    object.set(propertyKey(name), value);
    JavaSide.fire(PROPERTY_SET, object.handle(), true);
  }

  private static DbObject current(String key) {
    long handle = STATE.getLong(key);
    return DbObject.isObject(handle) ? DbObject.of(handle) : null;
  }
}
