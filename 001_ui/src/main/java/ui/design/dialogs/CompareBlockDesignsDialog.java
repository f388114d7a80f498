/*
 * Collects two block designs, an output file and a format, then hands a diff report to a
 * background task. The two BlockDesignComboBox instances share selectedFiles and addFile, so a
 * file browsed in one combo appears in both. On OK, performOk resolves the output file and checks
 * each selection with getBlockDesignFile. It then closes the dialog and starts a
 * CompareReportTask. OutputFormatListener keeps the output extension in step with the format
 * combo.
 */
package ui.design.dialogs;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.JOptionPane;

import ui.data.design.BlockDesign;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.views.ProjectView;
import ui.frmwork.BackgroundTask;

public class CompareBlockDesignsDialog extends BaseDialog {

  /**
   * CompareReportTask also uses this as its task name.
   */
  static String TITLE = "Compare Block Designs";

  /**
   * Dialog owner
   */
  ProjectView view;

  private BlockDesignComboBoxBase firstCombo, secondCombo;

  /**
   * OutputFormatListener reads outputChooser and formatCombo, and CompareReportTask also reads
   * formatCombo after the dialog closes.
   */
  FileChooserField outputChooser;
  BlockDesignComboBoxBase formatCombo;

  /**
   * Current project
   */
  Project2 project;

  /* Block design files added by browsing */
  ArrayList<String> selectedFiles = new ArrayList<String>();

  /**
   * Constructor
   */
  public CompareBlockDesignsDialog(ProjectView view) {
    super(view.getWindow(), TITLE);

    this.view = view;
    this.project = view.getProject();

    init();
  }

  @Override
  protected String getDescription() {
    return "Compare two block designs and show differences.";
  }

  @Override
  protected Resource getTitleKey() {
    return Strings2.DiffBdDesignsDialog_COMPARE_TWO_BLOCK_DESIGNS_AND_SHOW_DIFFERENCES;
  }

  @Override
  protected Component createContent() {
    final FormBuilder form = getFormBuilder();
    int y = 0;

    String msg = "First block design";
    firstCombo = new BlockDesignComboBox(this, Strings2.DiffBdDesignsDialog_FIRST_BLOCK_DESIGN);
    form.addLabel(0, y, "First block design: ", Strings2.DiffBdDesignsDialog_FIRST_BLOCK_DESIGN, firstCombo, null);
    form.addComponent(1, y++, firstCombo, true);

    String msg2 = "Second Block Design";
    secondCombo = new BlockDesignComboBox(this, Strings2.DiffBdDesignsDialog_SECOND_BLOCK_DESIGN);
    form.addLabel(0, y, "Second block design: ", Strings2.DiffBdDesignsDialog_SECOND_BLOCK_DESIGN, secondCombo, null);
    form.addComponent(1, y++, secondCombo, true);

    // The combos are editable by now, so an empty selection is accepted and both fields start
    // blank.
    firstCombo.setSelectedItem("");
    secondCombo.setSelectedItem("");
    // FILE Selection
    String choose2 = "Select file name";
    String[] extensions = new String[]{"html", "htm"};
    outputChooser = new FileChooserField(this, "Specify file", "Output", true, Strings2.DiffBdDesignsDialog_SELECT_FILE_NAME, extensions);
    form.addLabel(0, y, "Output file: ", Strings2.DiffBdDesignsDialog_OUTPUT_FILE, outputChooser, null);
    form.addComponent(1, y++, outputChooser, true);

    // Defaults to diff.html in the current directory, joined with a forward slash.
    String defName = FileUtils2.getCurrentDirectory()+FileUtils2.unixSeparator+"diff.html";
    outputChooser.setPath(defName);

    // Output Format
    ArrayList<String> v = new ArrayList<String>();
    v.add("HTML");
    v.add("Text");
    
    // Index 0 is HTML and index 1 is Text; every format check in these files tests for index 0.
    formatCombo = form.addComboBox(0, y, "Format:", Strings2.DiffBdDesignsDialog_FORMAT, v.iterator(), false, true);
    formatCombo.addActionListener(new OutputFormatListener(this));
    
    
    return form;
  }

  /**
   * Add a new file to the list of file
   *
   * @param filePath
   */
  final void addFile(String filePath) {
    // Duplicates are ignored. Inserting at count-1 keeps the browse label last, so [A, browse]
    // becomes [A, path, browse].
    if (!selectedFiles.contains(filePath)) {
      selectedFiles.add(filePath);
      firstCombo.insertItemAt(filePath, firstCombo.getItemCount()-1);
      secondCombo.insertItemAt(filePath, secondCombo.getItemCount()-1);
    }
  }

  /**
   * Get the output file
   *
   * @return null if error.
   */
  private File getOutputFile() {
    String outputPath = outputChooser.getPath(false);
    File outputFile = null;
    // With no path, null is returned without validation, and performOk then goes on without an
    // output file.
    if ( outputPath != null ) {
      // For HTML only, a path not ending in .htm or .html, in any case, gets .html appended:
      // out/diff becomes out/diff.html.
      if (( formatCombo.getSelectedIndex() == 0 ) &&
          !outputPath.toLowerCase(Locale.ENGLISH).endsWith( ".htm" ) &&
          !outputPath.toLowerCase(Locale.ENGLISH).endsWith( ".html" )) outputPath += ".html";

      outputFile = new File ( outputPath );
      // A false result from validateFileName yields null, which performOk treats as a stop because
      // the path was non-null.
      if (!FileUtils2.validateFileName(this, "Overwrite File", outputFile.getAbsolutePath())) {
        return null;
      }
    }
    return outputFile;
  }

  private File getBlockDesignFile(BlockDesignComboBoxBase combo) {
    // Validate selection
    Object selected = combo.getSelectedItem();
    if (selected != null) {
      // Typed text is matched by toString against each entry except the last one, the browse
      // label. Text naming a block design therefore maps back to that BlockDesign and its file
      // path.
      for (int i = 0; i < combo.getModel().getSize()-1; i++) {
        if (selected.toString().equals(combo.getModel().getElementAt(i).toString())) {
          selected = combo.getModel().getElementAt(i);
          break;
        }
      }
    }

    String designPath = "";
    // Anything else, typed or browsed, is used as a trimmed path string.
    if (selected instanceof BlockDesign)
      designPath = ((BlockDesign)selected).getFilePath();
    else if (selected != null)
      designPath = selected.toString().trim();

    // Each failure below shows a warning and returns null, so performOk stops with the dialog
    // still open.
    if (!StringUtils2.isValid(designPath)) {
      CustomOptionPane.showMessage(this,
          "Please choose a vaid block design to compare",
          "Invalid Block Design",
          JOptionPane.WARNING_MESSAGE);
      return null;
    }

    if (!(new File(designPath)).exists()) {
      CustomOptionPane.showMessage(this, "'"+designPath+"' does not exist. Please enter a valid block design.",
          "Invalid Block Design",
          JOptionPane.WARNING_MESSAGE);
      return null;
    }
    return new File(designPath);
  }

  @Override
  public void performOk() {

    File bd;
    // The output file is resolved before the inputs are validated, so the overwrite prompt can
    // appear even if an input is later rejected. Declining the overwrite stops the compare.
    File outputFile = getOutputFile();
    if (outputFile == null && outputChooser.getPath(false) != null) return;

    // Validate selection
    bd = getBlockDesignFile(firstCombo);
    if (bd == null) return;
    File bd1 = bd;

    bd = getBlockDesignFile(secondCombo);
    if (bd == null) return;
    File bd2 = bd;

    if (bd1.equals(bd2)) {
      CustomOptionPane.showMessage(this, "'"+bd1.getName()+"' is selected for both block designs. Please choose different block designs.",
          "Invalid Block Designs",
          JOptionPane.WARNING_MESSAGE);
      return;
    }

    // The command gets the field's raw text; outputFile, which may carry the appended .html, is
    // used only to open a text report.
    String filePath = outputChooser.getTextField().getText();
    // The command compares the names from hEc(); bd1 and bd2 served only the checks above.
    String fileName1 = firstCombo.hEc();
    String fileName2 = secondCombo.hEc();
    
    // Cross-probing is requested only for HTML output.
    boolean crossProbe = formatCombo.getSelectedIndex() == 0;
    BackgroundTask cr = new CompareReportTask(this, view.getDialogOwner(), crossProbe, filePath, fileName1, fileName2, outputFile);

    //Now we can close this
    super.performOk();

    //Start the task separately
    TaskRunner tr = new TaskRunner(view.getWindow(), cr);
    tr.start();
  }

  /**
   * @return always true
   */
  private boolean validateSelections() {
    firstCombo.getSelectedItem();
    firstCombo.getSelectedItem();
    return true;
  }
}
