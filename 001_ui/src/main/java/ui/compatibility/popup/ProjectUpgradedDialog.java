/*
 * Tells the user that an opened project's IP may have changed and offers to run the IP status
 * report. The OK and Cancel buttons are relabeled Report IP Status and Ignore and shown Ignore
 * first, centered. Choosing OK closes the dialog and then runs the report command through the
 * project's action handler; Ignore only closes it.
 */
package ui.compatibility.popup;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;

import ui.boards.widgets.DialogOption;
import ui.boards.widgets.OkDialog;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.panels.LabeledList;
import ui.views.ProjectView;

public class ProjectUpgradedDialog extends OkDialog {

  private ProjectView project;

  public ProjectUpgradedDialog(ProjectView project) {
    super(project.getMainFrame(), 2,
          DialogOption.OK_CANCEL_OPTION,
          // dialog title
          "Project Upgraded");
    this.project = project;

    init();

    getOkButton().setTextAndResource("Report IP Status", ResourceStrings.ReportIPStatusInfoDialog_REPORT_IP_STATUS);
    // Clearing the preferred size lets the button size itself to its new, longer label.
    getOkButton().setPreferredSize(null);

    getCancelButton().setTextAndResource("Ignore", ResourceStrings.ReportIPStatusInfoDialog_IGNORE);
    getCancelButton().setPreferredSize(null);

    ArrayList<ResourceButton> buttons = new ArrayList<ResourceButton>(Arrays.<ResourceButton>asList(getCancelButton(),
                                                                                                   getOkButton()));
    // Ignore is placed before Report IP Status.
    setButtonOrder(buttons);
    setPreferredWidth(SwingUtils.scale(400.0F));
  }

  @Override
  protected String getDescription() {
    // No description text or resource is shown for this dialog.
    return null;
  }

  @Override
  protected Resource getDescriptionResource() {
    return null;
  }

  @Override
  protected Component createMessagePanel() {
    final JPanel buttonSubPanel = new JPanel();
    // The three notices are stacked in one box layout.
    buttonSubPanel.setLayout(new JideBoxLayout(buttonSubPanel, 3, 5));
    buttonSubPanel.add(new LabeledList("Your project uses Ellarel IP. Some of these IP may have undergone changes in this release of the software. To see the recommended actions, use the Report IP Status button.", ResourceStrings.ReportIPStatusInfoDialog_YOUR_PROJECT_USES_ELLAREL_IP_SOME));
    buttonSubPanel.add(new LabeledList("This report can be accessed at any time using the Reports -> Report IP Status menu item.", ResourceStrings.ReportIPStatusInfoDialog_THIS_REPORT_CAN_BE_ACCESSED_AT_ANY_TIME));
    buttonSubPanel.add(new LabeledList("If using remote IP, you may wish to create a backup copy of the IP and the output products prior to upgrading the IP to the current release.", ResourceStrings.ReportIPStatusInfoDialog_IF_USING_REMOTE_IP_YOU_MAY_WISH));
    return buttonSubPanel;
  }

  @Override
  protected void populateButtonPanel(JPanel buttonPanel) {
    super.populateButtonPanel(buttonPanel);
    // Set after the super call, so the centered flow layout replaces whatever layout the base
    // class gave the panel.
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
  }

  @Override
  public void onOk() {
    // The dialog closes first; the report runs only if a handler for REPORT_IP_STATUS exists and
    // can run now, otherwise OK just closes.
    super.onOk();
    ActionHandler ah = project.getActionHandler(CommandId.REPORT_IP_STATUS);
    if (ah != null && ah.canRunNow())
      ah.runWithHandling();
  }
}
