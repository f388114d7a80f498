/*
 * File-watch callback that the packager view registers for each watched path. A modification calls
 * the view's onFilesChanged unless the view has suspended watching; creation and deletion are
 * ignored.
 */
package ui.views.busdef;

import ui.utils.files.watch.FileWatcherListener;

class PackagerFileListener implements FileWatcherListener {
  
  final PackagerView2 view;
  
  PackagerFileListener(PackagerView2 view2) {
    view = view2;
  }
  
  @Override
  public void onFileCreated(String filePath) {
    
  }
  
  @Override
  public void onFileModified(String filePath) {
    if (!view.watchEnabled) {
      return;
    }
    view.onFilesChanged();
  }
  
  @Override
  public void onFileDeleted(String filePath) {
    
  }
}
