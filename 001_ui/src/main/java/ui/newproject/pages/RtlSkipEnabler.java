/*
 * On each state change of the RTL radio button, enables its skip-sources box only while RTL is
 * selected.
 */
package ui.newproject.pages;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RtlSkipEnabler implements ChangeListener {
	
  final ProjectTypePage page;

  RtlSkipEnabler(ProjectTypePage page) {
	  
	  this.page = page;
  }

  @Override
  public void stateChanged(ChangeEvent event) {
	  
	  page.rtlSkipSourcesBox.setEnabled(page.rtlOption.isSelected());
  }
}
