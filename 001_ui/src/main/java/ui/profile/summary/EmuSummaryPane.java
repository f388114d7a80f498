/*
 * Summary panel for emulation profile data that fills its layout with compute-unit and function
 * stall and transfer sections.
 */
package ui.profile.summary;

import ui.data.device.ProfileData2;
import ui.utils.swing.panels.LayoutPanel;

public class EmuSummaryPane extends ProfileSectionPanel
{
    public EmuSummaryPane(ProfileData2 session)
    {
        super(session);
        this.session = session;
    }

    /**
     * Sections are added in this call order, stalls before transfers.
     */
    @Override
    void populate(LayoutPanel panel)
    {
        addSection(ProfileSection.CU_STALLS_EMU, panel);
        addSection(ProfileSection.FUNCTION_STALLS_EMU, panel);
        addSection(ProfileSection.CU_TRANSFER_EMU, panel);
        addSection(ProfileSection.FUNCTION_TRANSFER_EMU, panel);
    }
}
