package ui.memcfg.panel;

import ui.boards.widgets.FileChooserField;
import ui.frmwork.resources.Resource;
import ui.utils.files.ProjectFileView;

/**
 * The AES key file field of the eFUSE wizard: it chooses among the key files the file view knows
 * (.nky and .nkz), and a chosen file is loaded into the key page at once.
 */
class KeyFileChooser extends FileChooserField {
  private final EFuseAesKeyPage page;

  KeyFileChooser(EFuseWizard wizard, EFuseAesKeyPage page, String title, String initialPath,
      String filterDescription, boolean save, Resource resource, ProjectFileView fileView) {
    // Only key file extensions are offered, whatever the filter description says.
    super(wizard, title, initialPath, filterDescription, save, resource,
        ProjectFileView.getNkyNkzExts());
    this.page = page;
  }

  /** A chosen key file replaces the key data of the page with the file's key. */
  @Override
  protected boolean editValue() {
    // A cancelled or failed choice returns before the page is touched, so its key stays as it was.
    if (!super.editValue()) {
      return false;
    }
    String path = getPath();
    // The page learns the new path before the file is read into it.
    page.onKeyPathChanged(path);
    page.loadKeyFile(page.getTitle(), path);
    return true;
  }
}
