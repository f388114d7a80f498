/*
 * Builds the summary page of a new-project wizard and carries out its Finish step. Each time the
 * page's buttons are set up, the summary is rebuilt from the wizard's pages and options into one
 * vertical panel, and a SummaryFinishAction is installed so that Finish calls finishWizard.
 * finishWizard reads the wizard's finish status and then either reshows the page, shows a closing
 * prompt, or runs an exit callback through a TaskRunner. The package-level helpers add sources,
 * constraints files and simulator library paths to the created project. addSourceFiles,
 * addLocalFiles and addCompiledLibraries use wizard.project without a null check, so the project
 * must exist before they are called.
 */
package ui.newproject.pages;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.actions.DesignActions;
import ui.actions.ProjectActions;
import ui.data.prefs.AppContext2;
import ui.data.prefs.Board;
import ui.data.prefs.BoardConnection;
import ui.data.prefs.BoardConnections;
import ui.data.prefs.PartNames;
import ui.data.design.ConstraintSet;
import ui.data.design.SourceSetType;
import ui.data.device.info.DeviceInfo;
import ui.data.device.part.Part;
import ui.data.device.parts.PartFamily;
import ui.design.dialogs.sources.SourceFileClassifier;
import ui.design.dialogs.sources.SourceTableModel;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.CommandFailedException;
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;
import ui.resources.ResourceHelper;
import ui.icons.IconSet;
import ui.project.SimulatorIterator;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.setup.pages.WizardPage;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;
import ui.views.commands.SetTopModuleCommand;
import ui.views.workspace.ExitPrompt;

/**
 * The only state the page keeps itself is summaryPanel; everything it shows is read from the
 * wizard each time the content is built.
 */
public class NewProjectSummaryPage extends WizardPage {
	/**
	 * Used both as the page title passed to the base page and as the summary heading.
	 */
	protected final static String TITLE = "New Project Summary";

    /**
     * The owning wizard. Every summary line and every project action reads its pages, options and
     * project through this field, and SummaryFinishAction reads it too.
     */
    final AbstractWizard wizard;
    
    public NewProjectSummaryPage(AbstractWizard wizard) {
        super(TITLE);
        this.wizard = wizard;
    }
    
    @Override
	public void setupWizardButtons() {
        // The base setup runs first, so the button events fired below come after it.
        super.setupWizardButtons();
        // summaryPanel stays null until startSection first runs, so no rebuild happens here before
        // the content has been built once.
        if (summaryPanel != null) buildPageContent(); // the choices may have changed since the last showing
        
        fireButtonEvent(3299, "FINISH");
        fireButtonEvent(3302, "NEXT");
        
        // custom Finish
        fireButtonEvent(3307, "FINISH");
        // A new SummaryFinishAction replaces the finish action on every setup, so Finish always
        // goes to finishWizard on this page and then to the page cleanups.
        wizard.setFinishAction(new SummaryFinishAction(this, "Finish"));
    }
    
    /**
     * Acts on wizard.getFinishStatus(). Status 2 keeps the wizard open, rebuilds the buttons and
     * queues a Finish event. Status 0 hides the wizard and shows a closing prompt for the current
     * project. Any other status hides the wizard and runs ExitCallback through a TaskRunner.
     */
    public void finishWizard() {
        
        // Created up front because both the status-2 path and the status-0 path queue it.
        FinishWizardTask invokeUi = new FinishWizardTask(this);
        int wizardState = wizard.getFinishStatus();
        if (wizardState == 2) {
        	// Setting up the buttons again also reinstalls the finish action and, if the page was
        	// built before, rebuilds its summary.
        	setupWizardButtons();
        	// The Finish event is queued instead of fired here, so it runs after the current event
        	// has finished. The method returns before the wizard is hidden.
        	SwingUtilities.invokeLater(invokeUi);
        	return;
        }
        
        // Shared by both remaining paths: the prompt gets it wrapped in a ClosingCallback, and the
        // TaskRunner runs it directly.
        ExitCallback callback = new ExitCallback(this);
        
        // The status-2 case has already returned, so the wizard is hidden only on the two paths
        // below.
        wizard.setVisible(false);
        
        if (wizardState == 0) {
            ExitPrompt ep = new ExitPrompt(wizard.getFrame().getViews());
            ClosingCallback closingCallBack = new ClosingCallback(this,
                    callback);
            // The prompt shows the name of the project open in the wizard's frame, so that frame
            // must hold a project at this point.
            ep.showClosingMessage("closing ", wizard.getFrame().getProject()
                    .getName(), closingCallBack);
            
            // runs after the wizard is hidden
            SwingUtilities.invokeLater(invokeUi);
        }
        else {
            // Here the TaskRunner is owned by the wizard itself, while
            // confirmCancelWithoutTopModule gives it the wizard's frame.
            TaskRunner runner = new TaskRunner(wizard, callback);
            runner.runTask();
        }
    }
    
    /**
     * Runs CancelCallback only when the top-module check returns true. With no project, or when
     * the check returns false, nothing happens. The message says that placement and timing results
     * are not imported without a top module.
     */
    final void confirmCancelWithoutTopModule() {
    	if (wizard.project==null) return;
    	
    	if (!SetTopModuleCommand.checkTopModuleWithOptions(wizard.getFrame(), wizard.project, "If you don't specify a top module, your placement and timing results will not be imported. " +
    	    "Are you sure you want to cancel?",
    	    MainMenuMgr.NewProjectWizard_IF_YOU_DONT_SPECIFY_TOP_MODULE_YOUR)) 
    	    return;
    	
        CancelCallback cc = new CancelCallback(this);
        TaskRunner runner = new TaskRunner(wizard.getFrame(), cc);
        runner.runTask();
    }
    
    /**
     * Needs a project, a gate page and at least one gate file. It first sets the selected gate
     * file as the top file of the top constraint set, and asks the user only if that set still has
     * no valid top module name.
     */
    final void warnMissingTopModule() {
    	if (wizard.project==null || wizard.gatePage==null || (wizard.gatePage.getFileCount()==0)) return;
    	
    	// May be null. Then the top file is left as it is, but the top-module name check still
    	// runs.
    	File selectedSource = wizard.gatePage.getSelectedFile();
    	
    	ConstraintSet gdcs = wizard.project.getProjectData().getTopConstraintSet();
    	// With no top constraint set, no prompt is shown at all.
    	if (gdcs!=null) {
    		if (selectedSource!=null) DesignActions.setTopFile(wizard.project, gdcs, selectedSource);
    		// The name is checked after the setTopFile call above; a valid name ends the method
    		// without a prompt.
    		if (StringUtils2.isValid(gdcs.getTopModuleName())) return;
    		
    		String tryToSetTop = "If you don't specify a top module, Vivado will choose the first file found in the directory. " +
    				"Are you sure you want to cancel?";
    		// The product name comes from AppContext2 at run time, so the message names the
    		// running product.
    		String tryToSetTop2 = "If you don't specify a top module, " + AppContext2.getInstance().getProductName() + 
    				" will choose the first file found in the directory. Are you sure you want to cancel?";
    		// The boolean result is not used, so the only effects of this method are the top file
    		// setting and the prompt.
    		SetTopModuleCommand.checkTopModuleWithOptions(wizard.getFrame(), wizard.project, tryToSetTop2,
    		    MainMenuMgr.NewProjectWizard_IF_YOU_DONT_SPECIFY_TOP_MODULE_VIVADO);
    	}
    }
    
    /**
     * Adds rows of the sources page's file table to the project's top constraint set. It returns
     * an exception from a failing row, or null when no row failed or nothing was attempted. Only
     * files whose extension ProjectFileView.isIpExt accepts are handled: with copying on they are
     * imported under the row's name from their normalized absolute path, otherwise they are added
     * in place. A failure does not stop the loop, and each later failure replaces the stored one,
     * so the exception returned comes from the last failing row.
     */
    final CommandFailedException addSourceFiles() {
        CommandFailedException firstError = null;
        // Nothing is attempted unless the page has files and reports that it can add to this
        // project.
        if (wizard.sourcesPage.getFileCount() > 0 && wizard.sourcesPage.canAddTo(wizard.project)) {
        	ConstraintSet gdcs = wizard.project.getProjectData().getTopConstraintSet();
            SourceTableModel table = wizard.sourcesPage.getOptions().getFileTable();
            for (int i = 0; i < table.getRowCount(); ++i) {
                String name = table.getName(i);
                // A row whose name fails StringUtils2.isValid is skipped even when it has a file.
                if (StringUtils2.isValid(name)) {
                    File file = table.getFileAt(i);
                    String ext = FileUtils2.getFileExtension(file);
                    try {
                        if (ProjectFileView.isIpExt(ext)) {
                            if (wizard.sourcesPage.getOptions().isCopyingSources()) {
                            	DesignActions.importAndNameIp(wizard.project, gdcs, FileUtils2.getAbsolutePathNormalized(file), name);
                            }
                            else {
                            	// singleton wraps the single file because addFilesToDesign takes a
                            	// collection.
                            	DesignActions.addFilesToDesign(wizard.project, gdcs, Collections.singleton(file), false, false);
                            }
                        }
                    }
                    catch (CommandFailedException e) {
                        firstError = e;
                    }
                }
            }
        }
        
        return firstError;
    }

    /**
     * Adds the constraints page's files to the project's local constraint set. Names that start
     * with '<Local to Project>' are rewritten to lie under the local set's directory; for example,
     * directory '/p/c' and '<Local to Project>/top.xdc' give '/p/c/top.xdc'. Files that already
     * exist are added in place or copied, and missing ones are created through
     * createSourceFromFile. If a directory cannot be created, an error dialog is shown and the
     * method ends at once; files already added stay added.
     */
    final void addLocalFiles() {

        ArrayList files = new ArrayList();

        // The set is looked up by the local set's name. Its directory is used for the '<Local to
        // Project>' rewrite and for the prefix test when copying.
        ConstraintSet gdcs = wizard.project.getProjectData().getConstraintSetByName(wizard.project.getProjectData().getLocalConstraintSet().toString());
        String gdcsDir = gdcs.getDirectory();
        for (Iterator i = wizard.constraintsPage.getFileNames().iterator(); i.hasNext(); ) {

            String filename = (String) i.next();
            if(filename.startsWith("<Local to Project>")){
               filename = gdcsDir + filename.substring("<Local to Project>".length());
               // Only rewritten local names get their parent directory made here; other missing
               // parents are made in the create loop below.
               File d = new File(filename).getParentFile();
               if(!d.exists()){
                  try{
                    FileUtils2.logDirectoryCreation(d);
                  }catch (Exception e){
                    // Returning here means that none of the constraints files are added.
                    CustomOptionPane.showTextDialog(this, "Can't create: " + FileUtils2.getAbsolutePathNormalized(d), "Can't Create Directory", JOptionPane.ERROR_MESSAGE);
                    return;
                  }
               }
            }
            files.add(new File(filename));
        }
        // When the page lists no files and the local set is also empty, the constraints type
        // chosen on the page is still recorded on the set.
        if (files.isEmpty()) {
          if(gdcs.isEmpty()){
            int contrType = wizard.constraintsPage.getConstraintsType().getID();
          	DesignActions.setConstrsType(wizard.project, gdcs, contrType);
          }
            return; // empty constraints file
        }

        // existingFiles feeds the add or copy step, and newFiles feeds the create step below.
        ArrayList existingFiles = FileUtils2.filterExisting(files);
        ArrayList newFiles = FileUtils2.filterMissing(files);
        ConstraintSet gdcsScratch = wizard.project.getProjectData().getLocalConstraintSet() ;

        if (!existingFiles.isEmpty()) {
           // Without copying, every existing file is referenced in place.
           if(!wizard.constraintsPage.isCopyingSources()){
              DesignActions.addFilesToDesign(wizard.project, gdcsScratch, existingFiles, false, false);
           }
           else // copying sources
           {

              // files already under the local constraint set directory are added directly
              ArrayList localFiles = null;
              // Walks backwards so that removing an element does not skip the one after it. Files
              // whose absolute path begins with gdcsDir move to localFiles, so existingFiles keeps
              // only files outside that directory.
              for(int i = existingFiles.size()-1; i >= 0; --i) {
                  File f = (File)existingFiles.get(i);
                  if(f.getAbsolutePath().startsWith(gdcsDir)){
                    // Created lazily, so localFiles stays null when no file lies under gdcsDir.
                    if(localFiles == null) localFiles = new ArrayList(2);
                    localFiles.add(f);
                    existingFiles.remove(f);
                  }
              }
              if(localFiles != null && !localFiles.isEmpty()){
                 DesignActions.addFilesToDesign(wizard.project, gdcsScratch, localFiles, false, false);
              }
              if(!existingFiles.isEmpty()){
                 // The remaining files, those outside gdcsDir, go to addSourcesWithFlag.
                 DesignActions.addSourcesWithFlag(wizard.project, gdcsScratch, existingFiles, false);
              }

           }
        }
        for (Iterator i = newFiles.iterator(); i.hasNext(); ) {
            File target = (File) i.next();
            File tarDir = target.getParentFile();

            // A null parent, as with a bare relative file name, needs no directory, and an
            // existing parent is left alone.
            if (tarDir != null && !tarDir.exists()) {
                try {
                  FileUtils2.logDirectoryCreation(tarDir);
                  
                } catch (Exception e){
                  CustomOptionPane.showTextDialog(this, "Can't create: " + FileUtils2.getAbsolutePathNormalized(tarDir), "Can't Create Directory", JOptionPane.ERROR_MESSAGE);
                  return;
                }
            }
            // isLocal is true only when the target's parent directory equals the local set's
            // directory, compared ignoring case. For example, '/p/C/top.xdc' with the set
            // directory '/p/c' counts as local.
            boolean isLocal = (tarDir!=null && FileUtils2.isSamePathIgnoreCase(gdcsScratch.getDirectory(), tarDir.getAbsolutePath()));
            DesignActions.createSourceFromFile(wizard.project, gdcsScratch, target, wizard.constraintsPage.isCopyingSources(), isLocal);
        }

    }

    /**
     * Sets each of the project's simulators' compiled library directory from the wizard's value
     * cache. The lower-cased simulator name selects the key; for example, 'Questa' selects
     * 'QUESTA_COMPILED_LIBRARY_DIR'. A cached value that fails StringUtils2.isValid, or a name
     * other than the seven listed, leaves that simulator unchanged.
     */
    final void addCompiledLibraries() {
        for (SimulatorIterator i = wizard.project.getSimulation().simulatorIterator(); i.hasNext(); ) {

            // Lower-casing makes the comparisons below case-insensitive, and the lower-cased name
            // is also what setCompiledLibDirPath receives.
            String simulatorName = i.nextSimulator().getName().toLowerCase();
            
            if (simulatorName.equals("modelsim") && StringUtils2.isValid(wizard.valueCache.getValue("MODELSIM_COMPILED_LIBRARY_DIR", ""))) 
        		ProjectActions.setCompiledLibDirPath(wizard.project, wizard.valueCache.getValue("MODELSIM_COMPILED_LIBRARY_DIR", ""), simulatorName);

            else if (simulatorName.equals("questa") && StringUtils2.isValid(wizard.valueCache.getValue("QUESTA_COMPILED_LIBRARY_DIR", ""))) 
        		ProjectActions.setCompiledLibDirPath(wizard.project, wizard.valueCache.getValue("QUESTA_COMPILED_LIBRARY_DIR", ""), simulatorName);
            
            else if (simulatorName.equals("ies") && StringUtils2.isValid(wizard.valueCache.getValue("IES_COMPILED_LIBRARY_DIR", ""))) 
        		ProjectActions.setCompiledLibDirPath(wizard.project, wizard.valueCache.getValue("IES_COMPILED_LIBRARY_DIR", ""), simulatorName);

            else if (simulatorName.equals("xcelium") && StringUtils2.isValid(wizard.valueCache.getValue("XCELIUM_COMPILED_LIBRARY_DIR", ""))) 
        		ProjectActions.setCompiledLibDirPath(wizard.project, wizard.valueCache.getValue("XCELIUM_COMPILED_LIBRARY_DIR", ""), simulatorName);

            else if (simulatorName.equals("vcs") && StringUtils2.isValid(wizard.valueCache.getValue("VCS_COMPILED_LIBRARY_DIR", ""))) 
        		ProjectActions.setCompiledLibDirPath(wizard.project, wizard.valueCache.getValue("VCS_COMPILED_LIBRARY_DIR", ""), simulatorName);

            else if (simulatorName.equals("riviera") && StringUtils2.isValid(wizard.valueCache.getValue("RIVIERA_COMPILED_LIBRARY_DIR", ""))) 
            	ProjectActions.setCompiledLibDirPath(wizard.project, wizard.valueCache.getValue("RIVIERA_COMPILED_LIBRARY_DIR", ""), simulatorName);

            else if (simulatorName.equals("activehdl") && StringUtils2.isValid(wizard.valueCache.getValue("ACTIVEHDL_COMPILED_LIBRARY_DIR", "")))
            	ProjectActions.setCompiledLibDirPath(wizard.project, wizard.valueCache.getValue("ACTIVEHDL_COMPILED_LIBRARY_DIR", ""), simulatorName);
        }
    }
    
    @Override
    protected void buildPageContent() {
        startSection();

        final String title = TITLE;
        addHeading(title, MainMenuMgr.NewProjectWizard_NEW_PROJECT_SUMMARY);
        addEmptyLine();
        addEmptyLine();

        describeProjectCreation();
        
        addEmptyLine();
        addEmptyLine();

        // Lab Edition projects show only file and directory counts and the final note; the return
        // skips every later section.
        if (AppUtils.isLabtools()) {
        	addSourceSummary();
            addSpace();
            String finalNoteText = "To create the project, click Finish";
            addFinalNote(finalNoteText, MainMenuMgr.NewProjectWizard_TO_CREATE_PROJECT_CLICK_FINISH);
            return;
        } else if (wizard.options.hasRtlSources() && !wizard.options.importsOnlySources()) {
            addRtlSourceSummary();
        } else if (wizard.options.hasGateSources() && wizard.options.importsOnlySources() ||
                  !wizard.options.isPostSynthesis()) {
        	
            // Reached for gate sources that are import-only, or for any project that is not
            // post-synthesis, since && binds before || in the condition above. Only I/O planning
            // projects then show a ports summary. The remaining case, a post-synthesis project
            // without import-only gate sources, gets the gate source summary.
            if (wizard.options.isIoPlanning()) {
                addPortsSummary();
            }
        } else addGateSourceSummary();
                
        final boolean hasSources = (wizard.options.hasGateSources() || wizard.options.hasRtlSources());
        // True only when sources exist and are import-only. For example, import-only gate sources
        // skip the constraints summary even when ISE placement is imported.
        final boolean creatingEmptyFileSet = (hasSources && wizard.options.importsOnlySources());
        
        if (!creatingEmptyFileSet && (hasSources || wizard.options.importsIsePlacement())) {
            addConstraintsSummary();
            addEmptyLine();
            addEmptyLine();
        }
        
        // ISE placement, new-project settings import and project-information import are exclusive
        // here: only the first one that applies is described.
        if (wizard.options.importsIsePlacement()) {
        	String msg = "ISE Placement results will be imported from '" + wizard.iseResults.getPlacementFile() + "'";
        	String plainMsg = "ISE Placement results will be imported";
            addLine(msg, MainMenuMgr.NewProjectWizard_ISE_PLACEMENT_RESULTS_WILL_BE_IMPORTED);
            addEmptyLine();
            addEmptyLine();
            
        	// Timing results are mentioned only together with placement results.
        	if (wizard.iseResults.hasTimingResults()) {
            	msg = "ISE Timing results will be imported from '" + wizard.iseResults.getTimingFile() + "'";
            	plainMsg = "ISE Timing results will be imported";
                addLine(msg, MainMenuMgr.NewProjectWizard_ISE_TIMING_RESULTS_WILL_BE_IMPORTED);
                addEmptyLine();
                addEmptyLine();
        	}                	
        }
        
        else if (wizard.options.isNewProject()) {
        	// Synplify is checked before XST; when neither is selected, the source is named ISE.
        	String msg = ((wizard.synthImport.isSynplifySelected()) ? "Synplify" : (wizard.synthImport.isXstSelected() ? "XST" : "ISE"));
        	
        	msg += " settings will be imported from '" + wizard.synthImport.getProjectFilePath() + "'";
            addLine(msg, MainMenuMgr.NewProjectWizard_SYNPLIFY);
            addEmptyLine();
            addEmptyLine();

            msg = "Imported sources will ";
            // When copying is off, inserting 'not ' gives 'Imported sources will not be imported
            // to the project directory.'
            if (!wizard.synthImport.isCopySourcesSelected()) msg += "not ";
            msg += "be imported to the project directory.";
            String plainMsg = "Imported sources will be imported to the project directory.";
            String nonplainMsg = "Imported sources will not be imported to the project directory.";
            
            addLine(msg, (!wizard.synthImport.isCopySourcesSelected()) ? 
            	MainMenuMgr.NewProjectWizard_IMPORTED_SOURCES_WILL_BE_IMPORTED : 
            	MainMenuMgr.NewProjectWizard_IMPORTED_SOURCES_WILL_NOT_BE_IMPORTED);
            addEmptyLine();
            addEmptyLine();
        }

        else if (wizard.options.importsProjectInfo() && !wizard.projectImport.isNone()) {
        	String path;
        	
        	// The Synplify path is used when Synplify is selected; any other selection reads the
        	// XST path.
        	if (wizard.projectImport.isSynplifySelected()) {
        		path = wizard.projectImport.getSynplifyFilePath();
        	}
        	else {
        		path = wizard.projectImport.getXstFilePath();
        	}
        	
        	String msg = "Project information will be imported from '" + path + "'";
        	String plainMsg = "Project information will be imported";
            addLine(msg, MainMenuMgr.NewProjectWizard_PROJECT_INFORMATION_WILL_BE_IMPORTED);
            addEmptyLine();
            addEmptyLine();            	
        }
        
        // in this case, we're not importing any project information, so describe the settings that will be used
        if (!wizard.options.isNewProject() && (!wizard.options.importsProjectInfo() || wizard.projectImport.isNone())) {
            // Reached when the project is not a new project and no project information is
            // imported, either because the option is off or because the import choice is none.
            Part part = wizard.options.getPart();
            Board b = wizard.options.getBoard();
            // When no part is chosen the board's base part is used, so a board must be set
            // whenever no part is.
            if (part == null) part = b.getBasePart();
            
            String s;
            DeviceInfo di = part.getDeviceInfo();
            PartFamily pf = PartFamily.lookupFamily(part.getFamily());
            // When a board part is available and matches the board, only the board's name is
            // shown. Otherwise a multi-line list follows, and its Family line appears only when
            // PartFamily.lookupFamily finds a family.
            if (PartNames.hasBoardPart() && PartNames.matchesBoard(b)) {
            	s = "Board: " + b.getDisplayName();
            }
            else {
            	s = "The default part and product family for the new project:";
            		    
            	// The board line is optional, since a part may be chosen without a board.
            	if (b!=null) s += "\nDefault Board: " + b.getDisplayName();
            	s += "\nDefault Part: " + part.getName();
            	s += "\nProduct: " + di.getFamilyName() + ((pf!=null) ? ("\nFamily: " + pf) : "");
            	s += "\nPackage: " + part.getPackageName(); 
                s += "\nSpeed Grade: " + part.getSpeed();
            }
            
            // addLine turns the newlines into <br> breaks, so each setting shows on its own line.
            addLine(s, (Resource) null);

            BoardConnections bcs = wizard.options.getBoardConnections();
            
            // Connections are listed only for a board with a non-empty connection set.
            if (b != null && bcs != null && !bcs.isEmpty()) {
                JPanel connPanel = new JPanel();
                connPanel.setLayout(new BoxLayout(connPanel, BoxLayout.Y_AXIS));
                connPanel.setBorder(SwingUtils.createEmptyBorder(0,3,0,0));
                
                JLabel comment = new ResourceLabel("Board connections will be created:", MainMenuMgr.NewProjectWizard_BOARD_CONNECTIONS_WILL_BE_CREATED);
                connPanel.add(comment);

                // Each connection becomes one row: the first interface's name, the gray arrow
                // icon, then the second interface's name.
                for (Iterator ii=bcs.iterator(); ii.hasNext(); ) { 
	                BoardConnection bc = (BoardConnection) ii.next();
	                
	                // Checked only when assertions are enabled: each connection starts on the
	                // selected board.
	                assert(b.equals(bc.getFirst().getBoard()));
	                
	                JPanel connPairPanel = new JPanel();
	                connPairPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
	                connPairPanel.setBorder(SwingUtils.createEmptyBorder(0,2,0,0));
	                
	                connPairPanel.setLayout(new BoxLayout(connPairPanel, BoxLayout.X_AXIS));
	                
	                JLabel bi1 = new JLabel(bc.getFirst().getName());
	                connPairPanel.add(bi1);

	                JLabel arrow = new JLabel(IconSet.ARROW_GRAY.getIcon());
	                arrow.setBorder(SwingUtils.createEmptyBorder(1,6,1,6));
	                connPairPanel.add(arrow);
	                
                	// Also checked only when assertions are enabled; otherwise the next line reads
                	// the second name directly.
                	assert(bc.getSecond() != null) : "2nd in conn pair can be null when removing existing connection but that should never happen in NPW";
	                
	                JLabel bi2 = new JLabel(bc.getSecond().getName());
	                connPairPanel.add(bi2);
	                
	                connPanel.add(connPairPanel);
                }

                String connPanelName = "Connections";
                addEmptyLine();
                addEmptyLine();
                // The whole connection list goes in as one component, named after the resource.
                addLine(connPanel, MainMenuMgr.NewProjectWizard_CONNECTIONS);
            }
        }
        
        // The template note needs both a template project and a template selected on the template
        // page.
        if (wizard.options.isTemplateProject() && wizard.templatePage.isTemplateSelected()) {
        	addEmptyLine();
            addEmptyLine();
		        	
        	String msg = "A new block design will be created based on the \"" +
        	    wizard.templatePage.getTemplate().getDisplayName() + "\" IP Integrator template.";
        	String plainMsg = "A new block design will be created based on the IP Integrator template.";
            addLine(msg, MainMenuMgr.NewProjectWizard_NEW_BLOCK_DESIGN_WILL_BE_CREATED_BASED);
        }
        
        // Every path ends with the larger gap and the italic final note, including the Lab Edition
        // path, which adds them itself.
        addSpace();
        String finalNoteText = "To create the project, click Finish";
        addFinalNote(finalNoteText, MainMenuMgr.NewProjectWizard_TO_CREATE_PROJECT_CLICK_FINISH);
    }

    /**
     * Summarizes the RTL page's files. When the options set a top module name and the project
     * import supplies one, it also names that top module.
     */
    private void addRtlSourceSummary() {
    	summarizeSourceFiles(SourceSetType.RTL, wizard.rtlPage.listFiles(true),  wizard.rtlPage.getOptions().isImportingSources());

        boolean explicitTopLevel = wizard.options.setsTopModuleName();
        if (explicitTopLevel && wizard.projectImport.getTopModuleName() != null) {
            addEmptyLine();
            addEmptyLine();
            String msg = "The top module name will be set to '" +
                    wizard.projectImport.getTopModuleName() + "'";
            // Stores the fixed part of the message in the shared static ResourceHelper.lastPath
            // before the line is added.
            ResourceHelper.lastPath = "The top module name will be set to";
            addLine(msg, MainMenuMgr.NewProjectWizard_TOP_MODULE_NAME_WILL_BE_SET);
        }
        addEmptyLine();
        addEmptyLine();
    }

    private void addSourceSummary() {
    	// Used only for Lab Edition projects; it counts files and source directories from the
    	// all-sources page.
    	summarizeSourceCounts(wizard.allSourcesPage.listFiles(false).size(), wizard.allSourcesPage.getSourceDirectories().size());
    	
        addEmptyLine();
        addEmptyLine();
    }

    /**
     * Classifies the files and writes one line for each non-empty category, in the order block
     * designs, configurable IP, then other sources, with a gap between lines. The count sets the
     * plural: 1 gives '1 Block Design file will be added.' and 3 gives '3 Block Design files will
     * be added.'
     */
    private void summarizeSourceFiles(SourceSetType ssType, List<File> files, boolean isAdding) {
    	Collection fileTypes = SourceFileClassifier.classify(ssType, files, isAdding);
    		
        long numBd = fileTypes.stream().filter(SourceFileClassifier.isBlockDesign).count();
        if (numBd>0) {
        	String bdfs = numBd + " Block Design file";
        	if (numBd>1) bdfs += "s";
        	bdfs += " will be added.";
            addLine(bdfs, (Resource) null);
        }
      
        long numIps = fileTypes.stream().filter(SourceFileClassifier.isConfigurableIp).count();
        if (numIps>0) {
        	if (numBd>0) {
        		addEmptyLine();
        		addEmptyLine();
        	}

        	String msg = numIps + " Configurable IP file";
        	if (numIps>1) msg += "s";
        	msg += " will be added.";
            addLine(msg, (Resource) null);    		    		
        }
        
        long other = fileTypes.stream().filter(SourceFileClassifier.isSourceFile).count();
        if (other>0) {
        	String msg = Long.toString(other);
        	// 'other' is added only when a block design or IP line came first. For example, 2 IP
        	// files and 5 other files give '5 other source files will be added.'
        	if (numIps>0 || numBd>0) {
        		addEmptyLine();
        		addEmptyLine();
        		msg += " other";
        	}
        	msg += " source file";
        	if (other>1) msg += "s";
        	msg += " will be added.";
            addLine(msg, (Resource) null);
        }	
            
        final String noSourcesWarning = "No source files or directories will be added. Use Add Sources to add them later.";
    	// The warning depends on the classification being empty, not on the three counts, so files
    	// that match none of the filters produce neither a count line nor a warning.
    	if (fileTypes.isEmpty()) {
	        addWarning(noSourcesWarning, MainMenuMgr.NewProjectWizard_NO_SOURCE_FILES_OR_DIRECTORIES_WILL);
    	}
    }
    
    /**
     * For example, 1 file and 2 directories give '1 source file will be added.' and '2 source
     * directories will be added.', while 0 and 0 give only the warning.
     */
    private void summarizeSourceCounts(int numFiles, int numDirs) {
    	if (numFiles > 0) {
	
	    	String msg = numFiles + " source file";
	    	if (numFiles > 1) msg += "s";
	    	msg += " will be added.";
	    	addLine(msg, (Resource) null);
    	}
    	
    	if (numDirs > 0) {
    		if (numFiles > 0) {
        		addEmptyLine();
        		addEmptyLine();
    		}
    		
    		String msg = numDirs + " source director";
            // numDirs is at least 1 here, so 1 gives 'directory' and any larger count gives
            // 'directories'.
            msg += (numDirs != 1) ? "ies" : "y";
            msg += " will be added.";
            addLine(msg, (Resource) null);
    	}
    	
    	if ((numFiles + numDirs) == 0) {
            final String noSourcesWarning = "No source files or directories will be added. Use Add Sources to add them later.";
            addWarning(noSourcesWarning, MainMenuMgr.NewProjectWizard_NO_SOURCE_FILES_OR_DIRECTORIES_WILL);
    	}
    }

    private void addGateSourceSummary() {
    	summarizeSourceFiles(SourceSetType.GATE,  wizard.gatePage.listFiles(true), wizard.gatePage.getOptions().isImportingSources());
        addEmptyLine();
        addEmptyLine();
    }
    
    /**
     * Writes one line with the count, or a warning when the constraints page lists no files; for
     * example, 1 gives '1 constraints file will be added.'
     */
    private void addConstraintsSummary() {
        
        int nFiles = wizard.constraintsPage.getFileNames().size();
        if (nFiles > 0) {
            String msg = "" + nFiles + " constraints file";
            if (nFiles > 1) msg += "s";
            msg += " will be added.";
            addLine(msg, (Resource) null);
        }

        if (nFiles==0) {
            final String noSourcesWarning = "No constraints files will be added. Use Add Sources to add them later.";
            addWarning(noSourcesWarning, MainMenuMgr.NewProjectWizard_NO_CONSTRAINTS_FILES_WILL_BE_ADDED);
        }
    }    

    /**
     * XDC is checked before CSV, so only one source is described. Only the file name is shown,
     * without its directory: the path '/d/pins.xdc' shows 'pins.xdc'.
     */
    private void addPortsSummary() {
        String msg;
    	
    	if (wizard.portsPage.isXdcSelected()) {
            msg = "Ports will be imported from the XDC File '" +
                  (new File(wizard.portsPage.getXdcPath())).getName() + "'.";
            String plainMsg = "Ports will be imported from the XDC File";
            addLine(msg, MainMenuMgr.NewProjectWizard_PORTS_WILL_BE_IMPORTED_FROM_XDC);
    	}
    	else if (wizard.portsPage.isCsvSelected()) {
            File file = new File(wizard.portsPage.getCsvPath());
            String plainMsg = "Ports will be imported from the CSV File";
            msg = "Ports will be imported from the CSV File '" + file.getName() + "'.";
            addLine(msg, MainMenuMgr.NewProjectWizard_PORTS_WILL_BE_IMPORTED_FROM_CSV);
    	}
    	else {
            msg = "No ports will be imported.";
            addWarning(msg, MainMenuMgr.NewProjectWizard_NO_PORTS_WILL_BE_IMPORTED);    		
    	}

        addEmptyLine();
        addEmptyLine();
    }
    
    /**
     * Picks the opening sentence by project kind in a fixed order: Lab Edition, post-synthesis,
     * I/O planning, new project, template, and RTL for everything else.
     */
    protected void describeProjectCreation() {
        
        // The name comes from namePage when the wizard has one, otherwise from projectNamePage.
        String name = (wizard.namePage != null ? wizard.namePage : wizard.projectNamePage).getProjectName();
        String msg;
        
        if (AppUtils.isLabtools()) {
        	String plainMsg = "A new Lab Edition project will be created.";
            msg = "A new Lab Edition project named '" + name + "' will be created.";
            addLine(msg, MainMenuMgr.NewProjectWizard_NEW_LAB_EDITION_PROJECT_WILL_BE_CREATED);
        } else if (wizard.options.isPostSynthesis()) {
        	String plainMsg = "A new post-synthesis project will be created.";
            msg = "A new post-synthesis project named '" + name + "' will be created.";
            addLine(msg, MainMenuMgr.NewProjectWizard_NEW_POST_SYNTHESIS_PROJECT_WILL_BE);
        } else if (wizard.options.isIoPlanning()) {
        	String plainMsg = "A new I/O Planning project will be created.";
            msg = "A new I/O Planning project named '" + name + "' will be created.";
            addLine(msg, MainMenuMgr.NewProjectWizard_NEW_IO_PLANNING_PROJECT_WILL_BE_CREATED);
        } else if (wizard.options.isNewProject()) {
        	String plainMsg = "A new project will be created.";
            msg = "A new project named '" + name + "' will be created.";
            addLine(msg, MainMenuMgr.NewProjectWizard_NEW_PROJECT_WILL_BE_CREATED);
        } else if (wizard.options.isTemplateProject()) {
        	String plainMsg = "A new template project will be created.";
            
            // The template variant also names the template, so templatePage must hold a template
            // at this point.
            msg = "A new project named '" + name + "' will be created from the '" + 
                    wizard.templatePage.getTemplate().getDisplayName() + "' template.";

            addLine(msg, MainMenuMgr.NewProjectWizard_NEW_TEMPLATE_PROJECT_WILL_BE_CREATED);
        } else {
        	String plainMsg = "A new RTL project will be created.";
            msg = "A new RTL project named '" + name + "' will be created.";
            addLine(msg, MainMenuMgr.NewProjectWizard_NEW_RTL_PROJECT_WILL_BE_CREATED);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // The summary text: lines one under the other, written again each time the page shows.

    private JPanel summaryPanel;

    /** Starts the summary, taking away what an earlier showing of the page wrote. */
    private void startSection() {
        // Created once and placed at the top of the wizard content; later calls reuse it.
        if (summaryPanel == null) {
            summaryPanel = new JPanel();
            summaryPanel.setLayout(new BoxLayout(summaryPanel, BoxLayout.Y_AXIS));
            summaryPanel.setOpaque(false);
            getWizardContent().add(summaryPanel, java.awt.BorderLayout.NORTH);
        }
        // Clearing on every call keeps lines from building up when the page is rebuilt.
        summaryPanel.removeAll();
    }

    /** The heading of the summary, in bold. */
    private void addHeading(String text, Resource resource) {
        JLabel label = summaryLabel(text, resource);
        // Bold, and 2 points larger than the label's default font.
        label.setFont(label.getFont().deriveFont(java.awt.Font.BOLD, label.getFont().getSize2D() + 2));
        addToSummary(label);
    }

    /** Half a line of space; two make the gap between paragraphs. */
    private void addEmptyLine() {
        // 4 scaled pixels, so two in a row give 8.
        addToSummary((javax.swing.JComponent) javax.swing.Box.createVerticalStrut(SwingUtils.scale(4)));
    }

    /** A paragraph; its line breaks are kept. */
    private void addLine(String text, Resource resource) {
        // The text is escaped and wrapped in HTML so that it wraps and keeps its line breaks.
        addToSummary(summaryLabel(toHtml(text), resource));
    }

    /** A component of its own (a list of board connections) as a paragraph. */
    private void addLine(javax.swing.JComponent component, Resource resource) {
        if (resource != null) {
            // Takes the resource's enum name as its component name, as the labels do, but gets no
            // tooltip.
            component.setName(resource.getEnumName());
        }
        addToSummary(component);
    }

    /** The larger gap before the final note. */
    private void addSpace() {
        // 20 scaled pixels, five times the height of an empty line.
        addToSummary((javax.swing.JComponent) javax.swing.Box.createVerticalStrut(SwingUtils.scale(20)));
    }

    /** The last line, telling what to do next. */
    private void addFinalNote(String text, Resource resource) {
        JLabel label = summaryLabel(toHtml(text), resource);
        // Italic, at the default size.
        label.setFont(label.getFont().deriveFont(java.awt.Font.ITALIC));
        addToSummary(label);
    }

    /** A paragraph warning of something left out, with the warning icon. */
    private void addWarning(String text, Resource resource) {
        JLabel label = summaryLabel(toHtml(text), resource);
        // The icon is the look and feel's OptionPane warning icon.
        label.setIcon(javax.swing.UIManager.getIcon("OptionPane.warningIcon"));
        addToSummary(label);
    }

    /**
     * Escapes & first so that the entities made for < and > are not escaped again, then turns
     * newlines into <br>. For example, 'a<b\nc' becomes 'a&lt;b<br>c' inside a body fixed at 420
     * scaled pixels wide, which makes long text wrap. A null text gives an empty body.
     */
    private static String toHtml(String text) {
        String t = text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<html><body style='width: " + SwingUtils.scale(420) + "px'>" + t.replace("\n", "<br>") + "</body></html>";
    }

    private static JLabel summaryLabel(String text, Resource resource) {
        // With a null resource the label gets neither a name nor a tooltip.
        JLabel label = new JLabel(text);
        if (resource != null) {
            label.setName(resource.getEnumName());
            label.setToolTipText(resource.getDescription());
        }
        return label;
    }

    private void addToSummary(javax.swing.JComponent component) {
        // BoxLayout along the Y axis lines children up by alignmentX, so every child gets the same
        // left alignment; mixed values would shift them sideways.
        component.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
        summaryPanel.add(component);
        // Revalidating after each add lets the layout pick up the change even while the panel is
        // showing.
        summaryPanel.revalidate();
    }
}
