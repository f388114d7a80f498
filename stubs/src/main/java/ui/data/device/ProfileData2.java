package ui.data.device;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import ui.data.device.model.ApiReport;
import ui.data.device.model.CuStallsEmuList;
import ui.data.device.model.CuStallsList;
import ui.data.device.model.CuTransferEmuList;
import ui.data.device.model.DmaTransferList;
import ui.data.device.model.FunctionStallsEmuList;
import ui.data.device.model.FunctionTransferEmuList;
import ui.data.device.model.HostTransferList;
import ui.data.device.model.KernelExecList;
import ui.data.device.model.KernelTransferList;
import ui.data.device.model.StreamTransferList;
import ui.data.device.model.SummaryReport;
import ui.data.device.model.TopKernelExecList;
import ui.data.device.model.TopKernelTransferList;
import ui.data.device.model.TopMemoryList;
import ui.data.reports.ResultGroup;

/**
 * Stand-in for the native design database: the profile summary of a run, the message at the root of
 * the profile summary file (see ProfileMessage), with one field for each section of the summary:
 * summary, settings (Settings), runSummary (RunSummary), results, devicePower, cuUtil, kernelExec,
 * kernelDataTransfer, hostDataTransfer, apiCalls, streamDataTransfer, dmaTransfer,
 * dmaBypassTransfer, memoryToMemoryTransfer, cuStallExec, topKernelExec, topKernelTransfer,
 * topMemoryReads, topMemoryWrites, and those of an emulation: cuTransferEmu, functionTransferEmu,
 * cuStallsEmu, functionStallsEmu.
 */
public class ProfileData2 extends ProfileMessage {

  public ProfileData2(long handle) {
    super(handle);
  }

  /** Reads a profile summary (see ProfileMessage for its form). */
  public static ProfileData2 parseFrom(InputStream input) throws IOException {
    return new ProfileData2(parse(input, "ProfileData2"));
  }

  //======================================================================
  // The run
  //======================================================================
  public boolean hasSummary() {
    return has("summary");
  }

  public SummaryReport getSummary() {
    return message("summary", SummaryReport::new);
  }

  public boolean hasSettings() {
    return has("settings");
  }

  public Settings getSettings() {
    return message("settings", Settings::new);
  }

  /** The settings of the run (settings). */
  public Settings getRunInfo() {
    return getSettings();
  }

  public RunSummary getRunSummary() {
    return message("runSummary", RunSummary::new);
  }

  public boolean hasResults() {
    return has("results");
  }

  public ResultGroup getResults() {
    return message("results", ResultGroup::new);
  }

  public boolean hasDevicePower() {
    return has("devicePower");
  }

  public BatchList getDevicePower() {
    return message("devicePower", BatchList::new);
  }

  //======================================================================
  // Kernels and compute units
  //======================================================================
  public boolean hasCuUtil() {
    return has("cuUtil");
  }

  public ComputeReport getCuUtil() {
    return message("cuUtil", ComputeReport::new);
  }

  /** Whether the summary holds the compute unit utilization (cuUtil). */
  public boolean isAvailable() {
    return hasCuUtil();
  }

  /** The compute unit utilization (cuUtil). */
  public ComputeReport getReport() {
    return getCuUtil();
  }

  /** Whether the summary holds the compute unit utilization (cuUtil). */
  public boolean hasComputeEntries() {
    return hasCuUtil();
  }

  /** The compute unit utilization (cuUtil). */
  public ComputeReport getComputeEntries() {
    return getCuUtil();
  }

  /** Whether the summary holds the compute unit utilization (cuUtil). */
  public boolean hasProfileEntries() {
    return hasCuUtil();
  }

  /** The compute unit utilization (cuUtil). */
  public ComputeReport getProfileEntries() {
    return getCuUtil();
  }

  public boolean hasKernelExec() {
    return has("kernelExec");
  }

  public KernelExecList getKernelExec() {
    return message("kernelExec", KernelExecList::new);
  }

  public boolean hasTopKernelExec() {
    return has("topKernelExec");
  }

  public TopKernelExecList getTopKernelExec() {
    return message("topKernelExec", TopKernelExecList::new);
  }

  public boolean hasCuStallExec() {
    return has("cuStallExec");
  }

  public CuStallsList getCuStallExec() {
    return message("cuStallExec", CuStallsList::new);
  }

  //======================================================================
  // Data transfers
  //======================================================================
  public boolean hasKernelDataTransfer() {
    return has("kernelDataTransfer");
  }

  public KernelTransferList getKernelDataTransfer() {
    return message("kernelDataTransfer", KernelTransferList::new);
  }

  /** Whether the summary holds the kernel data transfers (kernelDataTransfer). */
  public boolean hasTransfers() {
    return hasKernelDataTransfer();
  }

  /** The kernel data transfers (kernelDataTransfer). */
  public KernelTransferList getTransfers() {
    return getKernelDataTransfer();
  }

  public boolean hasTopKernelTransfer() {
    return has("topKernelTransfer");
  }

  public TopKernelTransferList getTopKernelTransfer() {
    return message("topKernelTransfer", TopKernelTransferList::new);
  }

  public boolean hasHostDataTransfer() {
    return has("hostDataTransfer");
  }

  public HostTransferList getHostDataTransfer() {
    return message("hostDataTransfer", HostTransferList::new);
  }

  public boolean hasApiCalls() {
    return has("apiCalls");
  }

  public ApiReport getApiCalls() {
    return message("apiCalls", ApiReport::new);
  }

  public boolean hasStreamDataTransfer() {
    return has("streamDataTransfer");
  }

  public StreamTransferList getStreamDataTransfer() {
    return message("streamDataTransfer", StreamTransferList::new);
  }

  public boolean hasTopMemoryReads() {
    return has("topMemoryReads");
  }

  public TopMemoryList getTopMemoryReads() {
    return message("topMemoryReads", TopMemoryList::new);
  }

  public boolean hasTopMemoryWrites() {
    return has("topMemoryWrites");
  }

  public TopMemoryList getTopMemoryWrites() {
    return message("topMemoryWrites", TopMemoryList::new);
  }

  public boolean hasDmaTransfer() {
    return has("dmaTransfer");
  }

  public DmaTransferList getDmaTransfer() {
    return message("dmaTransfer", DmaTransferList::new);
  }

  public boolean hasDmaBypassTransfer() {
    return has("dmaBypassTransfer");
  }

  public DmaTransferList getDmaBypassTransfer() {
    return message("dmaBypassTransfer", DmaTransferList::new);
  }

  public boolean hasMemoryToMemoryTransfer() {
    return has("memoryToMemoryTransfer");
  }

  public DmaTransferList getMemoryToMemoryTransfer() {
    return message("memoryToMemoryTransfer", DmaTransferList::new);
  }

  //======================================================================
  // Emulation
  //======================================================================
  public boolean hasCuTransferEmu() {
    return has("cuTransferEmu");
  }

  public CuTransferEmuList getCuTransferEmu() {
    return message("cuTransferEmu", CuTransferEmuList::new);
  }

  public boolean hasFunctionTransferEmu() {
    return has("functionTransferEmu");
  }

  public FunctionTransferEmuList getFunctionTransferEmu() {
    return message("functionTransferEmu", FunctionTransferEmuList::new);
  }

  public boolean hasCuStallsEmu() {
    return has("cuStallsEmu");
  }

  public CuStallsEmuList getCuStallsEmu() {
    return message("cuStallsEmu", CuStallsEmuList::new);
  }

  public boolean hasFunctionStallsEmu() {
    return has("functionStallsEmu");
  }

  public FunctionStallsEmuList getFunctionStallsEmu() {
    return message("functionStallsEmu", FunctionStallsEmuList::new);
  }

  //======================================================================
  // Sections of the run
  //======================================================================
  /** The settings of the run. Fields: mode (an EmulationMode, by its name). */
  public static class Settings extends ProfileMessage {

    public Settings(long handle) {
      super(handle);
    }

    public EmulationMode getMode() {
      return constant("mode", EmulationMode.class);
    }

    /** How the run ran (mode). */
    public EmulationMode getEmulationMode() {
      return getMode();
    }
  }

  /** The times that the run spent on its devices. Fields: entries (ProfileEntry). */
  public static class RunSummary extends ProfileMessage {

    public RunSummary(long handle) {
      super(handle);
    }

    public List<ProfileEntry> getEntries() {
      return messages("entries", ProfileEntry::new);
    }
  }
}
