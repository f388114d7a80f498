package ui.frmwork.tclshell.commands;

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
 * current_hw_device, program_hw_devices, refresh_hw_device) and the ILA cores of the devices
 * (get_hw_ilas, current_hw_ila, get_hw_probes, run_hw_ila, stop_hw_ila, wait_on_hw_ila,
 * upload_hw_ila_data, display_hw_ila_data, get_hw_ila_datas). The classes of their objects are
 * hw_server, hw_target, hw_device, hw_ila, hw_probe and hw_ila_data; a property set on one of
 * them (PROGRAM.FILE, PROBES.FILE, CONTROL.TRIGGER_POSITION, TRIGGER_COMPARE_VALUE, ...) is kept
 * with the object, where the hardware manager reads it.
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
  static final String PROBE = "hw_probe";
  static final String ILA_DATA = "hw_ila_data";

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
    shell.objects().addClass(hardwareClass(PROBE, "HwProbe", HwManager::getProbes)
        .property("WIDTH", object -> String.valueOf(object.getInt("width")), null));
    shell.objects().addClass(hardwareClass(ILA_DATA, "HwIlaData", HardwareCommands::allIlaData));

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
    shell.register("get_hw_ilas", HardwareCommands::getHwIlas);
    shell.register("current_hw_ila", HardwareCommands::currentHwIla);
    shell.register("get_hw_probes", HardwareCommands::getHwProbes);
    shell.register("run_hw_ila", HardwareCommands::runHwIla);
    shell.register("stop_hw_ila", HardwareCommands::stopHwIla);
    shell.register("wait_on_hw_ila", HardwareCommands::waitOnHwIla);
    shell.register("upload_hw_ila_data", HardwareCommands::uploadHwIlaData);
    shell.register("display_hw_ila_data", HardwareCommands::displayHwIlaData);
    shell.register("get_hw_ila_datas", HardwareCommands::getHwIlaDatas);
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

  /** refresh_hw_device [devices]: reads the state and debug cores of each device again. */
  private static String refreshHwDevice(TclShell shell, List<String> words) throws TclException {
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

  /** get_hw_probes [-of_objects ilas] [patterns]: the probes of the ILAs. */
  private static String getHwProbes(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "get_hw_probes [-of_objects hw_ilas] [-quiet] [-filter expr] [-regexp] [-nocase] [patterns]",
        "-of_objects=", "-quiet", "-filter=", "-regexp", "-nocase");
    List<DbObject> probes = new ArrayList<>();
    if (options.has("-of_objects")) {
      for (DbObject ila : shell.objects().resolve(options.value("-of_objects"), ILA)) {
        probes.addAll(ila.objects("probes"));
      }
    } else {
      probes.addAll(HwManager.getProbes());
    }
    return select(shell, probes, options, "hw_probes");
  }

  /** run_hw_ila [-trigger_now] [ilas]: arms the ILAs (all of the open targets by default). */
  private static String runHwIla(TclShell shell, List<String> words) throws TclException {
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
