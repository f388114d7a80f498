/*
 * Implements the "EditDelete" view action: it decides whether delete is enabled for the current
 * selection and, when run, removes the selected objects or routes them to a removal dialog.
 * findDeletionTarget picks one deletable kind from the selection, and isEnabled checks only the
 * selected objects of that kind. run scans the whole selection and sorts objects into per-route
 * lists, collects refusal messages, and sets flags that trigger confirmations. A few kinds (IP
 * cores in the catalog, terminal ports, terminal inst terms) are removed during that scan.
 * Afterwards exactly one route runs: the general delete dialog, run deletion, source removal,
 * repository removal, or the partition dialogs.
 */
package ui.views.delete;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.actions.DesignActions;
import ui.actions.PlaceActions;
import ui.boards.DeleteObjectsDialog;
import ui.boards.widgets.HelpTitled;
import ui.compatibility.popup.RemoveRepositoryDialog;
import ui.boards.partition.DeletePartitionDefDialog;
import ui.boards.partition.DeleteReconfigModuleDialog;
import ui.boards.runs.RunAction;
import ui.boards.runs.RunActionDialog;
import ui.boards.sources.remove.RemoveSourcesDialog;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.PblockRect;
import ui.data.prefs.DataType;
import ui.data.prefs.DataObject;
import ui.data.prefs.BlockKind;
import ui.data.prefs.CellSelection;
import ui.data.ahier.BusPin;
import ui.data.ahier.HierCell;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeSource;
import ui.data.common.AppMode;
import ui.data.common.Folder;
import ui.data.common.text.StringItemIterator;
import ui.data.common.collections.StringList;
import ui.data.coregen.IpCoreRef;
import ui.data.design.ConstraintSet;
import ui.data.design.RowFilter;
import ui.data.design.BlockDesign;
import ui.data.device.pins.DeviceConstraint;
import ui.data.experiment.Run;
import ui.data.addr.Bridge;
import ui.data.addr.BlockContainer;
import ui.data.addr.Bus;
import ui.data.addr.Net;
import ui.data.addr.GroupObject;
import ui.data.addr.MultiGroup;
import ui.data.addr.BlockObject;
import ui.data.addr.InterfacePin;
import ui.data.addr.Link;
import ui.data.addr.CGraphicObject;
import ui.data.addr.InterfacePort;
import ui.data.labtools.sio.HwSioLink;
import ui.data.labtools.sio.HwSioScan;
import ui.data.labtools.sio.HwSioSweep;
import ui.data.labtools.sio.SioLinkChecks;
import ui.data.labtools.HwTarget;
import ui.data.partition.PartitionModule;
import ui.data.partition.ReconfigModule;
import ui.data.rpm.Rpm;
import ui.data.timing.clockconstr.Constraint;
import ui.frmwork.AppCommand;
import ui.tips.TipKeys;
import ui.utils.swing.CustomOptionPane;
import ui.utils.setup.popup.BubblePopup;
import ui.views.schematic.DesignContext;
import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.workspace.DesignStage;
import ui.views.scratchpad.NavigatorView;
import ui.views.commands.base.ViewAction;

/**
 * The fields projectView, designView and project used throughout are not declared here, so they
 * are inherited from ViewAction.
 */
public class DeleteCommand extends ViewAction {

	public DeleteCommand(ProjectView view) {
		super(view);
	}

	@Override
	public String getCommandName() {
		return "EditDelete";
	}

	/**
	 * Returns the kind of the first selected object, in selection order, that passes a quick
	 * per-kind test, or DataType.NONE when none passes. Many kinds qualify unconditionally. Ports,
	 * inst terms, bus pins, bus ports, and block ports or interfaces qualify only in certain
	 * connection or constraint states. An object that fails its test just lets the loop move on to
	 * the next one.
	 */
	private BlockKind findDeletionTarget() {
		for (Iterator<?> iterator = projectView.getDesignFlags().iterator(); iterator.hasNext();) {
			final DataObject dataObj = (DataObject) iterator.next();
			if (dataObj.getKind() instanceof DataType) {
				final DataType keys = (DataType) dataObj.getKind();
				switch (keys) {
				case CORE_IP_REPOSITORY:
				case CORE:
				case PHY_BLOCK:
				case RPM:
				case PORT_INTERFACE:
				case EXP_RUN:
				case SRC_FILE:
				case FILE_SET:
				case DEBUG_CORE:
				case DEBUG_PORT:
				case DEBUG_PROBE:
				case DEBUG_PROBE_SET:
				case HW_SIO_LINK:
				case HW_SIO_LINK_GROUP:
				case HW_SIO_SCAN:
				case HW_SIO_SWEEP:
				case HW_TARGET:
				case HW_TARGET_XVC:
				case HW_CONFIG_MEMORY: {
					return keys;
				}
				// RPM groups are reported as RPM so that isEnabled's RPM branch, which also
				// gathers the selected groups, covers both kinds.
				case RPM_GROUP: {
					return DataType.RPM;
				}
				case PORT: {
					final ui.data.signal.PortSignal port = (ui.data.signal.PortSignal) dataObj;
					// A port qualifies in two ways: as a terminal that HdTerminals allows
					// removing, or as a port that is unconnected, not fixed and has no device
					// constraint.
					if (this.designView.getDesign().getHdTerminals().isTerminal(port)
							&& this.designView.getDesign().getHdTerminals().canRemovePorts(Arrays.asList(new ui.data.signal.PortSignal[]{port}))) {
						return keys;
					}
					if (!port.isConnected() && !port.isFixed() && !DeviceConstraint.isConstrained(this.getDesign(), port)) {
						return keys;
					}
					break;
				}
				case INST_TERM: {
					final ui.data.netlist.InstTerm term = (ui.data.netlist.InstTerm) dataObj;
					final ui.data.hd.HdTerminals net1 = designView.getDesign().getHdTerminals();
					// An inst term qualifies as a removable terminal, or in a bus design whenever
					// it is not fixed.
					if ((term.isTerminalOf(net1) && net1.canRemoveInstTerms(Arrays.asList(new ui.data.netlist.InstTerm[]{term})))
							|| (designView.isBusDesign() && !term.isFixed())) {
						return keys;
					}
					break;
				}
				case BUS_PIN: {
					if (!((BusPin) dataObj).hasConnections()) {
						return keys;
					}
					break;
				}
				case PORT_BUS: {
					final ui.data.signal.BusSignal port2 = (ui.data.signal.BusSignal) dataObj;
					if (!port2.isConnected() && !DeviceConstraint.isConstrained(this.getDesign(), port2)) {
						return keys;
					}
					break;
				}
				case PORTS: {
					if (!DeviceConstraint.isConstrained(this.getDesign(), dataObj)) {
						return keys;
					}
					return keys;
				}
				case INSTANCE:
				case NET:
				case BUS_NET:
					return keys;
				case PARTITION_DEF:
				case RECONFIG_MODULE:
					return keys;
				}
			}
			// Block-design kinds. Block ports and interfaces count only when their parent block is
			// a BlockContainer.
			if (dataObj.getKind() instanceof BlockKinds) {
				switch ((BlockKinds) dataObj.getKind()) {
				case RSB_HIERBLOCK:
				case RSB_BLOCK:
				case RSB_EXTERNAL_INTERFACE:
				case RSB_EXTERNAL_PORT:
				case RSB_COMMENT_BLOCK:
				case RSB_INTERFACE_CONN:
				case RSB_NET: {
					return dataObj.getKind();
				}
				case RSB_BLOCK_PORT: {
					final Link sig = (Link) dataObj;
					if (sig.getParentBlock() instanceof BlockContainer) {
						return dataObj.getKind();
					}
					break;
				}
				case RSB_BLOCK_INTERFACE: {
					final InterfacePin netLine = (InterfacePin) dataObj;
					if (netLine.getParentBlock() instanceof BlockContainer) {
						return dataObj.getKind();
					}
					break;
				}
				}
			}
		}
		return DataType.NONE;
	}

	/**
	 * Returns true as soon as a DEBUG_PORT is seen; otherwise returns true only if no
	 * DEBUG_CHANNEL is selected. Example: {channel, net} gives false, while {channel, debug port}
	 * gives true in either order. isEnabled uses the negation for nets outside bus designs.
	 */
	private boolean hasDebugPortOrNoChannel() {
		final Collection<DataObject> selectedOjects = this.projectView.getDesignFlags().getObjects();
		boolean hasChannel = false;
		for (final DataObject selected : selectedOjects) {
			if (selected.getKind() instanceof DataType) {
				final DataType key = (DataType) selected.getKind();
				if (key == DataType.DEBUG_CHANNEL) {
					hasChannel = true;
				} else if (key == DataType.DEBUG_PORT) {
					return true;
				}
			}
		}
		return !hasChannel;
	}

	/**
	 * True when the selection holds no DEBUG_CORE. Outside bus designs, isEnabled enables instance
	 * deletion only when a debug core is also selected.
	 */
	private boolean hasNoDebugCore() {
		final Collection<DataObject> selectedOjects = this.projectView.getDesignFlags().getObjects();
		for (final DataObject selected : selectedOjects) {
			if (selected.getKind() instanceof DataType) {
				final DataType key = (DataType) selected.getKind();
				if (key == DataType.DEBUG_CORE) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Uses the kind from findDeletionTarget and inspects only the selected objects of that kind.
	 * Cases that return decide the result for the whole selection, even when they return false.
	 * Cases that break pass the decision to the next object, and if none decides the command is
	 * disabled.
	 */
	@Override
	public boolean isEnabled() {
		final CellSelection hal = this.projectView.getDesignFlags();
		final BlockKind checkType = this.findDeletionTarget();
		if (checkType == DataType.NONE) {
			return false;
		}
		// For the RPM kind, the selected RPM groups are appended to this same collection, so
		// groups are judged alongside RPMs.
		final Collection<DataObject> selectedOjects = hal.getObjectsOfKind(checkType);
		if (checkType == DataType.RPM) {
			selectedOjects.addAll(hal.getObjectsOfKind(DataType.RPM_GROUP));
		}
		for (final DataObject selected : selectedOjects) {
			if (selected.getKind() instanceof DataType) {
				final DataType key = (DataType) selected.getKind();
				switch (key) {
				case CORE_IP_REPOSITORY:
				case CORE:
				case RPM:
				case PORT_INTERFACE:
				case RPM_GROUP: {
					return true;
				}
				case PHY_BLOCK: {
					final PblockRect pblock = (PblockRect) selected;
					// The design's root pblock can never be deleted, and a pblock needs a loaded
					// design to qualify at all.
					if (this.getDesign() != null && pblock != this.getDesign().getRootPblock()) {
						return true;
					}
					break;
				}
				case EXP_RUN: {
					final Run run = (Run) selected;
					// A run stays protected while it is the active synthesis run, the active
					// implementation run, or in progress.
					if ((!this.project.isActiveSynthRun(run) && !this.project.isActiveImplRun(run)) && !run.isInProgress()) {
						return true;
					}
					break;
				}
				case SRC_FILE: {
					final ui.data.design.BlockDesign design2 = (ui.data.design.BlockDesign) selected;
					if (design2.isAvailable() && design2.getFile() != null && design2.isRemovable()) {
						return true;
					}
					break;
				}
				case FILE_SET: {
					ConstraintSet fileSet;
					final ui.data.design.ConstraintSet fs = (ui.data.design.ConstraintSet) selected;
					// only the currently active set of each kind is protected
					if (fs.getSetType() == RowFilter.constraintsType()) {
						fileSet = this.project.getActiveRun().getConstraintSet();
					} else if (fs.getSetType().isSimulation()) {
						fileSet = this.project.getActiveSimSet();
					} else if (fs.getSetType().isDesignSources()) {
						fileSet = this.project.getActiveSourceSet();
					} else {
						// Set types other than constraints, simulation and design sources have no
						// active set to compare with, so they are always deletable.
						return true;
					}
					if (!fs.equals(fileSet)) {
						return true;
					}
					break;
				}
				case DEBUG_CORE:
				case DEBUG_PORT:
				case HW_SIO_LINK:
				case HW_SIO_LINK_GROUP:
				case HW_SIO_SCAN:
				case HW_SIO_SWEEP:
				case HW_CONFIG_MEMORY: {
					// Folders grouping these kinds disable the command at once, because this case
					// returns rather than moving on.
					return !(selected instanceof Folder);
				}
				case DEBUG_PROBE: {
					// User-created probes are always deletable; any other probe is deletable only
					// outside hardware mode.
					return ((DebugProbe) selected).getProbeSource().equals(ProbeSource.USER) || !this.projectView.getProjectHolder().isHardwareMode();
				}
				case DEBUG_PROBE_SET: {
					return !this.projectView.getProjectHolder().isHardwareMode();
				}
				case HW_TARGET:
				case HW_TARGET_XVC: {
					return ((HwTarget) selected).isUserCreated();
				}
				case PORT: {
					// Terminal ports follow HdTerminals' removal rule. Any other port enables the
					// command here without the connection checks used in findDeletionTarget.
					if (this.designView.getDesign().getHdTerminals().isTerminal((ui.data.signal.PortSignal) selected)) {
						return this.designView.getDesign().getHdTerminals().canRemovePorts(Arrays
								.asList(new ui.data.signal.PortSignal[]{(ui.data.signal.PortSignal) selected}));
					}
					return true;
				}
				case INST_TERM: {
					final ui.data.netlist.InstTerm term = (ui.data.netlist.InstTerm) selected;
					final ui.data.hd.HdTerminals net1 = this.designView.getDesign().getHdTerminals();
					return (term.isTerminalOf(net1) && net1.canRemoveInstTerms(Arrays.asList(new ui.data.netlist.InstTerm[]{term}))) || this.designView.isBusDesign();
				}
				case BUS_PIN: {
					return this.designView.isBusDesign();
				}
				case PORT_BUS: {
					final ui.data.signal.BusSignal port = (ui.data.signal.BusSignal) selected;
					// Bus ports must be unconnected and not assigned in pin planning. This test
					// differs from findDeletionTarget, which checks device constraints instead.
					if (!port.isConnected() && !this.projectView.getNetlistData().getPinPlanning().isPortAssigned(port)) {
						return true;
					}
					break;
				}
				case PORTS: {
					// Port groups are deletable only while the netlist is unlocked and the design
					// is not partitioned.
					return !this.designView.getProjectHolder().isNetlistLocked() && !this.designView.getProjectHolder().isPartitioned();
				}
				case INSTANCE: {
					return this.designView.isBusDesign() || !this.hasNoDebugCore();
				}
				case NET:
				case BUS_NET: {
					return this.designView.isBusDesign() || !this.hasDebugPortOrNoChannel();
				}
				case PARTITION_DEF:
				case RECONFIG_MODULE: {
					return true;
				}
				}
			}
			if (selected.getKind() instanceof BlockKinds) {
				switch ((BlockKinds) selected.getKind()) {
				case RSB_HIERBLOCK:
				case RSB_BLOCK:
				case RSB_EXTERNAL_INTERFACE:
				case RSB_EXTERNAL_PORT:
				case RSB_COMMENT_BLOCK:
				case RSB_INTERFACE_CONN:
				case RSB_NET: {
					return true;
				}
				case RSB_BLOCK_PORT: {
					if (selected instanceof Link) {
						final Link sig = (Link) selected;
						if (sig.getParentBlock() instanceof BlockContainer) {
							return true;
						}
						continue;
					} else {
						continue;
					}
				}
				case RSB_BLOCK_INTERFACE: {
					if (selected instanceof InterfacePin) {
						final InterfacePin netLine = (InterfacePin) selected;
						if (netLine.getParentBlock() instanceof BlockContainer) {
							return true;
						}
						continue;
					} else {
						continue;
					}
				}
				}
			}
		}
		return false;
	}

	@Override
	public void run() {
		// In a bus design with nothing selected, a hint bubble is shown instead of deleting
		// anything.
		if (this.projectView.isBusDesign() && this.getSelectedItems().isEmpty()) {
			// show the hint next to the button under the mouse, or next to the navigator's delete button
			AbstractButton hit = null;
			final Point pt = MouseInfo.getPointerInfo().getLocation();
			if (pt != null) {
				final Point hitPt = new Point(pt);
				// Converting the screen pointer into frame coordinates lets getDeepestComponentAt
				// find the control under the mouse. When delete was triggered from a toolbar
				// button, the tip anchors to that button.
				SwingUtilities.convertPointFromScreen(hitPt, this.designView.getFrame());
				final Component hc = SwingUtilities.getDeepestComponentAt(this.designView.getFrame(), hitPt.x, hitPt.y);
				if (hc instanceof AbstractButton) {
					hit = (AbstractButton) hc;
				}
			}
			if (hit == null) {
				final NavigatorView searchView = (NavigatorView) this.designView.findView(ViewType.ECO_NAVIGATOR);
				// Falls back to the navigator view's delete toolbar button; hit stays null when
				// that view is not found.
				hit = ((searchView != null) ? searchView.getToolbarButton(AppCommand.DELETE) : null);
			}
			BubblePopup.showTip(hit, "Select objects to delete", TipKeys.EditDelete_SELECT_OBJECTS_TO_DELETE);
			return;
		}
		// deleteList feeds DeleteObjectsDialog, and physList collects pblocks that later replace
		// it. expList, fileList, ipCoreList and partDefList each feed their own dialog, used only
		// when deleteList ends up empty.
		ArrayList<Object> deleteList = new ArrayList<Object>();
		Collection<Object> physList = new ArrayList<Object>();
		Collection<Object> fileList = new ArrayList<Object>();
		Collection<DataObject> partDefList = new ArrayList<DataObject>();
		Collection<Object> expList = new ArrayList<Object>();
		Collection<Object> errors = new ArrayList<Object>();
		Collection<DataObject> ipCoreList = new ArrayList<DataObject>();
		Collection<Object> debugCoreList = new ArrayList<Object>();
		// canSkip stays true unless a kind that should always confirm is queued or examined:
		// repositories, RPMs, source files, file sets, deletable debug cores or ports, or
		// constraint commands. deleteChildren forces the dialog for pblocks that have children.
		boolean containsPBlock = false;
		boolean containsRpm = false;
		boolean deleteChildren = false;
		boolean canSkip = true;
		final CellSelection hal = this.projectView.getDesignFlags();
		final Collection<DataObject> selection = hal.getObjects();
		// When any pblock is selected, recorded refusal messages no longer stop the scan.
		final boolean deletePhysBlock = hal.containsKind(DataType.PHY_BLOCK);
		boolean isDebugData = false;
		boolean isBundleData = false;
		boolean isStale = false;
		// dataKindSet holds the distinct kinds queued; more than one kind forces the confirmation
		// dialog. cannotDeleteList accumulates refusal messages.
		final Set<BlockKind> dataKindSet = new HashSet<BlockKind>();
		final StringList cannotDeleteList = new StringList();
		for (final DataObject dataObject : selection) {
			if (dataObject.getKind() instanceof DataType) {
				final DataType dataObjectType = (DataType) dataObject.getKind();
				switch (dataObjectType) {
				case CORE_IP_REPOSITORY: {
					final ui.data.coregen.IpRepositoryEntry ipRepo = (ui.data.coregen.IpRepositoryEntry) dataObject;
					// Built-in repositories are skipped silently.
					if (ipRepo.getScope() == ui.data.coregen.IpRepositoryEntry.BUILT_IN_SCOPE) {
						break;
					}
					canSkip = false;
					ipCoreList.add(dataObject);
					dataKindSet.add(dataObjectType);
					break;
				}
				case CORE: {
					// Acts only when the IP catalog exists, the focus is an IpCoreRef, the
					// selection came from the catalog tree, and the core is unlocked (or the app
					// is in internal mode). The IP is removed right away and never queued.
					if (this.projectView.getFlowNavigator().getIpCatalog() != null && hal.getFocusObject() instanceof IpCoreRef
							&& hal.getSource() == this.projectView.getFlowNavigator().getIpCatalog().getTreeView().getSelectionSource()
							&& dataObject instanceof IpCoreRef && (AppMode.isInternal() || !(
							(IpCoreRef) dataObject).isLocked())) {
						final IpCoreRef ipCore = (IpCoreRef) dataObject;
						final int choozen = CustomOptionPane.showTypedDialog(this.projectView.getFrame(),
								"Removing the IP will delete all its files from disk. To disable the IP instead, use the Disable IP menu. \nOK to continue with deletion?",
								"Remove IP", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
						// Option 0 is the Yes answer of a YES_NO_OPTION dialog.
						if (choozen == 0) {
							DesignActions.deleteIpFromRepo(this.projectView.getProject(), ipCore.getDefinition().getKey(), ipCore.getInstancePath());
						}
						break;
					}
					break;
				}
				case PHY_BLOCK: {
					isStale = true;
					deleteList.add(dataObject);
					physList.add(dataObject);
					containsPBlock = true;
					dataKindSet.add(dataObjectType);
					if (((PblockRect) dataObject).hasChildren()) {
						deleteChildren = true;
						break;
					}
					break;
				}
				case RPM: {
					final Rpm rpm = (Rpm) dataObject;
					// canDeleteRpm may append reasons to cannotDeleteList, which stops the whole
					// run at the check after the switch.
					if (!this.getDesign().getRpmManager().canDeleteRpm(rpm, cannotDeleteList)) {
						break;
					}
					isStale = true;
					canSkip = false;
					deleteList.add(dataObject);
					dataKindSet.add(dataObjectType);
					containsRpm = true;
					break;
				}
				case PORT_INTERFACE: {
					isStale = true;
					deleteList.add(dataObject);
					dataKindSet.add(dataObjectType);
					break;
				}
				case RPM_GROUP: {
					final ui.data.rpm.Rpm rpmGroup = (ui.data.rpm.Rpm) dataObject;
					// RPM groups are never queued here; their check can only add messages. They
					// are queued later, and only when some RPM was queued.
					this.getDesign().getRpmManager().canDeleteRpm(rpmGroup, cannotDeleteList);
					break;
				}
				case EXP_RUN: {
					expList.add(dataObject);
					dataKindSet.add(dataObjectType);
					break;
				}
				case SRC_FILE: {
					canSkip = false;
					final ui.data.design.BlockDesign design3 = (ui.data.design.BlockDesign) dataObject;
					// canSkip is cleared even when the file is missing or not removable, and such
					// sources are skipped without a message.
					if (design3.getFile() == null) {
						break;
					}
					if (!design3.isRemovable()) {
						break;
					}
					fileList.add(dataObject);
					dataKindSet.add(dataObjectType);
					break;
				}
				case FILE_SET: {
					canSkip = false;
					// The active run's constraint set and the active simulation set are protected
					// from deletion.
					final ConstraintSet fileSet = this.project.getActiveRun().getConstraintSet();
					final ConstraintSet fileSet2 = this.project.getActiveSimSet();
					final ui.data.design.ConstraintSet currentFs = (ui.data.design.ConstraintSet) dataObject;
					// Reconfigurable-module source sets are never queued. Their message is
					// recorded only while the list is still empty.
					if (currentFs.getSetType().isReconfigModule() && cannotDeleteList.isEmpty()) {
						cannotDeleteList.pushBack(
								"'" + currentFs.getName() + "' source set should be removed by deleting  the reconfigurable module from " + DesignStage.NETLIST_PLANNING.getTitle() +
										".");
						break;
					}
					if (!fileSet2.equals(dataObject) && !fileSet.equals(dataObject)) {
						deleteList.add(dataObject);
						dataKindSet.add(dataObjectType);
						break;
					}
					break;
				}
				case DEBUG_CORE: {
					isStale = true;
					isDebugData = true;
					// A read-only project, or debug cores whose canModify refuses (possibly adding
					// a reason), leave the core unqueued.
					if (this.projectView.getProject().isReadOnly() || !this.projectView.getProject().getDebugCores(this.projectView.getNetlistData()).canModify(cannotDeleteList)) {
						break;
					}
					final ui.data.chipscope.DebugCore debugCore = (ui.data.chipscope.DebugCore) dataObject;
					final StringList reasonToRemove = new StringList();
					if (debugCore.checkDeletable(reasonToRemove)) {
						canSkip = false;
						// Remembered so that the core's cell can be taken off deleteList later,
						// after the scan.
						debugCoreList.add(dataObject);
						deleteList.add(dataObject);
						dataKindSet.add(dataObjectType);
						break;
					}
					// checkDeletable fills reasonToRemove, and toSentence joins those reasons into
					// this message.
					cannotDeleteList.pushBack("Debug Core '" + this.projectView.getNetlistData().getHierarchicalName(debugCore.getCoreCell()) + "' cannot be deleted as it is " + reasonToRemove.toSentence() + ".");
					break;
				}
				case DEBUG_PORT: {
					isStale = true;
					isDebugData = true;
					if (this.projectView.getProject().isReadOnly() || !this.projectView.getProject().getDebugCores(this.projectView.getNetlistData()).canModify(cannotDeleteList)) {
						break;
					}
					final DebugPort debugPort = (DebugPort) dataObject;
					if (this.projectView.getProject().getDebugCores(this.projectView.getNetlistData()).canDeletePort(debugPort, cannotDeleteList)
							&& debugPort.canDelete()) {
						canSkip = false;
						deleteList.add(dataObject);
						dataKindSet.add(dataObjectType);
						break;
					}
					// The HDL message is added only when no earlier check explained the refusal.
					if (cannotDeleteList.size() != 0) {
						break;
					}
					cannotDeleteList.pushBack(
							"Debug Core '" + debugPort.getCoreName(this.projectView.getProjectHolder().getNetlistData()) + " is from HDL and its ports cannot be deleted.");
					break;
				}
				case DEBUG_PROBE:
				case HW_SIO_LINK_GROUP:
				case HW_CONFIG_MEMORY:
				case DEBUG_PROBE_SET: {
					isDebugData = true;
					deleteList.add(dataObject);
					dataKindSet.add(dataObjectType);
					break;
				}
				case HW_SIO_LINK: {
					// Objects of this kind that are not links, such as group nodes, are ignored.
					if (dataObject instanceof HwSioLink) {
						final ui.data.labtools.sio.HwSioLink link = (ui.data.labtools.sio.HwSioLink) dataObject;
						if (SioLinkChecks.canDeleteLink(link)) {
							isDebugData = true;
							deleteList.add(dataObject);
							dataKindSet.add(dataObjectType);
							break;
						}
						cannotDeleteList.pushBack("Link '" + link.getName() + "' cannot be deleted as a related scan is in progress.");
						break;
					} else {
						break;
					}
				}
				case HW_SIO_SCAN: {
					if (dataObject instanceof HwSioScan) {
						final ui.data.labtools.sio.HwSioScan scan = (ui.data.labtools.sio.HwSioScan) dataObject;
						if (!scan.isRunning()) {
							isDebugData = true;
							deleteList.add(dataObject);
							dataKindSet.add(dataObjectType);
							break;
						}
						cannotDeleteList.pushBack("Scan '" + scan.getName() + "' cannot be deleted as it is currently in progress.");
						break;
					} else {
						break;
					}
				}
				case HW_SIO_SWEEP: {
					if (!(dataObject instanceof HwSioSweep)) {
						break;
					}
					final ui.data.labtools.sio.HwSioSweep sweep = (ui.data.labtools.sio.HwSioSweep) dataObject;
					if (!sweep.isRunning()) {
						isDebugData = true;
						deleteList.add(dataObject);
						dataKindSet.add(dataObjectType);
						break;
					}
					cannotDeleteList.pushBack("Sweep '" + sweep.getName() + "' cannot be deleted as it is currently in progress.");
					break;
				}
				case HW_TARGET:
				case HW_TARGET_XVC: {
					if (((HwTarget) dataObject).isUserCreated()) {
						deleteList.add(dataObject);
						dataKindSet.add(dataObjectType);
						break;
					}
					break;
				}
				case PORT: {
					isStale = true;
					final ui.data.signal.PortSignal port = (ui.data.signal.PortSignal) dataObject;
					// Terminal ports are deleted immediately through PlaceActions. Other ports are
					// queued only when unconnected and not fixed, and the contains check keeps
					// them from being queued twice.
					if (this.getDesign().getHdTerminals().isTerminal(port)) {
						PlaceActions.deleteTerminals(this.getDesign().getProjectHolder(), Arrays.asList(port));
					} else if (!port.isConnected() && !port.isFixed()) {
						if (!deleteList.contains(port)) {
							deleteList.add(dataObject);
						}
						dataKindSet.add(dataObjectType);
					}
					break;
				}
				case INST_TERM: {
					// Implicitly selected inst terms are skipped. Terminal inst terms are deleted
					// immediately, and others are queued only in a bus design.
					if (hal.isImplicit(dataObject)) {
						break;
					}
					final ui.data.netlist.InstTerm term = (ui.data.netlist.InstTerm) dataObject;
					if (term.isTerminalOf(this.designView.getDesign().getHdTerminals())) {
						PlaceActions.deleteInstTerms(this.designView.getDesign().getProjectHolder(), Arrays.asList(term));
					} else if (this.designView.isBusDesign() && !hal.isImplicit(dataObject)) {
						deleteList.add(dataObject);
						dataKindSet.add(dataObjectType);
					}
					break;
				}
				case BUS_PIN: {
					if (!this.designView.isBusDesign()) {
						break;
					}
					deleteList.add(dataObject);
					dataKindSet.add(dataObjectType);
					break;
				}
				case PORT_BUS: {
					final ui.data.signal.BusSignal port = (ui.data.signal.BusSignal) dataObject;
					if (port.isConnected()) {
						break;
					}
					deleteList.add(dataObject);
					dataKindSet.add(dataObjectType);
					break;
				}
				case INSTANCE:
				case NET:
				case BUS_NET: {
					if (hal.isImplicit(dataObject)) {
						break;
					}
					deleteList.add(dataObject);
					dataKindSet.add(dataObjectType);
					break;
				}
				case PARTITION_DEF:
				case RECONFIG_MODULE: {
					// Partition definitions and reconfigurable modules only go to their own
					// dialogs; they never enter dataKindSet or the confirmation flags.
					partDefList.add(dataObject);
					break;
				}
				case XDC_COMMAND: {
					isStale = true;
					canSkip = false;
					final Constraint sdcCommands = (Constraint) dataObject;
					if (sdcCommands.canDelete()) {
						deleteList.add(dataObject);
						dataKindSet.add(dataObjectType);
						break;
					}
					break;
				}
				default:
					break;
				}
			} else {
				// Every kind that is not a DataType is handled as a BlockKinds value here.
				switch ((BlockKinds) dataObject.getKind()) {
				case RSB_NET_BUNDLE:
				case RSB_PIN_BUNDLE:
				case RSB_HIERBLOCK:
				case RSB_BLOCK:
				case RSB_EXTERNAL_INTERFACE:
				case RSB_EXTERNAL_PORT:
				case RSB_COMMENT_BLOCK:
				case RSB_INTERFACE_CONN:
				case RSB_NET:
				case RSB_BLOCK_PORT:
				case RSB_BLOCK_INTERFACE: {
					// Also set for block-design objects, so these deletions pass through
					// checkReadOnlyProject as well.
					isDebugData = true;
					BlockObject parent = null;
					// Each object class exposes its owning block differently, so the starting
					// parent is chosen per kind.
					if (dataObject.getKind().equals(BlockKinds.RSB_NET_BUNDLE)) {
						parent = ((GroupObject) dataObject).getHierarchy().getBlock();
					} else if (dataObject.getKind().equals(BlockKinds.RSB_PIN_BUNDLE)) {
						parent = ((MultiGroup) dataObject).getOwnerBlock();
					} else if (dataObject.getKind().equals(BlockKinds.RSB_BLOCK_INTERFACE)) {
						parent = ((InterfacePin) dataObject).getParentBlock();
					} else if (dataObject.getKind().equals(BlockKinds.RSB_BLOCK_PORT)) {
						parent = ((Link) dataObject).getParentBlock();
					} else if (dataObject.getKind().equals(BlockKinds.RSB_EXTERNAL_INTERFACE)) {
						parent = ((InterfacePort) dataObject).getParent().getBlock();
					} else if (dataObject.getKind().equals(BlockKinds.RSB_EXTERNAL_PORT)) {
						parent = ((Bridge) dataObject).getParent().getBlock();
					} else if (dataObject.getKind().equals(BlockKinds.RSB_INTERFACE_CONN)) {
						parent = ((Bus) dataObject).getParent().getBlock();
					} else if (dataObject.getKind().equals(BlockKinds.RSB_NET)) {
						parent = ((Net) dataObject).getParent().getBlock();
					} else if (dataObject.getKind().equals(BlockKinds.RSB_COMMENT_BLOCK)) {
						parent = ((CGraphicObject) dataObject).getParent().getBlock();
					} else {
						parent = ((BlockObject) dataObject).getParent().getBlock();
					}
					// skip objects whose enclosing block is itself selected
					boolean containsParent = false;
					// Example: a net inside hier block H, with H also selected. The walk reaches
					// H, finds it in the selection and skips the net, since deleting H covers it.
					// The walk stops at the root block or at a null parent.
					while (parent != null && !parent.equals(this.projectView.getProjectHolder().getBlockDesignModel().getRootBlock())) {
						if (selection.contains(parent)) {
							containsParent = true;
							break;
						}
						parent = parent.getParent().getBlock();
					}
					// canDeleteObject may add reasons. An implicitly selected object still sets
					// isBundleData but is not queued.
					if (!containsParent && this.projectView.getProjectHolder().getBlockDesignModel().canDeleteObject(dataObject, cannotDeleteList)) {
						isBundleData = true;
						if (!hal.isImplicit(dataObject)) {
							dataKindSet.add(dataObject.getKind());
							deleteList.add(dataObject);
						}
						break;
					}
					break;
				}
				}
			}
			// This check runs after each object. As soon as any reason exists, all messages are
			// joined with no separator and shown, and run returns with nothing queued deleted.
			// Immediate removals already made for earlier objects stand.
			if (!deletePhysBlock && cannotDeleteList.size() > 0) {
				final StringItemIterator it = cannotDeleteList.items();
				final StringBuilder strMsg = new StringBuilder();
				while (it.hasNext()) {
					strMsg.append(it.next());
				}
				CustomOptionPane.showTextDialog(this.projectView.getFrame(), strMsg.toString(), "Delete", JOptionPane.WARNING_MESSAGE);
				return;
			}
		}
		// The root pblock is dropped in case it was part of the selection.
		if (containsPBlock && this.projectView.hasDesignData()) {
			deleteList.remove(this.projectView.getDesign().getRootPblock());
			physList.remove(this.projectView.getDesign().getRootPblock());
		}
		// The busy and confirmation checks come after the scan, so immediate removals made during
		// it are already done. The confirmations are asked in order: stale data, read-only
		// project, block-design change.
		if (this.projectView.isBusy()) {
			return;
		}
		if (isStale && !this.projectView.confirmStaleBeforeAction()) {
			return;
		}
		if (isDebugData && !this.projectView.checkReadOnlyProject()) {
			return;
		}
		if (isBundleData && !((DesignContext) this.projectView).confirmBlockDesignChange()) {
			return;
		}
		if (containsRpm) {
			// Every selected RPM group is queued along with the RPMs.
			deleteList.addAll(hal.getObjectsOfKind(DataType.RPM_GROUP));
		}
		if (debugCoreList.size() > 0) {
			for (final Object obj : debugCoreList.toArray()) {
				if (obj instanceof ui.data.chipscope.DebugCore) {
					// The core cell is taken off deleteList, so it is not queued again when the
					// instance is also selected next to its debug core.
					deleteList.remove(((ui.data.chipscope.DebugCore) obj).getCoreCell());
				}
			}
		}
		// Pblocks are always deleted on their own: once any non-root pblock is selected, every other queued
		// object is dropped. RPMs and debug cores added above are dropped too.
		if (physList.size() > 0) {
			deleteList.clear();
			deleteList.addAll(physList);
		}
		if (deleteList.size() > 0) {
			final DeleteObjectsDialog dlg = new DeleteObjectsDialog(this.projectView, deleteList);
			// Deletes without asking when canSkip holds (or errors is non-empty), at most one kind
			// is queued, and no pblock has children. Example: two plain nets give kinds {NET} and
			// are deleted at once, while a net plus an instance gives two kinds and shows the
			// dialog.
			if ((canSkip || errors.size() != 0) && (dataKindSet.size() <= 1) && !deleteChildren) {
				dlg.deleteWithoutDialog();
			} else {
				dlg.showDialog();
			}
		} else if (expList.size() > 0) {
			// Each of these dialogs opens only if checkReadOnlyProject allows changing the
			// project.
			if (this.projectView.checkReadOnlyProject()) {
				final RunActionDialog expDlg = new RunActionDialog(this.projectView, RunAction.DELETE, expList);
				expDlg.showDialog();
			}
		} else if (fileList.size() > 0) {
			if (this.projectView.checkReadOnlyProject()) {
				final RemoveSourcesDialog fileDlg = new RemoveSourcesDialog(this.projectView, fileList);
				fileDlg.showDialog();
			}
		} else if (ipCoreList.size() > 0) {
			if (this.projectView.checkReadOnlyProject()) {
				final RemoveRepositoryDialog coreDlg = new RemoveRepositoryDialog(this.projectView, ipCoreList);
				coreDlg.showDialog();
			}
		} else if (partDefList.size() > 0) {
			// Each partition item gets its own dialog in turn. The first item created by a block
			// container shows a warning and ends the loop, so no further dialogs open.
			for (final DataObject data : partDefList) {
				HelpTitled dialog = null;
				if (data instanceof PartitionModule) {
					if (((PartitionModule) data).isFromBlockContainer()) {
						final String msg = "Partition Def " + data.getName() +
								" can not be deleted as it is created by Block container. Please delete corresponding Block container to delete this partition def.";
						CustomOptionPane.showTextDialog(this.projectView.getFrame(), msg, "Delete", JOptionPane.WARNING_MESSAGE);
						return;
					}
					dialog = new DeletePartitionDefDialog(this.projectView);
				} else {
					// A reconfigurable module without a partition module skips the block-container
					// check.
					if (((ReconfigModule) data).getPartitionModule() != null && ((ReconfigModule) data).getPartitionModule().isFromBlockContainer()) {
						final String msg2 = "Reconfig module " + data.getName() +
								" can not be deleted as it is created by Block container. Please delete corresponding Block container to delete this reconfig module.";
						CustomOptionPane.showTextDialog(this.projectView.getFrame(), msg2, "Delete", JOptionPane.WARNING_MESSAGE);
						return;
					}
					dialog = new DeleteReconfigModuleDialog(this.projectView, true);
				}
				dialog.showDialog();
			}
		}
	}
}
