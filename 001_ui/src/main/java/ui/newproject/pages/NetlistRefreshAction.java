/*
 * Re-runs the project type page's routing, which resets its Next action and next page, each time
 * the post-synthesis skip-sources box is clicked.
 */
package ui.newproject.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NetlistRefreshAction implements ActionListener {
	
  final ProjectTypePage page;

  NetlistRefreshAction(ProjectTypePage page) {
	  
	  this.page = page;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
	  
	  page.updateNextPage();
  }
}
