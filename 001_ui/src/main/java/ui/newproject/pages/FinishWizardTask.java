/*
 * Deferred task that makes the summary page fire its Finish button event when it is run.
 */
package ui.newproject.pages;

class FinishWizardTask implements Runnable {
	
    final NewProjectSummaryPage page;

    FinishWizardTask(NewProjectSummaryPage page) {
        this.page = page;
    }
    
    @Override
    public void run() {
        page.fireButtonEvent(3301, "FINISH");
    }
}
