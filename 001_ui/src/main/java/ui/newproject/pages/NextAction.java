/*
 * Next button of the project type page. For an example project it fires button event 3302 and has
 * the preset page load its preset before a NextRunnable runs; otherwise it shows the wizard's next
 * page, when one is set.
 */
package ui.newproject.pages;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextAction extends AbstractAction {
	
  final ProjectTypePage page;
  
  NextAction(ProjectTypePage page, String actionName) {
    super(actionName);
    this.page = page;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
	  
	  if (page.isTemplateSelected())
	  {
		  NextRunnable nextRun = new NextRunnable(this);
			page.fireButtonEvent(3302, "NEXT");

        page.wizard.presetPage.runWhenReady(nextRun);
	  }
	  else
	  {
    AbstractDialogPage nextPage = page.wizard.getNextPage();
    if (nextPage != null) {
      page.wizard.setCurrentPage(nextPage, false);
    }
  }
  }
}
