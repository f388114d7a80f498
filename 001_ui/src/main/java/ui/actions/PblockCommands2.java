/*
 * Wraps the native pblock commands in pblockcmdi: each method turns Java objects into native
 * handles and passes them to a single native call. Most methods first make the floorplan's design
 * current and then its top instance, in that order, before calling native code; setPblockProperty
 * skips both steps. Collection arguments are copied into native-backed containers (PblockList,
 * StringList, CellSet), and only their handles cross over. Optional objects that are null are sent
 * as handle 0.
 */
package ui.actions;

import java.util.ArrayList;

import ui.data.prefs.Cell;
import ui.data.Design;
import ui.data.prefs.Pblock;
import ui.data.ahier.Hierarchy;
import ui.data.common.collections.StringList;
import ui.data.pblockops.SiteRangeSet;
import ui.data.rpm.Rpm;
import ui.frmwork.pblockcmdi;
import ui.sdc.SdcCommands;

public class PblockCommands2 {

    public static void createPblock( Design design, String name, Pblock
                aParentPblockSheet, SiteRangeSet siteRangeSet,int xMin, int yMin, int
                xMax, int yMax) {
        
        // Timing starts before the current-design setup, so the logged time covers that setup as
        // well as the native call.
        long start = ui.data.perf.timing.Stopwatch.now();
        SdcCommands.setCurrDesignFromFloorplan(design);
        SdcCommands.setCurrTopInstance();
        // A null parent pblock or a null site range set is sent as handle 0.
        pblockcmdi.HTCPblockCommands_createPblock(design.getNativeHandle(), name,
                    aParentPblockSheet != null ? aParentPblockSheet.getNativeHandle() : 0,
                    siteRangeSet != null ? siteRangeSet.getNativeHandle() : 0,
                    xMin, yMin, xMax, yMax);
        // Logs the time since start under a label that includes the pblock name.
        ui.data.perf.timing.Stopwatch.logElapsed("PblockCommands.createPblock ("+name+")", start, 2);
    }

    public static void setPblockProperty(Design design, Pblock pblock, ui.data.common.containers.PropertyMap pblockProperties, String keyValueString,
                                  Pblock unusedPblock, ui.data.floorplan.model.Rect rect, int rectangleIndex,
                                  int rectangleCount, int startX, int startY, ArrayList<String> rectangleList,
                                  boolean unusedBoolean) {
        // Unlike the other commands, this one does not set the current design or top instance
        // first. A null keyValueString becomes "", a null unusedPblock or pblockProperties becomes
        // handle 0, and only these arguments plus design and pblock reach the native call.
        pblockcmdi.HTCPblockCommands_setProperty(design.getNativeHandle(), pblock.getNativeHandle(), keyValueString != null ? keyValueString : "", unusedPblock != null ? unusedPblock.getNativeHandle() : 0, pblockProperties != null ? pblockProperties.getNativeHandle() : 0);
    }

    public static void resizePblock(Design design, Pblock pblock, ui.data.pblockops.RectSet rectSet) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        SdcCommands.setCurrTopInstance();

        // rectSet must not be null, because its handle is read directly.
        pblockcmdi.HTCPblockCommands_resizePblock(design.getNativeHandle(), pblock.getNativeHandle(), rectSet.getNativeHandle());
    }

    /** Removes the rectangle from the Pblock in the design that the view shows. */
    public static void removeRect(ui.views.ProjectView view, Pblock pblock, ui.data.floorplan.model.Rect rect, boolean clearLocations) {
        // Delegates with the view's design, so both overloads run the same native command.
        removeRect(view.getDesign(), pblock, rect, clearLocations);
    }

    public static void removeRect(Design design, Pblock pblock, ui.data.floorplan.model.Rect rect, boolean unused) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        SdcCommands.setCurrTopInstance();

        // Only the rectangle's four corner coordinates reach the native call.
        pblockcmdi.HTCPblockCommands_removeRect(design.getNativeHandle(), pblock.getNativeHandle(), rect.getXMin(), rect.getYMin(), rect.getXMax(), rect.getYMax());
    }

    public static void deletePblocks(Design design, final ArrayList pblocks, boolean useInternalCmd) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        SdcCommands.setCurrTopInstance();

        // Collect the pblocks of the list into a PblockList for the native call
        ui.data.floorplan.pblock.PblockList pblockList = new ui.data.floorplan.pblock.PblockList();
        // Entries that are not Pblock instances are skipped without error, so a mixed or empty
        // list yields a smaller or empty PblockList that is still sent.
        for (Object possiblePblockObject : pblocks) {
            if (possiblePblockObject instanceof Pblock) {
                pblockList.pushBack((Pblock) possiblePblockObject);
            }
        }

        pblockcmdi.HTCPblockCommands_deletePblocks(design.getNativeHandle(), pblockList.getNativeHandle(), useInternalCmd);
    }

    public static void unusedPblockOp(Design design, Pblock pblock, String keyValueString,
                                      boolean replaceExisting, boolean recursive, boolean unused) {

    }

    public static void addCellsToPblock(Design design, Pblock pblock, ArrayList<Cell> cellList, boolean shortcutPblockApply,boolean addHierBareword) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        SdcCommands.setCurrTopInstance();
        ui.data.netlist.collections.CellSet   cellSet_in= new ui.data.netlist.collections.CellSet();

        // A null cellList gives an empty CellSet, which is still sent to the native call.
        if (cellList != null) {
            for (Cell cell: cellList) {
                cellSet_in.add(cell);
            }
        }

        // The three callers of HTCPblockCommands_addCellsToPblock differ only in the three
        // trailing flags. Here they are shortcutPblockApply, false, false; addCellToPblock sends
        // true in the middle slot, and addEmptyCellsToPblock sends true in the last slot.
        pblockcmdi.HTCPblockCommands_addCellsToPblock(design.getNativeHandle(), pblock.getNativeHandle(), cellSet_in.getNativeHandle(), shortcutPblockApply, false, false);
    }

    public static void addCellToPblock(Design design, Pblock pblock, Hierarchy bareword, boolean clearExisting) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        SdcCommands.setCurrTopInstance();
        ui.data.netlist.collections.CellSet   cellSet_in= new ui.data.netlist.collections.CellSet();

        // A null bareword, or one that is not a Cell, leaves the set empty, yet the native call
        // still runs.
        if (bareword != null && bareword instanceof Cell) {
            cellSet_in.add((Cell) bareword);
        }

        pblockcmdi.HTCPblockCommands_addCellsToPblock(design.getNativeHandle(), pblock.getNativeHandle(), cellSet_in.getNativeHandle(), clearExisting, true, false);
    }

    public static void addEmptyCellsToPblock(Design design, Pblock pblock) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        SdcCommands.setCurrTopInstance();
        ui.data.netlist.collections.CellSet   cellSet_in= new ui.data.netlist.collections.CellSet();

        // Sends an empty CellSet with only the last flag set to true.
        pblockcmdi.HTCPblockCommands_addCellsToPblock(design.getNativeHandle(), pblock.getNativeHandle(), cellSet_in.getNativeHandle(), false, false, true);
    }

    public static void addRpmsToPblock(Design design, Pblock pblock, ArrayList rpmList, boolean shortcutPblockApply) {

        SdcCommands.setCurrDesignFromFloorplan(design);
        SdcCommands.setCurrTopInstance();

        // Collect the RPM names of the list into a StringList for the native call
        StringList rpmNames = new StringList();
        // Only the names of Rpm entries are collected; other entries are skipped.
        for (Object possibleRpmObject : rpmList) {
            if (possibleRpmObject instanceof Rpm) {
                rpmNames.pushBack(((Rpm) possibleRpmObject).getName());
            }
        }

        pblockcmdi.HTCPblockCommands_addRPMsToPblock(design.getNativeHandle(), pblock.getNativeHandle(), rpmNames.getNativeHandle());
    }

    public static void removeCellsFromPblock(Design design, Pblock pblock, ArrayList<Cell> cellList) {

        SdcCommands.setCurrDesignFromFloorplan(design);
        SdcCommands.setCurrTopInstance();
        // There is no null check here, unlike addCellsToPblock; the list goes straight to the
        // CellSet constructor.
        ui.data.netlist.collections.CellSet rpmSet = new ui.data.netlist.collections.CellSet(cellList);

        pblockcmdi.HTCPblockCommands_removeCellsFromPblock(design.getNativeHandle(), pblock.getNativeHandle(), rpmSet.getNativeHandle());
    }
}
