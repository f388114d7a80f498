package ui.views.configmode;

import java.awt.Component;

import ui.boards.widgets.FileChooserField;
import ui.frmwork.resources.Resource;
import ui.project.Project;

/**
 * The field of a file property of the device properties dialog: a path with a browse button. A
 * file chosen with the button is set as the property's value at once.
 */
class PropertyFileField extends FileChooserField {

  private static final long serialVersionUID = 1L;

  final DevicePropertiesDialog dialog;
  final String property;
  final Project project;

  PropertyFileField(DevicePropertiesDialog dialog, String title, String initialPath, String filterDescription, boolean save,
      Resource resource, String[] extensions, String property, Project project) {
    super((Component) dialog, title, initialPath, filterDescription, save, resource, extensions);
    this.dialog = dialog;
    this.property = property;
    this.project = project;
  }

  @Override
  protected boolean editValue() {
    // super.editValue reports whether a file was chosen; a cancelled chooser writes nothing.
    boolean chosen = super.editValue();
    // An unchanged path is not written, so choosing the current file again leaves modified as it
    // was.
    if (chosen && !dialog.valuesEqual(getPath(), dialog.getDbValue(String.class, property))) {
      dialog.setPropertyValue(project, property, getPath());
      dialog.modified = true;
    }
    // The chooser's result is returned as is, whether or not the property was written.
    return chosen;
  }
}
