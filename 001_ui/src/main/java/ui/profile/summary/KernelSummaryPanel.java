/*
 * Summary page that adds four kernel sections in a fixed order, each shown as a table, a hint
 * panel, or left out.
 */
package ui.profile.summary;

import ui.data.device.ProfileData2;
import ui.utils.swing.panels.LayoutPanel;

class KernelSummaryPanel extends ProfileSectionPanel
{
	public KernelSummaryPanel( ProfileData2 session )
	{
        super( session );
        this.session = session;
	}

	/**
	 * Runs inside the base constructor, before this class's constructor body.
	 */
	@Override
	void populate(LayoutPanel container)
	{
		addSection( ProfileSection.KERNEL_EXEC, container );
		addSection( ProfileSection.TOP_KERNEL_EXEC, container );
		addSection( ProfileSection.CU_UTIL, container );
		addSection( ProfileSection.CU_STALL_EXEC, container );
	}
}
