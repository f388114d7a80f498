/*
 * Lets the user pick the kind of project and routes the wizard to match. createWizardContent
 * builds a radio group of project types with skip-sources boxes under the RTL and post-synthesis
 * options, restores the last choice from the wizard's settings, and only then attaches a
 * ProjectTypeSaver, so restoring writes nothing back. Every change and every button setup goes
 * through updateNextPage, which sets a NextAction and picks the next page. Other pages read the
 * choice through the predicates and getProjectTypeValue, and read the device, board and part info
 * through getters that ask the template part page for example projects and the part page
 * otherwise.
 */
package ui.newproject.pages;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComponent;

import ui.data.prefs.AppContext2;
import ui.data.prefs.Board;
import ui.data.prefs.PartInfo;
import ui.data.design.DesignFlow;
import ui.data.device.part.Part;
import ui.resources.MainMenuMgr;
import ui.utils.AppEnvironment;
import ui.utils.setup.wizard.WizardPage2;
import ui.utils.radio.LabeledRadioButton;
import ui.utils.radio.RadioButtonGroupPanel;
import ui.utils.swing.checkbox.ResourceCheckBox;

public class ProjectTypePage extends WizardPage2 {

  public static final String TITLE = "Project Type";
	private static final String DESCRIPTION = "Specify the type of project to create.";

  protected LabeledRadioButton rtlOption; 

  protected LabeledRadioButton netlistOption;
  
  protected LabeledRadioButton pinPlanningOption; 
  
  protected LabeledRadioButton importedOption; 

  /**
   * While null, the page treats ISE results as not selected, and skips this option when restoring
   * or saving the choice.
   */
  protected LabeledRadioButton iseResultsOption; 
  
  protected LabeledRadioButton templateOption;

  /**
   * Disabled unless its RTL option is selected; RtlSkipEnabler and the restore switch below keep
   * that in step.
   */
  protected ResourceCheckBox rtlSkipSourcesBox;  

  protected ResourceCheckBox netlistSkipSourcesBox;
  
  final AbstractWizard wizard;
  
  public ProjectTypePage(AbstractWizard w) {
	  
    super(TITLE, DESCRIPTION, MainMenuMgr.NewProjectWizard_SPECIFY_TYPE_OF_PROJECT_TO_CREATE);
    wizard = w;
  }
  
  public JComponent createWizardContent() {
	  
    RadioButtonGroupPanel container = new RadioButtonGroupPanel();  
    // RTL option
    String rtlTitle = "RTL Project";
    String rtlDescription = "You will be able to add sources, " +
        "create block designs in IP Integrator, generate IP," +
    		" run RTL analysis, synthesis, implementation, design" +
    		" planning and analysis.";

    rtlOption = container.addRadioButton(rtlTitle + "\n" + rtlDescription, 
    		MainMenuMgr.NewProjectWizard_RTL_PROJECT_YOU_WILL_BE_ABLE_TO_ADD, true);
    rtlSkipSourcesBox = new ResourceCheckBox("Do not specify sources at this time", 
    		false,
    		MainMenuMgr.NewProjectWizard_DO_NOT_SPECIFY_SOURCES_AT_THIS_TIME           
    );  
    rtlOption.add(rtlSkipSourcesBox, BorderLayout.SOUTH);
    rtlOption.setMnemonic('R');
    // A left inset of 25 pixels on Windows and 28 elsewhere indents the box under its radio
    // button.
    rtlSkipSourcesBox.setMargin(new Insets(0, AppEnvironment.isWindows() ? 25 : 28, 0, 0));
    rtlSkipSourcesBox.setEnabled(false);
    // Clicking the box re-routes Next, because a checked box skips the add-sources page and goes
    // straight to the part page.
    rtlSkipSourcesBox.addActionListener(new ProjectTypeRefreshAction(this));
    rtlSkipSourcesBox.setMnemonic('D');
    rtlOption.addChangeListener(new RtlSkipEnabler(this));
    
    // post-synth option
    String postTitle = "Post-synthesis Project";
    String postDescription = "You will be able to add sources, view device resources, run design analysis, planning and implementation.";
    
    netlistOption = container.addRadioButton(postTitle + "\n" + postDescription, 
    		MainMenuMgr.NewProjectWizard_POST_SYNTHESIS_PROJECT_YOU_WILL_BE
    );
    netlistOption.setMnemonic('P');
    Box box = Box.createVerticalBox();
    netlistOption.add(box, BorderLayout.SOUTH);
    netlistSkipSourcesBox = new ResourceCheckBox("Do not specify sources at this time", 
        false,
        MainMenuMgr.NewProjectWizard_DO_NOT_SPECIFY_SOURCES_AT_THIS_TIME);
    box.add(netlistSkipSourcesBox, BorderLayout.SOUTH);
    netlistSkipSourcesBox.setMargin(new Insets(0, AppEnvironment.isWindows() ? 25 : 28, 0, 0));
    netlistSkipSourcesBox.setEnabled(false);
    netlistSkipSourcesBox.addActionListener(new NetlistRefreshAction(this));
    netlistSkipSourcesBox.setMnemonic('o');
    netlistOption.addChangeListener(new NetlistSkipEnabler(this));
    
    // I/O physical constraints
    String pinTitle = "I/O Planning Project";
    String pinDescription = "Do not specify design sources. You will be able to view part/package resources.";
    pinPlanningOption = container.addRadioButton(pinTitle + "\n" + pinDescription, 
    		MainMenuMgr.NewProjectWizard_IO_PLANNING_PROJECT_DO_NOT_SPECIFY
    );
    pinPlanningOption.setMnemonic('I');
    
    // imported
    String importTitle = "Imported Project";
    String importDescription = "Create a " + AppContext2.getInstance().getProductName() + " project from a Synplify, XST or ISE Project File.";
    importedOption = container.addRadioButton(importTitle + "\n" + importDescription,
    		MainMenuMgr.NewProjectWizard_IMPORTED_PROJECT_CREATE_PROJECT
    );
    importedOption.setMnemonic('m');
    
    // template project
    String tmplTitle = "Example Project";
    String tmplDescription = "Create a new Vivado project from a predefined template.";
    templateOption = container.addRadioButton(tmplTitle + "\n" + tmplDescription,
    		MainMenuMgr.NewProjectWizard_CONFIGURE_EXAMPLE_DESIGN_CREATE
    );
    templateOption.setMnemonic('x');
    
    // init 
    boolean prefsSkipRtl = wizard.settings.getPreferenceBool("SKIP_ADDING_RTL_SOURCES", false);
    rtlSkipSourcesBox.setSelected(prefsSkipRtl);
    boolean prefsSkipEdif = wizard.settings.getPreferenceBool("SKIP_ADDING_EDIF_SOURCES", false);
    netlistSkipSourcesBox.setSelected(prefsSkipEdif); 
    ProjectType selType = ProjectType.fromName(wizard.settings.getPreferenceString("DEFAULT_PROJECT_TYPE", ProjectType.RTL.toString()));
    // Each case selects the stored type's option, and for RTL or post-synthesis enables its skip
    // box directly rather than relying on the enablers.
    switch (selType) {
      case RTL:
        rtlOption.setSelected(true);
        rtlSkipSourcesBox.setEnabled(true);
        break;
      case NETLIST:
        netlistOption.setSelected(true);
        netlistSkipSourcesBox.setEnabled(true);
        break;
      case PIN_PLANNING:
        pinPlanningOption.setSelected(true);
        break;
      case EXPLORE_DEVICES:
        importedOption.setSelected(true);
        break;
      case ISE_RESULTS:
    	if (iseResultsOption != null) {
    		iseResultsOption.setSelected(true);
    	}
    	break;
      case TEMPLATE_PROJECT:
    	if (templateOption != null) {
    		templateOption.setSelected(true);
    	}
    	break;
      case IMPORTED_PROJECT:
    	importedOption.setSelected(true);
        break;
    }
    
    // The saver is attached only after the restore above, so selecting the stored option does not
    // trigger a save.
    ProjectTypeSaver saver = new ProjectTypeSaver(this);
    netlistOption.addChangeListener(saver);
    pinPlanningOption.addChangeListener(saver);
    if (iseResultsOption != null) {
    	iseResultsOption.addChangeListener(saver);
    }
    importedOption.addChangeListener(saver);
    rtlOption.addChangeListener(saver);
    rtlSkipSourcesBox.addChangeListener(saver);
    netlistSkipSourcesBox.addChangeListener(saver);
    
    if (templateOption != null) {
    	templateOption.addChangeListener(saver);
    }
    
    // Routing once here makes Next match the restored choice before the user changes anything.
    updateNextPage(); 
    container.addFlexibleGlue(); 
    return container;
  }
  
  public Part getDevice()
  {
	  // Example projects take their device from the template part page and every other type takes
	  // it from the part page; getBoard and getPartInfo below follow the same rule.
	  if (wizard.projectTypePage.isTemplateSelected())
	  {
		  return wizard.templatePartPage.getDevice();
	  }
	  else
	  {
		  return wizard.partPage.getDevice();
	  }
  }
  
  public Board getBoard()
  {
	  if (wizard.projectTypePage.isTemplateSelected())
	  {
		  return wizard.templatePartPage.getBoard();
	  }
	  else
	  {
		  return wizard.partPage.getBoard();
	  }
  }
  
  public PartInfo getPartInfo()
  {
	  if (wizard.projectTypePage.isTemplateSelected())
	  {
		  return wizard.templatePartPage.getPartInfo();
	  }
	  else
	  {
		  return wizard.partPage.getPartInfo();
	  }
  }
  
  @Override
  public void setupWizardButtons() {
	    super.setupWizardButtons();
	    updateNextPage();
	  }

  /**
   * Called on each change and on each button setup; it replaces the Next action, then chooses the
   * next page.
   */
  final void updateNextPage(){
	   wizard.setNextAction(new NextAction(this, "Next >")); 
	 
	    // Post-synthesis goes to the netlist sources page unless ISE results is off and the skip
	    // box is checked, in which case it goes to the part page; for example, a netlist project
	    // with skip checked goes to the part page.
	    if (isPostSynthesisSelected()) {
		      if (isIseResultsSelected() || !netlistSkipSourcesBox.isSelected()) {
	          wizard.setNextPage(wizard.netlistSourcesPage);
	        } else {
	          wizard.setNextPage(wizard.partPage); 
		      }
		} else if (isPinPlanningSelected()) {
	      wizard.setNextPage(wizard.pinPlanningPage); 
	    } else if (isImportedSelected()) {
	      wizard.setNextPage(wizard.importPage); 
	    } else if (isTemplateSelected()) {
	      wizard.setNextPage(wizard.presetPage);
	    } else {
	      if (!rtlSkipSourcesBox.isSelected()) {
	        wizard.setNextPage(wizard.addSourcesPage); 
	      } else {
	        wizard.setNextPage(wizard.partPage); 
	      }
	    }
	  }

  public boolean isNetlistSelected() {
	  
    return netlistOption != null && netlistOption.isSelected();
  }
  
  public boolean isPinPlanningSelected() {
    return pinPlanningOption != null && pinPlanningOption.isSelected();
  }
  
  /**
   * In RTL-only mode this is true whatever is selected, and isRtlSkipSourcesSelected then reports
   * skipping sources as chosen too.
   */
  public boolean isRtlSelected() {
    return AppEnvironment.isRtlOnlyMode()
    		|| (rtlOption != null && rtlOption.isSelected());
  } 
  
  public boolean isSkipSourcesSelected() {
    return isRtlSkipSourcesSelected() || isNetlistSkipSourcesSelected();
  }
  
  public boolean isRtlSkipSourcesSelected() {
    
    return AppEnvironment.isRtlOnlyMode()
        || (isRtlSelected() && rtlSkipSourcesBox.isSelected());
  }  
  
  public boolean isNetlistSkipSourcesSelected() {
    
    return isPostSynthesisSelected() && netlistSkipSourcesBox.isSelected();
  }
  
  /**
   * True only when the RTL predicate and the imported option both hold, as in RTL-only mode with
   * the imported option selected.
   */
  public boolean isRtlWithDesignSelected() {
    return isRtlSelected() && isImportedProjectSelected(); 
  }

  public boolean isIseResultsSelected() {
	    return iseResultsOption != null && iseResultsOption.isSelected();
  }
 
  public boolean isImportedSelected() { 
    return importedOption != null && importedOption.isSelected();
  }
  
  /**
   * Post-synthesis covers both the netlist option and the ISE results option.
   */
  public boolean isPostSynthesisSelected() {
	    
    return isNetlistSelected() || isIseResultsSelected();
}

  public boolean isImportedProjectSelected() {
    return importedOption != null && importedOption.isSelected();
  }
  
  protected boolean isTemplateSelected() {
	  return templateOption != null && templateOption.isSelected();
  }
  
  /**
   * RTL, imported and example projects map to the RTL flow, netlist and ISE results map to GATE,
   * and anything else, pin planning, maps to PIN_PLANNING; in RTL-only mode the result is always
   * RTL.
   */
  public DesignFlow getProjectTypeValue() {  
    if (isRtlSelected() || isImportedSelected() 
    		|| isTemplateSelected()
    		) {
      return DesignFlow.RTL;
    } else if (isPostSynthesisSelected()) {
      return DesignFlow.GATE; 
    } else { // pin planning
      return DesignFlow.PIN_PLANNING;
    }
  }
}
