/*
 * Supplies the title and body of the status popup that InfoLinkCellEditor opens, reading both from
 * the editor's ipCore each time they are requested.
 */
package ui.views.ipstatus;

import java.awt.Component;

import ui.resources.MainMenuMgr;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.alertpopup.PopupOwner;

/**
 * Information popup drawing.
 */
class InfoPopupContent implements PopupOwner {

  InfoPopupContent(InfoLinkCellEditor renderer) {
    this.renderer = renderer;
  }

  /**
   * Gets the title.
   * 
   * @return The title.
   */
  public String getTitle() {
    // The title is built from ipCore's IP name, so the editor's ipCore must be non-null when the
    // popup asks for it.
    return String.format("IP Status Information for %s",
                         renderer.ipCore.getIpName());
  }

  /**
   * Gets the component.
   * 
   * @return The component.
   */
  public Component getComponent() {
    String toolTip = "IP Status Information";
    // The body is the detailed status text, getStatusInfo(true), placed in scrolling content.
    return AttachedPopup.createScrollContent(
      renderer.ipCore.getStatusInfo(true),
      MainMenuMgr.IPStatusTablePanel_IP_STATUS_INFORMATION);
  }

  final InfoLinkCellEditor renderer;
}
