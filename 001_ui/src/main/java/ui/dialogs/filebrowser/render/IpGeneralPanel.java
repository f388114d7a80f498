/*
 * Builds six read-only text fields through FormBuilder, one per row. load fills them from an
 * IpCoreRef, turning null properties into empty text. The view is only stored and handed back by
 * getView.
 */
package ui.dialogs.filebrowser.render;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.data.coregen.IpCoreRef;
import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;

/**
 * The General tab of an IP's properties: its name, version, vendor, library, repository and
 * license, read only.
 */
public class IpGeneralPanel extends JPanel {

  private static final long serialVersionUID = 1L;

  private final ProjectView view;
  private final ResourceTextField nameField;
  private final ResourceTextField versionField;
  private final ResourceTextField vendorField;
  private final ResourceTextField libraryField;
  private final ResourceTextField repositoryField;
  private final ResourceTextField licenseField;

  public IpGeneralPanel(ProjectView view) {
    super(new BorderLayout());
    this.view = view;
    FormBuilder form = new FormBuilder();
    // row++ moves each field down one row. The last call passes row without incrementing because
    // no field follows it.
    int row = 0;
    nameField = form.addTextField(0, row++, "Name: ", "", (Resource) null, false);
    versionField = form.addTextField(0, row++, "Version: ", "", (Resource) null, false);
    vendorField = form.addTextField(0, row++, "Vendor: ", "", (Resource) null, false);
    libraryField = form.addTextField(0, row++, "Library: ", "", (Resource) null, false);
    repositoryField = form.addTextField(0, row++, "Repository: ", "", (Resource) null, false);
    licenseField = form.addTextField(0, row, "License: ", "", (Resource) null, false);
    add(form, BorderLayout.NORTH);
  }

  public ProjectView getView() {
    return view;
  }

  /** Shows the IP; no IP clears the fields. */
  public void load(IpCoreRef ip) {
    // The name row shows the display name when there is one, otherwise the plain name. For
    // example, a null display name with the name fifo shows fifo.
    nameField.setText(ip == null ? "" : textOf(ip.getDisplayName() != null ? ip.getDisplayName() : ip.getName()));
    versionField.setText(ip == null ? "" : textOf(ip.getVersion()));
    vendorField.setText(ip == null ? "" : textOf(ip.getVendor()));
    libraryField.setText(ip == null ? "" : textOf(ip.getLibrary()));
    repositoryField.setText(ip == null ? "" : textOf(ip.getRepositoryPath()));
    licenseField.setText(ip == null ? "" : textOf(ip.getLicense()));
  }

  /**
   * Maps null to the empty string, so a property the IP lacks shows as an empty field.
   */
  private static String textOf(String value) {
    return value == null ? "" : value;
  }
}
