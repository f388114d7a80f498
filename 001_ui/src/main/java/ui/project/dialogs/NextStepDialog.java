/*
 * Prompt shown after a run finishes that offers radio choices for the next action and runs the
 * chosen command when confirmed. The panel builder creates only the buttons that suit the
 * controller's run stage and result, and passes each one to the controller's restoreSelected. For
 * implementation and later stages with several qualifying runs, it adds a run selector that
 * follows the selection of the open-implemented button. Confirming dispatches to window actions, a
 * design reload task or a results import task. While another modal dialog owns the main frame, the
 * prompt waits and reappears through a close listener. Display can be diverted to a survey prompt
 * after repeated successful bitstream or device-image runs.
 */
package ui.project.dialogs;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.common.AppMode;
import ui.data.design.ConstraintSet;
import ui.data.device.part.Part;
import ui.data.experiment.Run;
import ui.design.dialogs.OpenNetlistDialog;
import ui.simulation.SimulationRunDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.PromptDialog;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.project.DisplayType;
import ui.project.Project;
import ui.project.Project2;
import ui.resources.DialogResources;
import ui.resources.MainMenuMgr;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.crossprobe.MessagePanel;
import ui.views.simulation.run.SimulationMode;
import ui.views.workspace.DesignStage;
import ui.views.stages.DesignStageLoader;

/**
 * The Next Step Dialog shows a set of choices for the user to perform an action.
 */
class NextStepDialog extends PromptDialog implements ItemListener {
	/**
	 * Holds the first modal dialog found on the main frame. While it is non-null the prompt will
	 * not display and the design-opening choices are refused; ModalCloseListener sets it back to
	 * null when that dialog closes.
	 */
	Dialog modalParent = null;
	/**
	 * Set by loadRuns. It is passed as the last addComponentRow argument, negated for the
	 * open-implemented buttons and as is for the reports button.
	 */
	private boolean hasMultipleRuns = false;
	/**
	 * loadRuns creates this only when at least two runs qualify; otherwise it is null, and every
	 * use checks for null first.
	 */
	private BlockDesignComboBoxBase runSelector;
	/**
	 * Supplies stage, result, design, project and window. The tasks and ModalCloseListener also
	 * reach it through this package-visible field.
	 */
	final RunFinishedNotifier controller;
	
	private ResourceRadioButton openNetlistButton, openNetlistFallbackButton, 
		functionalSurveyButton, runImplementationButton;
	private ResourceCheckBox messageWindowButton;
	private ResourceRadioButton openImplementedButton, openImplementedNoResultsButton,
		bitgenButton, extraButton, reportsButton, messageWindowImplButton, logWindowButton,
		hardwareManagerButton, writeConfigButton;
	
	/**
	 * Creates an instance of the dialog with a controller, parent, title, and content.
	 */
	NextStepDialog(RunFinishedNotifier controller, Component parent, int style, String title,
			String executeLabel, String cancelLabel, Resource resource) {
		super(parent, style, title, executeLabel, cancelLabel, StringUtils2.getDefaultText(), 
				true, true, resource);
		this.controller = controller;
		// Registers on any modal dialog that is already open, so this prompt waits for it instead
		// of appearing over it.
		this.attachModalListener();
		// Does nothing unless a selector with more than one entry already exists; buildButtonPanel
		// calls it again once the selector has been created.
		this.addRunListeners();
	}
	
    /**
     * Routes the reports and open-implemented buttons to itemStateChanged so the selector follows
     * their state; buttons that were never created are skipped.
     */
    private void addRunListeners() {
        if (this.runSelector != null && this.runSelector.getItemCount() > 1) {
        		
        		if(this.reportsButton != null) {
        			this.reportsButton.addItemListener(this);
        		}
        		if(this.openImplementedButton != null) {
        			this.openImplementedButton.addItemListener(this);
        		}
        		if(this.openImplementedNoResultsButton != null) {
        			this.openImplementedNoResultsButton.addItemListener(this);
        		}
        }
	}
	
    /**
     * Registers a listener on the first open modal dialog so that this dialog is shown again
     * once that modal dialog closes.
     */
	final void attachModalListener() {
		if (modalParent != null) //This has already been called once for that specific modal dialog.
			return;
		
		// Only the first modal dialog is tracked, and the early return above keeps a second
		// listener from being added while one is tracked.
		for (Dialog currentDialog : SwingUtils.getOwnedDialogs(controller.window.getMainFrame().getFrame())) {
			if (currentDialog.isModal()) {
				modalParent = currentDialog; 
				currentDialog.addWindowListener(new ModalCloseListener(this));
				break;
			}
		}
	}

	/**
	 * Empties the shared selectedCommands collection, then passes every button in the dialog tree
	 * to controller.updateSelection.
	 */
	private void unregisterButtons() {
		RunFinishedNotifier.selectedCommands.clear();
		
		// Get all of the buttons in the dialog recursively
		Deque<Component> workList = new ArrayDeque<Component>();
		// Depth-first walk on an explicit stack. Buttons are tested first and not descended into,
		// even though they are containers; other containers add their children, and plain
		// components are dropped.
		workList.push(this);
		
		while(!workList.isEmpty()) {
			Component item = workList.pop();
			if(item instanceof AbstractButton) {
				controller.updateSelection((AbstractButton) item);
			}
			else if (item instanceof Container) {
				workList.addAll(Arrays.asList(((Container) item).getComponents()));
			}
			
		}
	}
	
	@Override
	protected JPanel createPanel() {
		return buildButtonPanel();
	}
	
	/**
	 * Chooses the buttons by stage and outcome. Synthesis gives run implementation, open netlist
	 * and reports on success, or a message checkbox on failure. Implementation gives open
	 * implemented, bitstream or device image, and reports, or message and log windows on failure.
	 * Any other stage gives a log checkbox on failure, or the implemented design, reports,
	 * hardware manager and config memory choices.
	 */
	private JPanel buildButtonPanel() {
		FormBuilder buttonPanel = new FormBuilder();
		// Each added component takes the current row; the last add in a branch leaves the counter
		// unadvanced because nothing follows it.
		int row = 0;
		
		// Only radio buttons join this group, so at most one of them is selected; the checkboxes
		// stay outside it.
		ButtonGroup radioGroup = new ButtonGroup();
		if (controller.run.equals(RunStage.SYNTHESIS)) {
			if (controller.result.equals(RunResult.SUCCESSFUL)) {
				// Run Implementation button added unconditionally
				runImplementationButton = new ResourceRadioButton(CommandId.RUN_IMPLEMENTATION
						.getCaption(), true, MainMenuMgr.PACommandNames_RUN_IMPLEMENTATION);
				runImplementationButton.setActionCommand(CommandId.RUN_IMPLEMENTATION.getCaption());
				radioGroup.add(runImplementationButton);
				buttonPanel.addComponentRow(0, row++, runImplementationButton, true);
				
				// Conditionally add synthesized results button if one exists or fallback
				// to netlist design button if not
				String results = "Open";
				//Get the Netlist result if available.
				if (controller.window
						.getProject().findResults(DisplayType.SYNTH_RESULTS,
								controller.design) != null) {
					// Both branches build a button with the same caption and command. They differ
					// in the field they fill: runSelectedAction also reloads the synthesized
					// results for openNetlistButton but only issues the command for the fallback.
					openNetlistButton = new ResourceRadioButton("Open " + 
							DesignStage.NETLIST_PLANNING.getDisplayName(),
							MainMenuMgr.PACommandNames_GOTO_NETLIST_DESIGN);
                    openNetlistButton.setActionCommand(CommandId.GOTO_NETLIST_DESIGN.getCaption());
					radioGroup.add(openNetlistButton);
					buttonPanel.addComponentRow(0, row++, openNetlistButton,true);
					
					controller.restoreSelected(openNetlistButton);
				} else {
					openNetlistFallbackButton = new ResourceRadioButton("Open " + 
							DesignStage.NETLIST_PLANNING.getDisplayName(), 
							MainMenuMgr.PACommandNames_GOTO_NETLIST_DESIGN);
                    openNetlistFallbackButton.setActionCommand(
                            CommandId.GOTO_NETLIST_DESIGN.getCaption());
					radioGroup.add(openNetlistFallbackButton);
					buttonPanel.addComponentRow(0, row++, 
							openNetlistFallbackButton, true);
					
					controller.restoreSelected(openNetlistFallbackButton);
				}
				
				// Add reports button
				row = this.addReportsButton(buttonPanel, row, radioGroup);
			
			// Add minimal components if the result is not successful
			} else {
				// A checkbox, so it is not in the radio group; it is the sole choice on a failed
				// synthesis panel.
				messageWindowButton = new ResourceCheckBox("View " 
						+ CommandId.MESSAGE_WINDOW.getCaption(),
						true, MainMenuMgr.PACommandNames_MESSAGE_WINDOW);
				messageWindowButton.setActionCommand(CommandId.MESSAGE_WINDOW.getCaption());
				buttonPanel.addComponentRow(0, row, messageWindowButton,true);
				controller.restoreSelected(messageWindowButton);
			}
			
		} else if (controller.run.equals(RunStage.IMPLEMENTATION)) {
		    // Loads the list of runs
		    this.hasMultipleRuns = this.loadRuns();
		    
			if (controller.result.equals(RunResult.SUCCESSFUL)) {
				// Add implemented results button and run selector combo box
				row = addImplementedResultsButton(buttonPanel, row, radioGroup);
				
	            // Add Generate Device Image button when the device supports it or Generate
                // Bitstream button otherwise
				CommandId bitgenCommandId =
                        (controller.project.getDeviceInfo() != null && controller.project
                                .getDeviceInfo().supportsDeviceImage())
                        ? CommandId.GENERATE_DEVICE_IMAGE : CommandId.RUN_BITGEN;
                this.bitgenButton = new ResourceRadioButton(bitgenCommandId.getCaption(),
                        bitgenCommandId.getResource());
                bitgenButton.setActionCommand(bitgenCommandId.getCaption());
                radioGroup.add(bitgenButton);
                
                buttonPanel.addComponentRow(0, row++,
                        bitgenButton, true);
                controller.restoreSelected(bitgenButton);

				// Add reports button
                row = addReportsButton(buttonPanel, row, radioGroup);
			} else {
				// On failure the message and log window choices share the radio group, so at most
				// one of them runs.
				messageWindowImplButton = new ResourceRadioButton("View "
                        + CommandId.MESSAGE_WINDOW.getCaption(), true,
                        MainMenuMgr.PACommandNames_MESSAGE_WINDOW);
				messageWindowImplButton.setActionCommand(CommandId.MESSAGE_WINDOW.getCaption());
				radioGroup.add(messageWindowImplButton);
				
				buttonPanel.addComponentRow(0, row++, messageWindowImplButton,
						true);
				controller.restoreSelected(messageWindowImplButton);
				
				logWindowButton = new ResourceRadioButton("View "
						+ CommandId.LOG_WINDOW.getCaption(), false,
						MainMenuMgr.PACommandNames_LOG_WINDOW);
				logWindowButton.setActionCommand(CommandId.LOG_WINDOW.getCaption());
				radioGroup.add(logWindowButton);
				
				buttonPanel.addComponentRow(0, row, logWindowButton, true);
				controller.restoreSelected(logWindowButton);
			}
		} else {
		    // Fetch list of runs
		    this.hasMultipleRuns = this.loadRuns();
		    
			// Reuses messageWindowButton with the log window caption and command, so the
			// message-window branch of runSelectedAction opens the log window here.
			if (controller.result.equals(RunResult.FAILED)) {
				messageWindowButton = new ResourceCheckBox("View "
						+ CommandId.LOG_WINDOW.getCaption(), true,
						MainMenuMgr.PACommandNames_LOG_WINDOW);
				messageWindowButton.setActionCommand(CommandId.LOG_WINDOW.getCaption());
				buttonPanel.addComponentRow(0, row,
						messageWindowButton, true);
				controller.restoreSelected(messageWindowButton);
			} else {
				// When results analysis is already open, the open-implemented choice is left out
				// and the reports choice is selected instead.
				boolean goToDesign = controller.window.isStageOpen(DesignStage.RESULTS_ANALYSIS);
				if (!goToDesign) {
					row = addImplementedResultsButton(buttonPanel, row, radioGroup);
				}
				
				row = addReportsButton(buttonPanel, row, radioGroup);

			    if(goToDesign){
			      reportsButton.setSelected(true);
			    }
				
				// The hardware manager choice is left out when the settings report program debug.
				if (!controller.window.getMainFrame().getSettings().isProgramDebug()) {
				    this.hardwareManagerButton = new ResourceRadioButton(CommandId.OPEN_HARDWARE_MANAGER
	                        .getMenuCaption(true), 
	                        MainMenuMgr.PACommandNames_OPEN_HARDWARE_MANAGER);
	                this.hardwareManagerButton.setActionCommand(CommandId.OPEN_HARDWARE_MANAGER.getCaption());
	                radioGroup.add(hardwareManagerButton);
					buttonPanel.addComponentRow(0, row++, hardwareManagerButton, true);
					controller.restoreSelected(hardwareManagerButton);
				}

              if (AppMode.supportsConfigMemory()) {
                writeConfigButton = new ResourceRadioButton(CommandId.WRITE_CONFIG_MEMORY_FILE
                    .getMenuCaption(true),
                    MainMenuMgr.PACommandNames_WRITE_CONFIG_MEMORY_FILE);
                writeConfigButton.setActionCommand(CommandId.WRITE_CONFIG_MEMORY_FILE.getCaption());
                radioGroup.add(writeConfigButton);
                buttonPanel.addComponentRow(0, row++, writeConfigButton, true);
                controller.restoreSelected(writeConfigButton);
              }
				
			}
		}
		
		// Registers the item listeners now that the run selector and buttons exist.
		this.addRunListeners();
		
		// Gives the selector its initial enabled state from whichever open-implemented button
		// exists.
		updateRunSelectorEnabled();
		
		
		// Set content pane properties
		buttonPanel.setBorder(new TitledLineBorder("Next"));
		
		return buttonPanel;
		
	}
	
	/**
	 * Enables or disables the run selector depending on the selection state of the
	 * open implemented design buttons.
	 */
	private void updateRunSelectorEnabled() {
		// Only run when there is a selector
		if(runSelector != null) {
			// open no results
			if(	openImplementedNoResultsButton != null && 
					openImplementedNoResultsButton.isVisible()) {
				runSelector.setEnabled(openImplementedNoResultsButton.isSelected());
			}
			// open with results
			if(	openImplementedButton != null
					&& openImplementedButton.isVisible()) {
				// If both buttons were visible this later check would win, but a single build
				// creates only one of them.
				runSelector.setEnabled(openImplementedButton.isSelected());
			}
		}
	}

	/**
	 * Collects the active run and the other runs of the project that qualify for the
	 * current stage and, if there are several, puts them in a combo box.
	 * Implementation runs must be done and have implementation results.
	 * @return true if there is more than one run
	 */
    private boolean loadRuns() {
		// Picks the filter: implementation needs runs that are done with implementation results,
		// and other stages need bitstream-ready runs. Example: in a bitgen stage, a ready active
		// run and one ready run of two others give two matches, so a selector is built and true is
		// returned.
		boolean implStage = controller.run.equals(RunStage.IMPLEMENTATION);
		Project2 project = controller.window.getProject();
		Run openRun = project.getActiveRun();
		ArrayList<Run> matches = new ArrayList<Run>();
		
		// Filter the open run
		if(implStage) {
			if(openRun.isDone() && openRun.hasImplementationResults()) {
				matches.add(openRun);
			}
		} else {
			if(openRun.isBitstreamReady()) {
				matches.add(openRun);
			}
		}
		
		// Filter others
		for(Run run : openRun.getOtherRuns(project)) {
			if(implStage) {
				if(run.isDone() && run.hasImplementationResults()) {
					matches.add(run);
				}
			} else {
				if(run.isBitstreamReady()) {
					matches.add(run);
				}
			}
		}
		
		// Generate the selector
		if(matches.size() > 1) {
            // The combo keeps insertion order, so the active run comes first whenever it
            // qualified.
            this.runSelector =
                    new BlockDesignComboBoxBase("Runs", matches.iterator(),
                            DialogResources.NotifyRunFinishedDialog_RUNS);
			return true;
		}
		
		// Reset so that a rebuild never keeps a selector from an earlier call.
		this.runSelector = null;
		return false;
	}
	
	private int addImplementedResultsButton(FormBuilder buttonPanel, int row, ButtonGroup radioGroup) {
		Project2 project = controller.window.getProject();
		// Tries the results for the controller's design first, then the active run's results.
		// Caption and command are the same either way; the field filled tells runSelectedAction
		// whether results exist.
		Project impl = project.findResults(DisplayType.IMPL_RESULTS, controller.design);
		
		if(impl == null) {
			impl = project.getRunResults(project.getActiveRun());
		}
		
		if (impl != null) {
			openImplementedButton = new ResourceRadioButton(
					"Open " + DesignStage.RESULTS_ANALYSIS.getDisplayName(),
					true, MainMenuMgr.PACommandNames_GOTO_IMPLEMENTED_DESIGN);
			openImplementedButton.setActionCommand(CommandId.GOTO_IMPLEMENTED_DESIGN.getCaption());
			radioGroup.add(openImplementedButton);
			// The selector goes into column 1 of the same row, so row advances only after both are
			// placed.
			buttonPanel.addComponentRow(0, row, openImplementedButton,
					!this.hasMultipleRuns);
			
			if(this.runSelector != null) {
				buttonPanel.addComponentRow(1, row, this.runSelector, true);
			}
			row++;
			controller.restoreSelected(openImplementedButton);
		} else {
			openImplementedNoResultsButton = new ResourceRadioButton("Open " 
					+ DesignStage.RESULTS_ANALYSIS.getDisplayName(),
					true, MainMenuMgr.PACommandNames_GOTO_IMPLEMENTED_DESIGN);
			openImplementedNoResultsButton.setActionCommand(CommandId.GOTO_IMPLEMENTED_DESIGN
					.getCaption());
			radioGroup.add(openImplementedNoResultsButton);
			buttonPanel.addComponentRow(0, row, openImplementedNoResultsButton,
			        !this.hasMultipleRuns);
            if (this.runSelector != null) {
                buttonPanel.addComponentRow(1, row, this.runSelector, true);
            }
			row++;
			controller.restoreSelected(openImplementedNoResultsButton);
		}
		
		return row;
		
	}
	
	/**
	 * Creates a new reports button each time, replacing the field, and returns the next free row.
	 */
	private int addReportsButton(FormBuilder buttonPanel, int row, ButtonGroup radioGroup) {
		reportsButton = new ResourceRadioButton("View "
				+ CommandId.REPORTS_WINDOW.getCaption(),
				MainMenuMgr.PACommandNames_REPORTS_WINDOW);
		reportsButton.setActionCommand(CommandId.REPORTS_WINDOW
				.getCaption());
		radioGroup.add(reportsButton);
		buttonPanel.addComponentRow(0, row, reportsButton, this.hasMultipleRuns);
		row++;
		controller.restoreSelected(reportsButton);
		
		return row;
	}
	
	@Override
	public void removeNotify() {
		super.removeNotify();
		// Runs after the superclass teardown, so button states are handed to the controller
		// whenever the dialog leaves the screen.
		unregisterButtons();
		
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		// ok, cancel and close each disable their own button for the length of their handler.
		setEventSource(e.getSource());
		
		if (e.getActionCommand().equals("ok")) {
			okButton.setEnabled(false);
			runSelectedAction();
			okButton.setEnabled(true);
		}
		else if(e.getActionCommand().equals("cancel")) {
			cancelButton.setEnabled(false);
			onCancel();
			cancelButton.setEnabled(true);
		}
		else if(e.getActionCommand().equals("close")) {
			closeButton.setEnabled(false);
			onClose();
			closeButton.setEnabled(true);
		}
		
	}
	
	@Override
	public void closeDialog() {
		super.closeDialog();
		
	}
		
	private boolean checkNoModalOpen (String command) {
		if (modalParent != null) {
			String modalTitle = modalParent.getTitle();
			String errorStr = "Cannot run '" + command + "' because '" + 
				modalTitle + "' is open.";
			CustomOptionPane.showMessage(modalParent, errorStr, getTitle(), 
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}
	
	@Override
	public void runSelectedAction() {
	   // Choices that start work check first for a running background task and stop if a warning
	   // was shown. Reports, message and log windows and the extra button skip this check.
	   if ((this.openNetlistFallbackButton != null && this.openNetlistFallbackButton.isSelected())
                || (this.runImplementationButton != null && this.runImplementationButton
                        .isSelected())
                || (this.functionalSurveyButton != null && this.functionalSurveyButton
                        .isSelected())
                || (this.openImplementedNoResultsButton != null && 
                        this.openImplementedNoResultsButton.isSelected())
                || (this.bitgenButton != null && this.bitgenButton
                        .isSelected())
                || (this.hardwareManagerButton != null && this.hardwareManagerButton
                        .isSelected())
                || (this.writeConfigButton != null && this.writeConfigButton.isSelected())
                || ((this.openNetlistButton != null) && this.openNetlistButton
                        .isSelected()) 
                || (this.openImplementedButton != null && this.openImplementedButton
                        .isSelected())
                || (this.openImplementedButton != null && this.openImplementedButton
                        .isSelected()) ){
	       
	       // Warn that a command cannot be executed because a blocking task is running
	       if(AppEnvironment.warnIfBackgroundTaskRunning(this)) {
	           return;
	       }
		}
		
		// The superclass action runs first. The modal search is then repeated, so a modal dialog
		// opened in the meantime makes the design-opening branches below refuse.
		super.runSelectedAction();
		attachModalListener();
		
		Project2 project = controller.window.getProject();
		
		// The chain is ordered, so only the branch of the first selected button runs.
		if (this.openNetlistFallbackButton != null && openNetlistFallbackButton.isSelected()) {
			if (!this.checkNoModalOpen(openNetlistFallbackButton.getText())) 
				return;
			openWindow(openNetlistFallbackButton.getActionCommand());
		}
		else if (this.runImplementationButton != null && runImplementationButton.isSelected()) {
			openWindow(runImplementationButton.getActionCommand());
		}
		else if (this.functionalSurveyButton != null && functionalSurveyButton.isSelected()) {
			// The simulation mode follows the stage: post-synthesis after synthesis,
			// post-implementation after any other stage.
			SimulationRunDialog s = new SimulationRunDialog(controller.window.getCurrentView(),
					(controller.run.equals(RunStage.SYNTHESIS)) ?
					SimulationMode.POST_SYNTHESIS_FUNCTIONAL : SimulationMode.POST_IMPLEMENTATION_FUNCTIONAL);
			s.showDialog();
		}
		else if (this.messageWindowButton != null && messageWindowButton.isSelected()) {
			// Message and log windows open on a later event-queue turn through openWindowLater.
			openWindowLater(messageWindowButton.getActionCommand());
		}
		else if (this.messageWindowImplButton != null && messageWindowImplButton.isSelected()) {
			openWindowLater(messageWindowImplButton.getActionCommand());
		}
		else if (this.logWindowButton != null && logWindowButton.isSelected()) {
			openWindowLater(logWindowButton.getActionCommand());
		}
		else if (this.openImplementedNoResultsButton != null && openImplementedNoResultsButton.isSelected()) {
			if (!this.checkNoModalOpen(openImplementedNoResultsButton.getText())) 
				return;
			Run openRun = project.getActiveRun();
			
			// With a selector, a different run's results are imported and loaded in the
			// background; picking the active run opens the results window directly. Without a
			// selector, the results window is opened directly.
			if(this.runSelector != null) {
				Run selected = (Run) this.runSelector.getSelectedItem();
				
				if(!selected.equals(openRun)) {
					// Switches to the selected run and opens its results
					switchRun(project, selected);
				} else {
					openWindow(openImplementedNoResultsButton.getActionCommand());
				}
			} else {
				openWindow(openImplementedNoResultsButton.getActionCommand());
			}
		}
		else if (this.extraButton != null && extraButton.isSelected()) {
			openWindow(extraButton.getActionCommand());
		}
		else if (this.bitgenButton != null && bitgenButton.isSelected()) {
			openWindow(bitgenButton.getActionCommand());
		}
		else if (this.hardwareManagerButton != null && hardwareManagerButton.isSelected()) {
			openWindow(hardwareManagerButton.getActionCommand());
		}
		else if (this.writeConfigButton != null && writeConfigButton.isSelected()) {
			openWindow(writeConfigButton.getActionCommand());
		}
		else if (this.openNetlistButton != null && openNetlistButton.isSelected()) {
			if (!this.checkNoModalOpen(openNetlistButton.getText())) 
				return;
			
			// Issues the netlist command, then reloads the synthesized results. If the project
			// lacks a part or constraint set, the open-netlist dialog supplies them, and
			// cancelling that dialog skips the reload.
			openWindow(openNetlistButton.getActionCommand());
			
			Project impl = project.findResults(DisplayType.SYNTH_RESULTS, controller.design);
			
            Part dc1 = null;
            ConstraintSet c1 = null;
            if (!project.hasPartSelected() || !project.hasConstraintSetSelected()) {
                OpenNetlistDialog netlistDialog = new OpenNetlistDialog(controller.window);
                netlistDialog.showDialog();
                if (!netlistDialog.isOK()) {
                    return;
                }
                dc1 = netlistDialog.getSelectedPart();
                c1 = netlistDialog.getConstraintSet();
            }
			
			// Nulls here make DesignReloadTask open the synthesized design from the project's
			// existing selections.
			this.reloadDesign(impl, dc1, c1);
		}
		else if (this.openImplementedButton != null && openImplementedButton.isSelected()) {
			if (!this.checkNoModalOpen(openImplementedButton.getText())) 
				return;
			openWindow(openImplementedButton.getActionCommand());
			// Uses the active run's results, not the selector's choice. When there are none, a
			// results-analysis stage loader is created instead of opening a view.
			Project impl = project.getRunResults(project.getActiveRun());
			if (impl == null) {
				new DesignStageLoader(controller.window, DesignStage.RESULTS_ANALYSIS, null);
			}
			else {
				controller.window.getViewFor(impl).openView();
			}
		}
		else if (this.reportsButton != null && reportsButton.isSelected()) {
			openWindow(reportsButton.getActionCommand());
		}
		
	}
	
    /**
     * The task closes impl and reopens the design on a runner tied to the window's progress owner.
     */
    private void reloadDesign(Project impl, Part dc1, ConstraintSet c1) {
        DesignReloadTask reload = new DesignReloadTask(this, impl, dc1, c1);
        new TaskRunner(controller.window.getProgressOwner(), reload)
                .startTask();
    }
	
	/**
	 * Deferred to a later event-queue turn. It does nothing if the window or its parent is gone or
	 * the window now shows another project. After a command that can run, the message panel, if
	 * present, gets fixed filter flags and is fully expanded.
	 */
	private void openWindowLater(final String actionStr) {
		SwingUtilities.invokeLater(() -> {
			if (controller.window == null || controller.window.getParentWindow() == null ||
					!controller.project.equals(controller.window.getProject())) {
				return;
			}
			ActionKey cmdKey = CommandId.forCaption(actionStr);
			ActionHandler cmdHandler = controller.window.getParentWindow().findAction(cmdKey);
			if (cmdHandler != null && cmdHandler.canRunNow()) {
				cmdHandler.runWithHandling();
				MessagePanel mp = controller.window.getMainFrame().getViewPanel().getMessagePanel();
				if (mp != null) {
					mp.setFilters(true, true, false, false, false, false);
					mp.expandAll();
				}
			}
		});
	}

	/**
	 * Looks up the command by caption on the window, then on its parent window. A command that is
	 * not found or cannot run now is skipped without notice.
	 */
	private void openWindow(String actionStr) {
		ActionKey cmdKey = CommandId.forCaption(actionStr);
		
		ActionHandler cmdHandler = controller.window.findAction(cmdKey);
		if(cmdHandler == null) {
			cmdHandler = controller.window.getParentWindow().findAction(cmdKey);
		}
		
		if (cmdHandler != null && cmdHandler.canRunNow()) {
			cmdHandler.runWithHandling();
		}
	}

	@Override
	public void showDialog() {
		if(!controller.project.equals(controller.window.getProject())) {
			//Trying to display this Dialog to the wrong window, just ignore.
			return;
		}
		
		// finished stays false unless display is handed to the event queue below; showSurveyLater
		// clears it again.
		controller.finished = false;
		updateRunSelectorEnabled();
		
		// Display is skipped while a modal dialog is tracked, in restricted Tcl mode, or while a
		// custom option pane is visible. ModalCloseListener calls showDialog again when the
		// tracked modal closes.
		if (modalParent != null ||  AppEnvironment.isRestrictedTcl()
				|| (CustomOptionPane.currentDialog != null && CustomOptionPane.currentDialog.isVisible())) {
			return;
		}
		// With this dialog's preference on (default true), display moves to the event queue. With
		// it off, only a non-interactive session can still reach the survey.
		if (Preferences.getInstance().getBooleanPreference(getPreferenceKey(), true)) {
			controller.finished = true;
			SwingUtilities.invokeLater(() -> {
				showSurveyLater();
			});
		}
		else if (!AppEnvironment.isInteractive() && shouldShowSurvey()) {
			showSurvey();
		}
	}
	
	private void showSurveyLater() {
		if (!controller.project.equals(controller.window.getProject())) {
			return;
		}
		controller.finished = false;
		// When the survey is due, the prompt is shown with display(false) if allowed, or marked
		// dismissed otherwise, and the survey follows. Otherwise display(true) is used.
		if (shouldShowSurvey()) {
			if (!AppEnvironment.isRestrictedTcl() && 
					Preferences.getInstance().getBooleanPreference(getPreferenceKey(), true)) {
				super.display(false);
			}
			else {
				setDismissed(true);
			}
			showSurvey();
		}
		else {
			super.display(true);
		}
	}
	
	private boolean shouldShowSurvey() {
		boolean showSurvey = false;
		// Counts successful bitstream or device-image runs in a preference that defaults to 0.
		// Example: a stored 3 is written as 4 and gives no survey. A stored 4 gives 4+1 == 5, so
		// the survey is due, nothing is written, and showSurvey resets the count.
		if ((controller.run.equals(RunStage.BITGEN) || controller.run.equals(
				RunStage.GENERATE_DEVICE_IMAGE)) && controller.result.equals(RunResult.SUCCESSFUL)) {
			int showTouchpoint = Preferences.getInstance().getPreference(
					"SHOW_TOUCHPOINT_SURVEY_BITGEN_NUM_RUNS", 0);
			if (showTouchpoint+1 == 5) {
				showSurvey = true;
			}
			else {
				Preferences.getInstance().setIntPreference(
						"SHOW_TOUCHPOINT_SURVEY_BITGEN_NUM_RUNS", showTouchpoint+1);
			}
		}
		return showSurvey;
	}
	
	private void showSurvey() {
		Preferences.getInstance().setIntPreference(
				"SHOW_TOUCHPOINT_SURVEY_BITGEN_NUM_RUNS", 0);
		// The counter is reset before the prompt is created, so counting starts over whatever the
		// prompt's outcome.
		new TouchpointSurveyPrompt(controller.window, 5);
	}
	
	@Override
	public Dimension getPreferredSize() {
		// Adds 20 to the superclass width and keeps its height.
		return new Dimension(super.getPreferredSize().width + 20, 
				super.getPreferredSize().height);
	}

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only the open-implemented buttons drive the selector; a radio switch delivers a
        // DESELECTED and a SELECTED event. Events from the reports button are received but change
        // nothing.
        Object item = e.getSource();
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if ((item.equals(openImplementedNoResultsButton) || 
                    item.equals(openImplementedButton))
                    && this.runSelector != null) {
                this.runSelector.setEnabled(true);
            }
        } else if (e.getStateChange() == ItemEvent.DESELECTED) {
            if ((item.equals(openImplementedNoResultsButton) || 
                    item.equals(openImplementedButton))
                    && this.runSelector != null) {
                this.runSelector.setEnabled(false);
            }
            
        }
        
    }

    /**
     * Used when the selector picks a run other than the active one; the import and load run on a
     * background runner.
     */
    public void switchRun(Project2 project, Run run) {
        ResultsImportTask task = new ResultsImportTask(this, project, run);
        new TaskRunner(controller.window.getProgressOwner(),
                task).startTask();
    }
	
}
