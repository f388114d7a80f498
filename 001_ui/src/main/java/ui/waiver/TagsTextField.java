/*
 * Text field for waiver tags that calls the dialog's refreshPreview on each document change, so
 * the waivers and the Tcl preview follow every edit.
 */
package ui.waiver;

import javax.swing.event.DocumentEvent;

import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;

class TagsTextField extends ResourceTextField {

  final CreateWaiverDialog dialog;

  TagsTextField(final CreateWaiverDialog dialog, final Resource res) {
    super(res);
    this.dialog = dialog;
  }

  @Override
  public void onDocumentChange(DocumentEvent e) {
      dialog.refreshPreview();
  }
}
