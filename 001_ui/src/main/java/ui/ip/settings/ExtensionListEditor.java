package ui.ip.settings;

import java.awt.Component;

import ui.boards.widgets.ListEditor2;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import ui.utils.StringUtils2;

class ExtensionListEditor extends ListEditor2
{

   final PackagerSettingsPage owner;
   ExtensionListEditor(PackagerSettingsPage owner, Component parent, String name, Resource title, 
      boolean isEditable, boolean isCheckBox)
   {
      super(parent, name, title, isEditable, isCheckBox);
      this.owner = owner;
   }

   @Override
   protected Resource getAddResource()
   {
      // Reads a static constant through a null-typed reference; in Java a static field access uses
      // no instance, so this does not throw.
      return ((UiStrings)null).ProjectSettingsIPPage_ADD_EXTENSION;
   }

   @Override
   protected String getAddLabel()
   {
      return "Add Extension";
   }

   @Override
   protected void add()
   {
      // Extension Dialog
      ExtensionDialog exDialog = new ExtensionDialog(owner.ipWizard);
      exDialog.showDialog();

      // Add the extension to the list field
      String ext = exDialog.getExtension();
      // Only a value that StringUtils2.isValid accepts is added, and only when the dialog was
      // confirmed with OK; a cancelled dialog leaves the list unchanged.
      if (exDialog.isOK() && StringUtils2.isValid(ext))
         owner.extensionsField.addValue(ext);

   }

}
