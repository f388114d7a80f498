/*
 * Builds the Swing menu entries offered for selected lab hardware objects and routes each click to
 * a framework command. onInit creates each command item from a CommandId and attaches a
 * FrameworkActionListener that carries this menu and that id. It copies the item's enabled flag,
 * and for a few items the visible flag, from menuToolkit's command state. The init helpers that
 * onInit calls build the radio submenus, each backed by its own ButtonGroup so only one choice can
 * be selected at a time. Callers read the prepared items through getters; the name submenu exists
 * only after initNameMenu is called. addSelectMenu and addDashboardMenu add submenus built from
 * whatever selectionModel reports as the selected object.
 */
package ui.actions3;

import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JPopupMenu;

import ui.data.prefs.DataObject;
import ui.data.labtools.sio.HwIbert;
import ui.data.labtools.sio.HwSioGt;
import ui.data.labtools.hardware.HwSioGtCommon;
import ui.data.labtools.hardware.HwSioGtGroup;
import ui.data.labtools.sio.HwSioLink;
import ui.data.labtools.hardware.HwSioPll;
import ui.data.labtools.hardware.HwSioRx;
import ui.data.labtools.sio.HwSioScan;
import ui.data.labtools.hardware.HwSioTx;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;
import ui.views.ProjectView;
import ui.views.labutil.dashboard.DashboardInfo;
import ui.views.tabs.ViewManager;

/**
 * Relies on SelectionMenu for two things: menuToolkit, which answers command state, icons and the
 * view manager, and selectionModel, which supplies the object that the Select and dashboard
 * submenus are built around.
 */
public class HardwareMenu extends SelectionMenu {

    /**
     * Serves as both the label and the action command of the item createAutoRefreshItem returns,
     * so a listener reading getActionCommand on that item's events sees exactly this text.
     */
    private static final String autoRefreshLabel = "Auto Refresh";
    /**
     * Each MenuItem and radio field below stays null until onInit, or initNameMenu for the name
     * fields, assigns it. The getters return whatever is stored at the time, so reading them
     * earlier yields null.
     */
    private MenuItem addProbesToWaveformItem;
    private MenuItem addProbesToBasicTriggerSetupItem;
    private MenuItem addProbesToBasicCompareSetupItem;
    private MenuItem addProbesToVioWindowItem;
    private MenuItem openTargetWizardItem;
    private MenuItem closeServerItem;
    private MenuItem openTargetItem;
    private MenuItem closeTargetItem;
    private MenuItem addXvcTargetItem;
    private MenuItem programFpgaItem;
    private MenuItem verifyDeviceItem;
    private MenuItem refreshDeviceItem;
    private MenuItem refreshServerItem;
    private MenuItem refreshTargetItem;
    private MenuItem runTriggerItem;
    private MenuItem stopTriggerItem;
    private MenuItem triggerImmediateItem;
    private MenuItem enableAutoRetriggerItem;
    private MenuItem disableAutoRetriggerItem;
    private MenuItem editProbeEnumerationItem;
    private MenuItem setProbeCustomNameItem;
    /**
     * The name submenu state is built by initNameMenu from its own arguments, not by onInit, so
     * these fields stay null until a caller invokes that method.
     */
    private CategoryMenu nameMenu;
    private ButtonGroup nameGroup;
    private ResourceRadioMenuItem shortNameItem;
    private ResourceRadioMenuItem longNameItem;
    private ResourceRadioMenuItem customNameItem;
    /**
     * A member of nameGroup that is never added to nameMenu and is hidden; initNameMenu sets it
     * up.
     */
    private ResourceRadioMenuItem dummyItem;
    private MenuItem showBusPlotItem;
    private MenuItem openHardwareDashboardItem;
    private MenuItem newHardwareDashboardItem;
    private MenuItem defaultHardwareDashboardsItem;
    private MenuItem resetHardwareDashboardsItem;
    private MenuItem closeHardwareDashboardsItem;
    private MenuItem refreshVioInputsItem;
    private MenuItem refreshVioInputsOutputsItem;
    private MenuItem commitVioOutputsItem;
    private MenuItem resetVioActivityItem;
    private MenuItem resetVioOutputsItem;
    /**
     * Holds the five radix choices, filled by initRadixMenu into radixGroup; the binary item is
     * the only one created with true.
     */
    private CategoryMenu radixMenu;
    private ButtonGroup radixGroup;
    private ResourceRadioMenuItem binaryRadixItem;
    private ResourceRadioMenuItem octalRadixItem;
    private ResourceRadioMenuItem hexRadixItem;
    private ResourceRadioMenuItem unsignedDecimalRadixItem;
    private ResourceRadioMenuItem signedDecimalRadixItem;
    /**
     * Holds the three persistence choices, filled by initActivityPersistenceMenu; the infinite
     * item is the only one created with true.
     */
    private CategoryMenu activityPersistenceMenu;
    private ButtonGroup activityPersistenceGroup;
    private ResourceRadioMenuItem infiniteActivityItem;
    private ResourceRadioMenuItem longActivityItem;
    private ResourceRadioMenuItem shortActivityItem;
    /**
     * The five VIO value-mode radio items share this group but are not placed in any CategoryMenu
     * here. Callers take the items through their getters and the group through
     * getVioValueModeGroup.
     */
    private ButtonGroup vioValueModeGroup;
    private ResourceRadioMenuItem textModeItem;
    private ResourceRadioMenuItem ledModeItem;
    private ResourceRadioMenuItem activeHighButtonItem;
    private ResourceRadioMenuItem activeLowButtonItem;
    private ResourceRadioMenuItem toggleButtonItem;
    private MenuItem configIbertGtrItem;
    private MenuItem createSioLinksItem;
    private MenuItem autoDetectSioLinksItem;
    private MenuItem createSioLinkGroupItem;
    private MenuItem applySioLinkSettingsItem;
    private MenuItem hardwareSioLinksWindowItem;
    private MenuItem commitSioPropertiesItem;
    private MenuItem refreshSioObjectsItem;
    private MenuItem createSioSweepItem;
    private MenuItem createSioScanItem;
    private MenuItem runSioSweepOrScanItem;
    private MenuItem writeSioScanItem;
    private MenuItem readSioScanItem;
    private MenuItem stopSioSweepOrScanItem;
    private MenuItem hardwareSioScansWindowItem;
    private MenuItem displaySioScansItem;
    private MenuItem hardwareSioRealTimeScansWindowItem;
    private MenuItem setSysmonSensorAliasItem;
    /**
     * initJtagScanRateMenu and initTrackTimeMenu fill these. Their radio items and groups are
     * local variables, so only the submenu itself is kept and reachable from outside.
     */
    private CategoryMenu jtagScanRateMenu;
    private CategoryMenu trackTimeMenu;
    private MenuItem refreshSysmonItem;
    private MenuItem addConfigMemoryItem;
    private MenuItem programConfigMemoryItem;
    private MenuItem readbackConfigMemoryItem;
    private MenuItem bootDeviceItem;
    private MenuItem bbrProgrammingItem;
    private MenuItem clearBbrKeyItem;
    private MenuItem efuseProgrammingItem;
    private MenuItem startAutoRefreshItem;
    private MenuItem stopAutoRefreshItem;
    private MenuItem refreshDdrmcItem;
    private MenuItem refreshHbmItem;
    /**
     * initSamplesToDisplayMenu fills this; none of its four items is created with true.
     */
    private CategoryMenu samplesToDisplayMenu;
    private MenuItem hardwarePcieDebuggerItem;

    /**
     * Only hands the view and the selected objects to SelectionMenu. No menu item is created here,
     * so every item field remains null until onInit runs.
     */
    public HardwareMenu(final ProjectView projectView, final Collection<DataObject> objects) {
        super(projectView, objects);
    }

    /** The submenu of the selected devices: program, verify and refresh them. */
    public CategoryMenu buildMenu() {
        // Reads the program, verify and refresh fields, so it must run after onInit; called
        // earlier, it would build the submenu from null items. The cast gives the null argument
        // the Resource parameter type.
        return new CategoryMenu("Hardware Device", (ui.frmwork.resources.Resource) null,
                getProgramFpgaItem(), getVerifyDeviceItem(), getRefreshDeviceItem());
    }

    public MenuItem getAddProbesToWaveformItem() {
        return this.addProbesToWaveformItem;
    }

    public MenuItem getAddProbesToBasicTriggerSetupItem() {
        return this.addProbesToBasicTriggerSetupItem;
    }

    public MenuItem getAddProbesToBasicCompareSetupItem() {
        return this.addProbesToBasicCompareSetupItem;
    }

    public MenuItem getAddProbesToVioWindowItem() {
        return this.addProbesToVioWindowItem;
    }

    public MenuItem getOpenTargetWizardItem() {
        return this.openTargetWizardItem;
    }

    public MenuItem getCloseServerItem() {
        return this.closeServerItem;
    }

    public MenuItem getOpenTargetItem() {
        return this.openTargetItem;
    }

    public MenuItem getCloseTargetItem() {
        return this.closeTargetItem;
    }

    public MenuItem getAddXvcTargetItem() {
        return this.addXvcTargetItem;
    }

    /**
     * Builds a new item on every call instead of caching it in a field, so each call reads the
     * command state afresh. Visibility comes from isAvailable rather than isVisible, so the item
     * is hidden whenever the command state reports the SVF command as unavailable.
     */
    public MenuItem createSvfTargetItem() {
        MenuItem menuItem = new MenuItem(CommandId.CREATE_SVF_TARGET);
        menuItem.addActionListener(new FrameworkActionListener(this, CommandId.CREATE_SVF_TARGET));
        menuItem.setEnabled(menuToolkit.getCommandState(CommandId.CREATE_SVF_TARGET).isEnabled());
        menuItem.setVisible(menuToolkit.getCommandState(CommandId.CREATE_SVF_TARGET).isAvailable());
        return menuItem;
    }

    public MenuItem getConfigIbertGtrItem() {
        return this.configIbertGtrItem;
    }

    /**
     * buildMenu also places this same instance in its Hardware Device submenu.
     */
    public MenuItem getProgramFpgaItem() {
        return this.programFpgaItem;
    }

    /**
     * buildMenu also places this same instance in its Hardware Device submenu.
     */
    public MenuItem getVerifyDeviceItem() {
        return this.verifyDeviceItem;
    }

    /**
     * buildMenu also places this same instance in its Hardware Device submenu.
     */
    public MenuItem getRefreshDeviceItem() {
        return this.refreshDeviceItem;
    }

    public MenuItem getRefreshServerItem() {
        return this.refreshServerItem;
    }

    public MenuItem getRefreshTargetItem() {
        return this.refreshTargetItem;
    }

    public MenuItem getRunTriggerItem() {
        return this.runTriggerItem;
    }

    public MenuItem getStopTriggerItem() {
        return this.stopTriggerItem;
    }

    public MenuItem getTriggerImmediateItem() {
        return this.triggerImmediateItem;
    }

    public MenuItem getEnableAutoRetriggerItem() {
        return this.enableAutoRetriggerItem;
    }

    public MenuItem getDisableAutoRetriggerItem() {
        return this.disableAutoRetriggerItem;
    }

    /**
     * Also built fresh on each call. Unlike createSvfTargetItem, it sets only the enabled flag and
     * leaves visibility at the MenuItem default.
     */
    public MenuItem createUserDefinedDebugProbeItem() {
        MenuItem menuItem = new MenuItem(CommandId.CREATE_USER_DEFINED_DEBUG_PROBE);
        menuItem.addActionListener(
                new FrameworkActionListener(
                        this,
                        CommandId.CREATE_USER_DEFINED_DEBUG_PROBE));
        menuItem.setEnabled(
                menuToolkit.getCommandState(CommandId.CREATE_USER_DEFINED_DEBUG_PROBE)
                        .isEnabled());
        return menuItem;
    }

    public MenuItem getEditProbeEnumerationItem() {
        return this.editProbeEnumerationItem;
    }

    public MenuItem getSetProbeCustomNameItem() {
        return this.setProbeCustomNameItem;
    }


    /**
     * Null until initNameMenu has run. The submenu holds the three visible name choices but not
     * the dummy.
     */
    public CategoryMenu getNameMenu() {
        return this.nameMenu;
    }

    public ResourceRadioMenuItem getShortNameItem() {
        return this.shortNameItem;
    }

    public ResourceRadioMenuItem getLongNameItem() {
        return this.longNameItem;
    }

    public ResourceRadioMenuItem getCustomNameItem() {
        return this.customNameItem;
    }

    /**
     * Returns the hidden name-group member. Selecting it through code deselects whichever visible
     * name choice was selected, because a ButtonGroup keeps at most one member selected.
     */
    public ResourceRadioMenuItem getDummyItem() {
        return this.dummyItem;
    }

    /**
     * onInit clears this item's icon, so it shows as text only.
     */
    public MenuItem getOpenHardwareDashboardItem() {
        return this.openHardwareDashboardItem;
    }

    /**
     * addDashboardMenu puts this same instance at the top of every dashboard submenu it builds.
     */
    public MenuItem getNewHardwareDashboardItem() {
        return this.newHardwareDashboardItem;
    }

    public MenuItem getResetHardwareDashboardsItem() {
        return this.resetHardwareDashboardsItem;
    }

    public MenuItem getCloseHardwareDashboardsItem() {
        return this.closeHardwareDashboardsItem;
    }

    public MenuItem getShowBusPlotItem() {
        return this.showBusPlotItem;
    }

    public MenuItem getRefreshVioInputsItem() {
        return this.refreshVioInputsItem;
    }

    public MenuItem getRefreshVioInputsOutputsItem() {
        return this.refreshVioInputsOutputsItem;
    }

    public MenuItem getCommitVioOutputsItem() {
        return this.commitVioOutputsItem;
    }

    public MenuItem getResetVioActivityItem() {
        return this.resetVioActivityItem;
    }

    public MenuItem getResetVioOutputsItem() {
        return this.resetVioOutputsItem;
    }

    /**
     * One group holds the text, LED and three button modes, so selecting any one deselects the
     * other four.
     */
    public ButtonGroup getVioValueModeGroup() {
        return this.vioValueModeGroup;
    }

    /**
     * The group behind the five radix items in radixMenu; null until onInit has called
     * initRadixMenu.
     */
    public ButtonGroup getRadixGroup() {
        return this.radixGroup;
    }

    public ButtonGroup getActivityPersistenceGroup() {
        return this.activityPersistenceGroup;
    }

    public ResourceRadioMenuItem getTextModeItem() {
        return this.textModeItem;
    }

    public ResourceRadioMenuItem getLedModeItem() {
        return this.ledModeItem;
    }

    public ResourceRadioMenuItem getBinaryRadixItem() {
        return this.binaryRadixItem;
    }

    /**
     * Null until onInit calls initRadixMenu.
     */
    public CategoryMenu getRadixMenu() {
        return this.radixMenu;
    }

    public ResourceRadioMenuItem getOctalRadixItem() {
        return this.octalRadixItem;
    }

    public ResourceRadioMenuItem getHexRadixItem() {
        return this.hexRadixItem;
    }

    public ResourceRadioMenuItem getUnsignedDecimalRadixItem() {
        return this.unsignedDecimalRadixItem;
    }

    public ResourceRadioMenuItem getSignedDecimalRadixItem() {
        return this.signedDecimalRadixItem;
    }

    /**
     * Null until onInit calls initActivityPersistenceMenu.
     */
    public CategoryMenu getActivityPersistenceMenu() {
        return this.activityPersistenceMenu;
    }

    public ResourceRadioMenuItem getInfiniteActivityItem() {
        return this.infiniteActivityItem;
    }

    public ResourceRadioMenuItem getLongActivityItem() {
        return this.longActivityItem;
    }

    public ResourceRadioMenuItem getShortActivityItem() {
        return this.shortActivityItem;
    }

    public ResourceRadioMenuItem getActiveHighButtonItem() {
        return this.activeHighButtonItem;
    }

    public ResourceRadioMenuItem getActiveLowButtonItem() {
        return this.activeLowButtonItem;
    }

    public ResourceRadioMenuItem getToggleButtonItem() {
        return this.toggleButtonItem;
    }

    public MenuItem getCreateSioLinksItem() {
        return this.createSioLinksItem;
    }

    public MenuItem getCreateSioLinkGroupItem() {
        return this.createSioLinkGroupItem;
    }

    public MenuItem getAutoDetectSioLinksItem() {
        return this.autoDetectSioLinksItem;
    }

    public MenuItem getApplySioLinkSettingsItem() {
        return this.applySioLinkSettingsItem;
    }


    public MenuItem getHardwareSioLinksWindowItem() {
        return this.hardwareSioLinksWindowItem;
    }

    public MenuItem getCommitSioPropertiesItem() {
        return this.commitSioPropertiesItem;
    }

    public MenuItem getRefreshSioObjectsItem() {
        return this.refreshSioObjectsItem;
    }

    public MenuItem getRunSioSweepOrScanItem() {
        return this.runSioSweepOrScanItem;
    }

    public MenuItem getWriteSioScanItem() {
        return this.writeSioScanItem;
    }

    public MenuItem getReadSioScanItem() {
        return this.readSioScanItem;
    }

    public MenuItem getStopSioSweepOrScanItem() {
        return this.stopSioSweepOrScanItem;
    }


    public MenuItem getCreateSioScanItem() {
        return this.createSioScanItem;
    }

    public MenuItem getCreateSioSweepItem() {
        return this.createSioSweepItem;
    }

    public MenuItem getHardwareSioScansWindowItem() {
        return this.hardwareSioScansWindowItem;
    }

    public MenuItem getDisplaySioScansItem() {
        return this.displaySioScansItem;
    }

    public MenuItem getHardwareSioRealTimeScansWindowItem() {
        return this.hardwareSioRealTimeScansWindowItem;
    }

    public MenuItem getSetSysmonSensorAliasItem() {
        return this.setSysmonSensorAliasItem;
    }


    public MenuItem getRefreshSysmonItem() {
        return this.refreshSysmonItem;
    }

    /**
     * Null until onInit calls initJtagScanRateMenu. The individual rate items are not kept in
     * fields, so callers can reach them only through this submenu.
     */
    public CategoryMenu getJtagScanRateMenu() {
        return this.jtagScanRateMenu;
    }

    /**
     * Null until onInit calls initTrackTimeMenu; like the JTAG rate items, its choices are
     * reachable only through the submenu.
     */
    public CategoryMenu getTrackTimeMenu() {
        return this.trackTimeMenu;
    }

    public MenuItem getAddConfigMemoryItem() {
        return this.addConfigMemoryItem;
    }

    public MenuItem getProgramConfigMemoryItem() {
        return this.programConfigMemoryItem;
    }

    public MenuItem getReadbackConfigMemoryItem() {
        return this.readbackConfigMemoryItem;
    }

    public MenuItem getBootDeviceItem() {
        return this.bootDeviceItem;
    }

    public MenuItem getBbrProgrammingItem() {
        return this.bbrProgrammingItem;
    }

    public MenuItem getClearBbrKeyItem() {
        return this.clearBbrKeyItem;
    }

    public MenuItem getEfuseProgrammingItem() {
        return this.efuseProgrammingItem;
    }

    /**
     * Start and stop are separate command items, each with its own enabled flag. They are
     * independent of the static createAutoRefreshItem, which takes its listener from the caller
     * rather than from a CommandId.
     */
    public MenuItem getStartAutoRefreshItem() {
        return this.startAutoRefreshItem;
    }

    public MenuItem getStopAutoRefreshItem() {
        return this.stopAutoRefreshItem;
    }

    public MenuItem getRefreshHbmItem() {
        return this.refreshHbmItem;
    }

    /**
     * Null until onInit calls initSamplesToDisplayMenu.
     */
    public CategoryMenu getSamplesToDisplayMenu() {
        return this.samplesToDisplayMenu;
    }

    public MenuItem getHardwarePcieDebuggerItem() {
        return this.hardwarePcieDebuggerItem;
    }

    /**
     * Every command item follows the same three steps. It constructs a MenuItem from the
     * CommandId, attaches a FrameworkActionListener(this, id) so a click is dispatched with that
     * id, and sets the enabled flag from menuToolkit.getCommandState(id). A new item needs all
     * three: without the listener a click does nothing, and without setEnabled the item keeps
     * MenuItem's default state. The flags are set once here and nothing in this class updates them
     * later.
     */
    @Override
    protected void onInit() {

        openTargetWizardItem = new MenuItem(CommandId.OPEN_TARGET_WIZARD);
        openTargetWizardItem.addActionListener(new FrameworkActionListener(this, CommandId.OPEN_TARGET_WIZARD));
        openTargetWizardItem.setEnabled(menuToolkit.getCommandState(CommandId.OPEN_TARGET_WIZARD).isEnabled());

        // Server and target items get only the enabled flag; their visibility stays as
        // constructed.
        closeServerItem = new MenuItem(CommandId.CLOSE_SERVER);
        closeServerItem.addActionListener(new FrameworkActionListener(this, CommandId.CLOSE_SERVER));
        closeServerItem.setEnabled(menuToolkit.getCommandState(CommandId.CLOSE_SERVER).isEnabled());

        openTargetItem = new MenuItem(CommandId.OPEN_TARGET);
        openTargetItem.addActionListener(new FrameworkActionListener(this, CommandId.OPEN_TARGET));
        openTargetItem.setEnabled(menuToolkit.getCommandState(CommandId.OPEN_TARGET).isEnabled());

        closeTargetItem = new MenuItem(CommandId.CLOSE_TARGET);
        closeTargetItem.addActionListener(new FrameworkActionListener(this, CommandId.CLOSE_TARGET));
        closeTargetItem.setEnabled(menuToolkit.getCommandState(CommandId.CLOSE_TARGET).isEnabled());

        // The GTR IBERT configuration and XVC target items follow the same pattern; neither is
        // hidden by command state.
        configIbertGtrItem = new MenuItem(CommandId.CONFIG_IBERT_GTR);
        configIbertGtrItem.addActionListener(new FrameworkActionListener(this, CommandId.CONFIG_IBERT_GTR));
        configIbertGtrItem.setEnabled(menuToolkit.getCommandState(CommandId.CONFIG_IBERT_GTR).isEnabled());

        addXvcTargetItem = new MenuItem(CommandId.ADD_XVC_TARGET);
        addXvcTargetItem.addActionListener(new FrameworkActionListener(this, CommandId.ADD_XVC_TARGET));
        addXvcTargetItem.setEnabled(menuToolkit.getCommandState(CommandId.ADD_XVC_TARGET).isEnabled());

        addProbesToWaveformItem = new MenuItem(CommandId.ADD_PROBES_TO_WAVEFORM);
        addProbesToWaveformItem.addActionListener(new FrameworkActionListener(this, CommandId.ADD_PROBES_TO_WAVEFORM));
        addProbesToWaveformItem.setEnabled(menuToolkit.getCommandState(CommandId.ADD_PROBES_TO_WAVEFORM).isEnabled());

        // These three add-probes items, like the enumeration item further down, also copy
        // isVisible. The command state can therefore hide them outright, while most other items in
        // onInit can only be greyed out.
        addProbesToBasicTriggerSetupItem = new MenuItem(CommandId.ADD_PROBES_TO_BASIC_TRIGGER_SETUP);
        addProbesToBasicTriggerSetupItem.addActionListener(new FrameworkActionListener(this, CommandId.ADD_PROBES_TO_BASIC_TRIGGER_SETUP));
        addProbesToBasicTriggerSetupItem.setVisible(menuToolkit.getCommandState(CommandId.ADD_PROBES_TO_BASIC_TRIGGER_SETUP).isVisible());
        addProbesToBasicTriggerSetupItem.setEnabled(menuToolkit.getCommandState(CommandId.ADD_PROBES_TO_BASIC_TRIGGER_SETUP).isEnabled());

        addProbesToBasicCompareSetupItem = new MenuItem(CommandId.ADD_PROBES_TO_BASIC_COMPARE_SETUP);
        addProbesToBasicCompareSetupItem.addActionListener(
                new FrameworkActionListener(this, CommandId.ADD_PROBES_TO_BASIC_COMPARE_SETUP));
        addProbesToBasicCompareSetupItem.setVisible(menuToolkit.getCommandState(CommandId.ADD_PROBES_TO_BASIC_COMPARE_SETUP).isVisible());
        addProbesToBasicCompareSetupItem.setEnabled(menuToolkit.getCommandState(CommandId.ADD_PROBES_TO_BASIC_COMPARE_SETUP).isEnabled());
        addProbesToVioWindowItem = new MenuItem(CommandId.ADD_PROBES_TO_VIO_WINDOW);
        addProbesToVioWindowItem.addActionListener(new FrameworkActionListener(this, CommandId.ADD_PROBES_TO_VIO_WINDOW));
        addProbesToVioWindowItem.setVisible(menuToolkit.getCommandState(CommandId.ADD_PROBES_TO_VIO_WINDOW).isVisible());
        addProbesToVioWindowItem.setEnabled(menuToolkit.getCommandState(CommandId.ADD_PROBES_TO_VIO_WINDOW).isEnabled());

        this.programFpgaItem = new MenuItem(CommandId.PROGRAM_FPGA);
        // Clears any icon the CommandId-based constructor attached, so this entry shows text only;
        // the dashboard and add-config-memory items get the same treatment.
        this.programFpgaItem.setIcon(null);
        this.programFpgaItem.addActionListener(new FrameworkActionListener(this, CommandId.PROGRAM_FPGA));
        this.programFpgaItem.setEnabled(menuToolkit.getCommandState(CommandId.PROGRAM_FPGA).isEnabled());

        this.verifyDeviceItem = new MenuItem(CommandId.VERIFY_DEVICE);
        this.verifyDeviceItem.addActionListener(new FrameworkActionListener(this, CommandId.VERIFY_DEVICE));
        this.verifyDeviceItem.setEnabled(menuToolkit.getCommandState(CommandId.VERIFY_DEVICE).isEnabled());

        // Device, server and target refresh are three separate commands. Each is enabled
        // independently from its own command state.
        this.refreshDeviceItem = new MenuItem(CommandId.REFRESH_DEVICE);
        this.refreshDeviceItem.addActionListener(new FrameworkActionListener(this, CommandId.REFRESH_DEVICE));
        this.refreshDeviceItem.setEnabled(menuToolkit.getCommandState(CommandId.REFRESH_DEVICE).isEnabled());

        this.refreshServerItem = new MenuItem(CommandId.REFRESH_SERVER);
        this.refreshServerItem.addActionListener(new FrameworkActionListener(this, CommandId.REFRESH_SERVER));
        this.refreshServerItem.setEnabled(menuToolkit.getCommandState(CommandId.REFRESH_SERVER).isEnabled());

        this.refreshTargetItem = new MenuItem(CommandId.REFRESH_TARGET);
        this.refreshTargetItem.addActionListener(new FrameworkActionListener(this, CommandId.REFRESH_TARGET));
        this.refreshTargetItem.setEnabled(menuToolkit.getCommandState(CommandId.REFRESH_TARGET).isEnabled());

        // Run, stop and immediate trigger are separate items. Nothing here enforces that only one
        // is enabled at a time; that comes entirely from the command state.
        this.runTriggerItem = new MenuItem(CommandId.RUN_TRIGGER);
        this.runTriggerItem.addActionListener(new FrameworkActionListener(this, CommandId.RUN_TRIGGER));
        this.runTriggerItem.setEnabled(menuToolkit.getCommandState(CommandId.RUN_TRIGGER).isEnabled());

        this.stopTriggerItem = new MenuItem(CommandId.STOP_TRIGGER);
        this.stopTriggerItem.addActionListener(new FrameworkActionListener(this, CommandId.STOP_TRIGGER));
        this.stopTriggerItem.setEnabled(menuToolkit.getCommandState(CommandId.STOP_TRIGGER).isEnabled());

        this.triggerImmediateItem = new MenuItem(CommandId.TRIGGER_IMMEDIATE);
        this.triggerImmediateItem.addActionListener(new FrameworkActionListener(this, CommandId.TRIGGER_IMMEDIATE));
        this.triggerImmediateItem.setEnabled(menuToolkit.getCommandState(CommandId.TRIGGER_IMMEDIATE).isEnabled());

        // Enable and disable auto-retrigger are both always built. Each gets its own enabled flag,
        // so which one is usable depends only on the command state.
        this.enableAutoRetriggerItem = new MenuItem(CommandId.ENABLE_AUTO_RETRIGGER);
        this.enableAutoRetriggerItem.addActionListener(new FrameworkActionListener(this, CommandId.ENABLE_AUTO_RETRIGGER));
        this.enableAutoRetriggerItem.setEnabled(menuToolkit.getCommandState(CommandId.ENABLE_AUTO_RETRIGGER).isEnabled());

        this.disableAutoRetriggerItem = new MenuItem(CommandId.DISABLE_AUTO_RETRIGGER);
        this.disableAutoRetriggerItem.addActionListener(new FrameworkActionListener(this, CommandId.DISABLE_AUTO_RETRIGGER));
        this.disableAutoRetriggerItem.setEnabled(menuToolkit.getCommandState(CommandId.DISABLE_AUTO_RETRIGGER).isEnabled());

        this.editProbeEnumerationItem = new MenuItem(CommandId.EDIT_PROBE_ENUMERATION);
        this.editProbeEnumerationItem.addActionListener(new FrameworkActionListener(this, CommandId.EDIT_PROBE_ENUMERATION));
        // Follows the same visibility rule as the add-probes items.
        this.editProbeEnumerationItem.setVisible(menuToolkit.getCommandState(CommandId.EDIT_PROBE_ENUMERATION).isVisible());
        this.editProbeEnumerationItem.setEnabled(menuToolkit.getCommandState(CommandId.EDIT_PROBE_ENUMERATION).isEnabled());

        this.setProbeCustomNameItem = new MenuItem(CommandId.SET_PROBE_CUSTOM_NAME);
        this.setProbeCustomNameItem.addActionListener(new FrameworkActionListener(this, CommandId.SET_PROBE_CUSTOM_NAME));
        this.setProbeCustomNameItem.setEnabled(menuToolkit.getCommandState(CommandId.SET_PROBE_CUSTOM_NAME).isEnabled());

        // The bus-plot item is built like the others; its enabled flag alone decides whether it
        // can be used.
        this.showBusPlotItem = new MenuItem(CommandId.SHOW_BUS_PLOT);
        this.showBusPlotItem.addActionListener(new FrameworkActionListener(this, CommandId.SHOW_BUS_PLOT));
        this.showBusPlotItem.setEnabled(menuToolkit.getCommandState(CommandId.SHOW_BUS_PLOT).isEnabled());

        this.openHardwareDashboardItem = new MenuItem(CommandId.OPEN_HARDWARE_DASHBOARD);
        // Icon cleared, as for the FPGA programming item.
        this.openHardwareDashboardItem.setIcon(null);
        this.openHardwareDashboardItem.addActionListener(new FrameworkActionListener(this, CommandId.OPEN_HARDWARE_DASHBOARD));
        this.openHardwareDashboardItem.setEnabled(menuToolkit.getCommandState(CommandId.OPEN_HARDWARE_DASHBOARD).isEnabled());

        // The getter for this item is also used by addDashboardMenu, so the enabled flag set here
        // carries into the dashboard submenu.
        this.newHardwareDashboardItem = new MenuItem(CommandId.NEW_HARDWARE_DASHBOARD);
        this.newHardwareDashboardItem.addActionListener(new FrameworkActionListener(this, CommandId.NEW_HARDWARE_DASHBOARD));
        this.newHardwareDashboardItem.setEnabled(menuToolkit.getCommandState(CommandId.NEW_HARDWARE_DASHBOARD).isEnabled());

        this.defaultHardwareDashboardsItem = new MenuItem(CommandId.DEFAULT_HARDWARE_DASHBOARDS);
        this.defaultHardwareDashboardsItem.addActionListener(
                new FrameworkActionListener(this, CommandId.DEFAULT_HARDWARE_DASHBOARDS));
        this.defaultHardwareDashboardsItem.setEnabled(menuToolkit.getCommandState(CommandId.DEFAULT_HARDWARE_DASHBOARDS).isEnabled());

        // Reset and close act on dashboards in general, so they are built regardless of the
        // selected object; only their enabled flag reflects the command state.
        this.resetHardwareDashboardsItem = new MenuItem(CommandId.RESET_HARDWARE_DASHBOARDS);
        this.resetHardwareDashboardsItem.addActionListener(new FrameworkActionListener(this, CommandId.RESET_HARDWARE_DASHBOARDS));
        this.resetHardwareDashboardsItem.setEnabled(menuToolkit.getCommandState(CommandId.RESET_HARDWARE_DASHBOARDS).isEnabled());

        this.closeHardwareDashboardsItem = new MenuItem(CommandId.CLOSE_HARDWARE_DASHBOARDS);
        this.closeHardwareDashboardsItem.addActionListener(new FrameworkActionListener(this, CommandId.CLOSE_HARDWARE_DASHBOARDS));
        this.closeHardwareDashboardsItem.setEnabled(menuToolkit.getCommandState(CommandId.CLOSE_HARDWARE_DASHBOARDS).isEnabled());

        // The five VIO actions (refresh inputs, refresh inputs and outputs, commit, reset
        // activity, reset outputs) each dispatch their own command.
        this.refreshVioInputsItem = new MenuItem(CommandId.REFRESH_VIO_INPUTS);
        this.refreshVioInputsItem.addActionListener(new FrameworkActionListener(this, CommandId.REFRESH_VIO_INPUTS));
        this.refreshVioInputsItem.setEnabled(menuToolkit.getCommandState(CommandId.REFRESH_VIO_INPUTS).isEnabled());

        this.refreshVioInputsOutputsItem = new MenuItem(CommandId.REFRESH_VIO_INPUTS_OUTPUTS);
        this.refreshVioInputsOutputsItem.addActionListener(new FrameworkActionListener(this, CommandId.REFRESH_VIO_INPUTS_OUTPUTS));
        this.refreshVioInputsOutputsItem.setEnabled(menuToolkit.getCommandState(CommandId.REFRESH_VIO_INPUTS_OUTPUTS).isEnabled());

        this.commitVioOutputsItem = new MenuItem(CommandId.COMMIT_VIO_OUTPUTS);
        this.commitVioOutputsItem.addActionListener(new FrameworkActionListener(this, CommandId.COMMIT_VIO_OUTPUTS));
        this.commitVioOutputsItem.setEnabled(menuToolkit.getCommandState(CommandId.COMMIT_VIO_OUTPUTS).isEnabled());

        this.resetVioActivityItem = new MenuItem(CommandId.RESET_VIO_ACTIVITY);
        this.resetVioActivityItem.addActionListener(new FrameworkActionListener(this, CommandId.RESET_VIO_ACTIVITY));
        this.resetVioActivityItem.setEnabled(menuToolkit.getCommandState(CommandId.RESET_VIO_ACTIVITY).isEnabled());

        this.resetVioOutputsItem = new MenuItem(CommandId.RESET_VIO_OUTPUTS);
        this.resetVioOutputsItem.addActionListener(new FrameworkActionListener(this, CommandId.RESET_VIO_OUTPUTS));
        this.resetVioOutputsItem.setEnabled(menuToolkit.getCommandState(CommandId.RESET_VIO_OUTPUTS).isEnabled());

        // The SIO link items, for creating, auto-detecting, applying settings and opening the
        // links window, all depend only on their own command state.
        this.createSioLinksItem = new MenuItem(CommandId.CREATE_SIO_LINKS);
        this.createSioLinksItem.addActionListener(new FrameworkActionListener(this, CommandId.CREATE_SIO_LINKS));
        this.createSioLinksItem.setEnabled(menuToolkit.getCommandState(CommandId.CREATE_SIO_LINKS).isEnabled());

        this.autoDetectSioLinksItem = new MenuItem(CommandId.AUTO_DETECT_SIO_LINKS);
        this.autoDetectSioLinksItem.addActionListener(new FrameworkActionListener(this, CommandId.AUTO_DETECT_SIO_LINKS));
        this.autoDetectSioLinksItem.setEnabled(menuToolkit.getCommandState(CommandId.AUTO_DETECT_SIO_LINKS).isEnabled());

        this.applySioLinkSettingsItem = new MenuItem(CommandId.APPLY_SIO_LINK_SETTINGS);
        this.applySioLinkSettingsItem.addActionListener(new FrameworkActionListener(this, CommandId.APPLY_SIO_LINK_SETTINGS));
        this.applySioLinkSettingsItem.setEnabled(menuToolkit.getCommandState(CommandId.APPLY_SIO_LINK_SETTINGS).isEnabled());

        this.hardwareSioLinksWindowItem = new MenuItem(CommandId.HARDWARE_SIO_LINKS_WINDOW);
        this.hardwareSioLinksWindowItem.addActionListener(
                new FrameworkActionListener(this, CommandId.HARDWARE_SIO_LINKS_WINDOW));
        this.hardwareSioLinksWindowItem.setEnabled(menuToolkit.getCommandState(CommandId.HARDWARE_SIO_LINKS_WINDOW).isEnabled());

        // A new group is made on each onInit call. The five value-mode items are created in the
        // order text, LED, active-low, active-high, toggle, and only text is passed true.
        this.vioValueModeGroup = new ButtonGroup();
        this.textModeItem = new ResourceRadioMenuItem("Text", this.vioValueModeGroup, true, MainMenuMgr.LabtoolsMenu_TEXT);
        this.textModeItem.addActionListener(new FrameworkActionListener(this, CommandId.SET_VIO_VALUE_TEXT_MODE));
        this.textModeItem.setEnabled(menuToolkit.getCommandState(CommandId.SET_VIO_VALUE_TEXT_MODE).isEnabled());

        this.ledModeItem = new ResourceRadioMenuItem("LED...", this.vioValueModeGroup, false, MainMenuMgr.LabtoolsMenu_LED);
        this.ledModeItem.addActionListener(new FrameworkActionListener(this, CommandId.SET_VIO_VALUE_LED_MODE));
        this.ledModeItem.setEnabled(menuToolkit.getCommandState(CommandId.SET_VIO_VALUE_LED_MODE).isEnabled());

        this.activeLowButtonItem = new ResourceRadioMenuItem(
                "Active-Low Button", this.vioValueModeGroup, false,
                MainMenuMgr.LabtoolsMenu_ACTIVE_LOW_BUTTON);
        this.activeLowButtonItem.addActionListener(new FrameworkActionListener(this, CommandId.SET_VIO_VALUE_ACTIVE_LOW_MODE));
        this.activeLowButtonItem.setEnabled(menuToolkit.getCommandState(CommandId.SET_VIO_VALUE_ACTIVE_LOW_MODE).isEnabled());

        this.activeHighButtonItem = new ResourceRadioMenuItem(
                "Active-High Button", this.vioValueModeGroup, false,
                MainMenuMgr.LabtoolsMenu_ACTIVE_HIGH_BUTTON);
        this.activeHighButtonItem.addActionListener(new FrameworkActionListener(this, CommandId.SET_VIO_VALUE_ACTIVE_HIGH_MODE));
        this.activeHighButtonItem.setEnabled(menuToolkit.getCommandState(CommandId.SET_VIO_VALUE_ACTIVE_HIGH_MODE).isEnabled());

        this.toggleButtonItem = new ResourceRadioMenuItem(
                "Toggle Button", this.vioValueModeGroup, false, MainMenuMgr.LabtoolsMenu_TOGGLE_BUTTON);
        this.toggleButtonItem.addActionListener(new FrameworkActionListener(this, CommandId.SET_VIO_VALUE_TOGGLE_MODE));
        this.toggleButtonItem.setEnabled(menuToolkit.getCommandState(CommandId.SET_VIO_VALUE_TOGGLE_MODE).isEnabled());
        // Both helpers only assign their own fields and read menuToolkit, so building them between
        // the VIO mode items and the SIO items has no effect on the other items.
        this.initRadixMenu();
        this.initActivityPersistenceMenu();
        this.createSioLinkGroupItem = new MenuItem(CommandId.CREATE_SIO_LINK_GROUP);
        this.createSioLinkGroupItem.addActionListener(new FrameworkActionListener(this, CommandId.CREATE_SIO_LINK_GROUP));
        this.createSioLinkGroupItem.setEnabled(menuToolkit.getCommandState(CommandId.CREATE_SIO_LINK_GROUP).isEnabled());

        // SIO property commit and object refresh are built next, ahead of the scan and sweep
        // items.
        this.commitSioPropertiesItem = new MenuItem(CommandId.COMMIT_SIO_PROPERTIES);
        this.commitSioPropertiesItem.addActionListener(new FrameworkActionListener(this, CommandId.COMMIT_SIO_PROPERTIES));
        this.commitSioPropertiesItem.setEnabled(menuToolkit.getCommandState(CommandId.COMMIT_SIO_PROPERTIES).isEnabled());

        this.refreshSioObjectsItem = new MenuItem(CommandId.REFRESH_SIO_OBJECTS);
        this.refreshSioObjectsItem.addActionListener(new FrameworkActionListener(this, CommandId.REFRESH_SIO_OBJECTS));
        this.refreshSioObjectsItem.setEnabled(menuToolkit.getCommandState(CommandId.REFRESH_SIO_OBJECTS).isEnabled());

        // Scans and sweeps are created through separate commands. Running and stopping use single
        // commands shared by both kinds, named SWEEP_OR_SCAN.
        this.createSioScanItem = new MenuItem(CommandId.CREATE_SIO_SCAN);
        this.createSioScanItem.addActionListener(new FrameworkActionListener(this, CommandId.CREATE_SIO_SCAN));
        this.createSioScanItem.setEnabled(menuToolkit.getCommandState(CommandId.CREATE_SIO_SCAN).isEnabled());

        this.runSioSweepOrScanItem = new MenuItem(CommandId.RUN_SIO_SWEEP_OR_SCAN);
        this.runSioSweepOrScanItem.addActionListener(new FrameworkActionListener(this, CommandId.RUN_SIO_SWEEP_OR_SCAN));
        this.runSioSweepOrScanItem.setEnabled(menuToolkit.getCommandState(CommandId.RUN_SIO_SWEEP_OR_SCAN).isEnabled());

        this.writeSioScanItem = new MenuItem(CommandId.WRITE_SIO_SCAN);
        this.writeSioScanItem.addActionListener(new FrameworkActionListener(this, CommandId.WRITE_SIO_SCAN));
        this.writeSioScanItem.setEnabled(menuToolkit.getCommandState(CommandId.WRITE_SIO_SCAN).isEnabled());

        this.readSioScanItem = new MenuItem(CommandId.READ_SIO_SCAN);
        this.readSioScanItem.addActionListener(new FrameworkActionListener(this, CommandId.READ_SIO_SCAN));
        this.readSioScanItem.setEnabled(menuToolkit.getCommandState(CommandId.READ_SIO_SCAN).isEnabled());

        this.stopSioSweepOrScanItem = new MenuItem(CommandId.STOP_SIO_SWEEP_OR_SCAN);
        this.stopSioSweepOrScanItem.addActionListener(new FrameworkActionListener(this, CommandId.STOP_SIO_SWEEP_OR_SCAN));
        this.stopSioSweepOrScanItem.setEnabled(menuToolkit.getCommandState(CommandId.STOP_SIO_SWEEP_OR_SCAN).isEnabled());

        this.createSioSweepItem = new MenuItem(CommandId.CREATE_SIO_SWEEP);
        this.createSioSweepItem.addActionListener(new FrameworkActionListener(this, CommandId.CREATE_SIO_SWEEP));
        this.createSioSweepItem.setEnabled(menuToolkit.getCommandState(CommandId.CREATE_SIO_SWEEP).isEnabled());

        // The three SIO window and display items each open or show scans through their own
        // command.
        this.hardwareSioScansWindowItem = new MenuItem(CommandId.HARDWARE_SIO_SCANS_WINDOW);
        this.hardwareSioScansWindowItem.addActionListener(new FrameworkActionListener(this, CommandId.HARDWARE_SIO_SCANS_WINDOW));
        this.hardwareSioScansWindowItem.setEnabled(menuToolkit.getCommandState(CommandId.HARDWARE_SIO_SCANS_WINDOW).isEnabled());

        this.displaySioScansItem = new MenuItem(CommandId.DISPLAY_SIO_SCANS);
        this.displaySioScansItem.addActionListener(new FrameworkActionListener(this, CommandId.DISPLAY_SIO_SCANS));
        this.displaySioScansItem.setEnabled(menuToolkit.getCommandState(CommandId.DISPLAY_SIO_SCANS).isEnabled());

        this.hardwareSioRealTimeScansWindowItem = new MenuItem(CommandId.HARDWARE_SIO_REAL_TIME_SCANS_WINDOW);
        this.hardwareSioRealTimeScansWindowItem.addActionListener(
                new FrameworkActionListener(this, CommandId.HARDWARE_SIO_REAL_TIME_SCANS_WINDOW));
        this.hardwareSioRealTimeScansWindowItem.setEnabled(menuToolkit.getCommandState(CommandId.HARDWARE_SIO_REAL_TIME_SCANS_WINDOW).isEnabled());

        // Sysmon refresh and sensor-alias items come just before the submenus that share
        // sysmon-style timing choices.
        this.refreshSysmonItem = new MenuItem(CommandId.REFRESH_SYSMON);
        this.refreshSysmonItem.addActionListener(new FrameworkActionListener(this, CommandId.REFRESH_SYSMON));
        this.refreshSysmonItem.setEnabled(menuToolkit.getCommandState(CommandId.REFRESH_SYSMON).isEnabled());

        this.setSysmonSensorAliasItem = new MenuItem(CommandId.SET_SYSMON_SENSOR_ALIAS);
        this.setSysmonSensorAliasItem.addActionListener(new FrameworkActionListener(this, CommandId.SET_SYSMON_SENSOR_ALIAS));
        this.setSysmonSensorAliasItem.setEnabled(menuToolkit.getCommandState(CommandId.SET_SYSMON_SENSOR_ALIAS).isEnabled());
        // Each helper assigns a new CategoryMenu to its field, so a second onInit call drops the
        // submenus built earlier.
        this.initJtagScanRateMenu();
        this.initTrackTimeMenu();
        this.initSamplesToDisplayMenu();

        this.addConfigMemoryItem = new MenuItem(CommandId.ADD_CONFIG_MEMORY);
        // Icon cleared, as for the FPGA programming item.
        this.addConfigMemoryItem.setIcon(null);
        this.addConfigMemoryItem.addActionListener(new FrameworkActionListener(this, CommandId.ADD_CONFIG_MEMORY));
        this.addConfigMemoryItem.setEnabled(menuToolkit.getCommandState(CommandId.ADD_CONFIG_MEMORY).isEnabled());

        // The program and readback items for configuration memory, and the boot item, are separate
        // commands whose availability comes only from the command state.
        this.programConfigMemoryItem = new MenuItem(CommandId.PROGRAM_CONFIG_MEMORY);
        this.programConfigMemoryItem.addActionListener(new FrameworkActionListener(this, CommandId.PROGRAM_CONFIG_MEMORY));
        this.programConfigMemoryItem.setEnabled(menuToolkit.getCommandState(CommandId.PROGRAM_CONFIG_MEMORY).isEnabled());

        this.readbackConfigMemoryItem = new MenuItem(CommandId.READBACK_CONFIG_MEMORY);
        this.readbackConfigMemoryItem.addActionListener(new FrameworkActionListener(this, CommandId.READBACK_CONFIG_MEMORY));
        this.readbackConfigMemoryItem.setEnabled(menuToolkit.getCommandState(CommandId.READBACK_CONFIG_MEMORY).isEnabled());

        this.bootDeviceItem = new MenuItem(CommandId.BOOT_DEVICE);
        this.bootDeviceItem.addActionListener(new FrameworkActionListener(this, CommandId.BOOT_DEVICE));
        this.bootDeviceItem.setEnabled(menuToolkit.getCommandState(CommandId.BOOT_DEVICE).isEnabled());

        // The key and eFuse programming commands are built like the rest. Nothing in this class
        // restricts them beyond the enabled flag from the command state.
        this.bbrProgrammingItem = new MenuItem(CommandId.BBR_PROGRAMMING);
        this.bbrProgrammingItem.addActionListener(new FrameworkActionListener(this, CommandId.BBR_PROGRAMMING));
        this.bbrProgrammingItem.setEnabled(menuToolkit.getCommandState(CommandId.BBR_PROGRAMMING).isEnabled());

        this.clearBbrKeyItem = new MenuItem(CommandId.CLEAR_BBR_KEY);
        this.clearBbrKeyItem.addActionListener(new FrameworkActionListener(this, CommandId.CLEAR_BBR_KEY));
        this.clearBbrKeyItem.setEnabled(menuToolkit.getCommandState(CommandId.CLEAR_BBR_KEY).isEnabled());

        this.efuseProgrammingItem = new MenuItem(CommandId.EFUSE_PROGRAMMING);
        this.efuseProgrammingItem.addActionListener(new FrameworkActionListener(this, CommandId.EFUSE_PROGRAMMING));
        this.efuseProgrammingItem.setEnabled(menuToolkit.getCommandState(CommandId.EFUSE_PROGRAMMING).isEnabled());

        this.startAutoRefreshItem = new MenuItem(CommandId.START_AUTO_REFRESH);
        this.startAutoRefreshItem.addActionListener(new FrameworkActionListener(this, CommandId.START_AUTO_REFRESH));
        this.startAutoRefreshItem.setEnabled(menuToolkit.getCommandState(CommandId.START_AUTO_REFRESH).isEnabled());

        this.stopAutoRefreshItem = new MenuItem(CommandId.STOP_AUTO_REFRESH);
        this.stopAutoRefreshItem.addActionListener(new FrameworkActionListener(this, CommandId.STOP_AUTO_REFRESH));
        this.stopAutoRefreshItem.setEnabled(menuToolkit.getCommandState(CommandId.STOP_AUTO_REFRESH).isEnabled());

        // The DDRMC refresh item is stored here; its getter appears near the end of the class.
        this.refreshDdrmcItem = new MenuItem(CommandId.REFRESH_DDRMC);
        this.refreshDdrmcItem.addActionListener(new FrameworkActionListener(this, CommandId.REFRESH_DDRMC));
        this.refreshDdrmcItem.setEnabled(menuToolkit.getCommandState(CommandId.REFRESH_DDRMC).isEnabled());

        this.refreshHbmItem = new MenuItem(CommandId.REFRESH_HBM);
        this.refreshHbmItem.addActionListener(new FrameworkActionListener(this, CommandId.REFRESH_HBM));
        this.refreshHbmItem.setEnabled(menuToolkit.getCommandState(CommandId.REFRESH_HBM).isEnabled());

        this.refreshHbmItem.addActionListener(new FrameworkActionListener(this, CommandId.REFRESH_HBM));
        this.refreshHbmItem.setEnabled(menuToolkit.getCommandState(CommandId.REFRESH_HBM).isEnabled());

        // Built last in the same way; it is also the last field that onInit assigns.
        this.hardwarePcieDebuggerItem = new MenuItem(CommandId.HARDWARE_PCIE_DEBUGGER);
        this.hardwarePcieDebuggerItem.addActionListener(new FrameworkActionListener(this, CommandId.HARDWARE_PCIE_DEBUGGER));
        this.hardwarePcieDebuggerItem.setEnabled(menuToolkit.getCommandState(CommandId.HARDWARE_PCIE_DEBUGGER).isEnabled());
    }

    /**
     * Builds the name submenu. The starting flags come from the caller rather than from command
     * state: the four booleans go, in order, to the short, long, custom and hidden dummy
     * constructors along with nameGroup. Each call replaces nameMenu, nameGroup and all four items
     * with new objects. The enabled flags of the visible items still come from the command state.
     */
    public void initNameMenu(final boolean useShortName, final boolean useLongName, final boolean allowCustomName,
                             final boolean allowDummyName) {
        this.nameMenu = new CategoryMenu("Name", MainMenuMgr.LabtoolsMenu_NAME);
        this.nameGroup = new ButtonGroup();
        this.shortNameItem = new ResourceRadioMenuItem("Short", this.nameGroup, useShortName, MainMenuMgr.LabtoolsMenu_SHORT);
        this.shortNameItem.addActionListener(new FrameworkActionListener(this, CommandId.DISPLAY_SHORT_NAME));
        this.shortNameItem.setEnabled(menuToolkit.getCommandState(CommandId.DISPLAY_SHORT_NAME).isEnabled());

        this.longNameItem = new ResourceRadioMenuItem("Long", this.nameGroup, useLongName, MainMenuMgr.LabtoolsMenu_LONG);
        this.longNameItem.addActionListener(new FrameworkActionListener(this, CommandId.DISPLAY_LONG_NAME));
        this.longNameItem.setEnabled(menuToolkit.getCommandState(CommandId.DISPLAY_LONG_NAME).isEnabled());

        this.customNameItem =
                new ResourceRadioMenuItem("Custom", this.nameGroup, allowCustomName, MainMenuMgr.LabtoolsMenu_CUSTOM);
        this.customNameItem.addActionListener(new FrameworkActionListener(this, CommandId.DISPLAY_CUSTOM_NAME));
        this.customNameItem.setEnabled(menuToolkit.getCommandState(CommandId.DISPLAY_CUSTOM_NAME).isEnabled());

        // Hidden member of the name group; it is never added to the menu
        this.dummyItem = new ResourceRadioMenuItem("Dummy", this.nameGroup, allowDummyName, (Resource) null);
        // Enabled and hidden at the same time, it can hold the group's selection without ever
        // being shown. A ButtonGroup gives the user no way to clear its selection, so this member
        // is where the selection can sit while no visible name choice is checked.
        this.dummyItem.setEnabled(true);
        this.dummyItem.setVisible(false);

        // These add calls fix the display order: short, long, custom.
        this.nameMenu.add(this.shortNameItem);
        this.nameMenu.add(this.longNameItem);
        this.nameMenu.add(this.customNameItem);
    }

    /**
     * radixGroup makes the five choices exclusive. Each item dispatches its own SET_VIO_*_RADIX
     * command, and the add calls at the end fix the order: binary, octal, hex, unsigned, signed.
     */
    private void initRadixMenu() {
        this.radixMenu = new CategoryMenu("Radix", MainMenuMgr.LabtoolsMenu_RADIX);
        this.radixGroup = new ButtonGroup();
        this.binaryRadixItem = new ResourceRadioMenuItem("Binary", this.radixGroup, true, MainMenuMgr.LabtoolsMenu_BINARY);
        this.binaryRadixItem.addActionListener(new FrameworkActionListener(this, CommandId.SET_VIO_BINARY_RADIX));
        this.binaryRadixItem.setEnabled(menuToolkit.getCommandState(CommandId.SET_VIO_BINARY_RADIX).isEnabled());

        this.octalRadixItem = new ResourceRadioMenuItem("Octal", this.radixGroup, false, MainMenuMgr.LabtoolsMenu_OCTAL);
        this.octalRadixItem.addActionListener(new FrameworkActionListener(this, CommandId.SET_VIO_OCTAL_RADIX));
        this.octalRadixItem.setEnabled(menuToolkit.getCommandState(CommandId.SET_VIO_OCTAL_RADIX).isEnabled());

        this.hexRadixItem = new ResourceRadioMenuItem("Hex", this.radixGroup, false, MainMenuMgr.LabtoolsMenu_HEX);
        this.hexRadixItem.addActionListener(new FrameworkActionListener(this, CommandId.SET_VIO_HEX_RADIX));
        this.hexRadixItem.setEnabled(menuToolkit.getCommandState(CommandId.SET_VIO_HEX_RADIX).isEnabled());

        this.unsignedDecimalRadixItem = new ResourceRadioMenuItem(
                "Unsigned Decimal", this.radixGroup, false,
                MainMenuMgr.LabtoolsMenu_UNSIGNED_DECIMAL);
        this.unsignedDecimalRadixItem.addActionListener(
                new FrameworkActionListener(this, CommandId.SET_VIO_UNSIGNED_DECIMAL_RADIX));
        this.unsignedDecimalRadixItem.setEnabled(menuToolkit.getCommandState(CommandId.SET_VIO_UNSIGNED_DECIMAL_RADIX).isEnabled());

        this.signedDecimalRadixItem = new ResourceRadioMenuItem(
                "Signed Decimal", this.radixGroup, false, MainMenuMgr.LabtoolsMenu_SIGNED_DECIMAL);
        this.signedDecimalRadixItem.addActionListener(new FrameworkActionListener(this, CommandId.SET_VIO_SIGNED_DECIMAL_RADIX));
        this.signedDecimalRadixItem.setEnabled(menuToolkit.getCommandState(CommandId.SET_VIO_SIGNED_DECIMAL_RADIX).isEnabled());

        this.radixMenu.add(this.binaryRadixItem);
        this.radixMenu.add(this.octalRadixItem);
        this.radixMenu.add(this.hexRadixItem);
        this.radixMenu.add(this.unsignedDecimalRadixItem);
        this.radixMenu.add(this.signedDecimalRadixItem);
    }

    /**
     * Same structure as the radix submenu, with three choices. The 80 and 8 sample counts appear
     * only in the label text; no number is passed with the command.
     */
    private void initActivityPersistenceMenu() {
        this.activityPersistenceMenu =
                new CategoryMenu("Activity Persistence", MainMenuMgr.LabtoolsMenu_ACTIVITY_PERSISTENCE);
        this.activityPersistenceGroup = new ButtonGroup();
        this.infiniteActivityItem =
                new ResourceRadioMenuItem("Infinite", this.activityPersistenceGroup, true, MainMenuMgr.LabtoolsMenu_INFINITE);
        this.infiniteActivityItem.addActionListener(
                new FrameworkActionListener(this, CommandId.SET_VIO_INFINITE_ACTIVITY_PERSISTENCE));
        this.infiniteActivityItem.setEnabled(menuToolkit.getCommandState(CommandId.SET_VIO_INFINITE_ACTIVITY_PERSISTENCE).isEnabled());

        this.longActivityItem = new ResourceRadioMenuItem(
                "Long (80 Samples)", this.activityPersistenceGroup, false,
                MainMenuMgr.LabtoolsMenu_LONG_80_SAMPLES);
        this.longActivityItem.addActionListener(new FrameworkActionListener(this, CommandId.SET_VIO_LONG_ACTIVITY_PERSISTENCE));
        this.longActivityItem.setEnabled(menuToolkit.getCommandState(CommandId.SET_VIO_LONG_ACTIVITY_PERSISTENCE).isEnabled());

        this.shortActivityItem = new ResourceRadioMenuItem(
                "Short (8 Samples)", this.activityPersistenceGroup, false,
                MainMenuMgr.LabtoolsMenu_SHORT_8_SAMPLES);
        this.shortActivityItem.addActionListener(new FrameworkActionListener(this, CommandId.SET_VIO_SHORT_ACTIVITY_PERSISTENCE));
        this.shortActivityItem.setEnabled(menuToolkit.getCommandState(CommandId.SET_VIO_SHORT_ACTIVITY_PERSISTENCE).isEnabled());

        this.activityPersistenceMenu.add(this.infiniteActivityItem);
        this.activityPersistenceMenu.add(this.longActivityItem);
        this.activityPersistenceMenu.add(this.shortActivityItem);
    }

    /**
     * Seven choices share one local group; six of them dispatch a scan-rate command and one does
     * not.
     */
    private void initJtagScanRateMenu() {
        this.jtagScanRateMenu = new CategoryMenu("JTAG Scan Rate", MainMenuMgr.LabtoolsMenu_JTAG_SCAN_RATE);
        final ButtonGroup group = new ButtonGroup();

        final ResourceRadioMenuItem rate1s = new ResourceRadioMenuItem("1s", group, true, MainMenuMgr.LabtoolsMenu_1S);
        rate1s.addActionListener(new FrameworkActionListener(this, CommandId.SET_1S_JTAG_SCAN_RATE));
        rate1s.setEnabled(menuToolkit.getCommandState(CommandId.SET_1S_JTAG_SCAN_RATE).isEnabled());

        final ResourceRadioMenuItem rate5s = new ResourceRadioMenuItem("5s", group, false, MainMenuMgr.LabtoolsMenu_5S);
        rate5s.addActionListener(new FrameworkActionListener(this, CommandId.SET_5S_JTAG_SCAN_RATE));
        rate5s.setEnabled(menuToolkit.getCommandState(CommandId.SET_5S_JTAG_SCAN_RATE).isEnabled());

        final ResourceRadioMenuItem rate10s = new ResourceRadioMenuItem("10s", group, false, MainMenuMgr.LabtoolsMenu_10S);
        rate10s.addActionListener(new FrameworkActionListener(this, CommandId.SET_10S_JTAG_SCAN_RATE));
        rate10s.setEnabled(menuToolkit.getCommandState(CommandId.SET_10S_JTAG_SCAN_RATE).isEnabled());

        final ResourceRadioMenuItem rate30s = new ResourceRadioMenuItem("30s", group, false, MainMenuMgr.LabtoolsMenu_30S);
        rate30s.addActionListener(new FrameworkActionListener(this, CommandId.SET_30S_JTAG_SCAN_RATE));
        rate30s.setEnabled(menuToolkit.getCommandState(CommandId.SET_30S_JTAG_SCAN_RATE).isEnabled());

        // The label reads 60s while the command id names the one-minute rate; both describe the
        // same interval.
        final ResourceRadioMenuItem rate60s = new ResourceRadioMenuItem("60s", group, false, MainMenuMgr.LabtoolsMenu_60S);
        rate60s.addActionListener(new FrameworkActionListener(this, CommandId.SET_1M_JTAG_SCAN_RATE));
        rate60s.setEnabled(menuToolkit.getCommandState(CommandId.SET_1M_JTAG_SCAN_RATE).isEnabled());

        final ResourceRadioMenuItem rateManual =
                new ResourceRadioMenuItem("Manual", group, false, MainMenuMgr.LabtoolsMenu_MANUAL);
        rateManual.addActionListener(new FrameworkActionListener(this, CommandId.SET_MANUAL_JTAG_SCAN));
        rateManual.setEnabled(menuToolkit.getCommandState(CommandId.SET_MANUAL_JTAG_SCAN).isEnabled());

        // Has no listener and is disabled, so clicking it dispatches nothing. It is still a member
        // of the group and is added to the menu last.
        final ResourceRadioMenuItem rateOther = new ResourceRadioMenuItem("Other", group, false, MainMenuMgr.LabtoolsMenu_OTHER);
        rateOther.setEnabled(false);

        this.jtagScanRateMenu.add(rate1s);
        this.jtagScanRateMenu.add(rate5s);
        this.jtagScanRateMenu.add(rate10s);
        this.jtagScanRateMenu.add(rate30s);
        this.jtagScanRateMenu.add(rate60s);
        this.jtagScanRateMenu.add(rateManual);
        this.jtagScanRateMenu.add(rateOther);
    }

    /**
     * Offers four tracker durations, 1m, 5m, 10m and 20m, each mapped to its SET_*_TRACKER_TIME
     * command; 1m is the only one created with true.
     */
    private void initTrackTimeMenu() {
        this.trackTimeMenu = new CategoryMenu("Track Time", MainMenuMgr.LabtoolsMenu_TRACK_TIME);
        final ButtonGroup group = new ButtonGroup();

        final ResourceRadioMenuItem time1m = new ResourceRadioMenuItem("1m", group, true, MainMenuMgr.LabtoolsMenu_1M);
        time1m.addActionListener(new FrameworkActionListener(this, CommandId.SET_1M_TRACKER_TIME));
        time1m.setEnabled(menuToolkit.getCommandState(CommandId.SET_1M_TRACKER_TIME).isEnabled());

        final ResourceRadioMenuItem time5m = new ResourceRadioMenuItem("5m", group, false, MainMenuMgr.LabtoolsMenu_5M);
        time5m.addActionListener(new FrameworkActionListener(this, CommandId.SET_5M_TRACKER_TIME));
        time5m.setEnabled(menuToolkit.getCommandState(CommandId.SET_5M_TRACKER_TIME).isEnabled());

        final ResourceRadioMenuItem time10m = new ResourceRadioMenuItem("10m", group, false, MainMenuMgr.LabtoolsMenu_10M);
        time10m.addActionListener(new FrameworkActionListener(this, CommandId.SET_10M_TRACKER_TIME));
        time10m.setEnabled(menuToolkit.getCommandState(CommandId.SET_10M_TRACKER_TIME).isEnabled());

        final ResourceRadioMenuItem time20m = new ResourceRadioMenuItem("20m", group, false, MainMenuMgr.LabtoolsMenu_20M);
        time20m.addActionListener(new FrameworkActionListener(this, CommandId.SET_20M_TRACKER_TIME));
        time20m.setEnabled(menuToolkit.getCommandState(CommandId.SET_20M_TRACKER_TIME).isEnabled());

        this.trackTimeMenu.add(time1m);
        this.trackTimeMenu.add(time5m);
        this.trackTimeMenu.add(time10m);
        this.trackTimeMenu.add(time20m);
    }

    /**
     * Offers four HBM max-count choices. Unlike the other radio submenus, the submenu and every
     * item are created with a null Resource, and none of the items is created with true.
     */
    private void initSamplesToDisplayMenu() {
        this.samplesToDisplayMenu = new CategoryMenu("Samples to Display", (Resource) null);
        final ButtonGroup group = new ButtonGroup();

        final String sample50Note = "50 samples maximum";
        final ResourceRadioMenuItem samples50 = new ResourceRadioMenuItem("50", group, false, (Resource) null);
        samples50.addActionListener(new FrameworkActionListener(this, CommandId.SET_HBM_MAX_COUNT_50));
        samples50.setEnabled(menuToolkit.getCommandState(CommandId.SET_HBM_MAX_COUNT_50).isEnabled());

        final String sample100Note = "100 samples maximum";
        final ResourceRadioMenuItem samples100 = new ResourceRadioMenuItem("100", group, false, (Resource) null);
        samples100.addActionListener(new FrameworkActionListener(this, CommandId.SET_HBM_MAX_COUNT_100));
        samples100.setEnabled(menuToolkit.getCommandState(CommandId.SET_HBM_MAX_COUNT_100).isEnabled());

        final String sample500Note = "500 samples maximum";
        final ResourceRadioMenuItem samples500 = new ResourceRadioMenuItem("500", group, false, (Resource) null);
        samples500.addActionListener(new FrameworkActionListener(this, CommandId.SET_HBM_MAX_COUNT_500));
        samples500.setEnabled(menuToolkit.getCommandState(CommandId.SET_HBM_MAX_COUNT_500).isEnabled());

        final String sample1000Note = "1000 samples maximum";
        final ResourceRadioMenuItem samples1000 = new ResourceRadioMenuItem("1000", group, false, (Resource) null);
        samples1000.addActionListener(new FrameworkActionListener(this, CommandId.SET_HBM_MAX_COUNT_1000));
        samples1000.setEnabled(menuToolkit.getCommandState(CommandId.SET_HBM_MAX_COUNT_1000).isEnabled());

        this.samplesToDisplayMenu.add(samples50);
        this.samplesToDisplayMenu.add(samples100);
        this.samplesToDisplayMenu.add(samples500);
        this.samplesToDisplayMenu.add(samples1000);
    }

    /**
     * Fills a Select submenu with the objects related to the selected object, then adds it to
     * popupMenu only if at least one entry was added. The instanceof chain tests HwIbert,
     * HwSioLink, HwSioScan, HwSioGtCommon, HwSioGt, HwSioTx, HwSioRx and HwSioPll in that order,
     * and the first match decides the entries. Any other type, or a null selection, fails every
     * test and adds nothing.
     */
    public void addSelectMenu(final JPopupMenu popupMenu) {
        final CategoryMenu selectMenu = new CategoryMenu("Select", MainMenuMgr.LabtoolsMenu_SELECT);

        final DataObject object = this.selectionModel.getSelectedObject();
        if (!(object instanceof HwIbert)) {
            if (!(object instanceof HwSioLink)) {
                if (!(object instanceof HwSioScan)) {
                    if (!(object instanceof HwSioGtCommon)) {
                        if (!(object instanceof HwSioGt)) {
                            if (!(object instanceof HwSioTx)) {
                                if (!(object instanceof HwSioRx)) {
                                    // For a PLL, its GT comes first and then its GT common;
                                    // addObjectItem skips either one if it is null.
                                    if (object instanceof HwSioPll) {
                                        final HwSioPll iobert = (HwSioPll) object;

                                        this.addObjectItem(iobert.getGt(), selectMenu);
                                        this.addObjectItem(iobert.getGtCommon(), selectMenu);
                                    }
                                } else {
                                    // For an RX, the entries are its GT, its link, and then the
                                    // owner of the GT's group when the GT belongs to one. For
                                    // example, an RX whose GT sits in a group gets three entries;
                                    // without a group it gets two.
                                    final HwSioRx rx = (HwSioRx) object;

                                    this.addObjectItem(rx.getGt(), selectMenu);
                                    this.addObjectItem(rx.getLink(), selectMenu);

                                    final HwSioGtGroup group = rx.getGt().getGtGroup();

                                    if (group != null) {
                                        this.addObjectItem(group.getOwner(), selectMenu);
                                    }
                                }
                            } else {
                                // The TX case mirrors the RX case: GT, link, then the group owner
                                // if there is a group.
                                final HwSioTx tx = (HwSioTx) object;
                                this.addObjectItem(tx.getGt(), selectMenu);
                                this.addObjectItem(tx.getLink(), selectMenu);

                                final HwSioGtGroup group = tx.getGt().getGtGroup();
                                if (group != null) {
                                    this.addObjectItem(group.getOwner(), selectMenu);
                                }
                            }
                        } else {
                            // A GT lists only its group's owner. With no group, the Select submenu
                            // stays empty and is not added.
                            final HwSioGt gt = (HwSioGt) object;
                            final HwSioGtGroup group = gt.getGtGroup();

                            if (group != null) {
                                this.addObjectItem(group.getOwner(), selectMenu);
                            }
                        }
                    } else {
                        // A GT common behaves like a GT: only the group owner, and nothing when
                        // there is no group.
                        final HwSioGtCommon gtCommon = (HwSioGtCommon) object;
                        final HwSioGtGroup group = gtCommon.getGtGroup();

                        if (group != null) {
                            this.addObjectItem(group.getOwner(), selectMenu);
                        }
                    }
                } else {
                    // For a scan, the link comes first. The link group and the TX are added only
                    // when a link exists, and the RX is added last either way. For example, a scan
                    // with a null link but a set RX yields a single entry.
                    final HwSioScan scan = (HwSioScan) object;

                    final HwSioRx rx = scan.getRx();
                    final HwSioLink link = scan.getLink();

                    this.addObjectItem(link, selectMenu);
                    if (link != null) {
                        this.addObjectItem(link.getLinkGroup(), selectMenu);
                        this.addObjectItem(link.getTx(), selectMenu);
                    }

                    this.addObjectItem(rx, selectMenu);
                }
            } else {
                // For a link, the order is TX, RX, then link group; any null among them is
                // skipped.
                final HwSioLink siibert = (HwSioLink) object;

                this.addObjectItem(siibert.getTx(), selectMenu);
                this.addObjectItem(siibert.getRx(), selectMenu);
                this.addObjectItem(siibert.getLinkGroup(), selectMenu);
            }
        } else {
            // For an IBERT, the entries are its core and then its parent.
            final HwIbert iobert = (HwIbert) object;

            this.addObjectItem(iobert.getCore(), selectMenu);
            this.addObjectItem(iobert.getParent(), selectMenu);
        }

        // Dropping an empty submenu keeps the popup from showing a Select entry with nothing under
        // it.
        if (selectMenu.getItemCount() > 0) {
            popupMenu.add(selectMenu);
        }
    }

    /**
     * Appends one entry for a related object, labelled with its type and name and shown with its
     * icon. Clicks go to a RemoveItemListener bound to this menu and the object. Null objects
     * return early, which lets callers pass getter results without checking them.
     */
    private void addObjectItem(final DataObject object, final CategoryMenu menu) {
        MenuItem menuItem;

        if (object == null) {
            return;
        }

        // The icon may come back null; only a non-null icon is set on the entry.
        final Icon icon = menuToolkit.getIcon(object, true);
        final String name = object.getName();
        final String typeName = object.getTypeName();
        // The type name is prefixed unless the name already equals it or contains it followed by a
        // space. With type "GT", the name "X0Y0" becomes "GT X0Y0", while "GT" and "GT X0Y0" stay
        // as they are. Because the test uses contains rather than startsWith, "Quad GT X0" also
        // stays unchanged.
        String label = name;
        if (!(name.equals(typeName))) {
            if (!(name.contains(typeName + " "))) {
                label = typeName + " " + name;
            }
        }

        // Length is capped at 64 through StringUtils2.truncate, and the tooltip receives the same
        // capped text.
        label = StringUtils2.truncate(label, 64);
        menuItem = new MenuItem(label, (Resource) null);
        Localizer.setTooltipRecursive(menuItem, label);
        if (icon != null) {
            menuItem.setIcon(icon);
        }
        menu.add(menuItem);
        menuItem.addActionListener(new RemoveItemListener(this, object));
    }

    /**
     * Builds the dashboard submenu for the selected object. The shared new-dashboard item comes
     * first. When the view manager reports dashboards for the object, a separator follows with one
     * entry per dashboard title. The submenu is added even when the list is empty, so it always
     * holds at least the new-dashboard entry.
     */
    public void addDashboardMenu(final JPopupMenu popupMenu) {
        final DataObject object = this.selectionModel.getSelectedObject();

        final ViewManager viewManager = menuToolkit.getViewManager();
        // The collection is typed Collection<?>, and the loop below treats its elements as
        // DashboardInfo.
        final Collection<?> infoList = viewManager.getDashboards(object);

        final CommandId dashboardCommand = CommandId.CREATE_HARDWARE_DASHBOARDS;
        // Text and resource come from the CREATE_HARDWARE_DASHBOARDS command, but the submenu
        // itself dispatches nothing, and its icon is cleared.
        final CategoryMenu dashboardMenu = new CategoryMenu(dashboardCommand.getText(true), dashboardCommand.getResource());
        dashboardMenu.setIcon(null);

        // This adds the field instance created in onInit, not a copy. A Swing component has only
        // one parent, so adding it to a later popup moves it out of an earlier one.
        dashboardMenu.add(this.getNewHardwareDashboardItem());

        // The separator appears only when there is at least one dashboard, so an empty list gives
        // the new item alone with no trailing separator.
        if (infoList.size() > 0) {
            dashboardMenu.addSeparator();

            for (final DashboardInfo info : (Collection<DashboardInfo>) infoList) {
                // Each entry is labelled with the dashboard title. The ViewSelectListener is built
                // from this menu alone; the DashboardInfo is not passed to it.
                final MenuItem item = new MenuItem(info.getTitle(), null, (Resource) null);
                item.addActionListener(new ViewSelectListener(this));
                dashboardMenu.add(item);
            }
        }

        popupMenu.add(dashboardMenu);
    }

    /**
     * Returns the DDRMC refresh item that onInit creates; null before onInit.
     */
    public MenuItem getRefreshDdrmcItem() {
        return this.refreshDdrmcItem;
    }

    /**
     * A static factory that needs no instance. Both the label and the action command are
     * autoRefreshLabel, the caller's listener is attached, and state goes unchanged to the
     * ActionMenuItem constructor. Unlike the command items, nothing here consults menuToolkit, so
     * the enabled flag stays at its default.
     */
    public static ActionMenuItem createAutoRefreshItem(final boolean state,
                                                       final ActionListener listener) {
        final String description = "Automatically Refresh";

        final ActionMenuItem item = new ActionMenuItem(autoRefreshLabel, state, (Resource) null);
        item.addActionListener(listener);
        item.setActionCommand(autoRefreshLabel);

        return item;
    }
}
