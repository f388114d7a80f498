package ui.views.eco;

import java.util.List;

import javax.swing.JOptionPane;

import ui.boards.widgets.TaskRunner;
import ui.data.prefs.Cell;
import ui.data.Design;
import ui.data.ahier.Hierarchy;
import ui.data.device.cells.DeviceCell;
import ui.data.device.site.DeviceSite;
import ui.data.floorplan.Floorplan;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;
import ui.views.commands.AbstractViewCommand;

/**
 * PlaceCell command handler. Allows selection of a BEL or
 * Site and a cell and then assigns the cell to the BEL or Site.
 */
public class PlaceCell extends AbstractViewCommand {
  /**
   * Package-visible so PlaceCellTask can read them when it executes. run sets both before the task
   * starts.
   */
  Cell              cell;
  DeviceCell        belLocation;

  /**
   * Constructs a PlaceCell object given a Design view instance
   * 
   * @param view
   *          Design View
   */
  public PlaceCell(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public String getActionName() {
    return "PlaceCell";
  }

  @Override
  protected void run() {
    StringBuffer errors = new StringBuffer();

    // First make sure an Instance and a BEL are selected
    cell = ((Cell) findCell(errors));
    
    if (errors.length() > 0) {
      // Report an error to the user and return
      reportError(errors.toString());
    } else {
      // Tries BEL-level placement first; on any error, or when no BEL results, it falls back to a
      // site-level location.
      belLocation = findBelLocation(errors);
      
      if ((errors.length() > 0) || (belLocation == null)) {
        // Find Site that could contain the assignment
        StringBuffer siteSelectError = new StringBuffer();
        DeviceCell siteBel = findSiteBelLocation(siteSelectError);
        
        if (siteBel == null) {
          // The site error is shown only when there is one and either no BEL was found or the BEL
          // lookup reported nothing. Otherwise the BEL error is shown. If both buffers are empty,
          // nothing is reported.
          if ((siteSelectError.length() > 0) && ((belLocation == null) || (errors.length() == 0))) {
            // Report an error to the user and return
            reportError(siteSelectError.toString());
          } else if (errors.length() > 0) {
            // Report an error to the user and return
            reportError(errors.toString());
          }
          return;
        } else {
          // Place the cell on the located BEL
          belLocation = siteBel;
        }
      }
      
      if (belLocation != null) {
        PlaceCellTask placeCell = new PlaceCellTask(this);
        // Placement runs as a task, which reads cell and belLocation from this command.
        new TaskRunner(placeCell).startTask();
      }
    }
  }

  /**
   * Report an error message that could not assign the cell to the BEL
   * 
   * @param message Error message
   */
  protected void reportError(String message) {
    String title = "Place Cell";
    CustomOptionPane.showTextDialog(view.getOwnerWindow(), message, title, JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * Finds and returns the selected Cell
   * 
   * @param errors Buffer to add error message to
   * @return Cell
   */
  private Hierarchy findCell(StringBuffer errors) {
    Hierarchy returnCell = null;
    List<?> selection = Design.selectedOf(view.getDesign(), getSelectedObjects(), Cell.class);
    
    if (!selection.isEmpty()) {
      // Pick the first one for now
      returnCell = (Hierarchy) selection.get(0);
    }
    
    if (returnCell == null ) {
      // The same text as the missing-BEL case, so the user is told to select both.
      errors.append("Please select a BEL and Instance");
    } 
    
    return returnCell;
  }
  
  /**
   * Finds and returns the selected BEL
   * 
   * @param errors Buffer to add error message to
   * @return Cell
   */
  private DeviceCell findBelLocation(StringBuffer errors) {
    DeviceCell returnBEL = null;
    Design design = view.getDesign();
    Floorplan floorplan = design.getFloorplanApi();
    List<?> selection = Design.selectedOf(design, getSelectedObjects(), DeviceCell.class);
    
    if (!selection.isEmpty()) {
      // Pick the first one for now
      returnBEL = (DeviceCell) selection.get(0);
    }
        
    // A throwaway buffer avoids adding a second copy of the missing-cell error.
    Hierarchy cell = findCell(new StringBuffer());
    DeviceCell existingBel = null;
    
    if (cell != null) {
      // Verify if user selected cell is already placed on a BEL
      existingBel = findPlacedBel((Cell) cell);
    }
        
    // With no BEL selected, an already placed cell gets "Cell is placed"; otherwise both
    // selections are requested.
    if (returnBEL == null) {
      if (existingBel == null) {
        // Error: Select both a BEL and an Instance to be assigned
        errors.append("Please select a BEL and Instance");
      } else {
        // Error: Cell is placed
        errors.append("Cell is placed");
      }
    } else if (existingBel != null) {
      // Check whether user selection and BEL assignment match
      if (existingBel.equals(returnBEL)) {
        errors.append("Cell is placed");
        // Selecting the BEL the cell already occupies is an error and yields null.
        returnBEL = null;
      }
    } else {
      // When the cell is placed on a different BEL, the selected BEL is returned with no error and
      // no canPlace check. canPlace runs only for unplaced cells and writes its refusal into
      // reason.
      StringBuilder reason = new StringBuilder();
      
      // Assumes a cell is selected; run only gets here after findCell succeeded.
      if (!floorplan.canPlace(((Cell) cell), returnBEL, reason)) {
        errors.append(reason.toString());
      }
    }
    
    return returnBEL;
  }
  
  /**
   * Finds and returns the selected Site BEL to place the given Cell
   * 
   * @param errors Buffer to add error message to
   * @return Cell
   */
  private DeviceCell findSiteBelLocation(StringBuffer errors) {
    DeviceCell returnSiteBEL = null;
    Design design = view.getDesign();
    Floorplan floorplan = design.getFloorplanApi();
    List<?> selection = Design.selectedOf(design, getSelectedObjects(), DeviceSite.class);
    DeviceSite site = null;
    
    if (!selection.isEmpty()) {
      // Pick the first one for now
      site = (DeviceSite) selection.get(0);
    }
    
    // With no site selected, the site is taken from the selected BEL. If that BEL lookup returns
    // null, no site results.
    if (site == null) {
      // Derive a selected site from the selected BEL
      DeviceCell buf = findBelLocation(new StringBuffer());
      
      if (buf != null) {
        site = buf.getSiteOfBel();
      }
    }
    
    // The site is wrapped as a DeviceCell so it can be placed on like a BEL.
    if (site != null) {
      // BEL location for the selected or derived Site
      returnSiteBEL = new DeviceCell(site);
    }
        
    Hierarchy cell = findCell(new StringBuffer());
    DeviceCell existingSiteBel = null;
    
    if (cell != null) {
      // Verify if user selected cell is already placed on a BEL 
      existingSiteBel = findPlacedBel((Cell) cell);
    }
    
    if (returnSiteBEL == null) {
      // A placed cell with no site selected gives null and no error, leaving any message to the
      // BEL lookup.
      if (existingSiteBel == null) {
        // Error: Select both a Site or BEL and an Instance to be assigned
        errors.append("Please select a BEL and Instance");
      }
    } else if (existingSiteBel != null) {
      // Check whether user selection and BEL assignment match
      if (existingSiteBel.equals(returnSiteBEL)) {
        // The site the cell already occupies yields null without an error.
        returnSiteBEL = null;
      }
    } else {
      StringBuilder reason = new StringBuilder();
      
      if (!floorplan.canPlace(((Cell) cell), returnSiteBEL, reason)) {
        errors.append(reason.toString());
      } 
    }
    
    return returnSiteBEL;
  }
  
  /**
   * Finds and returns the BEL the given cell is placed upon
   * 
   * @param cell Cell to look up the placement BEL for
   * @return BEL on which the given cell is placed
   */
  private DeviceCell findPlacedBel(Cell cell) {
    DeviceCell returnBel = view.getDesign().getFloorplanApi().findBelOf(cell);
        
    if (returnBel != null && returnBel.isTemporary()) {
      // A temporary BEL counts as not placed.
      returnBel = null;
    }
    
    return returnBel;
  }
}
