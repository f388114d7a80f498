package ui.actions;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.prefs.Cell;
import ui.data.Design;
import ui.data.prefs.Netlist;
import ui.data.ahier.CellType;
import ui.data.ahier.CellTypeResolver;
import ui.data.device.bank.BankReference;
import ui.data.device.collections.BankReferenceSet;
import ui.data.floorplan.PlacementChecker;
import ui.data.floorplan.collections.PblockSet;
import ui.data.netlist.collections.CellSet;
import ui.data.netlist.collections.InstTermSet;
import ui.data.netlist.collections.TerminalSet;
import ui.frmwork.loccmdi;
import ui.frmwork.propertyi;
import ui.sdc.SdcCommands;
import ui.utils.collections.tuples.Pair;

/**
 * Thin wrappers that point the native current design, and for instance-level commands the top
 * instance, at the caller's objects and then hand native pointers to the loccmdi, propertyi and
 * writecmdi helpers.
 */
public class PlaceActions {
  /**
   * Imports the UCF specified. Calls writecmdi's ReadHelper_importUcf.
   *
   * @param  design           = the design into which the constraints are imported, cannot be null
   * @param  ucffile          = the UCF file to be loaded
   * @param  domainEntryPoint = the cell handed to the importer, may be null
   * @param  clearPrevious    = not used
   */
  public void importUcf(ui.data.Design design, String ucffile, ui.data.prefs.Cell domainEntryPoint,
      boolean clearPrevious) {
    // The native importer works on the current design, so it is set from the given design before
    // the import call.
    SdcCommands.setCurrDesignFromFloorplan(design);
    ui.frmwork.writecmdi.ReadHelper_importUcf(design.getCPtr(), ucffile,
        (domainEntryPoint == null) ? 0 : domainEntryPoint.getCPtr());
  }

  /**
   * Imports the XDC file specified. Calls writecmdi's ReadHelper_importXdc
   *
   * @param  design = the design into which the constraints are imported, cannot be null
   * @param  xdc    = the XDC file to be loaded
   */
  public void importXdc(ui.data.Design design, String xdc) {
    SdcCommands.setCurrDesignFromFloorplan(design);
    ui.frmwork.writecmdi.ReadHelper_importXdc(design.getCPtr(), xdc);
  }

  /**
   * Fixes the instances of the given pblocks, or the given cells if there are no pblocks.
   * Calls loccmdi's HTCLocPlaceHelper_fixPblockInstances or HTCLocPlaceHelper_fixInstances.
   *
   * @param  design            = the design containing the instances to be fixed
   * @param  pblocks           = the pblocks whose instances are fixed, may be null or empty
   * @param  cells             = the instances to be fixed
   * @param  instanceTypes     = not used
   * @param  usePriorPlacement = passed on to the native command
   */
  public void fixInstances(ui.data.Design design, Collection<ui.data.prefs.Pblock> pblocks,
      Collection<ui.data.prefs.Cell> cells, ui.data.common.collections.InstanceTypeSet instanceTypes,
      boolean usePriorPlacement) {
    SdcCommands.setCurrDesignFromFloorplan(design);
    SdcCommands.setCurrTopInstance();

    // With no pblocks the cells decide what is fixed; once any pblock is given the cells are not
    // used at all.
    if ((pblocks == null) || (pblocks.size() == 0)) {
      ui.frmwork.loccmdi.HTCLocPlaceHelper_fixInstances((new CellSet(cells)).getCPtr(), usePriorPlacement);
    } else {
      // The pblocks are copied into a PblockSet so one native pointer can carry them all.
      PblockSet pcat = new PblockSet();

      for (ui.data.prefs.Pblock pblock : pblocks) {
        pcat.add(pblock);
      }

      ui.frmwork.loccmdi.HTCLocPlaceHelper_fixPblockInstances(pcat.getCPtr(), usePriorPlacement);
    }
  }

  /**
   * Calls loccmdi's HTCLocPlaceHelper_placeInstance
   *
   * @param  design            = the design containing the instance to be placed
   * @param  cell              = the instance to be placed, cannot be null
   * @param  site              = the site to place the instance on, may only be null if the preset
   *                           supplies a site
   * @param  preset            = the BEL preset to place the cell on, may be null
   * @param  usePriorPlacement = passed on to the native command
   */
  static public void placeInstance(
      ui.data.Design design,
      ui.data.prefs.Cell cell,
      ui.data.device.site.DeviceSite site,
      ui.data.device.bel.BelPreset preset,
      boolean usePriorPlacement) {
    SdcCommands.setCurrDesignFromFloorplan(design);
    SdcCommands.setCurrTopInstance();

    // Stays empty unless a preset with a BEL is given; the empty name goes to the native call in
    // that case.
    String presetName = "";

    // A preset with a BEL overrides the site argument with the preset's own site, so site may be
    // null only then.
    if ((preset != null) && (preset.getBel() != null)) {
      presetName = preset.getBel().getName();
      site = preset.getSite();
    }

    // Throws NullPointerException if site is still null here.
    ui.frmwork.loccmdi.HTCLocPlaceHelper_placeInstance(design.getCPtr(), cell.getCPtr(), site.getCPtr(),
        presetName, usePriorPlacement);
  }

  /**
   * Clears the location of the instances of the given pblocks, of the given instance types or
   * of the given cells.
   *
   * @param  design         = the design containing the instances to be unfixed
   * @param  pblocks        = the pblocks whose instances are unfixed, may be null or empty
   * @param  cells          = the instances to be unfixed
   * @param  instanceTypes  = the instance types to unfix, may be null
   * @param  clearPlacement = passed on to the native command
   */
  public void clearLocInstances(
      ui.data.Design design,
      Collection<ui.data.prefs.Pblock> pblocks,
      Collection<ui.data.prefs.Cell> cells,
      boolean beLocked,
      ui.data.common.collections.InstanceTypeSet instanceTypes,
      boolean clearPlacement) {
    SdcCommands.setCurrDesignFromFloorplan(design);
    SdcCommands.setCurrTopInstance();

    // Precedence: pblocks first, then instance types, then the plain cell list; only one branch
    // runs.
    if ((pblocks != null) && (pblocks.size() > 0)) {
      PblockSet pcat =
          new PblockSet();

      for (ui.data.prefs.Pblock pblock : pblocks) {
        pcat.add(pblock);
      }

      // The pblock command needs a type set, so a null one becomes an empty set.
      if (instanceTypes == null) instanceTypes = new ui.data.common.collections.InstanceTypeSet();

      ui.frmwork.loccmdi.HTCLocPlaceHelper_clearLocPblockInstances(
          pcat.getCPtr(), instanceTypes.getCPtr(), beLocked, clearPlacement);
    } else if (instanceTypes != null) {
      ui.frmwork.loccmdi.HTCLocPlaceHelper_clearLocForInstanceTypes(
          instanceTypes.getCPtr(), clearPlacement);
    } else {
      ui.frmwork.loccmdi.HTCLocPlaceHelper_clearLocInstances(
          (new CellSet(cells)).getCPtr(), clearPlacement);
    }
  }

  /**
   * Calls loccmdi's HTCLocPlaceHelper_clearBelOnlyForInstanceTypes or
   * HTCLocPlaceHelper_clearBelOnlyInstances
   *
   * @param  design        = the design containing the instances to be unfixed
   * @param  cells         = the instances to be unfixed
   * @param  instanceTypes = the instance types to unfix, may be null
   */
  public void clearBelOnlyInstances(
      ui.data.Design design, Collection<ui.data.prefs.Cell> cells,
      ui.data.common.collections.InstanceTypeSet instanceTypes) {
    SdcCommands.setCurrDesignFromFloorplan(design);
    SdcCommands.setCurrTopInstance();

    // Instance types, when given, win and the cells are not used.
    if (instanceTypes != null) {
      ui.frmwork.loccmdi.HTCLocPlaceHelper_clearBelOnlyForInstanceTypes(instanceTypes.getCPtr());
    } else {
      loccmdi.HTCLocPlaceHelper_clearBelOnlyInstances((new CellSet(cells)).getCPtr());
    }
  }

  /**
   * Unloads the constraints from the UCF file specified. Calls loccmdi's HTCLocPlaceHelper_unloadUcfFile
   *
   * @param  design = the current design
   * @param  file   = the UCF file to be unloaded
   */
  public void unloadUcf(ui.data.Design design, String file) {
    SdcCommands.setCurrDesignFromFloorplan(design);
    loccmdi.HTCLocPlaceHelper_unloadUcfFile(file);
  }

  /**
   * Adds a DCI cascade constraint.
   * @param design = the current design
   * @param master = the master reference
   * @param slaves = the slave references
   */
  public void addDciCascade(
      ui.data.Design design,
      BankReference master,
      Iterable<BankReference> slaves) {
    SdcCommands.setCurrDesignFromFloorplan(design);
    // Slaves are gathered into one set so the native command takes them in a single call; an empty
    // iterable gives an empty set.
    BankReferenceSet cascade = new BankReferenceSet();

    for (BankReference sl : slaves) {
      cascade.add(sl);
    }

    loccmdi.HTCLocPlaceHelper_addDciCascade(master.getCPtr(), cascade.getCPtr());
  }

  /**
   * Remove a DCI cascade constraint
   * @param design = the current design
   * @param master = the master reference
   */
  public void removeDciCascade(
      ui.data.Design design,
      BankReference master) {
    SdcCommands.setCurrDesignFromFloorplan(design);
    loccmdi.HTCLocPlaceHelper_removeDciCascade(master.getCPtr());
  }

  /**
   * Sets VCCO sense modes
   * @param design              = the current design
   * @param senseMode           = the VCCO sense mode to set
   * @param refs                = the references whose sense mode will be set
   */
  public void setVccoSenseModes(ui.data.Design design, String senseMode,
      Collection<BankReference> refs) {
    SdcCommands.setCurrDesignFromFloorplan(design);
    // The references are wrapped in a BankReferenceSet so the native call gets one pointer.
    propertyi.setVccoSenseModes((new BankReferenceSet(refs)).getCPtr(), senseMode);
  }

  /**
   * Sets internal Vrefs
   * @param  design             = the current design
   * @param  voltage            = the voltage value to set
   * @param  refs               = the references the value is set on
   */
  public void setInternalVrefs(ui.data.Design design, float voltage,
      Collection<BankReference> refs) {
    SdcCommands.setCurrDesignFromFloorplan(design);
    propertyi.setInternalVrefs((new BankReferenceSet(refs)).getCPtr(), voltage);
  }

  /**
   * Swaps the two cells in the given project. Calls loccmdi's HTCLocPlaceHelper_swapInsts.
   *
   * @param  p      = the project containing the two cells
   * @param  cellA  = one of the cells to be swapped
   * @param  cellB  = the other cell to be swapped
   */
  public void swapInstances(ui.project.Project p, ui.data.prefs.Cell cellA, ui.data.prefs.Cell cellB) {
    SdcCommands.setCurrDesign(p);
    SdcCommands.setCurrTopInstance();
    loccmdi.HTCLocPlaceHelper_swapInsts(cellA.getCPtr(), cellB.getCPtr());
  }

  /**
   * Swaps the two ports in the given project. Calls loccmdi's HTCLocPlaceHelper_swapPorts.
   *
   * @param  p      = the project containing the two ports
   * @param  portA  = one of the ports to be swapped
   * @param  portB  = the other port to be swapped
   */
  public void swapPorts(
      ui.project.Project p,
      ui.data.signal.PortSignal portA,
      ui.data.signal.PortSignal portB) {
    SdcCommands.setCurrDesign(p);
    // The native command works on the underlying ports, not the PortSignal wrappers.
    loccmdi.HTCLocPlaceHelper_swapPorts(portA.getPort().getCPtr(), portB.getPort().getCPtr());
  }

  /**
   * Sets the given instance terminals on the partition pin for the given project.
   */
  static public void placeInstTerms(ui.project.Project p,
      ArrayList<ui.data.netlist.InstTerm> cells,
      ui.data.device.partition.PartitionPin ppPin) {
    SdcCommands.setCurrDesign(p);
    InstTermSet terms = new InstTermSet(cells);
    loccmdi.HTCLocPlaceHelper_placeHDPPLocInstTerms(terms.getCPtr(), ppPin.getCPtr());
  }

  /**
   * Removes partition-pin locations from the given instance terminals.
   */
  static public void deleteInstTerms(ui.project.Project p,
      Collection<ui.data.netlist.InstTerm> cells) {
    SdcCommands.setCurrDesign(p);
    InstTermSet terms = new InstTermSet(cells);
    loccmdi.HTCLocPlaceHelper_deleteHDPPLocInstTerms(terms.getCPtr());
  }

  /**
   * Same as placeInstTerms, but for port signals wrapped as terminals.
   */
  static public void placeTerminals(ui.project.Project p,
      ArrayList<ui.data.signal.PortSignal> ports,
      ui.data.device.partition.PartitionPin ppPin) {
    SdcCommands.setCurrDesign(p);
    TerminalSet cells = new TerminalSet(ports);
    loccmdi.HTCLocPlaceHelper_placeHDPPLocTerminals(cells.getCPtr(), ppPin.getCPtr());
  }

  static public void deleteTerminals(ui.project.Project p,
      Collection<ui.data.signal.PortSignal> ports) {
    SdcCommands.setCurrDesign(p);
    TerminalSet cells = new TerminalSet(ports);
    loccmdi.HTCLocPlaceHelper_deleteHDPPLocTerminals(cells.getCPtr());
  }

  /**
   * The true flag builds the TerminalSet from netlist terminals rather than port signals; it is
   * placed with the same native command as placeTerminals.
   */
  static public void placeNetTerminals(ui.project.Project p,
      ArrayList<ui.data.netlist.Terminal> terms,
      ui.data.device.partition.PartitionPin ppPin) {
    SdcCommands.setCurrDesign(p);
    TerminalSet cells = new TerminalSet(terms, true);
    loccmdi.HTCLocPlaceHelper_placeHDPPLocTerminals(cells.getCPtr(), ppPin.getCPtr());
  }

  static public void deleteNetTerminals(ui.project.Project p,
      Collection<ui.data.netlist.Terminal> terms) {
    SdcCommands.setCurrDesign(p);
    TerminalSet cells = new TerminalSet(terms, true);
    // Deletion here goes through the same terminal delete command as deleteTerminals.
    loccmdi.HTCLocPlaceHelper_deleteHDPPLocTerminals(cells.getCPtr());
  }

  /**
   * Swaps the two sites in the given project. Calls loccmdi's HTCLocPlaceHelper_swapSites.
   *
   * @param  p      = the project containing the two sites
   * @param  siteA  = one of the sites to be swapped
   * @param  siteB  = the other site to be swapped
   */
  public void swapSites(
      ui.project.Project p,
      ui.data.device.site.DeviceSite siteA,
      ui.data.device.site.DeviceSite siteB) {
    SdcCommands.setCurrDesign(p);
    loccmdi.HTCLocPlaceHelper_swapSites(siteA.getCPtr(), siteB.getCPtr());
  }

  /**
   * Place a cell on a site if possible
   * @param design    = the current design
   * @param cell      = the cell to place
   * @param site      = the site
   */
  public void place(Design design, Cell cell, ui.data.device.site.DeviceSite site) {
    attemptPlace(design, cell, site, true);
  }

  /**
   * Checks whether a cell can be placed on a site, without placing it
   * @param design    = the current design
   * @param cell      = the cell to place
   * @param site      = the site
   * @return false if the intended placement was invalid
   */
  public boolean tryPlace(Design design, Cell cell, ui.data.device.site.DeviceSite site) {
    return attemptPlace(design, cell, site, false);
  }

  /**
   * Shared by place and tryPlace; doPlace false only checks. Clock handling in checkPlacement runs
   * first; the general check runs only when it neither placed nor ruled out the cell.
   */
  private boolean attemptPlace(
      Design design, Cell cell, ui.data.device.site.DeviceSite site, boolean doPlace) {
    Pair<Boolean, Boolean> pair = checkPlacement(design, cell, site, doPlace);
    boolean isPlaced = pair.getFirst();

    if (isPlaced) return true;

    boolean canNotPlace = pair.getSecond();

    // Second is set when a macro child was redirected to its root and that root could not be
    // placed; no general fallback is tried then.
    if (canNotPlace) return false;

    PlacementChecker pin = design.getPlacementChecker();
    StringBuilder reason = new StringBuilder();
    ArrayList<ui.data.signal.PortSignal> portSigs = design.getNetlist().getPortSignals(cell);

    // For a cell with port signals on an I/O or pad site only the first port is tried.
    if (!portSigs.isEmpty() && (site.isIoSite() || site.isPadSite())) {
      if (pin.canPlacePort(portSigs.get(0), site, reason)) {
        if (doPlace) {
          PortCommands.placePortOnSite(design, portSigs.get(0), site);
        }

        return true;
      }
    } else {
      ui.data.place.Placement placement = new ui.data.place.Placement();
      placement.set(cell, site, design.getDevice());

      if (pin.canPlace(placement, reason)) {
        if (doPlace) {
          placeInstance(design, cell, site, null, true);
        }

        return true;
      }
    }

    return false;
  }

  /**
   * First of the pair is true when the clock path placed (or could place) the cell; second is true
   * when the cell was a macro child redirected to its macro root. Both false means the clock path
   * did not apply or found nothing.
   */
  private Pair<Boolean, Boolean> checkPlacement(
      Design design, Cell cell, ui.data.device.site.DeviceSite site, boolean doPlace) {
    Pair<Boolean, Boolean> result = new Pair<Boolean, Boolean>(false, false);
    StringBuilder reason = new StringBuilder();
    Cell origCell = cell;

    // Only cells that are exactly one of primitive or macro take the clock path.
    if ((origCell.isPrimitive() != origCell.isMacro()) && isClockInstance(design, origCell)) {
      Netlist nl = design.getNetlist();

      if (origCell.isMacro() && origCell.isMacroChild()) {
        // A macro child is placed through its macro root; with no root the result stays (false,
        // false).
        if ((cell = nl.getMacroRoot(origCell)) == null) return result;

        result.setSecond(true);
      }

      PlacementChecker pin = design.getPlacementChecker();

      // On an I/O or pad site the placement goes through a port of the clock cell's children.
      if (site.isIoSite() || site.isPadSite()) {
        // cell is a clock instance; try to place one of the ports of its cells
        ArrayList<ui.data.prefs.Cell> subcells = cell.getChildren();

        // A childless cell tries its own ports.
        if (subcells.isEmpty()) {
          subcells.add(origCell);
        } else if (subcells.contains(origCell) && !subcells.get(0).equals(origCell)) {
          // put the original cell at the head of the collection
          subcells.remove(origCell);
          // The original cell's ports are tried first, so it wins ahead of its siblings; this
          // relies on getChildren returning a list that may be changed.
          subcells.add(0, origCell);
        }

        for (Cell currCell : subcells) {
          Collection<ui.data.signal.PortSignal> ports = nl.getPortSignals(currCell);

          for (ui.data.signal.PortSignal ps : ports) {
            // The first port that passes the check is used; later ports are not tried.
            if (pin.canPlacePort(ps, site, reason)) {
              if (doPlace) {
                PortCommands.placePortOnSite(design, ps, site);
              }

              result.setFirst(true);
              return result;
            }
          }
        }
      } else {
        ui.data.place.Placement placement = new ui.data.place.Placement();
        placement.set(cell, site, design.getDevice());

        if (pin.canPlace(placement, reason)) {
          if (doPlace) {
            placeInstance(design, cell, site, null, true);
          }

          result.setFirst(true);
          return result;
        }
      }
    }

    return result;
  }

  private boolean isClockInstance(Design design, Cell cell) {
    // Null and black-box cells are never treated as clock instances.
    if ((cell == null) || cell.isBlackBox()) return false;

    CellTypeResolver hier = new CellTypeResolver(design);
    return hier.resolve(cell) == CellType.CLOCK.getID();
  }
}
