/*
 * Reads platform settings from the active project into a PlatformModel, shows the platform wizard
 * on that model, and writes a model back to the project as Tcl property commands. The constructor
 * runs loadModel and then fillDefaults, so the wizard opens with project values plus placeholder
 * metadata for any blank name, vendor, board or version. Every read and write goes through the
 * TclConsole singleton: getProperty runs get_property and returns the console's output, and
 * setProperty sends set_property only when the value read back differs. saveToProject is static
 * and writes to whichever project UiActions reports as current, not the one the constructor
 * loaded.
 */
package ui.export.wizard;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import ui.TclConsole;
import ui.actions.BlockDesignCommands;
import ui.actions.DesignActions;
import ui.data.common.AppMode;
import ui.data.design.BlockDesign;
import ui.data.experiment.ClusterManager;
import ui.data.experiment.Run;
import ui.data.experiment.RunInfo;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.UiActions;
import ui.utils.setup.wizard.WizardPage;
import ui.views.ProjectView;

/**
 * Synchronizes the platform wizard model with the project's properties.
 */
public class PlatformSync {

    private final Window window;
    private final Project2 project;
    /**
     * Filled once in the constructor and then handed to the wizard host, which works on this same
     * instance.
     */
    private final PlatformModel model;

    /**
     * loadModel must run before fillDefaults, because fillDefaults only fills fields that the
     * project left empty.
     */
    public PlatformSync(ProjectView frame) {
        this.window = frame.getWindow();
        this.project = frame.getProject();
        this.model = new PlatformModel();
        loadModel();
        fillDefaults();
    }

    public static boolean hasTclEngine() {
        return AppMode.hasTclEngine();
    }

    /** Starts the export flow: the platform creation wizard, filled from the project. */
    public void launch() {
        showDialog();
    }

    /**
     * Show the platform creation wizard dialog.
     */
    public void showDialog() {
        // The host gets the shared model, so wizard edits land in this object.
        PlatformWizardHost host = new PlatformWizardHost(window, model);
        WizardPage.show(host);
    }

    // Load model state from the current project
    private void loadModel() {
        // getRunInfo, isImplemented and the cluster job lookup below are all called on this run
        // without a null check, so loading needs an active run.
        Run pr = project.getActiveRun();

        // Check if this is an expandable platform
        String pfmName = getProperty("pfm_name",
                String.format("[get_files -all {%s}]",
                        findPlatformName(project)));
        // findPlatformName returns the block design whose pfm_name is valid, falling back to the
        // first design. Querying pfm_name again on that file gives EXPANDABLE when the value is
        // valid and FIXED otherwise, including when there are no designs and the file name is "".
        model.setPlatformType(StringUtils2.isValid(pfmName) ? PlatformKind.EXPANDABLE : PlatformKind.FIXED);

        // Platform metadata
        model.setName(project.getPlatformName());
        model.setBoard(project.getPlatformBoard());
        model.setVendor(project.getPlatformVendor());
        model.setVersion(project.getPlatformVersion());
        model.setDescription(project.getPlatformDescription());

        // Design intent
        model.setEmbedded(project.isPlatformEmbedded());
        model.setDatacenter(project.isPlatformDatacenter());
        model.setServerManaged(project.isPlatformServerManaged());
        model.setExternalHost(project.isPlatformExternalHost());
        model.setOutputType(BootType.parseIgnoreCase(project.getPlatformBootType()));

        // Without a Tcl engine the design intent read above is overridden: embedded with SD card
        // output, and every other intent flag cleared.
        if (!hasTclEngine()) {
            model.setEmbedded(true);
            model.setDatacenter(false);
            model.setServerManaged(false);
            model.setExternalHost(false);
            model.setOutputType(BootType.SD_CARD);
        }

        model.setPlatformState(ExportMode.parseValue(project.getPlatformExportMode()));
        // The OR keeps a DFX flag that is already true in the model, even when the project reports
        // PR as disabled.
        model.setDfx(project.isPlatformPrEnabled() || model.isDfx());
        model.setFpgaName(project.getPlatformFpgaName());
        model.setBootable(false); // always false on load

        model.setRootfsPath(project.getRootfsPath());
        model.setKernelPath(project.getKernelPath());
        model.setRamdiskPath(project.getRamdiskPath());
        model.setSysmapPath(project.getSysmapPath());
        model.setBootImagePath(project.getBootImagePath());
        model.setDeviceTreePath(project.getDeviceTreePath());
        model.setFirmwarePath(project.getFirmwarePath());

        model.setBspVersion(project.getBspVersion());
        model.setArchiveName(project.getArchiveName());
        model.setHdfPath(project.getHdfPath());
        model.setBitPath(project.getBitPath());
        model.setDebugPath(project.getDebugPath());
        model.setLinuxConfig(project.getLinuxConfig());
        model.setLinuxKernel(project.getLinuxKernel());
        model.setSdkPath(project.getSdkPath());
        model.setBootHeader(project.getBootHeader());

        model.setCoreLib(project.getCoreLib());
        model.setMemoryMap(project.getMemoryMap());

        // Constraints
        model.setSynthConstraintFiles(parseConstraints(project.getSynthConstraintFiles()));
        model.setImplConstraintFiles(parseConstraints(project.getImplConstraintFiles()));
        // With a Tcl engine this replaces the boot-type value set earlier with the project's
        // default output type. Without one, the SD_CARD forced above stays.
        if (hasTclEngine()) model.setOutputType(
                BootType.parseIgnoreCase(project.getDefaultOutputType()));
        model.setCustomDtb(project.getCustomDtb());
        model.setCustomBif(project.getCustomBif());

        model.setFlashEnabled(project.isFlashEnabled());
        model.setPeerEnabled(project.isPeerEnabled());
        model.setLinkEnabled(project.isLinkEnabled());
        model.setTclSysLinkPreHook(project.getPreSysLinkHook());
        model.setTclSysLinkPostHook(project.getPostSysLinkHook());

        // At most four clocks are copied, in order. Extra entries are ignored, and for missing
        // ones the clock setter is not called, so those fields keep their current values.
        List<String> clocks = project.getClocks();
        if (clocks.size() > 0) model.setClock0(clocks.get(0));
        if (clocks.size() > 1) model.setClock1(clocks.get(1));
        if (clocks.size() > 2) model.setClock2(clocks.get(2));
        if (clocks.size() > 3) model.setClock3(clocks.get(3));

        model.setSecureBoot(project.isSecureBoot());
        model.setMultiCore(project.isMultiCore());
        model.setDtbOverlay(project.getDtbOverlay());
        model.setOverlayName(project.getOverlayName());
        model.setPrebuilt(project.isPrebuilt());

        // Top module
        RunInfo impl = pr.getRunInfo();
        // Top module and directory name are set only when the whole run-info, source-set and
        // top-settings chain is present. Otherwise both keep their model defaults.
        if (impl != null && impl.getSourceSet() != null && impl.getSourceSet().getTopSettings() != null) {
            String topModule = impl.getSourceSet().getTopSettings().getTopModule();
            model.setTopModule(topModule);
            model.setDirectoryName(project.getDirectoryName());
        }

        boolean hasDcr = project.getDesignInfo().hasDcr();
        model.setSdkEnabled(hasDcr);

        // Counts as implemented if the run finished implementation or already has a bitstream.
        boolean implemented = pr.isImplemented() || pr.hasBitstream();
        model.setImplemented(implemented);

        // Stale if the run's cluster job is still running or DesignActions judges the bitstream
        // out of date.
        boolean stale = !ClusterManager.getJob(pr).isDone()
                || DesignActions.isBitstreamStale(pr);
        model.setStaleBitstream(stale);

        model.setLocked(project.getExportState().isLocked());
    }

    /**
     * Each entry is split on runs of spaces as "path [timing] [modes...]". For example, "top.xdc
     * late synthesis implementation" gives path top.xdc, early false, and both modes true. A null
     * entry gives path "unknown", early true and no modes. A path with no timing word defaults to
     * early. Timing is matched without regard to case, but mode words must be lowercase.
     */
    private List<ConstraintFile> parseConstraints(List<String> raw) {
        List<ConstraintFile> result = new ArrayList<>();
        for (String entry : raw) {
            String[] parts = (entry == null) ? new String[0] : entry.trim().split(" +");
            String path = parts.length > 0 ? parts[0] : "unknown";
            boolean early = parts.length > 1 ? "early".equalsIgnoreCase(parts[1]) : true;
            boolean forSynth = false;
            boolean forImpl = false;
            // Parts after [1] are mode keywords (synthesis, implementation)
            for (int i = 2; i < parts.length; i++) {
                if ("synthesis".equals(parts[i])) forSynth = true;
                if ("implementation".equals(parts[i])) forImpl = true;
            }
            result.add(new ConstraintFile(path, early, forSynth, forImpl));
        }
        return result;
    }

    /**
     * Only blank fields, as judged by StringUtils2.isEmpty, get placeholders. Values loaded from
     * the project are kept.
     */
    private void fillDefaults() {
        if (StringUtils2.isEmpty(model.getName())) model.setName("name");
        if (StringUtils2.isEmpty(model.getVendor())) model.setVendor("vendor");
        if (StringUtils2.isEmpty(model.getBoard())) model.setBoard("board");
        if (StringUtils2.isEmpty(model.getVersion())) model.setVersion("1.0");
    }

    /**
     * Persist the model to the current project via Tcl.
     */
    public static void saveToProject(PlatformModel m) {
        Project2 proj = UiActions.getCurrentProject();
        // Same lookup as in loadModel: the design carrying a valid pfm_name, else the first
        // design, else "".
        String pf = findPlatformName(proj);

        // PFM properties
        if (m.isFixedPlatform()) {
            // Clear pfm_name on the design file
            String tcl = "set_property pfm_name {} [get_files -all {" + pf + "}]";
            // Sent with runCommand directly, so unlike setProperty this is not preceded by a
            // read-back comparison.
            TclConsole.getInstance().runCommand(tcl);
        } else {
            // Expandable: set the PFM properties
            BlockDesignCommands.setPlatformProperties(
                    proj, pf, m.getVendor(), m.getBoard(), m.getName(), m.getVersion());
        }

        // Project properties are skipped when set-name-only
        if (!m.isFixedPlatform()) {
            // The project-level platform properties from here to the end of the method are written
            // only for expandable platforms.
            setProperty("platform.description", m.getDescription());
            setBooleanProperty("platform.design_intent.embedded", m.isEmbedded());
            setBooleanProperty("platform.design_intent.datacenter", m.isDatacenter());
            setBooleanProperty("platform.design_intent.server_managed", m.isServerManaged());
            setBooleanProperty("platform.design_intent.external_host", m.isExternalHost());
            // The output type is derived from the embedded flag just before it is written, SD_CARD
            // if embedded and TORDENEX otherwise, replacing whatever the model held.
            m.setOutputType(m.isEmbedded() ? BootType.SD_CARD : BootType.TORDENEX);

            setProperty("platform.default_output_type", m.getOutputType().getValue());
            setProperty("platform.platform_state", m.getPlatformState().getValue());
            // PR is recorded as used when either DFX is on or PR is allowed.
            setBooleanProperty("platform.uses_pr", m.isDfx() || m.isPrAllowed());

            // Each hook goes through setProperty, so hooks whose value already matches the project
            // produce no Tcl command.
            setProperty("platform.run.steps.init_design.tcl.pre", m.getTclInitPreHook());
            setProperty("platform.run.steps.init_design.tcl.post", m.getTclInitPostHook());
            setProperty("platform.run.steps.opt_design.tcl.pre", m.getTclOptPreHook());
            setProperty("platform.run.steps.opt_design.tcl.post", m.getTclOptPostHook());
            setProperty("platform.run.steps.power_opt_design.tcl.pre", m.getTclPowerOptPreHook());
            setProperty("platform.run.steps.power_opt_design.tcl.post", m.getTclPowerOptPostHook());
            setProperty("platform.run.steps.place_design.tcl.pre", m.getTclPlacePreHook());
            setProperty("platform.run.steps.place_design.tcl.post", m.getTclPlacePostHook());
            setProperty("platform.run.steps.post_place_power_opt_design.tcl.pre", m.getTclPostPlacePowerOptPreHook());
            setProperty("platform.run.steps.post_place_power_opt_design.tcl.post", m.getTclPostPlacePowerOptPostHook());
            setProperty("platform.run.steps.phys_opt_design.tcl.pre", m.getTclPhysOptPreHook());
            setProperty("platform.run.steps.phys_opt_design.tcl.post", m.getTclPhysOptPostHook());
            setProperty("platform.run.steps.route_design.tcl.pre", m.getTclRoutePreHook());
            setProperty("platform.run.steps.route_design.tcl.post", m.getTclRoutePostHook());
            setProperty("platform.run.steps.post_route_phys_opt_design.tcl.pre", m.getTclPostRoutePhysOptPreHook());
            setProperty("platform.run.steps.post_route_phys_opt_design.tcl.post", m.getTclPostRoutePhysOptPostHook());
            setProperty("platform.pre_sys_link_overlay_tcl_hook", m.getTclSysLinkPreHook());
            setProperty("platform.post_sys_link_overlay_tcl_hook", m.getTclSysLinkPostHook());

            // Serialized by formatConstraints, for example "{ top.xdc LATE { synthesis } } " for a
            // late, synthesis-only file.
            setProperty("platform.synth_constraint_files", formatConstraints(m.getSynthConstraintFiles()));
            setProperty("platform.impl_constraint_files", formatConstraints(m.getImplConstraintFiles()));

            // Datacenter ROM properties (only when datacenter is enabled)
            if (m.isDatacenter()) {
                // These flash and ROM properties are written only for datacenter platforms. For
                // other platforms the existing project values are left as they are.
                setProperty("platform.flash_interface_type", m.getFlashInterfaceType());
                setProperty("platform.flash_offset_address", m.getFlashOffsetAddress());
                setProperty("platform.flash_size", m.getFlashSize());
                setBooleanProperty("platform.rom.aurora_link", m.isRomAuroraLink());
                setBooleanProperty("platform.rom.board_mgmt", m.isRomBoardMgmt());
                setBooleanProperty("platform.rom.scheduler", m.isRomScheduler());
                setProperty("platform.rom.prom_type", m.getRomPromType());
                setProperty("platform.rom.debug_type", m.getRomDebugType());
                String cdma1 = m.getRomCdmaBaseAddress0();
                String cdma2 = m.getRomCdmaBaseAddress1();
                String cdma3 = m.getRomCdmaBaseAddress2();
                String cdma4 = m.getRomCdmaBaseAddress3();
                // The CDMA list is written only when all four addresses are non-empty. If any one
                // is empty, the property is set to the empty Tcl list "{}".
                if (StringUtils2.isNotEmpty(cdma1) && StringUtils2.isNotEmpty(cdma2)
                        && StringUtils2.isNotEmpty(cdma3) && StringUtils2.isNotEmpty(cdma4)) {
                    setCdmaAddresses("platform.rom.cdma_base_addresses", cdma1, cdma2, cdma3, cdma4);
                } else {
                    setProperty("platform.rom.cdma_base_addresses", "{}");
                }
                setBooleanProperty("platform.rom.peer_to_peer", m.isRomPeerToPeer());
                setBooleanProperty("platform.rom.clock_throttling", m.isRomClockThrottling());
                setProperty("platform.rom.max_power_limit", m.getRomMaxPowerLimit());
                setProperty("platform.rom.max_temp_limit", m.getRomMaxTempLimit());
                setBooleanProperty("platform.rom.passthru_trans", m.isRomPassthruTrans());
            }
        }
    }

    /**
     * Builds one brace group per file, each followed by a space. A file with early true and both
     * modes gives "{ a.xdc EARLY { synthesis implementation } } ". An empty list yields "".
     */
    private static String formatConstraints(List<ConstraintFile> files) {
        StringBuilder sb = new StringBuilder();
        for (ConstraintFile cf : files) {
            String timing = cf.isEarly() ? "EARLY" : "LATE";
            List<String> modes = new ArrayList<>();
            if (cf.isForSynthesis()) modes.add("synthesis");
            if (cf.isForImplementation()) modes.add("implementation");
            sb.append(String.format("{ %s %s { %s } } ", cf.getPath(), timing,
                    String.join(" ", modes)));
        }
        return sb.toString();
    }

    /**
     * Costs one get_property round trip per block design until a match is found. If the project
     * has no block designs, the result is the empty string.
     */
    private static String findPlatformName(Project2 proj) {
        List<BlockDesign> designs = proj.getBlockDesignManager().getBlockDesigns();
        for (BlockDesign bd : designs) {
            String name = bd.getFileName();
            String pfmName = getProperty("pfm_name",
                    String.format("[get_files -all {%s}]", name));
            if (StringUtils2.isValid(pfmName)) {
                return name;
            }
        }
        // Fallback: first design
        return designs.isEmpty() ? "" : designs.get(0).getFileName();
    }

    /**
     * Builds a Tcl list in argument order and writes a null or empty value as "{}". For example,
     * values a, b, "", d give "{ a b {} d }".
     */
    private static void setCdmaAddresses(String key, String... values) {
        StringBuilder sb = new StringBuilder("{ ");
        for (String val : values) {
            if (val != null && !val.isEmpty()) {
                sb.append(val);
            } else {
                sb.append("{}");
            }
            sb.append(" ");
        }
        sb.append("}");
        setProperty(key, sb.toString());
    }

    private static void setBooleanProperty(String key, boolean value) {
        // Booleans are stored as the lowercase words true and false.
        setProperty(key, value ? "true" : "false");
    }

    /**
     * The value is wrapped in braces inside the command, while the comparison uses the raw output
     * of get_property. A null read therefore always triggers a write.
     */
    private static void setProperty(String key, String value) {
        String current = getProperty(key);
        if (current == null || !current.equals(value)) {
            String tcl = String.format("set_property %s {%s} [current_project]", key, value);
            TclConsole.getInstance().execute(tcl);
        }
    }

    /**
     * Splits on single spaces and pads or truncates to expectedSize. For example, "a b" with size
     * 4 gives [a, b, "", ""]. Doubled spaces produce empty pieces in between.
     */
    private String[] getPropertyArray(String key, int expectedSize) {
        String[] result = new String[expectedSize];
        String raw = getProperty(key);
        String[] pieces = raw.split(" ");
        for (int i = 0; i < result.length; i++) {
            result[i] = i < pieces.length ? pieces[i] : "";
        }
        return result;
    }

    private boolean getBooleanProperty(String key) {
        String val = getProperty(key);
        // True for "true" in any case or for "1". Any other value, including null, is false.
        return "true".equalsIgnoreCase(val) || "1".equals(val);
    }

    private static String getProperty(String key) {
        // The target defaults to the current project.
        return getProperty(key, "[current_project]");
    }

    private static String getProperty(String key, String target) {
        // The result is whatever the console last produced, so execute and getOutput must stay
        // adjacent on the same singleton. Another command between them would change the returned
        // value.
        String cmd = String.format("get_property %s %s", key, target);
        TclConsole.getInstance().execute(cmd);
        return TclConsole.getInstance().getOutput();
    }
}
