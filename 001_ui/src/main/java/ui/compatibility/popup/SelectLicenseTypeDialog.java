/*
 * Lets the user pick one license feature from a list of types, and exposes the choice through
 * getSelectedFeature once the dialog is accepted.
 */
package ui.compatibility.popup;

import java.awt.Component;
import java.util.Iterator;

import ui.data.common.collections.StringList;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

public class SelectLicenseTypeDialog extends BaseDialog {
  private final Iterator<String> licenseTypes;
  private static final String TITLE = "Select License Type";
  private BlockDesignComboBoxBase featureList;
  private String selectedFeature = null;

  public SelectLicenseTypeDialog(Component parent, StringList types) {
    super(parent, TITLE, DialogOption.OK_CANCEL_OPTION);
    // An iterator is kept rather than the list, and filling the combo box consumes it, so the
    // types can be read only once.
    licenseTypes = types.iterator();
    // init() comes after the iterator is assigned because the content panel reads licenseTypes.
    init();
  }

  @Override
  protected String getDescription() {
    return "This core has multiple features controlled by separate licenses. To view the license status of an individual feature, please select from the list below.";
  }

  @Override
  protected Resource getDescriptionResource() {
    return MainMenuMgr.IPSelectLicenseDialog_THIS_CORE_HAS_MULTIPLE_FEATURES_CONTROLLED;
  }

  @Override
  protected Component buildContentPanel() {
    FormBuilder form = createForm();
    featureList = form.addComboBox2(0, 0, "License Feature List", MainMenuMgr.IPSelectLicenseDialog_LICENSE_FEATURE_LIST,
        licenseTypes, false, true);

    return form;
  }

  @Override
  public void onAccept() {
    // The selection is captured before the base accept handling; getSelectedFeature stays null if
    // the dialog is never accepted.
    selectedFeature = featureList.getSelectedItem().toString();
    super.onAccept();
  }

  public String getSelectedFeature() {
    return selectedFeature;
  }
}
