package ui.gadget.config2;

import java.awt.BorderLayout;
import java.awt.Dimension;

import ui.frmwork.resources.Resource;
import ui.boards.widgets.ChangeEvent2;
import ui.strings.ResourceStrings;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.swing.button.DotsButton;
import ui.utils.swing.fields.ResourceTextField;

/** Chooser field that shows the selected reports and opens a dialog to choose them.
  */
public class ReportChooser extends ChangeEvent2 {

  /**
   * Command sent by the dots button.
   */
  private static final String ACTION_CMD = "open"; //$NON-NLS-1$

  private Project2 project;

  /** parent dialog */
  GadgetConfigDialog dialog;

  //String with the names of the reports separated by whitespace.

  private String selectedReports;
  private boolean reportsVisible;
  private boolean reportsEnabled;

  /******************************************************************************
   * Constructors
   *****************************************************************************/
  public ReportChooser(Project2 project, GadgetConfigDialog dialog) {
    super(dialog, ResourceStrings.ReportConfigChooser_CHOOSE_REPORT_CONFIGURATIONS, false);
        
    final String title = "Choose report configurations";
    this.project = project;
    this.dialog = dialog;
        
    initChooser();
  }

  /******************************************************************************
   * Protected methods
   *****************************************************************************/

  @Override
  protected void createComponents(Resource menuLabel, boolean editable) 
  {
    // Builds the read-only style value field plus a dots button that opens the report dialog.
    setLayout(new BorderLayout(0, 0));
        
    // create value field
    valueField = new ResourceTextField(menuLabel);
    String projectName = getObjectName();
    valueField.setText(projectName);
    
    if (StringUtils2.isValid(projectName)) {
      // The tooltip lists one report per line. For example, "{a b} c" becomes "a", "b", "c" on
      // separate lines. A null or invalid value is shown unchanged.
      projectName = projectName.replace("{", "").replace("}", "").replace(" ", "\n"); 
    }
    valueField.setToolTipText(projectName);
    // The width is capped at 200 while keeping the field's own maximum height.
    valueField.setMaximumSize(new Dimension(200, valueField.getMaximumSize().height));
    valueField.setCollapseBorderWhenLocked(false);

    add(valueField, BorderLayout.CENTER);
        
    // create button
    openButton = new DotsButton(menuLabel);
    int height = valueField.getPreferredSize().height;
    // The button is square, sized to the field's preferred height.
    openButton.setPreferredSize(new Dimension(height, height));
    openButton.setActionCommand(ACTION_CMD);
    openButton.addActionListener(this);
    add(openButton, BorderLayout.EAST);
        
    setEditable(editable);
  }
  //Invoke report dialog
  //****************************************************************************
  @Override
  protected boolean showReportDialog() 
  {    
    // The report dialog gets the parent dialog's current run type, gadget type and stage, so the
    // offered reports match them. Returns true only if it was confirmed.
    Pin pin = new Pin(this, getParent(), project, dialog.getImplementation(), dialog.getGadgetType(), dialog.getStageName());
    pin.showDialog();
    
    return pin.isOK();
  }
  
  @Override
  protected String getObjectName(){
    return selectedReports;
  }
    
  /** Fixes the width the chooser asks for; its height stays as its content needs. */
  public void setPreferredWidth(int width)
  {
    setPreferredSize(new Dimension(width, getPreferredSize().height));
  }

  //Sets the selected reports and updates the field and its tooltip
  public void setSelectedReports(String selectedReports) 
  {      
    // Stores the value and refreshes both field text and tooltip. An empty string clears the
    // selection, as the listeners do on type or run-type changes.
    this.selectedReports = selectedReports;
    valueField.setText(selectedReports);
    String projectName = selectedReports;
    if (StringUtils2.isValid(projectName)) {
      projectName = projectName.replace("{", "").replace("}", "").replace(" ", "\n"); 
    }    
    valueField.setToolTipText(projectName);
  }

  /**
   * @return Returns the reportsVisible.
   */
  public boolean isReportsVisible() {
    // Stored here only, and copied into the ReportConfig when the gadget is saved.
    return reportsVisible;
  }
  /**
   * @param reportsVisible The reportsVisible to set.
   */
  public void setReportsVisible(boolean reportsVisible) {
    this.reportsVisible = reportsVisible;
  }
  /**
   * @return Returns the ReportsEnabled.
   */
  public boolean isReportsEnabled() {
    return reportsEnabled;
  }
  /**
   * @param reportsEnabled The reportsEnabled to set.
   */
  public void setReportsEnabled(boolean reportsEnabled) {
    this.reportsEnabled = reportsEnabled;
  }
}
