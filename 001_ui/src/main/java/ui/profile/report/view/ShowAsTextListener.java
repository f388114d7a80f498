package ui.profile.report.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.analyzer.config.RecentFilesManager;
import app.report.aie.AieProfileReportPanel;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.content.ContentPanel;

/**
 * Keeps the view-as-text toggles of all profile panels in one report in the same state, and stores
 * the choice.
 */
class ShowAsTextListener implements ActionListener
{
	final ProfileReportPanel owner;
	final ParamWidget toggle;
	
	ShowAsTextListener(ProfileReportPanel owner, ParamWidget toggle)
	{
		this.owner = owner;
		this.toggle = toggle;		
	}
	
	/************************************************************************************
	 * When this toggle changes, all other profile toggles in this report are set to 
	 * the same state as well.
	 ************************************************************************************/
	@Override
	public void actionPerformed(ActionEvent ev) 
	{
		// Only a toggle that is currently on screen propagates its state.
		if (!toggle.isShowing()) {
			return;
		}
		
		// save toggle state in preferences
		boolean showText = toggle.isSelected();

		// This is the same key that ProfileReportPanel.setupTextToggle reads when a panel is set
		// up.
		RecentFilesManager.setBoolPreference("FRANK_AIE_PROFILE_SHOW_AS_TEXT_PREFERENCE", showText);
		RecentFilesManager.savePreferences(false);

		// set all other toggles to same state for Profile reports
		AieProfileReportPanel aieReportPanel = (AieProfileReportPanel)owner.aieReport.getPanel();
		for (ContentPanel contentPanel : aieReportPanel.getSections()) {
			if (!(contentPanel instanceof ProfileReportPanel)) {
				continue;
			}
			ProfileReportPanel profilePanel = (ProfileReportPanel)contentPanel;
			ParamWidget w = profilePanel.getViewAsTextToggle();
			// Skips panels without a toggle, the source toggle, and panels already in the target
			// state.
			if (w == null || w == toggle || w.isSelected() == toggle.isSelected()) {
				continue;
			}
			
			// update toggle to same state as current toggle
			w.setSelected(showText);
			
			// update view
			if (showText) {
				// Selected shows the primary content, matching what setupTextToggle does on
				// restore.
				profilePanel.showPrimaryContent(false);
			}
			else {
				profilePanel.showSecondaryContent(false);
			}
		}
	}
}
