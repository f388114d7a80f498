/*
 * Saves the project type choice each time a radio button or skip box on the project type page
 * changes state. It first re-routes Next, then writes the selected type as the default and, for
 * RTL or netlist, that option's skip flag, and then stores the settings.
 */
package ui.newproject.pages;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ProjectTypeSaver implements ChangeListener {
  
  final ProjectTypePage page;

  ProjectTypeSaver(ProjectTypePage page) {
    this.page = page;
  }

  @Override
  public void stateChanged(ChangeEvent event) {
    page.updateNextPage();
    String prefName = "DEFAULT_PROJECT_TYPE";
    // The checks run in a fixed order and only the first selected option is written; if none
    // matches, only the store below runs.
    if (page.netlistOption.isSelected()) {
      page.wizard.settings.setPreference(prefName, ProjectType.NETLIST.toString());
      page.wizard.settings.setPreferenceBool("SKIP_ADDING_EDIF_SOURCES", page.netlistSkipSourcesBox.isSelected());
    } else if (page.rtlOption.isSelected()) {
      page.wizard.settings.setPreference(prefName, ProjectType.RTL.toString());
      page.wizard.settings.setPreferenceBool("SKIP_ADDING_RTL_SOURCES", page.rtlSkipSourcesBox.isSelected());
    } else if (page.iseResultsOption != null && page.iseResultsOption.isSelected()) {
    	page.wizard.settings.setPreference(prefName, ProjectType.ISE_RESULTS.toString());
    } else if (page.importedOption.isSelected()) {
    	page.wizard.settings.setPreference(prefName, ProjectType.IMPORTED_PROJECT.toString());
    } else if (page.pinPlanningOption.isSelected()) {
    	page.wizard.settings.setPreference(prefName, ProjectType.PIN_PLANNING.toString());
    } else if (page.templateOption.isSelected()) {
    	page.wizard.settings.setPreference(prefName, ProjectType.TEMPLATE_PROJECT.toString());
    } 
    page.wizard.settings.store();
  }
}
