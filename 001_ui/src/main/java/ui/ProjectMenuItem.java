/*
 * Builds the open menu when it is requested: first the open-project action and the owner's project
 * entries, stopping there for the educational edition. Otherwise it adds separated groups for
 * example project, checkpoint, IP location, file and source. The owner fills in the recent lists,
 * except where the waveform, system view or labtools environment skips them, and recent files
 * appear only when the views report propagation available. The finished menu is then passed to
 * SwingUtils.disablePreferences.
 */
package ui;

import java.util.ArrayList;

import javax.swing.Icon;

import ui.frmwork.generateApp;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.menus.Bus;
import ui.views.ContentView;

class ProjectMenuItem extends Bus {
  
  final MainToolbar owner;
  
  ProjectMenuItem(MainToolbar owner_, ContentView view, Icon icon, String name, Resource rsc, ArrayList list) {
    super(view, icon, name, rsc, list);
    owner = owner_;
  }
  
  @Override
  protected void buildMenu() {
    addAction(generateApp.OPEN_PROJECT);
      owner.populateOpenMenu(this);

    // the educational edition offers only the project entries
    if (AppEnvironment.isEducational()) {
        return;
    }
    
    if (!(AppEnvironment.isWaveform() || AppEnvironment.isLabtools()))
        addAction(generateApp.OPEN_EXAMPLE_PROJECT);

      this.addSeparator();
      addAction(generateApp.OPEN_CHECKPOINT);
      // The empty branch skips the recent checkpoint list in those three environments.
      if (AppEnvironment.isWaveform() || AppEnvironment.isSystemView() || AppEnvironment.isLabtools())
          ;
      else
        owner.populateCheckpointMenu(this);
    
      this.addSeparator();
      addAction(generateApp.OPEN_IP_LOCATION);
      if (AppEnvironment.isWaveform() || AppEnvironment.isLabtools())
          ;
      else
        owner.populateIpLocationMenu(this);
    
      this.addSeparator();
      addAction(generateApp.OPEN_FILE);
      if (owner.context.getViews().isPropagateAvailable())
          owner.populateRecentFileMenu(this);
      addAction(generateApp.PACKAGER_OPEN_IPXACT_FILE);

      this.addSeparator();
      addAction(generateApp.OPEN_SOURCE);

    SwingUtils.disablePreferences(this);
    
  }

}
