/*
 * Asks for the name of a new reconfigurable module. The module is built as a block design whose
 * ports follow either a partition definition or a block design container, depending on what is
 * selected first in the host. The constructor picks the source and gathers the names already in
 * use, createContent shows the source and a suggested name, and onOk validates the name before
 * running CreateReconfigModuleTask through a TaskRunner.
 */
package ui.views.schematic;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.AppInfo;
import ui.data.prefs.DataObject;
import ui.data.addr.BlockContainer;
import ui.data.addr.HierarchyObject;
import ui.data.partition.PartitionModule;
import ui.frmwork.resources.ResourceKey;
import ui.strings.Strings2;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceTextField;

public class CreateReconfigModuleDialog extends BaseDialog
{
  SessionContext host;

  ui.project.Project2 project;

  PartitionModule partition;

  BlockContainer container;

  private static final String TITLE = "Create Reconfigurable Module";

  private ResourceTextField moduleNameField;

  /**
   * Names already taken; a name matching one of these, as given or with ".bd" appended, is
   * refused.
   */
  private ArrayList<String> existingNames = new ArrayList<String>();

  /** The dialog for the view of a block design (every such view is a SessionContext). */
  public CreateReconfigModuleDialog(Component parent, DesignContext host)
  {
    // The cast throws ClassCastException for a context that is not a SessionContext.
    this(parent, (SessionContext) host);
  }

  public CreateReconfigModuleDialog(Component parent, SessionContext host)
  {
    super(parent, TITLE);
    this.host = host;
    this.project = host.getProject();
    DataObject selectedItem = host.getSelection().getFirstSelected();
    // A selected hierarchy object leads to its partition, found by partition key, with names
    // collected from the whole project. A selected container supplies its own module names. Any
    // other selection leaves both partition and container null and the name list empty.
    if (selectedItem instanceof HierarchyObject) {
      HierarchyObject instance = (HierarchyObject) selectedItem;
      this.partition = this.host.getProject().getPartitions().findPartition(instance.getPartitionKey());
      this.existingNames = ModuleNames.collectNames(project);
    }
    else if (selectedItem instanceof BlockContainer) {
      this.container = (BlockContainer) selectedItem;
      this.partition = null;
      existingNames = container.getModuleNames();
    }

    buildLayout();
    SwingUtils.setWidth(getContentPane(), SwingUtils.scaled(600.0F));
  }

  @Override
  protected String getMessageText()
  {
    String sourceText = "";
    String sourceType = "partition definition";
    String newSource = "reconfigurable module";
    // Partition wording is the default; a container changes the source type and the kind of source
    // the new design becomes.
    if (partition != null) {
      sourceText = partition.getName();
    }
    else if (container != null) {
      sourceText = container.getFullName();
      sourceType = "Block Design Container";
      newSource = "Synthesis source";
    }

    return "Please specify a name for the new reconfigurable module.\nA new block design will be created"
            + " with ports matching the "
            + sourceType
            + " '"
            + sourceText
            + "'.\nThis new block design will be added as a "
            + newSource
            + " to the " + sourceType + ".";
  }

  @Override
  protected ResourceKey getMessageResource()
  {
    String sourceType = "partition definition";
    String newSource = "reconfigurable module";
    if (partition == null && container != null) {
      sourceType = "Block Design Container";
      newSource = "Synthesis source";
    }

    String value = "Please specify a name for the new reconfigurable module.\nA new block design will be created"
        + " with ports matching the "
        + sourceType
        + ".\nThis new block design will be added as a "
        + newSource
        + " to the " + sourceType + ".";

    return Strings2.AddRSBReconfigModuleDialog_SPECIFY_NAME_FOR_NEW_RECONFIGURABLE;
  }

  @Override
  protected Component createContent()
  {
    FormBuilder builder = new FormBuilder(false, new Insets(5, 5, 5, 5));
    int row = 0;
    String sourceName = "";
    String sourceType = "Partition Definition:";
    if (partition != null) {
      sourceName = partition.getName();
    }
    else if (container != null) {
      sourceName = container.getName();
      sourceType = "Block Design Container:";
    }

    builder.addTextField(0, row++, sourceType, sourceName,
        Strings2.AddRSBReconfigModuleDialog_PARTITION_DEFINITION, false, true);
    // The suggestion uses the source name plus an underscore as its prefix, for example "pd_" for
    // a partition named "pd", and is checked against existingNames.
    moduleNameField = builder.addTextField(0, row, "Reconfigurable Module:",
        ModuleNames.suggestName(project, sourceName + "_", existingNames),
        Strings2.AddRSBReconfigModuleDialog_RECONFIGURABLE_MODULE, true, true);

    return builder;
  }

  @Override
  public void onOk()
  {
    String moduleName = moduleNameField.getText();
    // An invalid name keeps the dialog open; the task runs only after super.onOk.
    if (!validateModuleName()) {
      return;
    }

    super.onOk();
    CreateReconfigModuleTask task = new CreateReconfigModuleTask(this, host, moduleName);
    TaskRunner r = new TaskRunner(host.getWindow(), task);
    r.execute();
  }

  private boolean validateModuleName()
  {
    String productName = AppInfo.getInstance().getProductName();
    String moduleName = moduleNameField.getText();

    // The checks run in order and stop at the first failure, each showing one warning: empty name,
    // invalid characters, invalid name, then a name already in use.
    if (!StringUtils2.isValid(moduleName)) {
      CustomOptionPane.showTextDialog(this, "Please enter a reconfigurable module name.", productName,
          JOptionPane.WARNING_MESSAGE);
      return false;
    }

    if (!StringUtils2.hasValidCharacters(moduleName)) {
      SwingUtils.showInvalidCharactersMessage(this, productName,
          "for the new reconfigurable module.");
      return false;
    }

    if (!StringUtils2.isValidName(moduleName, true)) {
      CustomOptionPane.showTextDialog(this, "Invalid name for the new reconfigurable module",
          TITLE, JOptionPane.WARNING_MESSAGE);
      return false;
    }

    // A name counts as taken when the list holds it as given or with ".bd" appended, so "rm1" is
    // refused if "rm1.bd" is listed.
    if (existingNames.contains(moduleName) || existingNames.contains(moduleName + ".bd")) {
      CustomOptionPane.showTextDialog(this,
          " '" + moduleName + "' already exists. Please enter another reconfigurable module name.", TITLE,
          JOptionPane.WARNING_MESSAGE);
      return false;
    }

    return true;
  }
}
