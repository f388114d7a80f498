/*
 * Collects a partition definition name and a default reconfigurable module name for the block
 * selected in the design. It checks both names and then creates the partition through
 * CreatePartitionTask on a TaskRunner. The constructor gathers the existing module names once.
 * createContentPanel uses them to propose unique defaults, and validateInput uses them to reject
 * duplicates. The partition name is checked against the partition manager each time instead.
 */
package ui.views.schematic;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.AppContext2;
import ui.data.addr.BlockObject;
import ui.data.Design;
import ui.data.addr.DesignItem;
import ui.data.partition.PartitionCollector;
import ui.data.partition.PartitionIterator;
import ui.data.partition.PartitionList;
import ui.data.partition.PartitionManager;
import ui.data.partition.PartitionModule;
import ui.data.partition.PartitionNameIterator;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceTextField;

public class CreatePartitionDialog extends BaseDialog {
  private static final String TITLE = "Create Partition Definition";
  private ResourceTextField nameField;
  private ResourceTextField moduleField;
  DesignContext context;
  Project2 project;
  BlockObject block;
  /**
   * Snapshot of the module names taken when the dialog is built. Modules created afterwards are
   * not in it.
   */
  private ArrayList<String> existingModuleNames;

  public CreatePartitionDialog(Component parent, DesignContext designContext) {
    super(parent, TITLE);
    this.existingModuleNames = new ArrayList();
    this.context = designContext;
    this.project = this.context.getProject();
    // The current selection must be a BlockObject, or this cast throws before the dialog exists.
    this.block = (BlockObject)this.context.getDesignFlags().getSelection();
    // Filled before initLayout because createContentPanel reads it to pick the default module
    // name.
    this.existingModuleNames = findExistingModuleNames(this.context.getProject());
    this.initLayout();
    this.setPreferredWidth(SwingUtils.scaleWidth(400.0F));
  }

  @Override
  protected String getHelpText() {
    return "Please specify a name for the new partition definition. '" + Design.describe((DesignItem)this.block) + "' block will be used to create the default reconfigurable module for the new partition definition.";
  }

  @Override
  protected Resource getHelpResource() {
    String helpString = "Please specify a name for the new partition definition. It will be used to create the default reconfigurable module for the new partition definition.";
    return Strings2.CreateRSBPartitionDialog_SPECIFY_NAME_FOR_NEW_PARTITION;
  }

  @Override
  protected Component createContentPanel() {
    int y = 0;
    FormBuilder builder = new FormBuilder(false, new Insets(5, 5, 5, 5));
    this.nameField = builder.addTextInput(0, y++, "Partition Definition:", uniquePartitionName(this.project, "partitiondef_"), Strings2.CreateRSBPartitionDialog_PARTITION_DEFINITION, true, true);
    this.moduleField = builder.addTextInput(0, y, "Reconfigurable Module::", uniqueModuleName(this.project, "default_rm_", this.existingModuleNames), Strings2.CreateRSBPartitionDialog_RECONFIGURABLE_MODULE, true, true);
    return builder;
  }

  /**
   * Visits the partition manager with a collector to get every module. It then visits each module
   * with a PartitionList and adds the name of each entry. The result is empty when the project has
   * no modules, and it can contain repeated names.
   */
  public static ArrayList<String> findExistingModuleNames(Project2 project) {
    PartitionManager manager = project.getPartitionMgr();
    ArrayList<String> existingModuleNames = new ArrayList();
    PartitionCollector collector = new PartitionCollector();
    manager.visit(collector);
    PartitionIterator moduleIterator = collector.getModules();

    while(moduleIterator.hasNext()) {
      PartitionModule module = moduleIterator.nextModule();
      PartitionList container = new PartitionList();
      module.visit(container);
      PartitionNameIterator nameIterator = container.getEntries();

      while(nameIterator.hasNext()) {
        existingModuleNames.add(nameIterator.nextPartition().getName());
      }
    }

    return existingModuleNames;
  }

  /**
   * Tries baseName plus 1, 2, … up to 9999 and returns the first candidate not in the list. For
   * example, with default_rm_1 and default_rm_2 taken it returns default_rm_3. If every candidate
   * is taken, the last one tried, baseName9999, comes back.
   */
  public static String uniqueModuleName(Project2 project, String baseName, ArrayList<String> existingModuleNames) {
    String name = baseName + "1";

    for(int i = 1; i < 10000; ++i) {
      name = baseName + i;
      if (!existingModuleNames.contains(name)) {
        break;
      }
    }

    return name;
  }

  /**
   * Same numbering as uniqueModuleName, but a candidate counts as free when the partition manager
   * finds no partition with that name. For example, with partitiondef_1 existing it gives
   * partitiondef_2.
   */
  public static String uniquePartitionName(Project2 project, String baseName) {
    String name = baseName + "1";

    for(int i = 1; i < 10000; ++i) {
      name = baseName + i;
      PartitionManager manager = project.getPartitionMgr();
      if (manager.findByName(name) == null) {
        break;
      }
    }

    return name;
  }

  @Override
  public void onOk() {
    String name = this.nameField.getText();
    String moduleName = this.moduleField.getText();
    // Nothing happens unless both names pass. On success the dialog is closed first, and then the
    // task runs with the design context serving as its view.
    if (this.validateInput()) {
      super.onOk();
      CreatePartitionTask task = new CreatePartitionTask(this, this.context, name, moduleName);
      TaskRunner runner = new TaskRunner(this.context.getOwnerWindow(), task);
      runner.startTask();
    }
  }

  /**
   * Checks the partition name and then the module name, each in the same order: not empty, allowed
   * characters, valid name, not already used. The first failing check shows its warning and
   * returns false, so only one message appears per attempt.
   */
  private boolean validateInput() {
    String productName = AppContext2.getInstance().getProductName();
    String name = this.nameField.getText();
    if (!StringUtils2.isValid(name)) {
      CustomOptionPane.showTextDialog(this, "Please enter a partition definition name.", productName, JOptionPane.WARNING_MESSAGE);
      return false;
    } else if (!StringUtils2.isValidCharacters(name)) {
      SwingUtils.showInvalidWarning(this, productName, "for the partition definition.");
      return false;
    } else if (!StringUtils2.isValidName(name, true)) {
      CustomOptionPane.showTextDialog(this, "Invalid name for partition definition", "Create Partition Definition", JOptionPane.WARNING_MESSAGE);
      return false;
    } else if (this.project.getPartitionMgr().findByName(name) != null) {
      CustomOptionPane.showTextDialog(this, " '" + name + "' already exists. Please enter another partition definition name.", "Create Partition Definition", JOptionPane.WARNING_MESSAGE);
      return false;
    } else {
      String moduleName = this.moduleField.getText();
      if (!StringUtils2.isValid(moduleName)) {
        CustomOptionPane.showTextDialog(this, "Please enter a default reconfigurable module name.", productName, JOptionPane.WARNING_MESSAGE);
        return false;
      } else if (!StringUtils2.isValidCharacters(moduleName)) {
        SwingUtils.showInvalidWarning(this, productName, "for the default reconfigurable module.");
        return false;
      } else if (!StringUtils2.isValidName(moduleName, true)) {
        CustomOptionPane.showTextDialog(this, "Invalid name for default reconfigurable module", "Create Partition Definition", JOptionPane.WARNING_MESSAGE);
        return false;
      } else if (this.existingModuleNames.contains(moduleName)) {
        CustomOptionPane.showTextDialog(this, " '" + moduleName + "' already exists. Please enter another reconfigurable module name.", "Create Partition Definition", JOptionPane.WARNING_MESSAGE);
        return false;
      } else {
        return true;
      }
    }
  }
}
