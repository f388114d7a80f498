/*
 * Toggle button tied to one MessageLevel. Each toggle writes the button's selected state into the
 * selected log's level filter and then refreshes that log's page. It reports itself as not
 * activatable and ignores filter requests.
 */
package ui.findbar;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.checkbox.FilterToggle;

/**
 * Toggle Button to filter on a specific message level
 */
class LevelToggleButton extends FilterToggle {

  private final MessageLevel level;

  final LogReportView owner;

  LevelToggleButton(LogReportView owner, MessageLevel level, 
     IconSet icon, Resource res, String text, boolean show) {

    super(icon, res, text, show);

    this.owner = owner;
    this.level = level;
  }

  @Override
  protected void onToggled() {
    owner.getSelectedLog().getPage().setLevelEnabled(this.level, this.isSelected());
    owner.getSelectedLog().getPage().refresh();
  }

  @Override
  protected boolean isActivatable() {
    return false;
  }

  @Override
  protected void onFilterRequested() {}

  MessageLevel getLevel() {
    return level;
  }
}
