/*
 * Replaces the base routing-mode handler for the ECO view and adds checks before manual routing
 * starts. If the device editor shows an overlay, run asks the user to leave routing mode first; on
 * OK it clears the overlay and runs again later. Otherwise it either shows why routing cannot
 * start in a bubble by the navigator's command, or defers to the base handler's run. A reason is
 * searched for only when the base handler's selection check fails.
 */
package ui.views.eco;

import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.prefs.Cell;
import ui.data.Design;
import ui.data.prefs.Netlist;
import ui.data.ahier.HierSource;
import ui.data.floorplan.Floorplan;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.Terminal;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.utils.setup.popup.BubblePopup;
import ui.utils.swing.CustomOptionPane;
import ui.views.ViewType;
import ui.views.routing.assign.EnterRoutingModeCmdHandler;
import ui.views.fededitor.FedEditor;
import ui.views.scratchpad.NavigatorView;

/**
 * Override handler for ENTER_ASSIGN_ROUTING_MODE command
 * 
 *
 */
public class StartManualRouting extends EnterRoutingModeCmdHandler {
  /**
   * Create the ECO view's override handler for ENTER_ASSIGN_ROUTING_MODE
	 * 
	 * @param view	Ddesign view
	 */
	public StartManualRouting(ui.views.FloorplanView view) {
	  super(view);
	}
	
	@Override
	public boolean isEnabled() {
	  return false;
	}

	@Override
	public boolean isSelectionEnabled() {
	  return false;
	}
	
	@Override
	public void run() {
	  FedEditor editor = view.getCurrentDeviceView(true).getEditor();
    
    if (editor != null && editor.hasOverlay()) {
      // if there is an overlay, return;
      int result = CustomOptionPane.showTitledDialog(view.getOwnerWindow(),
          "Exit manual routing mode before entering again.",
          "Manual Routing", JOptionPane.OK_CANCEL_OPTION);
      if (result == JOptionPane.OK_OPTION) {
        editor.clearOverlay();
        // The rerun is queued with invokeLater, so the second pass runs after the current event
        // handler has returned.
        SwingUtilities.invokeLater(new Runnable() {
          @Override
          public void run() {
            StartManualRouting.this.run();
          }
        });
      }
    } else {
      String blocker = findManualRoutingBlocker();
      
      if (blocker != null) {
        NavigatorView navigator = (NavigatorView) view.getView(ViewType.ECO_NAVIGATOR);
        // With no navigator view open, the popup gets a null anchor component.
        BubblePopup.show((navigator != null) ? navigator.getCommandComponent(CommandId.ECO_ENTER_ASSIGN_ROUTING_MODE) : null, blocker, (Resource) null);
      } else {
        super.run();
      }
    }
	}
	
	/**
	 * Find the reason why manual routing cannot be done
	 * @return The reason why manual routing can not be done
	 */
	private String findManualRoutingBlocker() {
    // When the base handler accepts the selection, there is no blocker and null is returned.
    if (!super.isSelectionEnabled()) {
      // The checks below return the first reason that applies, in this order: a single selected
      // net, exactly one driver, a placed driver, at least one load, then each load placed.
      Net net = getSelectionManager().getSingleOf(Net.class);
      
      if (net == null) {
        return "Select a single net to start manual routing";
      }
      
      Netlist netlist = view.getNetlist();
      Collection<HierSource> drivers = net.getDrivers(netlist);
      
      if (drivers.isEmpty()) {
        return net.getName(netlist) + " has no driver";
      }
      
      if (drivers.size() > 1) {
        return net.getName(netlist) + " has more than one driver";
      }
      
      HierSource driver = drivers.iterator().next();
      Design design = view.getDesign();
      Floorplan fp = design.getFloorplanApi();
      
      // For a non-primitive driver cell, each master child must be placed; a primitive cell must
      // be placed itself. A driver that is neither an InstTerm nor a Terminal skips the placement
      // check.
      if (driver instanceof InstTerm) {
        Cell driverCell = ((InstTerm) driver).getCell();
        
        if (driverCell == null) {
          return "The driver is not placed";
        }
        
        if (driverCell.isPrimitive() == false) {
          for (Cell cell : driverCell.getMasterChildren()) {
            if (fp.isPlaced(cell) == false) {
              return cell.getName(netlist) + " is not placed";
            }
          }
        } else if (fp.isPlaced(driverCell) == false) {
          return driverCell.getName(netlist) + " is not placed";
        }
      } else if (driver instanceof Terminal) {
        if (fp.isPlaced((Terminal) driver) == false) {
          return ((Terminal) driver).getName(netlist) + " is not placed";
        }
      }
      
      Collection<InstTerm> loads = net.getLoads(netlist);
      
      if (loads.isEmpty()) {
        return net.getName(netlist) + " has no loads";
      }
      
      // Loads are checked in order and the first failure wins. For a non-primitive load cell, each
      // master child is checked for placement and then for a route from the net to that load. For
      // example, if the first child is placed but findRoutes is empty, the Place Design message
      // returns before later children are looked at. Primitive loads get only the placement check.
      for (InstTerm load : loads) {
        Cell loadCell = load.getCell();
        
        if (loadCell == null) {
          return load.getName(netlist) + " is not placed";
        }
        
        if (loadCell.isPrimitive() == false) {
          for (Cell cell : loadCell.getMasterChildren()) {
            if (fp.isPlaced(cell) == false) {
              return cell.getName(netlist) + " is not placed";
            }
            
            if (design.getRouteApi().findRoutes(net, load).isEmpty()) {
              return "Manual routing could not be started. Please run Place Design and try again.";
            }
          }
        } else if (fp.isPlaced(loadCell) == false) {
          return loadCell.getName(netlist) + " is not placed";
        }
      }
      
      // Reached when every listed check passes but the base handler still rejected the selection,
      // so no more specific cause is given.
      return net.getName(netlist) + " can not be manually routed";
    }
    
    return null;
  }
}
