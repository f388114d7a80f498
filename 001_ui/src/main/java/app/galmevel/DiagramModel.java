/*
 * Holds a parsed system diagram: the board part with its SLR groups and resource lines, the memory
 * devices, kernels, compute units and the optional run profile. load picks up the report content
 * from a byte array, an archive stream or a plain file, deserializes it from JSON into protobuf
 * messages, and builds devices, SLR groups, kernels with their arguments and ports, and compute
 * units. It then resolves each connectivity entry either as a link between two compute units or as
 * a binding from a compute unit argument to a memory. The constructor chooses a host name and
 * wraps all devices in one host group. The formatting methods return placeholder text when no
 * profile is present.
 */
package app.galmevel;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ellarel.frank.frameworks.ProfileAnalyzerSystemDiagramSerializerImpl;
import com.ellarel.frank.frameworks.RunSummary;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import org.apache.commons.io.IOUtils;

import ui.analyzer.app.AppContext;
import app.waveform.ReportBase;
import ui.profile.summary.ProfileSummaryReport;
import ui.binarycontainer.FileInfo;
import ui.binarycontainer.RunSummarySelectable;
import ui.fpga.memory.BoardPart;
import ui.fpga.memory.ComputeUnit;
import ui.fpga.memory.Host;
import ui.fpga.memory.Kernel2;
import ui.fpga.memory.KernelArgument;
import ui.fpga.memory.KernelPort;
import ui.fpga.memory.MemoryChip;
import ui.fpga.memory.MemoryKind;
import ui.fpga.memory.SlrChip;
import ui.data.device.ComputeEntry;
import ui.data.device.KernelTransferRecord;
import ui.data.device.ProfileData2;
import ui.data.device.Device;
import ui.data.profile.device.TransferDirection;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram.Connectivity;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram.argument;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram.bySlr;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram.computeUnit;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram.deviceTopology;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram.kernel;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram.outerContainer;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram.port;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram.userRegion;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram.tordeNex;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram.xsaAvailableResources;
import ui.utils.StringUtils2;
import ui.utils.Formats;
import ui.utils.AppEnvironment;
import ui.utils.collections.tuples.Pair;
import ui.utils.debug.ErrorLogger;
import ui.utils.env.EnvironmentUtils;
import ui.utils.files.FileUtils2;
import ui.views.crossprobe.MessageSeverity;

/**
 * Data Model for a system diagram
 */
public class DiagramModel {

  /**
   * Holds exactly one Host after construction.
   */
  private ArrayList<Host> deviceGroups;
  private BoardPart xsaInfo;
  private ArrayList<MemoryChip> devices;
  private ArrayList<ComputeUnit> computeUnits;
  private ArrayList<Kernel2> kernels;
  /**
   * Stays null when the model is built without run data; every formatting method checks it first.
   */
  private ProfileData2 profile;
  private RunSummarySelectable runData;

  /**
   * Constructor. Created by {@link #load(ReportBase)}
   */
  public DiagramModel(BoardPart xsa, Collection<MemoryChip> deviceList, Collection<Kernel2> kernelList,
                      Collection<ComputeUnit> cus, RunSummarySelectable rd) {

    xsaInfo = xsa;
    deviceGroups = new ArrayList<>();
    // Parts whose name starts with "xcz" get the host name "Zynq", all others "X86"; a "vck"
    // platform can then switch this to "CIPS" below.
    String devHostName = xsa.getPart().startsWith("xcz") ? "Zynq" : "X86";

    String xsaName = xsa.getXsa().getName();

    // For a platform name containing "vck", the first design intent that contains "embedded" sets
    // the host to "CIPS" and ends the scan; without such an intent the earlier name is kept.
    if ((xsaName != null) && xsaName.contains("vck")) {
      for (int i = 0; i < xsa.getXsa().getDesignIntentCount(); i++) {
        String str = xsa.getXsa().getDesignIntent(i);

        if (str.contains("embedded")) {
          devHostName = "CIPS";
          break;
        }
      }
    }

    Host host = new Host(devHostName, deviceList);
    deviceGroups.add(host);
    // Copies the given collections into new lists, so later changes to the caller's collections do
    // not alter the model's lists.
    devices = new ArrayList<>(deviceList);
    computeUnits = new ArrayList<>(cus);
    kernels = new ArrayList<>(kernelList);

    // runData is kept even when null, because getRunSummary and getProfileText test it themselves.
    if (rd != null) {
      profile = rd.getDeviceInfo();
    }

    runData = rd;
  }

  /**
   * Returns profile container (from runData)
   *
   * @return profile
   */
  public ProfileData2 getProfile() {
    return profile;
  }

  /**
   * Returns device groups
   *
   * @return device groups
   */
  public ArrayList<Host> getDeviceGroups() {
    return deviceGroups;
  }

  /**
   * Returns all devices
   *
   * @return devices
   */
  public ArrayList<MemoryChip> getDevices() {
    return devices;
  }

  /**
   * Returns all filtered devices
   *
   * @return devices
   */
  public ArrayList<MemoryChip> getFilteredDevices() {
    // Filters a copy, so the devices field itself keeps the direct-connection chips.
    ArrayList<MemoryChip> list = new ArrayList<>(devices);

    Predicate<MemoryChip> deviceFilter = new DeviceExclusionFilter(this);
    list.removeIf(deviceFilter);

    return list;
  }

  /**
   * Returns run summary
   *
   * @return run summary
   */
  public RunSummary getRunSummary() {
    return runData != null ? runData.getRunSummary() : null;
  }

  /**
   * Returns all devices used in compute units.
   *
   * @return devices used in CUs
   */
  public ArrayList<MemoryChip> getDevicesOfComputeUnits() {
    // Collects memories in order of first appearance, checking each argument of each compute
    // unit's kernel; arguments with no bound memory are skipped and contains() keeps each chip
    // only once.
    ArrayList<MemoryChip> list = new ArrayList<>();

    for (ComputeUnit cu : computeUnits) {
      for (KernelArgument arg : cu.getKernel().getArguments()) {
        MemoryChip device = cu.getMemoryByKey(arg);

        if ((device != null) && !list.contains(device)) {
          list.add(device);
        }
      }
    }

    return list;
  }

  /**
   * Returns device for the specified name
   *
   * @param name device name
   * @return device
   */
  public MemoryChip findDevice(String name) {
    // Exact, case-sensitive match; the first device with the name wins and null means none
    // matched.
    for (MemoryChip device : devices) {
      if (device.getName().equals(name)) {
        return device;
      }
    }

    return null;
  }

  /**
   * Returns all XSA (memories)
   *
   * @return memories
   */
  public ArrayList<SlrChip> getMemories() {
    return xsaInfo.getComputeUnits();
  }

  /**
   * Returns XSA for the specified name
   *
   * @param name memory name
   * @return memory
   */
  public SlrChip findMemory(String name) {
    // Scans the SLR chips the board part returns and yields the first exact name match, or null.
    for (SlrChip memory : xsaInfo.getComputeUnits()) {
      if (memory.getName().equals(name)) {
        return memory;
      }
    }

    return null;
  }

  public BoardPart getXsaInfo() {
    return xsaInfo;
  }

  /**
   * Returns all compute units
   *
   * @return cus
   */
  public ArrayList<ComputeUnit> getComputeUnits() {
    return computeUnits;
  }

  /**
   * Returns all kernels
   *
   * @return kernels
   */
  public ArrayList<Kernel2> getKernels() {
    return kernels;
  }

  /**
   * Returns cu for the specified name
   *
   * @param name cu name
   * @return cu
   */
  public ComputeUnit findComputeUnit(String name) {
    for (ComputeUnit cu : computeUnits) {
      if (cu.getName().equals(name)) {
        return cu;
      }
    }

    return null;
  }

  /**
   * Returns CU utilization computed with CU time / overall application/device time
   *
   * @param entry compute entry
   * @return percentage string
   */
  public String formatUtilization(ComputeEntry entry) {
    // Divides the entry's total time by the device time computed for the entry's own device and
    // formats the result as a percent, e.g. a 25 ms total over 100 ms of device time; without a
    // profile the result is "N/A".
    if (profile != null) {
      Device autoDevice = entry.getDevice();
      return AppContext.formatPercent(entry.getTotalTime().getValue(), ProfileSummaryReport.getDeviceTime(profile, autoDevice));
    }

    return "N/A";
  }

  /**
   * Returns port connection text using profile entries
   *
   * @param cu   comp unit
   * @param port kernel port
   * @return label text
   */
  public String getConnectionLabel(ComputeUnit cu, KernelPort port) {
    // Adds one line per transfer whose compute unit and port names match case-insensitively: the
    // throughput rounded to whole MB/s, e.g. 1234.6 becomes "1235 MB/s", followed by the direction
    // unless it is UNKNOWN_DIR. Returns an empty string with no profile, no transfers or no match.
    if ((profile != null) && profile.hasTransfers()) {
      StringBuilder builder = new StringBuilder();
      String cuName = cu.getName();
      String portName = port.getName();

      for (KernelTransferRecord transfer : profile.getTransfers().getEntriesList()) {
        if (transfer.getComputeUnit().getName().equalsIgnoreCase(cuName) && transfer.getPort().getName().equalsIgnoreCase(portName)) {
          if (builder.length() > 0) {
            builder.append("\n");
          }

          builder.append(Math.round(transfer.getThroughput().getValue())).append(" MB/s");

          TransferDirection dir = transfer.getDirection();

          if (!dir.equals(TransferDirection.UNKNOWN_DIR)) {
            builder.append(" ").append(dir.toString());
          }
        }
      }

      return builder.toString();
    }

    return "";
  }

  /**
   * Returns argument text
   *
   * @param cu  compute unit
   * @param arg kernel argument
   * @return label text
   */
  public String getArgumentLabel(ComputeUnit cu, KernelArgument arg) {
    return "";
  }

  /**
   * Returns compute unit profile using ProfileEntry
   *
   * @param cu compute unit
   * @return profile string
   */
  public String getProfileText(ComputeUnit cu) {
    // Uses the first profile entry whose compute unit name matches exactly, case-sensitively
    // unlike getConnectionLabel, with times rounded to three decimals. Without a match it falls
    // back to an all-"N/A" block when run data exists and to an empty string otherwise.
    if ((profile != null) && profile.hasProfileEntries()) {
      for (ComputeEntry entry : profile.getProfileEntries().getEntriesList()) {
        if (entry.getComputeUnit().getName().equals(cu.getName())) {
          StringBuilder builder = new StringBuilder("Profile\n");
          builder.append("Calls: ").append(entry.getCalls()).append("\n");
          builder.append("Utilization: ").append(formatUtilization(entry)).append("\n");
          builder.append("Total: ").append(Formats.round(entry.getTotalTime().getValue(), 3)).append(" ms\n");
          builder.append("Average: ").append(Formats.round(entry.getAverageTime().getValue(), 3)).append(" ms\n");

          return builder.toString();
        }
      }
    }

    return runData != null ? "Profile\nCalls: N/A\nUtilization: N/A\nTotal: N/A\nAverage: N/A\n" : "";
  }

  /**
   * Returns tordenex for the specified container
   *
   * @param root container
   * @return tordenex
   */
  public static tordeNex getTordeNex(outerContainer root) {
    // Prefers the tordenex at metadata level and otherwise uses the one nested in the XSA.
    return root.getSystemDiagramMetadata().hasTordenex() ? root.getSystemDiagramMetadata().getTordenex() : root.getSystemDiagramMetadata().getXsa().getTordenex();
  }

  /**
   * Returns system diagram model for the specified binary container report.
   *
   * @param report main binary container report
   * @return diagram data model 
   */
  public static DiagramModel load(ReportBase report) {
    // Run data is attached only when the report's table model is run-like, in which case the
    // report's filter is cast to RunSummarySelectable.
    RunSummarySelectable runData = null;
    FileInfo model = report.getTableModel();

    if ((model != null) && model.isRunLike()) {
      runData = (RunSummarySelectable) report.getFilter();
    }

    String content = "";
    File reportFile = report.getFile();

    // Sources are tried in order: byte array, archive stream, plain file. The byte array is
    // decoded with the platform default charset, while the archive stream is read as UTF-8.
    // content stays empty when the archive stream is null or reading it throws, or when no branch
    // applies.
    if (report.supportsFileAsByteArray()) {
      content = new String(report.getFileAsByteArray());
    } else if (report.isArchive()) {
      try (InputStream is = report.openArchiveStream(reportFile)) {
        if (is != null) {
          content = IOUtils.toString(is, StandardCharsets.UTF_8);
        }
      } catch (IOException e) {
        // ignore
      }
    } else if (reportFile != null) {
      // A missing file is reported as an info message and ends the load with null before any
      // parsing.
      if (!reportFile.exists()) {
        String msg = "Unable to find file '" + reportFile.getAbsolutePath() + "'";
        EnvironmentUtils.getInstance().show(report.getFile(), "System Diagram Report", msg, MessageSeverity.info);
        return null;
      }

      content = FileUtils2.readFileBytesAsString(reportFile);
    }

    ArrayList<MemoryChip> devices = new ArrayList<>();
    Map<String, MemoryChip> devicesById = new HashMap<>();
    ArrayList<ComputeUnit> computeUnits = new ArrayList<>();
    Map<String, ArrayList<MemoryChip>> deviceMap = new HashMap<>();
    ArrayList<SlrChip> memories = new ArrayList<>();

    // parse the json data
    ProfileAnalyzerSystemDiagramSerializerImpl serializer = new ProfileAnalyzerSystemDiagramSerializerImpl();
    outerContainer root;

    try {
      root = serializer.deserializeFromJson(content);

      root.getSystemDiagramMetadata().getSchemaVersion().getMajor();
      root.getSystemDiagramMetadata().getSchemaVersion().getMinor();

      for (deviceTopology device : root.getSystemDiagramMetadata().getXsa().getDeviceTopologyList()) {
        MemoryKind.fromMemoryType(device.getTag(), device.getType());

        MemoryChip element = new MemoryChip(device);
        // devicesById maps topology ids to chips so that connectivity nodes can be resolved below;
        // a repeated id replaces the map entry, yet both chips stay in the list.
        devicesById.put(device.getId(), element);
        devices.add(element);

        // logic to handle memories distributed across slrs
        String memName = device.getSlr();

        // Devices with an empty SLR name are listed but belong to no SLR group.
        if (!memName.isEmpty()) {
          ArrayList<MemoryChip> list = deviceMap.computeIfAbsent(memName, k -> (new ArrayList<>()));
          list.add(element);
        }
      }
      
      tordeNex tordenex = getTordeNex(root);

      // An SLR chip is created only for SLRs that have at least one device, and it carries LUT,
      // REG, BRAM and DSP lines from that SLR's available resources.
      for (userRegion region : tordenex.getUserRegionsList()) {
        for (bySlr slr : region.getAvailableResources().getBySLRList()) {
          String name = slr.getName();
          ArrayList<String> info = new ArrayList<>();
          info.add("LUT: " + StringUtils2.formatNumber(slr.getLUT()));
          info.add("REG: " + StringUtils2.formatNumber(slr.getREG()));
          info.add("BRAM: " + StringUtils2.formatNumber(slr.getBRAM()));
          info.add("DSP: " + StringUtils2.formatNumber(slr.getDSP()));

          if (deviceMap.get(name) != null) {
            SlrChip memoryChip = new SlrChip(name, deviceMap.get(name), info);
            memories.add(memoryChip);
          }
        }
      }

      // xsa based system diagram info   
      root.getSystemDiagramMetadata().getXsa().getBoard();

      ArrayList<String> info = new ArrayList<>();
      // The same four resource lines are built here for the whole platform and passed to the board
      // part.
      xsaAvailableResources ar = root.getSystemDiagramMetadata().getXsa().getAvailableResources();
      info.add("LUT: " + StringUtils2.formatNumber(ar.getLUT()));
      info.add("REG: " + StringUtils2.formatNumber(ar.getREG()));
      info.add("BRAM: " + StringUtils2.formatNumber(ar.getBRAM()));
      info.add("DSP: " + StringUtils2.formatNumber(ar.getDSP()));

      BoardPart xsa = new BoardPart(root.getSystemDiagramMetadata().getXsa(), memories, info);

      // kernels and compute units
      ArrayList<Kernel2> kernels = new ArrayList<>();
      Map<String, Kernel2> kernelMap = new HashMap<>();
      Map<String, ComputeUnit> cuMap = new HashMap<>();

      // Arguments are keyed by (kernel, argument id), so equal ids in different kernels do not
      // collide; connectivity nodes look arguments up by this key.
      Map<Pair<Kernel2, String>, KernelArgument> argMap = new HashMap<>();

      for (userRegion region : getTordeNex(root).getUserRegionsList()) {
        for (kernel k : region.getKernelsList()) {
          Kernel2 kernel = new Kernel2(k.getName(), k);
          String kernelName = k.getName();
          kernels.add(kernel);

          ArrayList<KernelArgument> args = new ArrayList<>();
          Map<String, port> portMap = new HashMap<>();

          for (port p : k.getPortsList()) {
            portMap.put(p.getName(), p);
          }

          for (argument argXml : k.getArgumentsList()) {
            // Arguments without an id are skipped, since connectivity can only refer to arguments
            // by id.
            if (argXml.getId().isEmpty()) {
              continue;
            }

            String portName = argXml.getPort();
            port portXml = portMap.get(portName);

            if (portXml == null) {
              // port may not exist, create one so that connections can be done.
              port.Builder builder = port.newBuilder();
              builder.setName(portName);
              portXml = builder.build();
              // The placeholder is cached under its name, so later arguments naming the same port
              // reuse the same message.
              portMap.put(portXml.getName(), portXml);
            }

            KernelPort kernelPort = new KernelPort(kernel, portXml);
            KernelArgument arg = new KernelArgument(kernel, argXml, kernelPort);
            kernel.addArgument(arg);

            // later when adding cu memory, use argument id
            Pair<Kernel2, String> portKey = new Pair<>(kernel, argXml.getId());
            argMap.put(portKey, arg);
          }

          kernelMap.put(kernelName, kernel);
        }

        for (computeUnit cu : region.getComputeUnitsList()) {
          // A compute unit whose kernel is not declared gets an empty kernel with no message,
          // registered in kernelMap so later units share it; that kernel is not added to the
          // kernels list given to the model.
          Kernel2 kernel = kernelMap.get(cu.getKernelName());

          if (kernel == null) {
            kernel = new Kernel2(cu.getKernelName(), null);
            kernelMap.put(cu.getKernelName(), kernel);
          }

          ComputeUnit computeUnit = new ComputeUnit(cu.getCuName(), kernelMap.get(cu.getKernelName()), cu);
          computeUnits.add(computeUnit);
          // cuMap is keyed by compute unit id, which is the id the connectivity nodes carry.
          cuMap.put(cu.getId(), computeUnit);
          kernel.addComputeUnit(computeUnit);
        }

        Pair<ComputeUnit, KernelArgument> arg0 = null;
        Pair<ComputeUnit, KernelArgument> arg1 = null;
        MemoryChip memory1 = null;
        MemoryChip memory2 = null;

        // node1 sets arg0 when it is a compute unit and the memory otherwise; node2 fills arg0 if
        // still empty, else arg1. Two compute units give putLink from the first to the second, and
        // a compute unit plus a memory gives putMemory. Two memories change nothing. For example,
        // node1 a compute unit with argument id "0" and node2 a memory call putMemory with that
        // argument and the chip from devicesById.
        for (Connectivity conn : region.getConnectivityList()) {
          if (conn.getNode1().getType().equals("compute_unit")) {
            ComputeUnit cu0 = cuMap.get(conn.getNode1().getId());
            Pair<Kernel2, String> portKey = new Pair<>(cu0.getKernel(), conn.getNode1().getKernelArgumentId());
            arg0 = new Pair<>(cu0, argMap.get(portKey));
          } else {
            memory1 = devicesById.get(conn.getNode1().getId());
          }

          // optional cu
          if (conn.getNode2().getType().equals("compute_unit")) {
            ComputeUnit cu0 = cuMap.get(conn.getNode2().getId());

            if (arg0 == null) {
              Pair<Kernel2, String> portKey = new Pair<>(cu0.getKernel(), conn.getNode2().getKernelArgumentId());
              arg0 = new Pair<>(cu0, argMap.get(portKey));
            } else {
              Pair<Kernel2, String> portKey = new Pair<>(cu0.getKernel(), conn.getNode2().getKernelArgumentId());
              arg1 = new Pair<>(cu0, argMap.get(portKey));
            }
          } else {
            memory1 = devicesById.get(conn.getNode2().getId());
          }

          if (arg1 != null) {
            ComputeUnit cu0 = arg0.getFirst();
            KernelArgument cuArg0 = arg0.getSecond();

            ComputeUnit cu1 = arg1.getFirst();
            KernelArgument cuArg1 = arg1.getSecond();
            cu0.putLink(cuArg0, cu1, cuArg1);
          } else if ((arg0 != null) && (memory1 != null)) {
            ComputeUnit cu0 = arg0.getFirst();
            KernelArgument cuArg0 = arg0.getSecond();
            cu0.putMemory(cuArg0, memory1);
          }

          // Resetting the state makes each connection independent of the one before it.
          arg0 = arg1 = null;
          memory1 = memory2 = null;
        }
      }

      return new DiagramModel(xsa, devices, kernels, computeUnits, runData);
    } catch (InvalidProtocolBufferException e) {
      String msg = "Please regenerate tordenex using 'Vitis' due to protobuf changes.";

      if (AppEnvironment.isSuppressDialogs()) {
        ErrorLogger.failAssertion(msg);
      } else {
        EnvironmentUtils.getInstance().show(report.getFile(), "System Diagram Report", msg, MessageSeverity.error);
      }
    }

    return null;
  }

  //======================================================================
  // The names the diagram's tables ask the model by
  //======================================================================
  public ProfileData2 getProfileData() {
    // Aliases under the names the tables use; each one returns the same value as the method it
    // delegates to.
    return getProfile();
  }

  /** The platform of the design: its board part and the resources of its xsa. */
  public BoardPart getPlatformInfo() {
    return getXsaInfo();
  }

  public BoardPart getPlatform() {
    return getXsaInfo();
  }

  public String describeEntry(ComputeEntry entry) {
    return formatUtilization(entry);
  }
}
