/*
 * Next button of the add-sources page: if the panel's validateSources call fails, the wizard stays
 * on this page; otherwise it jumps straight to the summary page.
 */
package ui.newproject.pages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SourcesNextAction extends AbstractAction {
	
  final AddSourcesPage page;

  SourcesNextAction(AddSourcesPage page, String actionName) {
	  
    super(actionName);
    this.page = page;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
	  
    if (!page.sourcesPanel.validateSources(page.wizard, false)) {
      return;
    }
    page.wizard.setCurrentPage(page.wizard.summaryPage);
  }
}
