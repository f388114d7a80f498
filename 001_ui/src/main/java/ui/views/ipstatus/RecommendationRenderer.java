package ui.views.ipstatus;

/**
 * The Recommendation cell of the IP status table, as the table makes it for both drawing and
 * editing: the recommendation link of RecommendationLinkCellEditor (opens the block design, or
 * shows the recommendation in a popup).
 */
class RecommendationRenderer extends RecommendationLinkCellEditor {

  /**
   * Adds nothing; the same link component serves drawing and editing.
   */
  RecommendationRenderer(IpStatusPanel panel) {
    super(panel);
  }
}
