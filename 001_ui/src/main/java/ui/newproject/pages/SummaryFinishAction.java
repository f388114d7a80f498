/*
 * Finish button action for the summary page. It runs the page's finishWizard and then cleans up
 * the wizard's template and cleanup pages when they exist, even when finishWizard keeps the wizard
 * open.
 */
package ui.newproject.pages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SummaryFinishAction extends AbstractAction {
	
    final NewProjectSummaryPage page;

    SummaryFinishAction(NewProjectSummaryPage page, String title) {
        super(title);
        this.page = page;
    }
    
    @Override
    public void actionPerformed(ActionEvent ev) {
        page.finishWizard();
        
        if (page.wizard.templatePage != null) page.wizard.templatePage.cleanup();
        if (page.wizard.cleanupPage != null) page.wizard.cleanupPage.cleanup();
    }
}
