package ui.utils.alertpopup;

import java.awt.Dimension;
import java.awt.Point;

/** 
 * Receives the location and size of a popup when it is closed. 
 */
public interface PopupPlacement {
  
  /**
   * Gets the popup's top-left with the show offset removed.
   */
  public void setPopupLocation(Point p);
  /**
   * Size of the popup window when it was closed.
   */
  public void setPopupSize(Dimension d);
}
