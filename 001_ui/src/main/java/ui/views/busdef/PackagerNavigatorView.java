package ui.views.busdef;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.strings.UiStrings;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.HeaderPanel;
import ui.utils.swing.TitledPanel;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The Class PackagerNavigatorView.
 */
public class PackagerNavigatorView extends ReportView {

  /** The step navigator list. */
  private PackagerStepNavigatorList stepNavigatorList;

  /** The view. */
  PackagerView2 view;

  /**
   * Instantiates a new packager navigator view.
   *
   * @param host the host
   */
  public PackagerNavigatorView(PackagerView2 host) {
    // Hosted by the packager's frame, not by the owning view.
    super(ViewType.IP_PACKAGER_VIEW, host.getPackagerFrame());
    view = host;
    setOpaque(false);
    setLayout(new BorderLayout());
    setBorder(BorderProvider.createBorder(true, false, false, true));
    add(createStepNavigatorList(), BorderLayout.CENTER);
    add(createHeader(), BorderLayout.NORTH);
  }

  private JPanel createHeader() {
    String title = "Packaging Steps";
    String tooltip = "IP Packager Step Navigator";
    UiStrings id = UiStrings.PackagerNavigatorView_IP_PACKAGER_STEP_NAVIGATOR;
    // Under Synthetica the header has no hide button, so the steps cannot be collapsed from here.
    if(LookAndFeelManager.isSynthetica()) {
      return new HeaderPanel(title, id);
    } else {
      TitledPanel panel = new TitledPanel(title, id);
      String name = "Hide Packager Steps";
      panel.addActionButton(new HideStepsAction(this), UiStrings.PackagerNavigatorView_HIDE_PACKAGER_STEPS);
      return panel;
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Forwarded so the list items follow the view's enabled state.
    stepNavigatorList.setEnabled(enabled);
    super.setEnabled(enabled);
  }

  /**
   * Creates the step navigator list panel.
   *
   * @return the step navigator list
   */
  private JPanel createStepNavigatorList() {

    // create step navigator list
    stepNavigatorList = new PackagerStepNavigatorList(view);
    // The owning view gets selection changes and shows the matching step panel.
    stepNavigatorList.addListSelectionListener(view);
    return stepNavigatorList;
  }

  /**
   * Selects the item with the specified name in step list.
   *
   * @param name the name of step
   */
  public void selectItem(String name) {
    if (stepNavigatorList != null) {
      stepNavigatorList.selectItem(name);
    }
  }

  /**
   * Gets the name of the selected step.
   *
   * @return the selected name
   */
  public String getSelectedName() {
    // Empty string, not null, before the list exists.
    return stepNavigatorList != null ? stepNavigatorList.getSelectedName() : "";
  }

  /**
   * Returns the selected step.
   *
   * @return the selected step
   */
  public UpdateItemTask getSelectedStep() {
    // Null before the list exists.
    return stepNavigatorList != null ? stepNavigatorList.getSelectedStepType() : null;
  }

  @Override
  public void cleanup() {
    stepNavigatorList.cleanup();
    super.cleanup();
  }

}
