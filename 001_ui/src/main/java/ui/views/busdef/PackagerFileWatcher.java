/*
 * FileWatcher subclass that keeps a reference to its packager view; its constructor can throw
 * IOException.
 */
package ui.views.busdef;

import java.io.IOException;

import ui.utils.files.watch.FileWatcher;

class PackagerFileWatcher extends FileWatcher {
  final PackagerView2 view;
  PackagerFileWatcher(PackagerView2 view2) throws IOException {
    super();
    view = view2;          
    }  
}
