/*
 * Fills the content box with the DMA, DMA bypass and memory-to-memory transfer sections, in that
 * order, for the given session.
 */
package ui.profile.summary;

import ui.data.device.ProfileData2;
import ui.utils.swing.panels.LayoutPanel;

class DmaTransferPanel extends ProfileSectionPanel {

    public DmaTransferPanel(final ProfileData2 session) {
        super(session);
        this.session = session;
    }

    @Override
    void populate(LayoutPanel contentBox) {
        addSection(ProfileSection.DMA_TRANSFER, contentBox);
        addSection(ProfileSection.DMA_BYPASS_TRANSFER, contentBox);
        addSection(ProfileSection.MEMORY2MEMORY_TRANSFER, contentBox);
    }
}
