/*
 * Sets, clears and tests prohibits on device sites and BEL modes for any object the UI may pass
 * in. collectProhibitable walks the object down to the distinct modes, sites and constraints that
 * can be prohibited; the object may be a cell, constraint, signal, folder, list, collection or
 * array. setProhibits then turns constraints into modes or sites, depending on whether the device
 * uses BEL prohibits. When both kinds are present, it sends the mode and site updates inside one
 * console batch. anyProhibited and isAllowed test the same collected set against the design's
 * prohibit state.
 */
package ui.actions;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ui.data.Design;
import ui.data.ahier.HierNode;
import ui.data.common.Folder;
import ui.data.device.cells.DeviceCell;
import ui.data.device.cell.DeviceModeperty;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.lists.ConstraintHolderList;
import ui.data.device.lists.DeviceCellList;
import ui.data.device.group.DeviceGroup;
import ui.data.device.lists.DeviceModeList;
import ui.data.device.lists.DeviceSiteList;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.packagepin.PinByteGroup;
import ui.data.device.site.DeviceSite;
import ui.data.netlist.Terminal;
import ui.data.signal.BusSignal;
import ui.data.signal.PortSignal;
import ui.views.commands.SignalBundle;
import ui.data.signal.SignalInterface;
import ui.frmwork.sitecmds;
import ui.sdc.SdcCommands;
import ui.TclConsole;

public class SiteProhibitCommands {

    /**
     * Groups the constraints so they reach the native command as one handle, together with the
     * column and message.
     */
    public static void setUserColumn(Design dd, Collection<DeviceConstraint> deviceConst, String column, String message) {
        DeviceGroup grp = new DeviceGroup(deviceConst);
        sitecmds.HTCSiteCommands_setUserColumn(grp.getCPtr(), column, message);
    }

    /**
     * Modes and sites already in the collected set are kept as they are, and each constraint then
     * adds its mode or its site. With BEL prohibits, a constraint adds its mode, or adds its site
     * only when it has no mode; without BEL prohibits it adds its site. For example, with BEL on,
     * a constraint with mode m and site s adds only m when enabling. When disabling with s already
     * prohibited, s is added too, so it is also cleared.
     */
    public static void setProhibits(Design dd, boolean enable, Object obj) {
        final List<? extends Object> cellObjects = collectProhibitable(dd, obj);
        final List<DeviceModeperty> modes = Design.filterByType(dd, cellObjects, DeviceModeperty.class);
        final List<DeviceSite> sites = Design.filterByType(dd, cellObjects, DeviceSite.class);
        final boolean useBel = dd.getDeviceInfo().useBelProhibit();

        for (DeviceConstraint dc : Design.filterByType(dd, cellObjects, DeviceConstraint.class)) {
            DeviceModeperty dm = dc.getDeviceMode();
            DeviceSite ds = dc.getSite();

            boolean addMode = useBel && dm != null;
            boolean addSite = useBel ? dm == null : ds != null;

            // When clearing without BEL prohibits, a mode that is already prohibited is cleared as
            // well, so clearing a constraint removes both kinds of prohibit.
            if (!useBel && !enable && dm != null && dd.getProhibits().isProhibited(dm)) {
                addMode = dm != null;
            }
            if (!enable && ds != null && dd.getProhibits().isProhibited(ds)) {
                addSite = ds != null;
            }
            // The contains checks keep each mode and each site once, even when several constraints
            // share it.
            if (addMode && !modes.contains(dm)) {
                modes.add(dm);
            }
            if (addSite && !sites.contains(ds)) {
                sites.add(ds);
            }
        }

        if (!modes.isEmpty() || !sites.isEmpty()) {
            final TclConsole console = TclConsole.getInstance();
            // A batch is opened only if both updates will be sent and no outer batch is active, so
            // an enclosing batch is neither nested nor closed early.
            final boolean needsBatch = !console.isBatchMode() && !modes.isEmpty() && !sites.isEmpty();
            try {
                if (needsBatch) {
                    // send both prohibit updates within one batch
                    console.beginBatchMode();
                }
                SdcCommands.setCurrDesignFromFloorplan(dd);
                if (!modes.isEmpty()) {
                    sitecmds.HTCSiteCommands_setBelProhibit(new DeviceModeList(modes).getCPtr(), enable);
                }
                if (!sites.isEmpty()) {
                    sitecmds.HTCSiteCommands_setProhibit(new DeviceSiteList(sites).getCPtr(), enable);
                }
            } finally {
                // Ends only the batch opened here, and only if it is still open.
                if (needsBatch && console.isBatchMode()) {
                    console.endBatchMode();
                }
            }
        }
    }

    /** True when none of the modes, sites or constraints of the object is prohibited. */
    public static boolean isAllowed(Design dd, Object obj) {
        return !anyProhibited(dd, obj);
    }

    /**
     * Iterables.any stops at the first prohibited item. An object that collects nothing counts as
     * not prohibited, so isAllowed returns true for it.
     */
    public static boolean anyProhibited(Design dd, Object obj) {
        final List<? extends Object> cellObjects = collectProhibitable(dd, obj);
        return Iterables.any(cellObjects, new ProhibitPredicate(dd));
    }

    /**
     * Recurses through containers and gathers the leaves into a LinkedHashSet, which drops
     * duplicates while keeping first-seen order. Direct modes, sites and constraints are kept only
     * when prohibitable. A cell contributes its mode and its site, with the site tested by
     * isSiteProhibitable. Specific container types are tested before the generic Collection and
     * array branches, so they use their own iteration. Anything unmatched contributes nothing.
     */
    private static List collectProhibitable(Design dd, Object obj) {
        final Set<Object> s = new LinkedHashSet<Object>();
        if (obj == null) {
            // not capable of being prohibited
        } else if (obj instanceof DeviceModeperty || obj instanceof DeviceSite || obj instanceof DeviceConstraint) {
            if (dd.getProhibits().isProhibitable(obj)) {
                s.add(obj);
            }
        } else if (obj instanceof DeviceCell) {
            DeviceCell dc = (DeviceCell)obj;
            DeviceModeperty dm = dc.getDeviceMode();
            if (dm != null && dd.getProhibits().isProhibitable(dm)) {
                s.add(dm);
            }
            DeviceSite ds = dc.getSite();
            if (ds != null && dd.getProhibits().isSiteProhibitable(ds)) {
                s.add(ds);
            }
        } else if (obj instanceof DeviceModeList) {
            Iterator<?> iter = ((DeviceModeList)obj).modeIterator();
            while (iter.hasNext()) {
                s.addAll(collectProhibitable(dd, iter.next()));
            }
        } else if (obj instanceof DeviceSiteList) {
            Iterator<?> iter = ((DeviceSiteList)obj).siteIterator();
            while (iter.hasNext()) {
                s.addAll(collectProhibitable(dd, iter.next()));
            }
        } else if (obj instanceof DeviceGroup) {
            for (DeviceConstraint dc : ((DeviceGroup)obj)) {
                s.addAll(collectProhibitable(dd, dc));
            }
        } else if (obj instanceof DeviceCellList) {
            for (DeviceCell dc : ((DeviceCellList)obj)) {
                s.addAll(collectProhibitable(dd, dc));
            }
        } else if (obj instanceof ConstraintHolder) {
            for (DeviceConstraint dc : ((ConstraintHolder)obj).getConstraints()) {
                s.addAll(collectProhibitable(dd, dc));
            }
        } else if (obj instanceof ConstraintHolderList) {
            for (ConstraintHolder ch : ((ConstraintHolderList)obj)) {
                s.addAll(collectProhibitable(dd,ch));
            }
        } else if (obj instanceof PortSignal) {
            // A port signal reaches the prohibit state only through the constraint the pin map
            // finds for it. With no constraint, it adds nothing.
            final DeviceConstraint dc = dd.getModel().getPinMap().findConstraint(dd, (PortSignal)obj);
            if (dc != null) {
                s.addAll(collectProhibitable(dd,dc));
            }
        } else if ((obj instanceof BusSignal) || (obj instanceof SignalInterface) || (obj instanceof Terminal) || (obj instanceof HierNode)) {
            for (PortSignal ps : dd.getPortSignals(obj)) {
                s.addAll(collectProhibitable(dd, ps));
            }
        } else if ((obj instanceof PinByteGroup) || (obj instanceof SignalBundle)) {
            for (DeviceConstraint dc : dd.getConstraints(obj)) {
                s.addAll(collectProhibitable(dd, dc));
            }
        } else if (obj instanceof Folder) {
            for (Object other : ((Folder)obj).getChildren()) {
                s.addAll(collectProhibitable(dd, other));
            }
        } else if (obj instanceof Collection) {
            for (Object other : ((Collection)obj)) {
                s.addAll(collectProhibitable(dd, other));
            }
        } else if (obj.getClass().isArray()) {
            // The array is wrapped as a list and re-enters through the Collection branch.
            s.addAll(collectProhibitable(dd, Arrays.asList((Object[])obj)));
        }

        return new ArrayList(s);
    }

}
