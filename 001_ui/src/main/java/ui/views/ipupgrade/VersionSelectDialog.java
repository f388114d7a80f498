/*
 * Dialog for picking the target version of a single IP when several compatible versions exist. It
 * shows the repository's formatted version strings. VersionSelectionListener maps the chosen row
 * back to the raw version in the same position and stores it in selectedVersion. The OK button
 * stays disabled until a version is chosen, and onOk then starts an UpgradeTask for that IP and
 * version.
 */
package ui.views.ipupgrade;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.common.collections.StringList;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpRepository2;
import ui.data.design.BlockDesign;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.messages.Messages;
import ui.utils.StringUtils2;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.filterlist.FilterableList;
import ui.views.ProjectView;

class VersionSelectDialog extends BaseDialog
{
  private BlockDesign ip;
  /**
   * Holds the core instances to lock that run passes in; they are forwarded unchanged to the
   * upgrade task.
   */
  private ArrayList<CoreInstance> compatibleInstances;
  JList versionList;
  public String selectedVersion;
  private ListSelectionListener selectionListener;
  /**
   * Receives the core container choice from run and passes it on as the task's last argument.
   */
  private boolean copyRemote;
  final IpUpgradeAction parent;

  public VersionSelectDialog( IpUpgradeAction parent, ProjectView view,
                              BlockDesign ip, ArrayList compatibleInstances, boolean copyRemote )
  {
    super(view.getMainFrame(), CommandId.UPGRADE_IP.getText(true));
    this.parent = parent;
    // The project is set on the action before init, because createContent reads it from there.
    parent.project = view.getProject();
    this.ip = ip;
    this.compatibleInstances = compatibleInstances;
    this.selectedVersion = "";
    this.copyRemote = copyRemote;
    init();
    // When there is only one version it is preselected, which fires the listener and fills
    // selectedVersion before the buttons are updated.
    if (versionList.getModel().getSize() == 1)
      versionList.setSelectedIndex(0);
    updateButtons();
  }

  @Override
  protected String getHeaderText()
  {
    return "Select the IP and version to which you would like to update.";
  }

  @Override
  protected Resource getHeaderResource() {
    return Messages.UpgradeIP_SELECT_IP_AND_VERSION_TO_WHICH_YOU;
  }

  @Override
  protected Component createContent() {
    IpRepository2 ipRepository = parent.project.getIpRepository();
    StringList ipVersionList = ipRepository.getCompatibleVersions(this.ip);
    // The raw list and the formatted list are expected to keep the same order, because selection
    // indexes from the formatted list are used to read the raw one.
    ArrayList ipVersionStringList = ipVersionList.toList();
    ArrayList formattedList = ipRepository.formatVersions(ipVersionList);
    String listTitle = "Update IP list";
    versionList = new FilterableList(formattedList.toArray(new String[formattedList.size()]),
      Messages.UpgradeIP_UPDATE_IP_LIST);
    FormBuilder builder = createSection("IP");
    ScrollPaneFactory comp = new ScrollPaneFactory(versionList);
    DefaultListSelectionModel selectOne = new DefaultListSelectionModel();
    selectOne.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    selectOne.setLeadAnchorNotificationEnabled(false);
    versionList.setSelectionModel(selectOne);
    selectionListener = new VersionSelectionListener(this, ipVersionStringList);
    versionList.addListSelectionListener(selectionListener);
    builder.addComponent(0, 1, comp, true);
    return builder;
  }

  final void updateButtons() {
    if (StringUtils2.isValid(selectedVersion))
      okButton.setEnabled(true);
    else
      okButton.setEnabled(false);
  }

  @Override
  public void onOk()
  {
    // The superclass's OK handling runs first; the task starts only when a non-empty version was
    // chosen.
    super.onOk();
    if (StringUtils2.isValid(selectedVersion)) {
      ArrayList selectedIPs = new ArrayList();
      selectedIPs.add(ip);
      UpgradeTask upgradeTask = new UpgradeTask(parent, selectedIPs, compatibleInstances, selectedVersion, copyRemote);
      new TaskRunner(parent.view.getMainFrame(), upgradeTask).start();
    }
  }
}
