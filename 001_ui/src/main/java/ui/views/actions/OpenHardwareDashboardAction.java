/*
 * Brings up dashboards for the debug items listed in a hardware debug view's design flags. For
 * ILA, VIO, SysMon and HBM items it activates the first existing dashboard; if none exists it sets
 * needsNewDashboard, which later runs the NEW_HARDWARE_DASHBOARD action. MIG and DDRMC items get
 * their own dashboard activated or created directly. Devices, debug probes and net bits are first
 * resolved to the cores they reach. buildDashboardMenuItems separately builds a per-core menu for
 * every device on the hardware server.
 */
package ui.views.actions;

import java.util.ArrayList;
import java.util.Collection;

import ui.chipscope.debugnets.NetBit;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.chipscope.DebugProbe;
import ui.data.common.AppMode;
import ui.data.labtools.HwCore;
import ui.data.labtools.HwCoreIterator;
import ui.data.labtools.HwDevice;
import ui.data.labtools.HwDeviceIterator;
import ui.data.labtools.HwDevices;
import ui.data.labtools.HwIla;
import ui.data.labtools.HwServer;
import ui.data.labtools.HwTargetIterator;
import ui.data.labtools.ddrmc.HwDdrmc;
import ui.data.labtools.hbm.HwHbm;
import ui.data.labtools.mig.HwMig;
import ui.data.labtools.sysmon.HwSysmon;
import ui.data.labtools.sysmon.HwSysmonSensor;
import ui.data.labtools.vio.DebugNetRef;
import ui.data.labtools.vio.HwVio;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.actions3.MenuItem;
import ui.icons.IconSet;
import ui.strings.UiStrings;
import ui.utils.AppEnvironment;
import ui.utils.collections.tuples.Pair;
import ui.views.HardwareDebugView;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.commands.base.ViewAction;
import ui.views.status.DdrmcDashboardView;
import ui.views.labutil.dashboard.mig.MigDashboardView;
import ui.views.layout.DebugCodeView;

public class OpenHardwareDashboardAction extends ViewAction {
	
	private HardwareDebugView debugView;						// view to which we apply
	/**
	 * Reset at the start of each run and set by any add method that finds no dashboard; addMig and
	 * addDdrmc never set it.
	 */
	private boolean needsNewDashboard = false;			// true if some debug cores are lacking dashboards
	
	public OpenHardwareDashboardAction(ProjectView view) {
		super(view);
		// The cast throws if the view is not a HardwareDebugView, so the action can only be built
		// for such views.
		this.debugView = (HardwareDebugView) view;
	}
	
	@Override
	public boolean canRunSelf() {
		return isAvailable();
	}

	@Override
	public boolean isAvailable() {
		// Ten kinds are added; 5 is only the starting capacity, and the list grows past it.
		ArrayList<BlockKind> kinds = new ArrayList<>(5);
		kinds.add(DataType.HW_ILA);
		kinds.add(DataType.HW_VIO);
		kinds.add(DataType.HW_IBERT);
		kinds.add(DataType.HW_MIG);
		kinds.add(DataType.HW_DDRMC);
		kinds.add(DataType.HW_HBM);
		kinds.add(DataType.HW_DEVICE);
		kinds.add(DataType.DEBUG_PROBE);
		kinds.add(DataType.HW_SYSMON);
		kinds.add(DataType.HW_SYSMON_SENSOR);
		return debugView.getDesignFlags().hasAny(kinds, false, false);
	}

	@Override
	public synchronized void run() {
		needsNewDashboard = false;
		
		// Make a copy of the items
		ArrayList<DataObject> items = new ArrayList<>();
		for (DataObject item : debugView.getDesignFlags().getItems()) {
			items.add(item);
		}
		
		// Create new dashboard too if any debug cores are unassigned
		for (DataObject item : items) {
			// Exact kind matches are tried before the instanceof tests, so an item whose kind is
			// listed here never reaches the device, probe or net bit branches.
			BlockKind kind = item.getKind();
			if (kind == DataType.HW_ILA) {
				addIla((HwIla) item);
			} else if (kind == DataType.HW_VIO) {
				addVio((HwVio) item);
			} else if (kind == DataType.HW_SYSMON) {
				addSysmon((HwSysmon) item);
			} else if (kind == DataType.HW_MIG) {
				HwMig mig = (HwMig) item;
				// MIG cores that are out of date or have no ranks are skipped.
				if (!mig.isOutOfDate() && mig.hasRanks()) {
	        		addMig(mig);
				}
			} else if (kind == DataType.HW_DDRMC) {
				HwDdrmc ddrmc = (HwDdrmc) item;
				if (AppEnvironment.isAlwaysEnabledC() && !ddrmc.isInvalid()) {
	        		addDdrmc(ddrmc);
				}
			} else if (kind == DataType.HW_HBM) {
	        	addHbm((HwHbm) item);
			} else if (kind == DataType.HW_SYSMON_SENSOR) {
				// A sensor opens the dashboard of the SysMon it belongs to.
				addSysmon(((HwSysmonSensor) item).getSysmon());
			} else if (item instanceof HwDevice) {
				HwDevice device = (HwDevice) item;
				if (device.hasCores()) {
					HwCoreIterator iter = device.getCoreIterator();
					while (iter.hasNext()) {
						HwCore core = iter.nextCore();
						// Each core reaches at most one add method, tried in the order ILA, VIO,
						// MIG, DDRMC. A core whose matching object is null falls through to the
						// later tests.
						if (core.isIla() && core.getIla() != null) {
			        		addIla(core.getIla());
						} else if (core.isVio() && core.getVio() != null) {
			        		addVio(core.getVio());
			        	} else if (core.isMig() && core.getMig() != null) {
			        		addMig(core.getMig());
			        	} else if (AppEnvironment.isAlwaysEnabledC() && core.isDdrmc() && core.getDdrmc() != null) {
			        		addDdrmc(core.getDdrmc());
			        	}
			        }
			    }
			} else if (item instanceof DebugProbe) {
				DebugProbe probe = (DebugProbe) item;
				// A probe tied to a debug core opens its ILA. Otherwise a VIO probe, or one with
				// VIO nets, opens the VIO found by the probe's net name. Null lookups are ignored
				// by the add methods.
				if (probe.hasDebugCore()) {
					addIla(HwDevices.findIla(probe));
				} else if (probe.isVioProbe() || probe.hasVioNets()) {
					addVio(HwDevices.findVio(new DebugNetRef(probe.getNetName())));
				}
			} else if (item instanceof NetBit) {
				addVio(HwDevices.findVio(((NetBit) item).getNetInfo()));
			}
		}

		if (needsNewDashboard) {
			// One new-dashboard run covers all unassigned cores found in this pass, and it runs
			// only if canRunNow allows it.
			ActionHandler newAction = debugView.findAction(CommandId.NEW_HARDWARE_DASHBOARD);
			if (newAction.canRunNow()) {
				newAction.runWithHandling();
			}
		}
		
		debugView.getDesignFlags().register(items, this);
	}
	
	private void addIla(HwIla core) {
		if (core == null) {
			return;
		}
		
		DebugCodeView layout = debugView.getDebugLayout();
		Collection<ReportView> dashboards = layout.findDashboards(core);
		// When a core appears in several dashboards, only the first one returned is activated.
		if (!dashboards.isEmpty()) {
			ReportView dashboard = dashboards.iterator().next();
			layout.activateView(dashboard);
		} else {
			needsNewDashboard = true;
		}
	}

	private void addVio(HwVio core) {
		if (core == null) {
			return;
		}
		
		DebugCodeView layout = debugView.getDebugLayout();
		Collection<ReportView> dashboards = layout.findDashboards(core);
		if (!dashboards.isEmpty()) {
			ReportView view = dashboards.iterator().next();
			layout.activateView(view);
		} else {
			needsNewDashboard = true;
		}
	}

	private void addSysmon(HwSysmon device) {
		// SysMon dashboards are handled only in debug mode; otherwise the call does nothing and
		// the flag stays unchanged.
		if (!AppMode.isDebugMode() || device == null) {
			return;
		}
		
		DebugCodeView layout = debugView.getDebugLayout();
		Collection<ReportView> dashboards = layout.findDashboards(device);
		if (!dashboards.isEmpty()) {
			ReportView dashboard = dashboards.iterator().next();
			layout.activateView(dashboard);
		} else {
			needsNewDashboard = true;
		}
	}
	
	private void addMig(HwMig core) {
		if (core == null) {
			return;
		}
		
		DebugCodeView layout = debugView.getDebugLayout();
		// A missing MIG dashboard is created at once instead of being left to the new-dashboard
		// action.
		MigDashboardView dashboard = layout.findMigDashboard(core);
		if (dashboard != null) {
			layout.activateView(dashboard);
		} else {
			layout.createMigDashboard(core);
		}
	}
	
	private void addDdrmc(HwDdrmc core) {
		// The isAlwaysEnabledC check is repeated here, so a caller that skips it still cannot
		// reach a DDRMC dashboard while it is false.
		if (core == null || !AppEnvironment.isAlwaysEnabledC()) {
			return;
		}
		
		DebugCodeView layout = debugView.getDebugLayout();
		DdrmcDashboardView dashboard = layout.findDdrmcDashboard(core);
		if (dashboard != null) {
			layout.activateView(dashboard);
		} else {
			layout.createDdrmcDashboard(core);
		}
	}

	private void addHbm(HwHbm core) {
		if (core == null) {
			return;
		}
		
		DebugCodeView layout = debugView.getDebugLayout();
		Collection<ReportView> dashboards = layout.findDashboards(core);
		if (!dashboards.isEmpty()) {
			ReportView dashboard = dashboards.iterator().next();
			layout.activateView(dashboard);
		} else {
			needsNewDashboard = true;
		}
	}
	
	/*
	 * Builds the dashboard menu items, grouped by device when there is more than one device.
	 */
	public static Collection<MenuItem> buildDashboardMenuItems(ProjectView view) {
		ArrayList<MenuItem> menuItems = new ArrayList<>();
		ArrayList<Pair<HwDevice, ArrayList<MenuItem>>> coreSets = new ArrayList<>();
		// A null view or a missing hardware server gives an empty list.
		if (view == null) {
			return menuItems;
		}
		
		HwServer server = HwDevices.getServer();
		if (server == null) {
			return menuItems;
		}
		
		HwTargetIterator targets = server.getTargets();
		// Add the devices from all targets (not limited to the currently selected target)
		while (targets.hasNext()) {
			HwDeviceIterator devices = targets.nextTarget().getDeviceIterator();
			while (devices.hasNext()) {
				ArrayList<MenuItem> items = new ArrayList<>();
				ArrayList<DataObject> allItems = new ArrayList<>();
				HwDevice device = devices.nextDevice();
				// Probe cores contribute their probe, and MIG or secondary MIG cores contribute
				// their MIG; any other core type is skipped and gets no menu item.
				if (device.hasCores()) {
					HwCoreIterator cores = device.getCoreIterator();
					while (cores.hasNext()) {
						DataObject dashboardObject = null;
						HwCore core = cores.nextCore();
				        if (core.isProbeCore()) {
				        	dashboardObject = core.getProbe();
				        } else if (core.isMig()) {
				        	dashboardObject = core.getMig();
				        } else if (core.isMigSecondary()) {
				        	dashboardObject = core.getMig();
				        }
		        
						if (dashboardObject == null) {
							continue;
						}
						
						allItems.add(dashboardObject);
    	
						// Include the core label along with the core name
						String name = dashboardObject.getName() + " (" + core.getLabel() + ")";
						MenuItem menuItem = new MenuItem(name, IconSet.DEBUG_CORE_IMPLEMENTED, (Resource) null);
						menuItem.addActionListener(new OpenDashboardListener(view, dashboardObject));
						items.add(menuItem);
					}
				}
				
				// The All Debug Cores entry is inserted at the front, and only when a device has
				// two or more items; one HardwareDashboardListener opens all of them.
				if (allItems.size() > 1) {
					MenuItem menuItem = new MenuItem("All Debug Cores", UiStrings.OpenHardwareDashboard_ALL_DEBUG_CORES);
					menuItem.addActionListener(new HardwareDashboardListener(view, allItems));
					items.add(0, menuItem);
				}
				
				// Devices with no usable cores add no group.
				if (!items.isEmpty()) {
					coreSets.add(new Pair<>(device, items));
				}
			}
		}
		
		if (coreSets.isEmpty()) {
			return menuItems;
		}
		
		// Create groups according to device if more than one device
		if (coreSets.size() == 1) {
			return coreSets.get(0).getSecond();
		}
		
		// With two or more devices, each becomes a submenu named after the device that holds its
		// items in their original order.
		for (Pair<HwDevice, ArrayList<MenuItem>> coreSet : coreSets) {
			MenuItem menuItem = new MenuItem(coreSet.getFirst().getName(), IconSet.DEVICE, (Resource) null);
			for (MenuItem coreItem : coreSet.getSecond()) {
				menuItem.add(coreItem);
			}
			menuItems.add(menuItem);
		}

		return menuItems;
	}
	
	@Override
	public String getHandlerName() {
		return "OpenHardwareDashboard";
	}
	
}
