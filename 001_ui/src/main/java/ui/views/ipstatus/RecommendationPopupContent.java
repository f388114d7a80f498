/*
 * Supplies the title and body of the recommendation popup that RecommendationLinkCellEditor opens,
 * reading both from the editor's ipCore each time they are requested.
 */
package ui.views.ipstatus;

import java.awt.Component;

import ui.resources.MainMenuMgr;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.alertpopup.PopupOwner;

/**
 * Recommendation popup drawing.
 */
class RecommendationPopupContent implements PopupOwner {

  RecommendationPopupContent(RecommendationLinkCellEditor renderer) {
    this.renderer = renderer;
  }

  /**
   * Gets the title.
   * 
   * @return The title.
   */
  public String getTitle() {
    // The title uses the IP name of the editor's recorded change, so that change must be non-null.
    return String.format("Recommendation for %s", renderer.ipCore.getIpName());
  }

  /**
   * Gets the component.
   * 
   * @return The component.
   */
  public Component getComponent() {
    String recommendationDescTooltip = "Recommendation";
    // The body is the detailed recommendation, getRecommendation(true), shown as scrolling
    // content.
    return AttachedPopup.createScrollContent(
      renderer.ipCore.getRecommendation(true),
      MainMenuMgr.IPStatusTablePanel_IP_STATUS_INFORMATION);
  }

  final RecommendationLinkCellEditor renderer;
}
