/*
 * Gathers platforms as name and path pairs, the project's first and the registry's after, shows a
 * form to name the system and pick one, then creates the system design and imports the chosen
 * platform by its path through Tcl.
 */
package ui.views.commands;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.actions.BlockDesignCommands;
import ui.data.design.BlockDesign;
import ui.platform.index.PlatformRegistry;
import ui.utils.collections.tuples.Pair;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Creates a system in the project under a name that the user gives, made on a platform that the
 * user picks: one of the project's platform designs, or one of the platform repositories
 * (PLATFORM_REPO_PATHS) that the platform registry lists.
 */
public class CreateVsiSystemAction extends ViewAction {

  public CreateVsiSystemAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return project != null && !isBusy();
  }

  @Override
  protected void run() {
    List<Pair<String, String>> platforms = new ArrayList<Pair<String, String>>();
    for (Object design : project.getDesignMgr().getPlatforms()) {
      // Each pair holds the design's name for the combo box and its file's absolute path for the
      // import.
      platforms.add(new Pair<String, String>(((BlockDesign) design).getName(), ((BlockDesign) design).getFile().getAbsolutePath()));
    }
    platforms.addAll(PlatformRegistry.listPlatforms());
    // With no platforms at all, a warning is shown and nothing is created.
    if (platforms.isEmpty()) {
      CustomOptionPane.showTextDialog(view.getFrame(), "There are no platforms: create one, or name the platform repositories"
          + " (PLATFORM_REPO_PATHS).", "Create System", JOptionPane.WARNING_MESSAGE);
      return;
    }
    // The default name is the suggested design name with design_ swapped for system_, so design_1
    // becomes system_1.
    JTextField name = new JTextField(project.getDesignMgr().getSuggestedDesignName().replace("design_", "system_"), 20);
    JComboBox<String> platform = new JComboBox<String>();
    for (Pair<String, String> entry : platforms) {
      platform.addItem(entry.getFirst());
    }
    JPanel form = new JPanel(new GridLayout(0, 2, 5, 5));
    form.add(new JLabel("System name:"));
    form.add(name);
    form.add(new JLabel("Platform:"));
    form.add(platform);
    // Cancel, a blank name or a failed read-only check stops before the design is created.
    if (JOptionPane.showConfirmDialog(view.getFrame(), form, "Create System", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE)
        != JOptionPane.OK_OPTION || name.getText().trim().isEmpty() || !view.checkReadOnlyProject()) {
      return;
    }
    BlockDesignCommands.createSystemDesign(project, name.getText().trim(), "");
    // The selected index addresses the pair list directly because the combo items were added in
    // its order.
    runTclCommand("vsi_import_platform {" + platforms.get(platform.getSelectedIndex()).getSecond() + "}");
  }

  @Override
  protected String getCommandName() {
    return "CreateVsiSystem";
  }
}
