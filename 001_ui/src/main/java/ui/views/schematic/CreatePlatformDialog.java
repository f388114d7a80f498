/*
 * Dialog that asks for a new platform name and a directory, checks the name and then runs
 * CreatePlatformTask on the owner's parent window. The name field starts with a unique name from
 * the board repository for the prefix "platform_". The directory combo is filled from
 * DirectoryChoices and starts on the local-project entry.
 */
package ui.views.schematic;

import java.awt.Component;
import java.awt.Insets;
import java.util.List;

import javax.swing.JOptionPane;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.AppContext2;
import ui.data.netlist.NameRules;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.platform.iPlatformOwner;

@SuppressWarnings("serial")
public class CreatePlatformDialog 
   extends BaseDialog 
{
   private static final String TITLE = "Create Platform";
   /**
    * Public label that is the directory combo's initial selection.
    */
   public static final String LOCAL_PROJECT_LABEL = "<Local to Project>";
   private static final String CHOOSE_LOCATION_LABEL = "Choose Location...";

   private ResourceTextField nameField;

   iPlatformOwner owner;
   private BlockDesignComboBoxBase directoryCombo;

   public
   CreatePlatformDialog(Component parent, iPlatformOwner owner)
   {
      super(parent, "Create Platform");
      this.owner = owner;
      initDialog();
      getContentPane().setPreferredSize(ui.utils.swing.SwingUtils.createDimension(400, 200));
   }

   @Override
   protected String getPromptText()
   {
      return "Please specify name of the platform";
   }

   @Override
   protected Resource getTitleResource()
   {
      return Strings2.CreateVsiPlatformDialog_SPECIFY_NAME_OF_PLATFORM;
   }

   @Override
   protected Component createFormPanel()
   {
      FormBuilder form = new FormBuilder(false, new Insets(5, 5, 5, 5));
      int row = 0;
      // The post-increment puts the name in row 0 and the directory combo in row 1.
      nameField = form.addTextField(0, row++, "Platform:", owner.getProject().getBoardRepository().nextUniqueName("platform_"), Strings2.CreateVsiPlatformDialog_PLATFORM, true, true);
      List<String> directories = new DirectoryChoices(this, 3);
      directoryCombo = form.addComboBox(0, row, "Directory:", Strings2.CreateVsiPlatformDialog_DIRECTORY, directories.iterator(), LOCAL_PROJECT_LABEL, this, true);
      return form;
   }

   @Override
   public void onConfirm()
   {
      // Unlike the context dialog, the name is not trimmed; the raw text is both validated and
      // passed to the task.
      String name = nameField.getText(); 
      String value = directoryCombo.getSelectedValue();
      if (!validateName()) {
         return;
      }
      
      super.onConfirm();
      CreatePlatformTask task = new CreatePlatformTask(this, value, name);
      TaskRunner taskRunner = new TaskRunner(owner.getParentWindow(), task);
      taskRunner.execute();
   }

   /**
    * The checks run in order and stop at the first failure, each with its own error dialog: basic
    * validity, legal name, NameRules, isValidName, then uniqueness in the board repository.
    * Returns true only when every check passes.
    */
   private boolean
   validateName()
   {
      String productName = AppContext2.getInstance().getProductName();
      String name = nameField.getText();
      if (!StringUtils2.isValid(name)) {
         CustomOptionPane.showTextDialog(this,
          "Please enter a valid name.", 
          productName,
          JOptionPane.ERROR_MESSAGE);
         return false;
      }
      if (!StringUtils2.isLegalName(name)) {
         SwingUtils.showInvalidMessage(this, productName, "for the platform.");
         return false;
      }
      // A null or empty message from NameRules means the name passed that rule.
      String err = NameRules.checkName(name);
      if(err != null && err.length() > 0) {
         CustomOptionPane.showTextDialog(this, err, TITLE, JOptionPane.ERROR_MESSAGE);
         return false;
      }      
	  if ((!StringUtils2.isValidName(name, true))) {
         CustomOptionPane.showTextDialog(this, "Invalid name for the platform",TITLE, JOptionPane.ERROR_MESSAGE);         
         return false;
      }
      // A name already in the board repository is rejected, so no two platforms share a name.
      if (owner.getProject().getBoardRepository().containsName(name)) {
		 String message = " '" + name + "' already exists. Please enter another name.";
	     CustomOptionPane.showTextDialog(this, message, TITLE, JOptionPane.ERROR_MESSAGE);
 	     return false;
	  } 
      return true;
   }
}
