/*
 * Collects a top RTL file path, a netlist format and a diff-buffer choice, then starts a
 * MigrationCheckTask with them on OK. The path starts as the project directory plus the current
 * design name with the first format's extension. Changing the format rewrites that path's
 * extension and the chooser's filter to match. The dialog adds itself as the combo's listener in
 * createInputPanel and removes itself in dispose.
 */
package ui.views.commands;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.design.DesignFileType;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.strings.UiStrings;
import ui.resources.ResourceHelper;
import ui.utils.files.ExtensionFileFilter;
import ui.utils.files.FileUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.views.FloorplanView;

class MigratePinPlanningDialog extends BaseDialog implements ActionListener {
   private FloorplanView projectView;
   private FileChooserField topFileChooser;
   private BlockDesignComboBoxBase netlistFormatCombo;
   private ResourceCheckBox writeDiffCheckBox;

   public MigratePinPlanningDialog(FloorplanView floorplanView) {
      super(floorplanView.getMainFrame(), MigratePinPlanningAction.TITLE);
      projectView = floorplanView;
      initDialog();
      setPreferredWidth(SwingUtils.scale(550.0F));
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // Only combo events are handled here, but every event is still passed on to BaseDialog.
      if (e.getSource().equals(netlistFormatCombo) ) {
         Object item = netlistFormatCombo.getSelectedItem();
         assert item instanceof DesignFileType;
         DesignFileType type = (DesignFileType) item;
         String extension = type.getExtension();
         String fileName = topFileChooser.getFileName();
         fileName = replaceFileExtension(fileName, extension);
         topFileChooser.getTextField().setText(fileName);
         ExtensionFileFilter filter = new ExtensionFileFilter(new String[] { extension }, type.toString() + " Files");
         // After a format change, the chooser offers only files of that type.
         topFileChooser.setFileFilters(Arrays.asList(new ExtensionFileFilter[] { filter } ));
      }      
      super.actionPerformed(e);
   }
   
   @Override
   public void dispose() {
      netlistFormatCombo.removeActionListener(this);
      super.dispose();
   }

   @Override
   protected String getHelpText() {
      return "Migrate the current Pin Planning Project into an RTL Project. The conversion cannot be undone.";
   }

   @Override
   protected Resource getHeaderKey() {
      return UiStrings.PinPlanning2RTL_MIGRATE_CURRENT_PIN_PLANNING_PROJECT;
   }

   @Override
   protected Component createInputPanel() {
      // row starts at -1, so the first ++row gives row 0 and each later field goes one row down.
      // The checkbox reuses its label's row.
      int row = -1;
      FormBuilder builder = new FormBuilder();
      // Two formats are offered, default first. The first also sets the extension of the starting
      // path.
      List<DesignFileType> fileTypes = Arrays.asList(new DesignFileType[] { DesignFileType.defaultNetlistFormat(), DesignFileType.alternateNetlistFormat() });
      {
         String key = "topRTLFile";
         String label = "Top RTL file";
         String tooltip = "Select a top RTL file";
         builder.addLabel(0, ++row, label, UiStrings.PinPlanning2RTL_TOP_RTL_FILE);
         ResourceHelper.lastPath = tooltip;
         topFileChooser = new FileChooserField(projectView.getMainFrame(), key, null, true, UiStrings.PinPlanning2RTL_TOPRTLFILE, null);
         topFileChooser.setPath(getTopFilePath(fileTypes.get(0)));
         builder.addComponentRow(1, row, topFileChooser, true);
      }
      {
         String label = "Netlist format";
         netlistFormatCombo = builder.addComboBox2(0, ++row, label, UiStrings.PinPlanning2RTL_NETLIST_FORMAT, fileTypes.iterator(), false, false);
      }
      {
         String label = "Write diff buffers";
         builder.addLabel(0, ++row, label, UiStrings.PinPlanning2RTL_WRITE_DIFF_BUFFERS);
         String tooltip = "Write diff buffers into the new top netlist file";
         writeDiffCheckBox = builder.addCheckBox(1, row, null, true, UiStrings.PinPlanning2RTL_WRITE_DIFF_BUFFERS_INTO_NEW_TOP, true, false);
      }
      // The listener is added only after both the combo and the file chooser exist, because
      // actionPerformed reads both.
      netlistFormatCombo.addActionListener(this);
      return builder;
   }

   @Override
   public void onOk() {
      String topFileName = topFileChooser.getFileName();
      // With no file name nothing starts and super.onOk is not called. Otherwise the task is
      // started before super.onOk runs.
      if (topFileName != null) {
         // The format is passed on as the combo item's toString text.
         String fileType = netlistFormatCombo.getSelectedItem().toString();
         boolean writeDiffBuffers = writeDiffCheckBox.isSelected();
         MigrationCheckTask task = new MigrationCheckTask(projectView, topFileName, fileType, writeDiffBuffers);
         TaskRunner runner = new TaskRunner(projectView.getMainFrame(), task);
         runner.startTask();
         super.onOk();
      }
   }

   private String getTopFilePath(DesignFileType fileType) {
      Project2 proj = projectView.getProject();
      String extension = fileType.getExtension();
      // Joins the project directory and the current design name with FileUtils2.unixSeparator,
      // then applies the given extension.
      return FileUtils2.withExtension(proj.getDirectoryName() + FileUtils2.unixSeparator + proj.getCurrentDesign().getName(), extension);
   }      

   /**
    * The test dot > 0 leaves null, names without a dot and names starting with one unchanged. The
    * length test leaves names ending in a dot unchanged. For example, a/top.v keeps a/top and
    * takes the new extension, while .cfg and top. come back unchanged.
    */
   private String replaceFileExtension(String fileName, String extension) {
      int dot = -1;
      if (fileName != null) {
         dot = fileName.lastIndexOf("."); 
      }
      if (dot > 0 && fileName.length() > dot + 1) {
         fileName = FileUtils2.withExtension(fileName.substring(0, dot), extension);
      }
      return fileName;
   }
}
