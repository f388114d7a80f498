package ui.utils.alertpopup;

import java.awt.Component;

/**
 * Supplies the title and content component for a popup.
 */
public interface PopupOwner {

  /**
   * Used as the popup title.
   */
  public String getTitle();
  /**
   * Used as the popup content.
   */
  public Component getComponent();
}
