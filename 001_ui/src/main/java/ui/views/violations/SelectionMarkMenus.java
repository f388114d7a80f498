/*
 * Builds the auto-select and auto-mark popup entries, and applies a violation's select, deselect,
 * colour and mark requests to the objects it refers to. applyMarks runs five passes in fixed
 * order: net elements, device sites, BELs, clock regions, then constraint holders from pin-bank
 * groups. Each pass walks one group iterator of the violation and the element iterator of each
 * group. Every pass writes to the project view's design-flag CellSelection and asks the DRC
 * results view whether an object is already marked. The four flags are independent, so one call
 * may select, deselect, colour and mark the same object, in that order.
 */
package ui.views.violations;

import javax.swing.JPopupMenu;

import ui.actions3.ActionMenuItem;
import ui.data.prefs.BlockKind;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.ahier.BusPin;
import ui.data.ahier.HierObject;
import ui.data.device.bel.Bel;
import ui.data.device.clock.ClockRegion;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.groups.BelGroupIter;
import ui.data.device.iter.BelIter;
import ui.data.device.groups.ClockRegionGroupIter;
import ui.data.device.iter.ClockRegionIter;
import ui.data.device.iter.PBankGroupIter;
import ui.data.device.iter.PBankIter;
import ui.data.device.groups.SiteGroupIter;
import ui.data.device.iter.SiteIter;
import ui.data.device.site.DeviceSite;
import ui.data.drc.ElemGroupIter;
import ui.data.drc.ElemIter;
import ui.data.drc.Violation;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Terminal;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.messages.Messages;
import ui.views.ProjectView;

public class SelectionMarkMenus {
  /**
   * Static definition of menu items incl. action listener for the
   * auto-selection and automatically marking of objects
   * @param menu - Menu where menu items should be added
   */
  public static void addSelectionMenuItems(JPopupMenu menu) {
    // The separator sets the two toggle entries apart from whatever the menu already holds.
    menu.addSeparator();

    // Auto-Select
    String name = "Auto-Select Objects";
    // Each item gets its label action from MarkSupport and starts with the current setting, and
    // its listener writes the new check state back to MarkSupport.
    ActionMenuItem mi = new ActionMenuItem(MarkSupport.getAutoSelectAction(), Messages.VioAutoSelectMarkSupport_AUTO_SELECT_OBJECTS);
    mi.setSelected(MarkSupport.isAutoSelectEnabled());
    mi.addActionListener(new AutoSelectListener());
    menu.add(mi);

    // Auto-Mark
    name = "Auto-Mark Objects";
    mi = new ActionMenuItem(MarkSupport.getAutoMarkAction(), Messages.VioAutoSelectMarkSupport_AUTO_MARK_OBJECTS);
    mi.setSelected(MarkSupport.isAutoMarkEnabled());
    mi.addActionListener(new AutoMarkListener());
    menu.add(mi);
  }

  /**
   * source is passed to every CellSelection call as the origin of the change; with all four flags
   * false, the iterators are still walked but nothing is changed.
   */
  public static void applyMarks(ProjectView projectView, Violation vio, Object source, boolean select,
                                boolean deselect, boolean color, boolean mark) {
    markNetObjects(projectView, vio, source, select, deselect, color, mark);
    markSiteObjects(projectView, vio, source, select, deselect, color, mark);
    markDeviceObjects(projectView, vio, source, select, deselect, color, mark);
    markLayerObjects(projectView, vio, source, select, deselect, color, mark);
    markRegionObjects(projectView, vio, source, select, deselect, color, mark);
  }

  /**
   * Each element is first swapped for its netlist counterpart when the lookup finds one (by
   * terminal for Terminals, by name for HierObjects) and is then resolved by the project view;
   * instance terminals and bus pins are then replaced by their pin target, so the pin is what gets
   * flagged.
   */
  private static void markNetObjects(ProjectView projectView, Violation vio, Object source, boolean select,
                                     boolean deselect, boolean color, boolean mark) {
    CellSelection idents = projectView.getDesignFlags();
    MarkSupport objectMarks = projectView.getDrcResultsView();

    // collect the group markers for the representative marking
    ElemGroupIter iter2 = vio.createElemGroupIter();
    // A null group iterator means the violation has no element groups, so the pass does nothing.
    while (iter2 != null && iter2.hasNext()) {
      ElemIter elemIter2 = iter2.nextElemGroup().getElemIter();
      while (elemIter2.hasNext()) {
        DataObject elem = elemIter2.nextElement();
        if (elem instanceof Terminal) {
          DataObject obj = projectView.getNetlistData().getLookup().findTerminal((Terminal) elem);
          if (obj != null) {
            elem = obj;
          }
        } else if (elem instanceof HierObject) {
          DataObject obj = projectView.getNetlistData().getLookup().findByName(elem.getName());
          if (obj != null) {
            elem = obj;
          }
        }

        elem = projectView.resolve(elem);
        // kind is read before any pin-target swap, so at most one of the two replacements below
        // applies.
        BlockKind kind = elem.getBlockKind();
        if (kind == DataType.INST_TERM) {
          elem = ((InstTerm) elem).getPinTarget();
        }
        if (kind == DataType.BUS_PIN) {
          elem = ((BusPin) elem).getPinTarget();
        }
        // mark color
        if (select) {
          idents.select(elem, source);
        }
        if (deselect) {
          idents.deselect(elem, source);
        }
        if (color) {
          idents.selectWithColor(elem, Preferences.getInstance().getColor(ColorKey.MARK_DEFAULT), source);
        }
        // set marks if not yet marked
        if (mark && !objectMarks.isMarked(elem)) {
          idents.markObject(elem, source);
        }
      }
    }
  }

  /**
   * Each site is resolved against the design; the resolved site replaces the iterated one only
   * when it is non-null, otherwise the iterated site is flagged.
   */
  private static void markSiteObjects(ProjectView projectView, Violation vio, Object source, boolean select,
                                      boolean deselect, boolean color, boolean mark) {
    CellSelection idents = projectView.getDesignFlags();
    MarkSupport markInterface = projectView.getDrcResultsView();

    // collect the object markers for the representative marking
    SiteGroupIter iter2 = vio.createSiteGroupIter();
    while (iter2 != null && iter2.hasNext()) {
      SiteIter elemIter2 = iter2.getSiteGroup().getSiteIter();
      while (elemIter2.hasNext()) {
        DeviceSite elem = elemIter2.nextSite();
        DeviceSite site = (DeviceSite) projectView.getDesign().resolve(elem);

        if (site != null) {
          elem = site;
        }

        // mark color
        if (select) {
          idents.select(elem, source);
        }
        if (deselect) {
          idents.deselect(elem, source);
        }
        if (color) {
          idents.selectWithColor(elem, Preferences.getInstance().getColor(ColorKey.MARK_DEFAULT), source);
        }
        // set marks if not yet marked
        if (mark && !markInterface.isMarked(elem)) {
          idents.markObject(elem, source);
        }
      }
    }
  }

  /**
   * BELs are handled like sites: they are resolved against the design, and the iterated BEL is
   * kept when resolve returns null.
   */
  private static void markDeviceObjects(ProjectView projectView, Violation vio, Object source, boolean select,
                                        boolean deselect, boolean color, boolean mark) {
    CellSelection idents = projectView.getDesignFlags();
    MarkSupport markInterface = projectView.getDrcResultsView();

    // collect the object markers for the representative marking
    BelGroupIter iter2 = vio.createBelGroupIter();
    while (iter2 != null && iter2.hasNext()) {
      BelIter elemIter2 = iter2.getBelGroup().getBelIter();
      while (elemIter2.hasNext()) {
        Bel elem = elemIter2.nextBel();
        Bel site = (Bel) projectView.getDesign().resolve(elem);

        if (site != null) {
          elem = site;
        }

        // mark color
        if (select) {
          idents.select(elem, source);
        }
        if (deselect) {
          idents.deselect(elem, source);
        }
        if (color) {
          idents.selectWithColor(elem, Preferences.getInstance().getColor(ColorKey.MARK_DEFAULT), source);
        }
        // set marks if not yet marked
        if (mark && !markInterface.isMarked(elem)) {
          idents.markObject(elem, source);
        }
      }
    }
  }

  /**
   * Clock regions are resolved against the design, and the region returned by resolve is flagged
   * as it is, with no fallback to the iterated one.
   */
  private static void markLayerObjects(ProjectView projectView, Violation vio, Object source, boolean select,
                                       boolean deselect, boolean color, boolean mark) {
    CellSelection idents = projectView.getDesignFlags();
    MarkSupport markInterface = projectView.getDrcResultsView();

    // collect the object markers for the representative marking
    ClockRegionGroupIter iter2 = vio.createCRGroupIter();
    while (iter2 != null && iter2.hasNext()) {
      ClockRegionIter elemIter2 = iter2.getClockRegionGroup().getClockRegionIter();
      while (elemIter2.hasNext()) {
        ClockRegion elem = elemIter2.nextClockRegion();
        ClockRegion site = (ClockRegion) projectView.getDesign().resolve(elem);

        // mark color
        if (select) {
          idents.select(site, source);
        }
        if (deselect) {
          idents.deselect(site, source);
        }
        if (color) {
          idents.selectWithColor(site, Preferences.getInstance().getColor(ColorKey.MARK_DEFAULT), source);
        }
        // set marks if not yet marked
        if (mark && !markInterface.isMarked(site)) {
          idents.markObject(site, source);
        }
      }
    }

  }

  /**
   * Constraint holders from pin-bank groups are flagged as the iterator yields them, without
   * resolving.
   */
  private static void markRegionObjects(ProjectView projectView, Violation vio, Object source, boolean select,
                                        boolean deselect, boolean color, boolean mark) {
    CellSelection idents = projectView.getDesignFlags();
    MarkSupport markInterface = projectView.getDrcResultsView();

    // collect the object markers for the representative marking
    PBankGroupIter iter2 = vio.createPBankGroupIter();
    while (iter2 != null && iter2.hasNext()) {
      PBankIter elemIter2 = iter2.getPBankGroup().getPBankIter();
      while (elemIter2.hasNext()) {
        ConstraintHolder elem = elemIter2.nextConstraintHolder();

        // mark color
        if (select) {
          idents.select(elem, source);
        }
        if (deselect) {
          idents.deselect(elem, source);
        }
        if (color) {
          idents.selectWithColor(elem, Preferences.getInstance().getColor(ColorKey.MARK_DEFAULT), source);
        }
        // set marks if not yet marked
        if (mark && !markInterface.isMarked(elem)) {
          idents.markObject(elem, source);
        }
      }
    }
  }

}
