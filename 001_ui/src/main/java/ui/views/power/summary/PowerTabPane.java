package ui.views.power.summary;

import java.awt.Insets;

import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

/**
 * The tab pane to display power summary and on-chip chart, with the default insets.
 */
class PowerTabPane extends TabbedPane {

  /** Reference to the parent panel */
  final PowerSummaryContent owner;

  /**
   * Constructs a PowerTabPane object.
   *
   * @param owner panel with would be used as container for the tab panel
   * @param inTip tip description reference
   */
  PowerTabPane( PowerSummaryContent owner, Resource inTip ) {
    super( inTip );
    this.owner = owner;
  }

  /**
   * Sets up an insets for the panel.
   *
   * @return default insets
   */
  @Override
  public Insets getInsets() {
    // Returns the same default insets as PowerSummaryContent, so tabbed and untabbed layouts keep
    // equal padding.
    return SwingUtils.defaultInsets();
  }
}
