/*
 * Dialog that collects a context type, Hardware or Software, and a name. After checking the name,
 * it runs CreateContextTask in the background on the host's parent window. The task reads host and
 * typeCombo directly from the dialog, so both fields are package-private and filled before
 * confirm.
 */
package ui.views.schematic;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.fields.ResourceTextField;

@SuppressWarnings("serial")
public class CreateContextDialog 
   extends BaseDialog 
{
   private static final String TITLE = "Create Context";

   /**
    * Supplies the project, the design opened by the task and the parent window for the task
    * runner.
    */
   SessionContext host;
   ui.utils.swing.combo.BlockDesignComboBoxBase typeCombo;
   private ResourceTextField nameField;
   private ui.project.Project2 project;

   public
   CreateContextDialog(Component parent, SessionContext host)
   {
      super(parent, "Create Context");
      this.host = host;
      project = host.getProject();
      initDialog();
      getContentPane().setPreferredSize(ui.utils.swing.SwingUtils.createDimension(400, 200));
   }

   @Override
   protected String getPromptText()
   {
      return "Please specify the type and name of the new context.";
   }

   @Override
   protected Resource getTitleResource()
   {
      return Strings2.CreateVsiContextDialog_SPECIFY_TYPE_AND_NAME;
   }

   @Override
   protected Component createFormPanel()
   {
      FormBuilder form = new FormBuilder(false, new Insets(5, 5, 5, 5));
	  // Two fixed choices; the selected one is placed verbatim into the vsi_create_context
	  // command.
	  List<String> types = new ArrayList<String>();
	  types.add("Hardware");
	  types.add("Software");
      typeCombo = new ui.utils.swing.combo.BlockDesignComboBoxBase("Type", types.iterator(), Strings2.CreateVsiContextDialog_TYPE
      );
      form.addLabel(0, 0, "Type:", Strings2.CreateVsiContextDialog_TYPE);
      form.addComponent(1, 0, typeCombo, true);
      nameField = form.addTextField(0, 1, "Name:", "", Strings2.CreateVsiContextDialog_NAME, true, true);
      return form;
   }

   @Override
   public void onConfirm()
   {
	  // The name is trimmed, so "  ctx  " becomes "ctx", and the trimmed value is what the task
	  // receives.
	  String name = nameField.getText().trim();
	  
	  // An empty name, or one left empty after trimming, shows a warning and returns without
	  // super.onConfirm, so no task is started.
	  if (name.isEmpty()) {
         CustomOptionPane.showTextDialog(this, "Please enter a valid context name.","Invalid name", JOptionPane.WARNING_MESSAGE); 
         return;
      }
	  // Names that fail isValidName are rejected the same way, with the entered name shown in the
	  // message.
	  if ((!StringUtils2.isValidName(name, true))) {
         CustomOptionPane.showTextDialog(this, name + ": Invalid name for context","Invalid name",JOptionPane.WARNING_MESSAGE);         
         return;
      }
	  // Reached only when both checks pass.
	  super.onConfirm();
      CreateContextTask task = new CreateContextTask(this, name);
      TaskRunner taskRunner = new TaskRunner(host.getParentWindow(), task);
      taskRunner.execute();
   }
}
