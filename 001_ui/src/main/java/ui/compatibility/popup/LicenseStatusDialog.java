/*
 * Shows a license status. The caller sets a description, secondary text and a content panel, then
 * calls showDialog, which runs init() at that point. The description area is two stacked multiline
 * labels, and the content panel sits in a scroll pane. The static buildLicensePanel builds a
 * suitable content panel from a license feature and its environment.
 */
package ui.compatibility.popup;

import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;

import ui.data.coregen.LicenseEnvironment;
import ui.data.coregen.LicenseFeature;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;
import ui.utils.swing.label.MultilineResourceLabel;

public class LicenseStatusDialog extends BaseDialog {

  private String description;
  private String secondaryText;
  private JPanel contentPanel;

  public LicenseStatusDialog(Component parent, String title) {
    super(parent, String.format("License Status for %s", title), DialogOption.OK_CANCEL_OPTION);
  }

  @Override
  public void showDialog() {
    // init() is called here instead of in the constructor, so the values passed to the setters are
    // already in place.
    init();
    super.showDialog();
  }

  @Override
  protected String getDescription() {
    // No plain description is given, because buildDescriptionPanel supplies the text instead.
    return null;
  }

  @Override
  protected Resource getDescriptionResource() {
    return null;
  }

  @Override
  protected Component buildDescriptionPanel() {
    FormBuilder form = new FormBuilder(false);
    int y = 0;
    // Rows 0 and 1 hold the description and the secondary text, with no resource attached.
    MultilineResourceLabel label = new MultilineResourceLabel(description, (Resource) null);
    form.addComponentRow(0, y++, label, true);
    form.addComponentRow(0, y, new MultilineResourceLabel(secondaryText, (Resource) null), true);
    return form;
  }

  @Override
  protected Component buildContentPanel() {
    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.add(contentPanel, BorderLayout.CENTER);
    return new JideScrollPane(mainPanel);
  }

  public static JPanel buildLicensePanel(LicenseFeature feature, LicenseEnvironment env) {
    FormBuilder form = new FormBuilder();
    form.setBackground(Color.white);
    // Rows 0 to 3 show the feature name, the status text derived from the status code, the minimum
    // version and the search paths, all on a white background.
    int y = 0;
    form.addTextInput(0, y++, "Feature:", feature.getFeatureName(), MainMenuMgr.IPLicenseStatusDialog_FEATURE, true);
    form.addTextInput(0, y++, "Status:", LicenseFeature.statusText(feature.getStatusCode()), MainMenuMgr.IPLicenseStatusDialog_STATUS, true);
    form.addTextInput(0, y++, "Minimum version limit required:", feature.getVersion(), MainMenuMgr.IPLicenseStatusDialog_MINIMUM_VERSION_LIMIT_REQUIRED, true);
    form.addTextInput(0, y, "Built in search paths:", env.getSearchPaths(), MainMenuMgr.IPLicenseStatusDialog_BUILT_IN_SEARCH_PATHS, true);

    return form;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setContentPanel(JPanel panel) {
    contentPanel = panel;
  }

  public void setSecondaryText(String secondaryText) {
    this.secondaryText = secondaryText;
  }
}
