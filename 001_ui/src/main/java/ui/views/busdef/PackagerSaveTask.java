/*
 * Save handler that the packager view installs as the delegate of the host's save-file command. It
 * can run only while the view reports unsaved changes. Running it saves the component to the IP
 * repository first and then saves the packager project.
 */
package ui.views.busdef;

import ui.data.coregen.IpRepository;
import ui.frmwork.ActionHandler;
import ui.ip.packager.project.PackagerProjects;
import ui.views.ContentView;

class PackagerSaveTask extends ActionHandler {
  final PackagerView2 view2;
  PackagerSaveTask(PackagerView2 view, ContentView host) {
    super(host);
    view2 = view;
    }

  @Override
  protected boolean canRunSelf() {
    return view2.hasUnsavedChanges();
  }

  @Override
  public boolean isAvailable() {
    return true;
  }
  
  @Override
  protected void run() {
    IpRepository.saveComponent(view2.getProject());
    PackagerProjects.saveProject(view2.getProject());
  }

  @Override
  public String getHandlerName() {
    return "IPPackagerViewSave";
  }
}
