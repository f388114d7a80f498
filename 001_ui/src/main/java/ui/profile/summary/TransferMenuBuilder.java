/*
 * Fills a layout panel with the data transfer sections, adding host data transfer first, then top
 * memory writes, then top memory reads.
 */
package ui.profile.summary;

import ui.data.device.ProfileData2;
import ui.utils.swing.panels.LayoutPanel;

/**
   Data transfer sections panel.
*/
class TransferMenuBuilder extends ProfileSectionPanel {
  public TransferMenuBuilder(ProfileData2 profile) {
    super(profile);
  }

  @Override
  void populate(LayoutPanel lp) {
    addSection(ProfileSection.HOST_DATA_TRANSFER, lp);
    addSection(ProfileSection.TOP_MEMORY_WRITES, lp);
    addSection(ProfileSection.TOP_MEMORY_READS, lp);
  }
}
