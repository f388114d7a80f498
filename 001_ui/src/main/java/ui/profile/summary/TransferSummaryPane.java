/*
 * Summary report panel that fills its layout with kernel data transfer, top kernel transfer and
 * stream data transfer sections.
 */
package ui.profile.summary;

import ui.data.device.ProfileData2;
import ui.utils.swing.panels.LayoutPanel;

/**
 * Summary Profile Report section
 *
 */
class TransferSummaryPane extends ProfileSectionPanel
{

    public TransferSummaryPane(ProfileData2 data)
    {
        super(data );
    }

    /**
     * Sections are added in this call order.
     */
    @Override
    void populate(LayoutPanel panel)
    {
        addSection(ProfileSection.KERNEL_DATA_TRANSFER, panel);
        addSection(ProfileSection.TOP_KERNEL_TRANSFER, panel);
        addSection(ProfileSection.STREAM_DATA_TRANSFER, panel);
    }

}
