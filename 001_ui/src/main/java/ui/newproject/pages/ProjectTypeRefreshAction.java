/*
 * Re-runs the project type page's routing each time the RTL skip-sources box is clicked, so Next
 * leads to the right page.
 */
package ui.newproject.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectTypeRefreshAction implements ActionListener {
	
  final ProjectTypePage page;

  ProjectTypeRefreshAction(ProjectTypePage page) {
	  
	  this.page = page;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
	  
	  page.updateNextPage();
  }
}
