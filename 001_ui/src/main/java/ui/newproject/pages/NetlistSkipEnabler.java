/*
 * On each state change of the post-synthesis radio button, enables its skip-sources box only while
 * that option is selected.
 */
package ui.newproject.pages;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class NetlistSkipEnabler implements ChangeListener {
	
  final ProjectTypePage page;

  NetlistSkipEnabler(ProjectTypePage page) {
	  
	  this.page = page;
  }

  @Override
  public void stateChanged(ChangeEvent event) {
	  page.netlistSkipSourcesBox.setEnabled(page.netlistOption.isSelected());
  }
}
