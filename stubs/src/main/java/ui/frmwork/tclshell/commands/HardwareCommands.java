/*
 * Registers the hardware object classes and Tcl commands over HwManager. Each command parses its
 * options and resolves object arguments through the shell's object table. Without an argument, a
 * command acts on the current server, target, device or ILA. Failures from HwManager come back as
 * Labtools errors.
 */
package ui.frmwork.tclshell.commands;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;
import ui.data.labtools.HwManager;
import ui.frmwork.tclshell.CommandFamily;
import ui.frmwork.tclshell.ObjectClass;
import ui.frmwork.tclshell.Options;
import ui.frmwork.tclshell.TclException;
import ui.frmwork.tclshell.TclShell;

/**
 * Stand-in for the native design database: the hardware commands of the host's Tcl shell, over
 * the hardware manager of the session (HwManager): open_hw_manager and close_hw_manager; the
 * servers (connect_hw_server, disconnect_hw_server, get_hw_servers, current_hw_server,
 * refresh_hw_server), their targets (get_hw_targets, current_hw_target, open_hw_target,
 * close_hw_target, refresh_hw_target), the devices of the open targets (get_hw_devices,
 * current_hw_device, program_hw_devices, verify_hw_devices, refresh_hw_device) and the ILA cores of the devices
 * (get_hw_ilas, current_hw_ila, get_hw_probes, run_hw_ila, stop_hw_ila, wait_on_hw_ila,
 * upload_hw_ila_data, display_hw_ila_data, get_hw_ila_datas, write_hw_ila_data, read_hw_ila_data,
 * create_hw_probe); the configuration memories of the devices (get_cfgmem_parts, create_hw_cfgmem,
 * get_hw_cfgmems, program_hw_cfgmem, readback_hw_cfgmem) and their files (write_cfgmem); the SVF file
 * that programs the current target (write_hw_svf), the SVF targets (create_hw_target) and their
 * devices (create_hw_device). The VIO cores of the devices (get_hw_vios, refresh_hw_vio,
 * commit_hw_vio: the INPUT_VALUE and OUTPUT_VALUE of their probes, hex). The serial I/O of the
 * devices' transceivers (get_hw_sio_gts, get_hw_sio_txs, get_hw_sio_rxs, get_hw_sio_links,
 * create_hw_sio_link, detect_hw_sio_links, get_hw_sio_scans, create_hw_sio_scan, run_hw_sio_scan).
 * select_objects makes hardware objects the current ones of their kinds. The classes of their objects are
 * hw_server, hw_target, hw_device, hw_ila, hw_vio, hw_probe, hw_ila_data, hw_sio_gt, hw_sio_tx,
 * hw_sio_rx, hw_sio_link and hw_sio_scan; a property set on one of them (PROGRAM.FILE,
 * PROBES.FILE, CONTROL.TRIGGER_POSITION, TRIGGER_COMPARE_VALUE, OUTPUT_VALUE, ...) is kept with
 * the object, where the hardware manager reads it.
 */
public class HardwareCommands implements CommandFamily {

  /** The event that shows a waveform (the id of ConfigEventType.WAVEFORM_OPEN_WCFG). */
  static final int WAVEFORM_OPEN_WCFG = 1175;
  /** The event of a changed property of a hardware object (ConfigEventType.PROPERTY_SET). */
  static final int PROPERTY_SET = 1093;

  static final String SERVER = "hw_server";
  static final String TARGET = "hw_target";
  static final String DEVICE = "hw_device";
  static final String ILA = "hw_ila";
  static final String VIO = "hw_vio";
  static final String SIO_GT = "hw_sio_gt";
  static final String SIO_TX = "hw_sio_tx";
  static final String SIO_RX = "hw_sio_rx";
  static final String SIO_LINK = "hw_sio_link";
  static final String SIO_SCAN = "hw_sio_scan";
  static final String PROBE = "hw_probe";
  static final String ILA_DATA = "hw_ila_data";
  static final String CFGMEM = "hw_cfgmem";
  static final String CFGMEM_PART = "cfgmem_part";

  @Override
  public void register(TclShell shell) {
    shell.objects().addClass(hardwareClass(SERVER, "HwServer", HwManager::getServers));
    shell.objects().addClass(hardwareClass(TARGET, "HwTarget", HwManager::getTargets)
        .property("IS_OPENED", object -> ObjectClass.text(object.getBoolean("connected")), null));
    shell.objects().addClass(hardwareClass(DEVICE, "HwDevice", HwManager::getDevices)
        .property("PART", object -> object.getString("part"), null)
        .property("IS_PROGRAMMED", object -> ObjectClass.text(object.getBoolean("programmed")), null));
    shell.objects().addClass(hardwareClass(ILA, "HwIla", HwManager::getIlas)
        .property("CELL_NAME", object -> object.getString("cellName"), null)
        .property("STATUS.CORE_STATUS", object -> object.getString("state"), null));
    shell.objects().addClass(hardwareClass(VIO, "HwVio", HwManager::getVios)
        .property("CELL_NAME", object -> object.getString("cellName"), null));
    shell.objects().addClass(hardwareClass(PROBE, "HwProbe", HwManager::getProbes)
        .property("WIDTH", object -> String.valueOf(object.getInt("width")), null));
    shell.objects().addClass(hardwareClass(SIO_GT, "HwSioGt", () -> sio(() -> HwManager.getSioGts())));
    shell.objects().addClass(hardwareClass(SIO_TX, "HwSioTx", () -> sio(() -> HwManager.getSioEndpoints("tx"))));
    shell.objects().addClass(hardwareClass(SIO_RX, "HwSioRx", () -> sio(() -> HwManager.getSioEndpoints("rx"))));
    shell.objects().addClass(hardwareClass(SIO_LINK, "HwSioLink", HwManager::getSioLinks)
        .property("DESCRIPTION", "description")
        .property("STATUS", object -> object.getString("linkState").equals("True") ? "Linked" : "No link", null));
    shell.objects().addClass(hardwareClass(SIO_SCAN, "HwSioScan", HwManager::getSioScans)
        .property("DESCRIPTION", "description")
        .property("TYPE", object -> object.getString("type"), null)
        .property("STATUS", object -> object.getBoolean("running") ? "In progress"
            : object.has(DbObject.key("property", ui.data.labtools.sio.SioScan.ENDED)) ? "Done" : "Not Started", null)
        .property("OPEN_AREA", object -> object.getString(DbObject.key("property", ui.data.labtools.sio.SioScan.OPEN_AREA)), null)
        .property("OPEN_UI", object -> object.getString(DbObject.key("property", ui.data.labtools.sio.SioScan.OPEN_UI)), null));
    shell.objects().addClass(hardwareClass(ILA_DATA, "HwIlaData", HardwareCommands::allIlaData));
    shell.objects().addClass(hardwareClass(CFGMEM, "HwCfgMem", HwManager::getCfgmems)
        .property("SIZE", object -> String.valueOf(object.getLong("size")), null));
    shell.objects().addClass(new ObjectClass(CFGMEM_PART, "CfgMemPart", HwManager::getCfgmemParts)
        .property("SIZE", "sizeMbit")
        .property("INTERFACE", "interface"));

    shell.register("open_hw_manager", HardwareCommands::openHwManager);
    shell.register("close_hw_manager", HardwareCommands::closeHwManager);
    shell.register("connect_hw_server", HardwareCommands::connectHwServer);
    shell.register("disconnect_hw_server", HardwareCommands::disconnectHwServer);
    shell.register("get_hw_servers", HardwareCommands::getHwServers);
    shell.register("current_hw_server", HardwareCommands::currentHwServer);
    shell.register("refresh_hw_server", HardwareCommands::refreshHwServer);
    shell.register("get_hw_targets", HardwareCommands::getHwTargets);
    shell.register("current_hw_target", HardwareCommands::currentHwTarget);
    shell.register("open_hw_target", HardwareCommands::openHwTarget);
    shell.register("close_hw_target", HardwareCommands::closeHwTarget);
    shell.register("refresh_hw_target", HardwareCommands::refreshHwTarget);
    shell.register("get_hw_devices", HardwareCommands::getHwDevices);
    shell.register("current_hw_device", HardwareCommands::currentHwDevice);
    shell.register("program_hw_devices", HardwareCommands::programHwDevices);
    shell.register("refresh_hw_device", HardwareCommands::refreshHwDevice);
    shell.register("verify_hw_devices", HardwareCommands::verifyHwDevices);
    shell.register("get_hw_ilas", HardwareCommands::getHwIlas);
    shell.register("current_hw_ila", HardwareCommands::currentHwIla);
    shell.register("get_hw_probes", HardwareCommands::getHwProbes);
    shell.register("run_hw_ila", HardwareCommands::runHwIla);
    shell.register("stop_hw_ila", HardwareCommands::stopHwIla);
    shell.register("wait_on_hw_ila", HardwareCommands::waitOnHwIla);
    shell.register("upload_hw_ila_data", HardwareCommands::uploadHwIlaData);
    shell.register("display_hw_ila_data", HardwareCommands::displayHwIlaData);
    shell.register("get_hw_ila_datas", HardwareCommands::getHwIlaDatas);
    shell.register("write_hw_ila_data", HardwareCommands::writeHwIlaData);
    shell.register("read_hw_ila_data", HardwareCommands::readHwIlaData);
    shell.register("create_hw_probe", HardwareCommands::createHwProbe);
    shell.register("get_cfgmem_parts", HardwareCommands::getCfgmemParts);
    shell.register("create_hw_cfgmem", HardwareCommands::createHwCfgmem);
    shell.register("get_hw_cfgmems", HardwareCommands::getHwCfgmems);
    shell.register("program_hw_cfgmem", HardwareCommands::programHwCfgmem);
    shell.register("readback_hw_cfgmem", HardwareCommands::readbackHwCfgmem);
    shell.register("write_cfgmem", HardwareCommands::writeCfgmem);
    shell.register("write_hw_svf", HardwareCommands::writeHwSvf);
    shell.register("create_hw_target", HardwareCommands::createHwTarget);
    shell.register("create_hw_device", HardwareCommands::createHwDevice);
    shell.register("get_hw_vios", HardwareCommands::getHwVios);
    shell.register("refresh_hw_vio", HardwareCommands::refreshHwVio);
    shell.register("commit_hw_vio", HardwareCommands::commitHwVio);
    shell.register("get_hw_sio_gts", (sh, w) -> getSio(sh, w, SIO_GT, "hw_sio_gts"));
    shell.register("get_hw_sio_txs", (sh, w) -> getSio(sh, w, SIO_TX, "hw_sio_txs"));
    shell.register("get_hw_sio_rxs", (sh, w) -> getSio(sh, w, SIO_RX, "hw_sio_rxs"));
    shell.register("get_hw_sio_links", (sh, w) -> getSio(sh, w, SIO_LINK, "hw_sio_links"));
    shell.register("get_hw_sio_scans", (sh, w) -> getSio(sh, w, SIO_SCAN, "hw_sio_scans"));
    shell.register("create_hw_sio_link", HardwareCommands::createHwSioLink);
    shell.register("detect_hw_sio_links", HardwareCommands::detectHwSioLinks);
    shell.register("create_hw_sio_scan", HardwareCommands::createHwSioScan);
    shell.register("run_hw_sio_scan", HardwareCommands::runHwSioScan);
    shell.register("select_objects", HardwareCommands::selectObjects);
  }

  /**
   * The class of the hardware objects of the kind; a property written on one of them is kept with
   * it, and the program hears of the change.
   */
  private static ObjectClass hardwareClass(String name, String kind, java.util.function.Supplier<List<DbObject>> all) {
    return new ObjectClass(name, kind, all)
        .onChange((object, property) -> JavaSide.fire(PROPERTY_SET, object.handle(), true));
  }

  private static List<DbObject> allIlaData() {
    return HwManager.getIlaData();
  }

  /** The message of a failure of the hardware, as the command's error. */
  private static TclException failure(IOException e) {
    return new TclException("ERROR: [Labtools] " + e.getMessage());
  }

  //======================================================================
  // The hardware manager
  //======================================================================
  /** open_hw_manager [-quiet]: opens the hardware manager. */
  private static String openHwManager(TclShell shell, List<String> words) throws TclException {
    Options.parse(words, "open_hw_manager [-quiet]", "-quiet");
    HwManager.open();
    return "";
  }

  /** close_hw_manager [-quiet]: disconnects its servers and closes the hardware manager. */
  private static String closeHwManager(TclShell shell, List<String> words) throws TclException {
    Options.parse(words, "close_hw_manager [-quiet]", "-quiet");
    HwManager.close();
    return "";
  }

  private static void checkOpen() throws TclException {
    if (!HwManager.isOpen()) {
      throw new TclException("ERROR: [Labtools] The hardware manager is not open; open it with open_hw_manager.");
    }
  }

  //======================================================================
  // Servers
  //======================================================================
  /**
   * connect_hw_server [-url URL] [-allow_non_jtag] [-quiet]: connects to the hardware server of
   * the URL (the default one of this machine when none is given) and makes it current.
   */
  private static String connectHwServer(TclShell shell, List<String> words) throws TclException {
    // -allow_non_jtag, -cs_url and -password are parsed but never read in this stub, so the
    // connection is made with the URL alone; the host tool's command uses them when it connects.
    Options options = Options.parse(words, "connect_hw_server [-url url] [-allow_non_jtag] [-quiet]", "-url=",
        "-allow_non_jtag", "-quiet", "-cs_url=", "-password=");
    checkOpen();
    try {
      return shell.objects().answer(HwManager.connect(options.value("-url")));
    } catch (IOException e) {
      throw failure(e);
    }
  }

  /** disconnect_hw_server [server]: the current one without an argument. */
  private static String disconnectHwServer(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "disconnect_hw_server [-quiet] [hw_server]", "-quiet");
    for (DbObject server : objectsOrCurrent(shell, options, SERVER, HwManager.getCurrentServer())) {
      HwManager.disconnect(server);
    }
    return "";
  }

  private static String getHwServers(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "get_hw_servers [-quiet] [-filter expr] [-regexp] [-nocase] [patterns]",
        "-quiet", "-filter=", "-regexp", "-nocase");
    return select(shell, HwManager.getServers(), options, "hw_servers");
  }

  private static String currentHwServer(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "current_hw_server [-quiet] [hw_server]", "-quiet");
    if (options.arguments().size() == 1) {
      HwManager.setCurrentServer(shell.objects().resolve(options.arguments().get(0), SERVER).get(0));
    }
    return current(shell, options, SERVER, HwManager.getCurrentServer());
  }

  /** refresh_hw_server [server]: reads the targets of the server again. */
  private static String refreshHwServer(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "refresh_hw_server [-quiet] [hw_server]", "-quiet");
    for (DbObject server : objectsOrCurrent(shell, options, SERVER, HwManager.getCurrentServer())) {
      try {
        HwManager.readTargets(server);
      } catch (IOException e) {
        throw failure(e);
      }
    }
    return "";
  }

  //======================================================================
  // Targets
  //======================================================================
  /** get_hw_targets [-of_objects servers] [patterns]: the targets of the servers (all by default). */
  private static String getHwTargets(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "get_hw_targets [-of_objects hw_servers] [-quiet] [-filter expr] [-regexp] [-nocase] [patterns]",
        "-of_objects=", "-quiet", "-filter=", "-regexp", "-nocase");
    checkOpen();
    List<DbObject> targets = new ArrayList<>();
    if (options.has("-of_objects")) {
      for (DbObject server : shell.objects().resolve(options.value("-of_objects"), SERVER)) {
        targets.addAll(server.objects("targets"));
      }
    } else {
      targets.addAll(HwManager.getTargets());
    }
    return select(shell, targets, options, "hw_targets");
  }

  private static String currentHwTarget(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "current_hw_target [-quiet] [hw_target]", "-quiet");
    if (options.arguments().size() == 1) {
      DbObject target = shell.objects().resolve(options.arguments().get(0), TARGET).get(0);
      if (!target.getBoolean("connected")) {
        openTarget(target);
      }
    }
    return current(shell, options, TARGET, HwManager.getCurrentTarget());
  }

  /**
   * open_hw_target [target]: opens the target (without one, the first target of the current
   * server) and reads its devices.
   */
  private static String openHwTarget(TclShell shell, List<String> words) throws TclException {
    // -jtag_mode and -xvc_url are parsed but ignored in this stub; the host tool's command opens a
    // virtual cable target at the -xvc_url address.
    Options options = Options.parse(words, "open_hw_target [-quiet] [-jtag_mode bool] [-xvc_url url] [hw_target]",
        "-quiet", "-jtag_mode=", "-xvc_url=");
    checkOpen();
    DbObject target;
    if (options.arguments().isEmpty()) {
      DbObject server = HwManager.getCurrentServer();
      List<DbObject> targets = (server != null) ? server.objects("targets") : List.of();
      if (targets.isEmpty()) {
        throw new TclException("ERROR: [Labtools] No hardware targets exist on the server" + (server != null
            ? " " + server.getString("name") : "") + "; connect to a hardware server with connect_hw_server.");
      }
      target = targets.get(0);
    } else {
      target = shell.objects().resolve(options.single("open_hw_target [hw_target]"), TARGET).get(0);
    }
    openTarget(target);
    return shell.objects().answer(target);
  }

  private static void openTarget(DbObject target) throws TclException {
    try {
      HwManager.openTarget(target);
    } catch (IOException e) {
      throw failure(e);
    }
  }

  private static String closeHwTarget(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "close_hw_target [-quiet] [hw_target]", "-quiet");
    for (DbObject target : objectsOrCurrent(shell, options, TARGET, HwManager.getCurrentTarget())) {
      HwManager.closeTarget(target);
    }
    return "";
  }

  /** refresh_hw_target [target]: reads the devices of the target (the current one by default) again. */
  private static String refreshHwTarget(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "refresh_hw_target [-quiet] [hw_target]", "-quiet");
    for (DbObject target : objectsOrCurrent(shell, options, TARGET, HwManager.getCurrentTarget())) {
      try {
        HwManager.readDevices(target);
      } catch (IOException e) {
        throw failure(e);
      }
    }
    return "";
  }

  //======================================================================
  // Devices
  //======================================================================
  /** get_hw_devices [-of_objects targets|ilas] [patterns]: the devices of the open targets by default. */
  private static String getHwDevices(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "get_hw_devices [-of_objects hw_targets] [-quiet] [-filter expr] [-regexp] [-nocase] [patterns]",
        "-of_objects=", "-quiet", "-filter=", "-regexp", "-nocase");
    List<DbObject> devices = new ArrayList<>();
    if (options.has("-of_objects")) {
      for (DbObject owner : shell.objects().resolve(options.value("-of_objects"), TARGET, ILA)) {
        if (owner.kind().equals("HwTarget")) {
          devices.addAll(owner.objects("devices"));
        } else if (!devices.contains(DbObject.of(owner.getLong("device")))) {
          devices.add(DbObject.of(owner.getLong("device")));
        }
      }
    } else {
      devices.addAll(HwManager.getDevices());
    }
    return select(shell, devices, options, "hw_devices");
  }

  private static String currentHwDevice(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "current_hw_device [-quiet] [hw_device]", "-quiet");
    if (options.arguments().size() == 1) {
      HwManager.setCurrentDevice(shell.objects().resolve(options.arguments().get(0), DEVICE).get(0));
    }
    return current(shell, options, DEVICE, HwManager.getCurrentDevice());
  }

  /**
   * program_hw_devices [devices]: programs each device (the current one by default) with the
   * bitstream of its PROGRAM.FILE, and the debug cores of its PROBES.FILE.
   */
  private static String programHwDevices(TclShell shell, List<String> words) throws TclException {
    // The -disable_eos_check, -skip_program_keys, -skip_program_rsa_key and -skip_reset flags are
    // accepted and never read here, so every device is programmed the same way whatever flags are
    // given.
    Options options = Options.parse(words, "program_hw_devices [-quiet] [-disable_eos_check] [-skip_program_keys] [hw_devices]",
        "-quiet", "-disable_eos_check", "-skip_program_keys", "-skip_program_rsa_key", "-skip_reset");
    for (DbObject device : objectsOrCurrent(shell, options, DEVICE, HwManager.getCurrentDevice())) {
      try {
        HwManager.program(device);
      } catch (IOException e) {
        throw failure(e);
      }
      shell.print("INFO: [Labtools] Device " + device.getString("name") + " programmed with "
          + HwManager.getProperty(device, "PROGRAM.FILE") + "\n", false);
    }
    return "";
  }

  /** verify_hw_devices [devices]: checks that each device holds the bitstream of its PROGRAM.FILE. */
  private static String verifyHwDevices(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "verify_hw_devices [-quiet] [hw_devices]", "-quiet", "-verbose");
    for (DbObject device : objectsOrCurrent(shell, options, DEVICE, HwManager.getCurrentDevice())) {
      try {
        HwManager.verify(device);
      } catch (IOException e) {
        throw failure(e);
      }
      shell.print("INFO: [Labtools] Device " + device.getString("name") + " verified.\n", false);
    }
    return "";
  }

  /** refresh_hw_device [devices]: reads the state and debug cores of each device again. */
  private static String refreshHwDevice(TclShell shell, List<String> words) throws TclException {
    // -update_hw_probes and -force_poll are parsed but not passed to HwManager in this stub.
    Options options = Options.parse(words, "refresh_hw_device [-quiet] [-update_hw_probes bool] [hw_devices]",
        "-quiet", "-update_hw_probes=", "-force_poll");
    for (DbObject device : objectsOrCurrent(shell, options, DEVICE, HwManager.getCurrentDevice())) {
      try {
        HwManager.refreshDevice(device);
      } catch (IOException e) {
        throw failure(e);
      }
    }
    return "";
  }

  //======================================================================
  // ILA cores and their data
  //======================================================================
  /** get_hw_ilas [-of_objects devices|targets] [patterns]: the ILAs of the open targets by default. */
  private static String getHwIlas(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "get_hw_ilas [-of_objects hw_devices] [-quiet] [-filter expr] [-regexp] [-nocase] [patterns]",
        "-of_objects=", "-quiet", "-filter=", "-regexp", "-nocase");
    List<DbObject> ilas = new ArrayList<>();
    if (options.has("-of_objects")) {
      for (DbObject owner : shell.objects().resolve(options.value("-of_objects"), DEVICE, TARGET)) {
        List<DbObject> devices = owner.kind().equals("HwTarget") ? owner.objects("devices") : List.of(owner);
        for (DbObject device : devices) {
          ilas.addAll(device.objects("ilas"));
        }
      }
    } else {
      ilas.addAll(HwManager.getIlas());
    }
    return select(shell, ilas, options, "hw_ilas");
  }

  private static String currentHwIla(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "current_hw_ila [-quiet] [hw_ila]", "-quiet");
    if (options.arguments().size() == 1) {
      HwManager.setCurrentIla(shell.objects().resolve(options.arguments().get(0), ILA).get(0));
    }
    DbObject current = HwManager.getCurrentIla();
    List<DbObject> ilas = HwManager.getIlas();
    return current(shell, options, ILA, (current != null && ilas.contains(current)) ? current
        : ilas.isEmpty() ? null : ilas.get(0));
  }

  /** get_hw_probes [-of_objects ilas|vios] [patterns]: the probes of the ILAs and VIOs. */
  private static String getHwProbes(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "get_hw_probes [-of_objects hw_ilas|hw_vios] [-quiet] [-filter expr] [-regexp] [-nocase] [patterns]",
        "-of_objects=", "-quiet", "-filter=", "-regexp", "-nocase");
    List<DbObject> probes = new ArrayList<>();
    if (options.has("-of_objects")) {
      for (DbObject core : shell.objects().resolve(options.value("-of_objects"), ILA, VIO)) {
        probes.addAll(core.objects("probes"));
      }
    } else {
      probes.addAll(HwManager.getProbes());
    }
    return select(shell, probes, options, "hw_probes");
  }

  /** run_hw_ila [-trigger_now] [ilas]: arms the ILAs (all of the open targets by default). */
  private static String runHwIla(TclShell shell, List<String> words) throws TclException {
    // -compile_only, -file and -force are parsed and ignored: this stub always arms the ILAs. The
    // host tool, given -compile_only, only prepares the trigger settings without arming the core.
    Options options = Options.parse(words, "run_hw_ila [-quiet] [-trigger_now] [-compile_only] [hw_ilas]",
        "-quiet", "-trigger_now", "-compile_only", "-file=", "-force");
    for (DbObject ila : ilas(shell, options)) {
      HwManager.run(ila, options.has("-trigger_now"));
    }
    return "";
  }

  private static String stopHwIla(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "stop_hw_ila [-quiet] [hw_ilas]", "-quiet");
    for (DbObject ila : ilas(shell, options)) {
      if ("ARMED".equals(ila.getString("state")) && ila.getBoolean("triggerNow")) {
        waitOn(ila);
      } else {
        HwManager.stop(ila);
      }
    }
    return "";
  }

  /** wait_on_hw_ila [-timeout minutes] [ilas]: waits until each armed ILA captured its data. */
  private static String waitOnHwIla(TclShell shell, List<String> words) throws TclException {
    // -timeout is parsed but never passed on, so this stub waits without the limit in minutes that
    // the host tool's command applies.
    Options options = Options.parse(words, "wait_on_hw_ila [-quiet] [-timeout minutes] [hw_ilas]", "-quiet", "-timeout=");
    for (DbObject ila : ilas(shell, options)) {
      waitOn(ila);
    }
    return "";
  }

  private static void waitOn(DbObject ila) throws TclException {
    try {
      HwManager.waitOn(ila);
    } catch (IOException e) {
      throw failure(e);
    }
  }

  /** upload_hw_ila_data [ilas]: the data that each ILA captured, as hw_ila_data objects. */
  private static String uploadHwIlaData(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "upload_hw_ila_data [-quiet] [hw_ilas]", "-quiet");
    List<DbObject> data = new ArrayList<>();
    for (DbObject ila : ilas(shell, options)) {
      try {
        data.add(HwManager.upload(ila));
      } catch (IOException e) {
        throw failure(e);
      }
    }
    return shell.objects().answer(data);
  }

  /** display_hw_ila_data [data]: shows the data in the waveform of its ILA (the last uploaded by default). */
  private static String displayHwIlaData(TclShell shell, List<String> words) throws TclException {
    // -wcfg_file and -reset are accepted but ignored here; the host tool's command opens the
    // waveform with the given configuration file.
    Options options = Options.parse(words, "display_hw_ila_data [-quiet] [-wcfg_file file] [hw_ila_data]", "-quiet",
        "-wcfg_file=", "-reset");
    List<DbObject> data;
    if (options.arguments().isEmpty()) {
      List<DbObject> all = allIlaData();
      if (all.isEmpty()) {
        throw new TclException("ERROR: [Labtools] No ILA data to display; upload it with upload_hw_ila_data.");
      }
      data = List.of(all.get(all.size() - 1));
    } else {
      data = shell.objects().resolve(options.arguments().get(0), ILA_DATA);
    }
    for (DbObject upload : data) {
      JavaSide.fire(WAVEFORM_OPEN_WCFG, upload.handle(), true, upload.handle());
    }
    return "";
  }

  private static String getHwIlaDatas(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "get_hw_ila_datas [-quiet] [-filter expr] [-regexp] [-nocase] [patterns]",
        "-quiet", "-filter=", "-regexp", "-nocase");
    return select(shell, allIlaData(), options, "hw_ila_datas");
  }

  /**
   * write_hw_ila_data [-force] [-csv_file | -vcd_file | -format csv|vcd] FILE [DATA]: writes the
   * data (the last uploaded by default) to the file.
   */
  private static String writeHwIlaData(TclShell shell, List<String> words) throws TclException {
    String usage = "write_hw_ila_data [-force] [-csv_file] [-vcd_file] [-quiet] file [hw_ila_data]";
    Options options = Options.parse(words, usage, "-force", "-csv_file", "-vcd_file", "-legacy_csv_file", "-format=",
        "-quiet");
    if (options.arguments().isEmpty() || options.arguments().size() > 2) {
      throw TclException.wrongArgs(usage);
    }
    String format = options.has("-csv_file") || options.has("-legacy_csv_file") ? "csv"
        : options.has("-vcd_file") ? "vcd" : options.value("-format", "ila").toLowerCase();
    if (!List.of("ila", "native", "csv", "vcd").contains(format)) {
      throw new TclException("Unknown format '" + format + "' of ILA data: native, csv or vcd.");
    }
    String extension = format.equals("native") ? ".ila" : "." + format;
    File file = new File(options.arguments().get(0));
    if (!file.getName().toLowerCase().endsWith(extension)) {
      file = new File(file.getPath() + extension);
    }
    if (file.exists() && !options.has("-force")) {
      throw new TclException("The file '" + file + "' exists already: use -force to overwrite it.");
    }
    List<DbObject> data;
    if (options.arguments().size() == 2) {
      data = shell.objects().resolve(options.arguments().get(1), ILA_DATA);
    } else {
      List<DbObject> all = allIlaData();
      if (all.isEmpty()) {
        throw new TclException("ERROR: [Labtools] No ILA data to write; upload it with upload_hw_ila_data.");
      }
      data = List.of(all.get(all.size() - 1));
    }
    try {
      HwManager.writeIlaData(data.get(0), file, format.equals("native") ? "ila" : format);
    } catch (IOException e) {
      throw new TclException("Cannot write the ILA data to " + file + ": " + e.getMessage());
    }
    return file.getPath();
  }

  /** read_hw_ila_data FILE: the ILA data that the file holds, as a new hw_ila_data object. */
  private static String readHwIlaData(TclShell shell, List<String> words) throws TclException {
    String usage = "read_hw_ila_data [-quiet] file";
    Options options = Options.parse(words, usage, "-quiet");
    File file = new File(options.single(usage));
    if (!file.isFile()) {
      throw new TclException("ERROR: [Labtools] The ILA data file " + file + " does not exist.");
    }
    try {
      return shell.objects().answer(HwManager.readIlaData(file));
    } catch (IOException e) {
      throw failure(e);
    }
  }

  /** The ILAs that the arguments name, or all ILAs of the open targets. */
  private static List<DbObject> ilas(TclShell shell, Options options) throws TclException {
    if (options.arguments().isEmpty()) {
      List<DbObject> all = HwManager.getIlas();
      if (all.isEmpty()) {
        throw new TclException("ERROR: [Labtools] No ILA cores exist on the open hardware targets; program the device "
            + "with a bitstream and its probes file, or refresh it.");
      }
      return all;
    }
    List<DbObject> ilas = new ArrayList<>();
    for (String argument : options.arguments()) {
      ilas.addAll(shell.objects().resolve(argument, ILA));
    }
    return ilas;
  }

  /**
   * create_hw_probe -map MAP NAME ILA: a probe of the user's own on the ILA, made of the bits of
   * its probe ports that the map names (e.g. {probe0[3:0]}, most significant first).
   */
  private static String createHwProbe(TclShell shell, List<String> words) throws TclException {
    String usage = "create_hw_probe -map map [-quiet] name hw_ila";
    Options options = Options.parse(words, usage, "-map=", "-quiet", "-no_gui_update");
    if (!options.has("-map") || options.arguments().size() != 2) {
      throw TclException.wrongArgs(usage);
    }
    DbObject ila = shell.objects().resolve(options.arguments().get(1), ILA).get(0);
    try {
      return shell.objects().answer(HwManager.createProbe(ila, options.arguments().get(0), options.value("-map")));
    } catch (IOException e) {
      throw failure(e);
    }
  }

  /** write_hw_svf [-force] FILE: the SVF file that programs the current target's devices. */
  private static String writeHwSvf(TclShell shell, List<String> words) throws TclException {
    String usage = "write_hw_svf [-force] [-quiet] file";
    Options options = Options.parse(words, usage, "-force", "-quiet", "-verbose");
    DbObject target = HwManager.getCurrentTarget();
    if (target == null || !target.getBoolean("connected")) {
      throw new TclException("ERROR: [Labtools] No hardware target is open; open one with open_hw_target.");
    }
    File file = new File(options.single(usage));
    if (file.exists() && !options.has("-force")) {
      throw new TclException("The file '" + file + "' exists already: use -force to overwrite it.");
    }
    try {
      HwManager.writeSvf(target, file);
    } catch (IOException e) {
      throw new TclException("Cannot write the SVF file " + file + ": " + e.getMessage());
    }
    shell.print("INFO: [Labtools] SVF file " + file + " written.\n", false);
    return file.getPath();
  }

  /** create_hw_target NAME: an SVF target of the name on the current server, to be opened with open_hw_target. */
  private static String createHwTarget(TclShell shell, List<String> words) throws TclException {
    String usage = "create_hw_target [-quiet] [-copy_from hw_target] name";
    // -copy_from is parsed but ignored in this stub, so the new target never takes anything from
    // an existing one.
    Options options = Options.parse(words, usage, "-quiet", "-copy_from=");
    DbObject server = HwManager.getCurrentServer();
    if (server == null) {
      throw new TclException("ERROR: [Labtools] No current hw_server; connect to a hardware server with connect_hw_server.");
    }
    try {
      return shell.objects().answer(HwManager.createSvfTarget(server, options.single(usage)));
    } catch (IOException e) {
      throw failure(e);
    }
  }

  /**
   * create_hw_device -part PART | -idcode ID -irlength N: a device at the end of the chain of the
   * current target, an open SVF target.
   */
  private static String createHwDevice(TclShell shell, List<String> words) throws TclException {
    String usage = "create_hw_device [-part part] [-idcode idcode -irlength length] [-quiet]";
    // -mask is parsed but never passed to HwManager in this stub, so a device made with -idcode
    // always matches the full code.
    Options options = Options.parse(words, usage, "-part=", "-idcode=", "-irlength=", "-mask=", "-quiet");
    if (!options.arguments().isEmpty() || options.has("-part") == options.has("-idcode")
        || options.has("-idcode") != options.has("-irlength")) {
      throw TclException.wrongArgs(usage);
    }
    DbObject target = HwManager.getCurrentTarget();
    if (target == null) {
      throw new TclException("ERROR: [Labtools] No hardware target is open; open an SVF target with open_hw_target.");
    }
    String part = null;
    if (options.has("-part")) {
      part = options.value("-part");
      if (ui.data.device.catalog.DeviceCatalog.findPart(part) == null) {
        throw new TclException("ERROR: [Labtools] The part '" + part + "' is not a part of the installation.");
      }
    } else if (!options.value("-irlength").matches("\\d+")) {
      throw new TclException("The instruction register length '" + options.value("-irlength") + "' is not a number.");
    }
    try {
      return shell.objects().answer(HwManager.addSvfDevice(target, part, options.value("-idcode"),
          part == null ? Integer.parseInt(options.value("-irlength")) : 6));
    } catch (IOException e) {
      throw failure(e);
    }
  }

  //======================================================================
  // VIO cores
  //======================================================================
  /** get_hw_vios [-of_objects devices|probes] [patterns]: the VIOs of the open targets by default. */
  private static String getHwVios(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "get_hw_vios [-of_objects hw_devices] [-quiet] [-filter expr] [-regexp] [-nocase] [patterns]",
        "-of_objects=", "-quiet", "-filter=", "-regexp", "-nocase");
    List<DbObject> vios = new ArrayList<>();
    if (options.has("-of_objects")) {
      for (DbObject owner : shell.objects().resolve(options.value("-of_objects"), DEVICE, PROBE)) {
        if (owner.kind().equals("HwDevice")) {
          vios.addAll(owner.objects("vios"));
        } else if (DbObject.isObject(owner.getLong("vio")) && !vios.contains(DbObject.of(owner.getLong("vio")))) {
          vios.add(DbObject.of(owner.getLong("vio")));
        }
      }
    } else {
      vios.addAll(HwManager.getVios());
    }
    return select(shell, vios, options, "hw_vios");
  }

  /** The VIOs that the one argument names (VIOs, or probes of VIOs). */
  private static List<DbObject> vios(TclShell shell, Options options, String usage) throws TclException {
    List<DbObject> vios = new ArrayList<>();
    for (DbObject object : shell.objects().resolve(options.single(usage), VIO, PROBE)) {
      DbObject vio = object.kind().equals("HwVio") ? object
          : DbObject.isObject(object.getLong("vio")) ? DbObject.of(object.getLong("vio")) : null;
      if (vio == null) {
        throw new TclException("ERROR: [Labtools] The probe " + object.getString("name") + " is no probe of a VIO core.");
      }
      if (!vios.contains(vio)) {
        vios.add(vio);
      }
    }
    return vios;
  }

  /** refresh_hw_vio [-update_output_values bool] VIOS: reads the probes' input (and output) values from the device. */
  private static String refreshHwVio(TclShell shell, List<String> words) throws TclException {
    String usage = "refresh_hw_vio [-update_output_values bool] [-quiet] hw_vios";
    Options options = Options.parse(words, usage, "-update_output_values=", "-quiet");
    boolean outputs = options.has("-update_output_values")
        && List.of("1", "true", "yes", "on").contains(options.value("-update_output_values").toLowerCase());
    for (DbObject vio : vios(shell, options, usage)) {
      try {
        HwManager.refreshVio(vio, outputs);
      } catch (IOException e) {
        throw failure(e);
      }
    }
    return "";
  }

  /** commit_hw_vio VIOS: writes the OUTPUT_VALUE of their output probes to the device. */
  private static String commitHwVio(TclShell shell, List<String> words) throws TclException {
    String usage = "commit_hw_vio [-quiet] hw_objects";
    Options options = Options.parse(words, usage, "-quiet");
    for (DbObject vio : vios(shell, options, usage)) {
      try {
        HwManager.commitVio(vio);
      } catch (IOException e) {
        throw failure(e);
      }
    }
    return "";
  }

  //======================================================================
  // Serial I/O
  //======================================================================
  /** Reads serial I/O objects of the hardware; a device that does not answer has none. */
  @FunctionalInterface
  private interface SioReader {
    List<DbObject> read() throws IOException;
  }

  private static List<DbObject> sio(SioReader reader) {
    try {
      return reader.read();
    } catch (IOException e) {
      return new ArrayList<>();
    }
  }

  /** get_hw_sio_* [-of_objects objects] [patterns]: the serial I/O objects of the class (of the objects). */
  private static String getSio(TclShell shell, List<String> words, String className, String things) throws TclException {
    Options options = Options.parse(words, "get_" + things + " [-of_objects objects] [-quiet] [-filter expr] [-regexp] [-nocase] [patterns]",
        "-of_objects=", "-quiet", "-filter=", "-regexp", "-nocase");
    List<DbObject> candidates = new ArrayList<>(shell.objects().classNamed(className).all());
    if (options.has("-of_objects")) {
      List<DbObject> owners = shell.objects().resolve(options.value("-of_objects"), DEVICE, SIO_GT, SIO_TX, SIO_RX, SIO_LINK, SIO_SCAN);
      candidates.removeIf(object -> !related(object, owners));
    }
    return select(shell, candidates, options, things);
  }

  /** Whether the serial I/O object belongs to one of the owners, or one of them to it (a link and its ends, a scan and its link). */
  private static boolean related(DbObject object, List<DbObject> owners) {
    for (DbObject owner : owners) {
      for (String key : new String[] {"device", "gt", "tx", "rx", "link"}) {
        if (object.getLong(key) == owner.handle() || owner.getLong(key) == object.handle()) {
          return true;
        }
      }
    }
    return false;
  }

  /** create_hw_sio_link [-description text] TX RX: a link from the transmitter to the receiver. */
  private static String createHwSioLink(TclShell shell, List<String> words) throws TclException {
    String usage = "create_hw_sio_link [-description text] [-quiet] hw_sio_tx hw_sio_rx";
    Options options = Options.parse(words, usage, "-description=", "-quiet");
    if (options.arguments().size() != 2) {
      throw TclException.wrongArgs(usage);
    }
    DbObject tx = shell.objects().resolve(options.arguments().get(0), SIO_TX).get(0);
    DbObject rx = shell.objects().resolve(options.arguments().get(1), SIO_RX).get(0);
    return shell.objects().answer(HwManager.createSioLink(tx, rx, options.value("-description", "")));
  }

  /** detect_hw_sio_links: links the transmitters and receivers that the devices connect. */
  private static String detectHwSioLinks(TclShell shell, List<String> words) throws TclException {
    Options.parse(words, "detect_hw_sio_links [-quiet]", "-quiet");
    try {
      List<DbObject> links = HwManager.detectSioLinks();
      shell.print("INFO: [Labtools] " + links.size() + " serial I/O links detected.\n", false);
      return shell.objects().answer(links);
    } catch (IOException e) {
      throw failure(e);
    }
  }

  /** create_hw_sio_scan [-description text] TYPE LINK: a scan of the type (2d_full_eye, ...) on the link. */
  private static String createHwSioScan(TclShell shell, List<String> words) throws TclException {
    String usage = "create_hw_sio_scan [-description text] [-quiet] scan_type hw_sio_link";
    // -link_settings is parsed and ignored in this stub.
    Options options = Options.parse(words, usage, "-description=", "-quiet", "-link_settings=");
    if (options.arguments().size() != 2) {
      throw TclException.wrongArgs(usage);
    }
    List<DbObject> links = shell.objects().resolve(options.arguments().get(1), SIO_LINK);
    return shell.objects().answer(HwManager.createSioScan(options.arguments().get(0), links.get(0),
        options.value("-description", "")));
  }

  /** run_hw_sio_scan SCANS: runs each scan until it is done. */
  private static String runHwSioScan(TclShell shell, List<String> words) throws TclException {
    String usage = "run_hw_sio_scan [-quiet] hw_sio_scans";
    Options options = Options.parse(words, usage, "-quiet");
    for (DbObject scan : shell.objects().resolve(options.single(usage), SIO_SCAN)) {
      try {
        HwManager.runSioScan(scan);
      } catch (IOException e) {
        throw failure(e);
      }
      shell.print("INFO: [Labtools] Scan " + scan.getString("name") + " done: open area "
          + scan.getString(DbObject.key("property", ui.data.labtools.sio.SioScan.OPEN_AREA)) + ".\n", false);
    }
    return "";
  }

  //======================================================================
  // Configuration memories
  //======================================================================
  private static String getCfgmemParts(TclShell shell, List<String> words) throws TclException {
    // -of_objects is accepted but never read, so every part of HwManager.getCfgmemParts is a
    // candidate whatever objects are given.
    Options options = Options.parse(words, "get_cfgmem_parts [-quiet] [-filter expr] [-regexp] [-nocase] [patterns]",
        "-quiet", "-filter=", "-regexp", "-nocase", "-of_objects=");
    return select(shell, HwManager.getCfgmemParts(), options, "cfgmem_parts");
  }

  /** create_hw_cfgmem -hw_device DEVICE PART: attaches a configuration memory of the part to the device. */
  private static String createHwCfgmem(TclShell shell, List<String> words) throws TclException {
    String usage = "create_hw_cfgmem -hw_device hw_device [-quiet] cfgmem_part";
    Options options = Options.parse(words, usage, "-hw_device=", "-quiet");
    if (!options.has("-hw_device")) {
      throw TclException.wrongArgs(usage);
    }
    DbObject device = shell.objects().resolve(options.value("-hw_device"), DEVICE).get(0);
    DbObject part = shell.objects().resolve(options.single(usage), CFGMEM_PART).get(0);
    return shell.objects().answer(HwManager.createCfgmem(device, part));
  }

  private static String getHwCfgmems(TclShell shell, List<String> words) throws TclException {
    // -of_objects is accepted but never read here, so the answer does not depend on the objects
    // given.
    Options options = Options.parse(words, "get_hw_cfgmems [-quiet] [-filter expr] [-regexp] [-nocase] [patterns]",
        "-quiet", "-filter=", "-regexp", "-nocase", "-of_objects=");
    return select(shell, HwManager.getCfgmems(), options, "hw_cfgmems");
  }

  /** The configuration memory that -hw_cfgmem (or the one argument) names, else the only one there is. */
  private static DbObject cfgmem(TclShell shell, Options options, String usage) throws TclException {
    String text = options.has("-hw_cfgmem") ? options.value("-hw_cfgmem")
        : options.arguments().isEmpty() ? null : options.single(usage);
    if (text != null) {
      return shell.objects().resolve(text, CFGMEM).get(0);
    }
    List<DbObject> memories = HwManager.getCfgmems();
    if (memories.size() != 1) {
      throw new TclException("ERROR: [Labtools] Name the configuration memory with -hw_cfgmem; add one with create_hw_cfgmem.");
    }
    return memories.get(0);
  }

  /** program_hw_cfgmem [-hw_cfgmem MEMORY]: writes the file of its PROGRAM.FILES to the memory. */
  private static String programHwCfgmem(TclShell shell, List<String> words) throws TclException {
    String usage = "program_hw_cfgmem [-hw_cfgmem hw_cfgmem] [-quiet]";
    Options options = Options.parse(words, usage, "-hw_cfgmem=", "-quiet", "-verbose");
    DbObject memory = cfgmem(shell, options, usage);
    try {
      int bytes = HwManager.programCfgmem(memory);
      shell.print("INFO: [Labtools] Configuration memory " + memory.getString("name") + " programmed with " + bytes
          + " bytes of " + HwManager.getProperty(memory, "PROGRAM.FILES") + "\n", false);
    } catch (IOException e) {
      throw failure(e);
    }
    return "";
  }

  /** readback_hw_cfgmem -file FILE [-hw_cfgmem MEMORY]: what the memory holds, into the file. */
  private static String readbackHwCfgmem(TclShell shell, List<String> words) throws TclException {
    String usage = "readback_hw_cfgmem -file file [-hw_cfgmem hw_cfgmem] [-quiet]";
    // -format, -all and -force are parsed but not passed to HwManager in this stub.
    Options options = Options.parse(words, usage, "-file=", "-hw_cfgmem=", "-format=", "-all", "-quiet", "-force");
    if (!options.has("-file")) {
      throw TclException.wrongArgs(usage);
    }
    try {
      HwManager.readbackCfgmem(cfgmem(shell, options, usage), new File(options.value("-file")));
    } catch (IOException e) {
      throw failure(e);
    }
    return "";
  }

  /**
   * write_cfgmem -format mcs|bin|hex [-size MB] [-interface IF] -loadbit {up ADDRESS BITSTREAM} [-force]
   * -file FILE: the memory configuration file that loads the bitstream at the address.
   */
  private static String writeCfgmem(TclShell shell, List<String> words) throws TclException {
    String usage = "write_cfgmem -format mcs|bin|hex [-size size] [-interface interface] -loadbit {up address file} [-force] -file file";
    // -interface, -loaddata, -checksum and -disablebitswap are parsed but never used by this stub,
    // which writes only the one bitstream at its address.
    Options options = Options.parse(words, usage, "-format=", "-size=", "-interface=", "-loadbit=", "-loaddata=",
        "-force", "-file=", "-checksum", "-disablebitswap", "-quiet", "-verbose");
    if (!options.has("-loadbit") || !options.has("-file")) {
      throw TclException.wrongArgs(usage);
    }
    String format = options.value("-format", "mcs").toLowerCase();
    if (!format.equals("mcs") && !format.equals("bin") && !format.equals("hex")) {
      throw new TclException("The format " + format + " of a memory configuration file is not known: mcs, bin or hex.");
    }
    List<String> load = ui.frmwork.tclshell.TclLists.parse(options.value("-loadbit"));
    if (load.size() != 3 || !load.get(0).equalsIgnoreCase("up")) {
      throw new TclException("-loadbit takes {up address file}: " + options.value("-loadbit"));
    }
    File bitstream = new File(load.get(2));
    if (!bitstream.isFile()) {
      throw new TclException("ERROR: [Writecfgmem] The bitstream " + bitstream + " does not exist.");
    }
    File file = new File(options.value("-file"));
    if (!file.getName().toLowerCase().endsWith("." + format)) {
      file = new File(file.getPath() + "." + format);
    }
    if (file.exists() && !options.has("-force")) {
      throw new TclException("The file '" + file + "' exists already: use -force to overwrite it.");
    }
    long address;
    try {
      address = Long.decode(load.get(1));
    } catch (NumberFormatException e) {
      throw new TclException("The address " + load.get(1) + " is not a number.");
    }
    try {
      byte[] contents = java.nio.file.Files.readAllBytes(bitstream.toPath());
      if (options.has("-size") && address + contents.length > Long.parseLong(options.value("-size")) * 1024 * 1024) {
        throw new TclException("ERROR: [Writecfgmem] The bitstream does not fit a memory of " + options.value("-size")
            + " MB at " + load.get(1) + ".");
      }
      ui.data.labtools.cfgmem.MemoryConfigFile.write(file, contents, address, format);
    } catch (IOException e) {
      throw new TclException("Cannot write the memory configuration file " + file + ": " + e.getMessage());
    }
    shell.print("INFO: [Writecfgmem] Memory configuration file " + file + " written.\n", false);
    return file.getPath();
  }

  /**
   * select_objects OBJECTS: the hardware objects become the selection of the hardware manager,
   * which its commands act on; a server, device or ILA core also becomes the current one of its
   * kind.
   */
  private static String selectObjects(TclShell shell, List<String> words) throws TclException {
    String usage = "select_objects [-quiet] objects";
    // -add is parsed but not passed on in this stub. The host tool's command keeps the earlier
    // selection and adds to it when -add is given.
    Options options = Options.parse(words, usage, "-quiet", "-add", "-verbose");
    List<DbObject> objects = shell.objects().resolve(options.single(usage), SERVER, TARGET, DEVICE, ILA);
    for (DbObject object : objects) {
      switch (object.kind()) {
        case "HwServer":
          HwManager.setCurrentServer(object);
          break;
        case "HwTarget":
          if (!object.getBoolean("connected")) {
            throw new TclException("ERROR: [Labtools] The hardware target " + object.getString("name") + " is not open.");
          }
          break;
        case "HwDevice":
          HwManager.setCurrentDevice(object);
          break;
        default:
          HwManager.setCurrentIla(object);
          break;
      }
    }
    HwManager.select(objects);
    return "";
  }

  //======================================================================
  // Helpers
  //======================================================================
  /** The objects that the one argument names, or the current one (an error when there is none). */
  private static List<DbObject> objectsOrCurrent(TclShell shell, Options options, String className, DbObject current)
      throws TclException {
    if (options.arguments().size() > 1) {
      throw new TclException("wrong # args: " + className + " objects are one argument");
    }
    if (!options.arguments().isEmpty()) {
      return shell.objects().resolve(options.arguments().get(0), className);
    }
    if (current == null) {
      throw new TclException("ERROR: [Labtools] No current " + className + "; " + (className.equals(SERVER)
          ? "connect to a hardware server with connect_hw_server." : "open a hardware target with open_hw_target."));
    }
    return List.of(current);
  }

  /** current_hw_*: the current object, as the command made it; "" (with a warning) when there is none. */
  private static String current(TclShell shell, Options options, String className, DbObject current) {
    if (current == null && !options.has("-quiet")) {
      shell.warning("No current " + className + ".");
    }
    return shell.objects().answer(current);
  }

  private static String select(TclShell shell, List<DbObject> candidates, Options options, String things)
      throws TclException {
    return shell.objects().answer(shell.objects().select(shell, candidates, options, things,
        object -> List.of(object.getString("name"))));
  }
}
