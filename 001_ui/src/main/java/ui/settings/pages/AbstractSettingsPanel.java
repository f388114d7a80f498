package ui.settings.pages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.actions.RunPropertyUpdater;
import ui.boards.PropertyTableView;
import ui.design.dialogs.CopyRunDialog;
import ui.dialogs.design.constraints.ConstraintsCombo;
import ui.design.dialogs.options.OptionsPanel;
import ui.cluster.config.ReportStrategyChooser;
import ui.boards.runs.ChangeMode;
import ui.boards.runs.ChangeRunsDialog;
import ui.boards.runs.ExtraPanel;
import ui.experiment.table.IncrementalCheckpointPanel;
import ui.experiment.table.IncrementalImplementationPanel;
import ui.experiment.table.IncrementalSynthesisPanel;
import ui.boards.settings.ProjectSettingsPage;
import ui.boards.settings.SettingsContext;
import ui.boards.widgets.FormBuilder;
import ui.data.common.AppMode;
import ui.data.design.ConstraintSet;
import ui.data.experiment.Flow;
import ui.data.experiment.ReportStrategy;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.project.Project2;
import ui.strings.ResourceStrings;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.form.FormPanel;
import ui.utils.swing.panels.titled.TitledPanel;
import ui.views.workspace.DialogOwner;

/**
 * Base class for the implementation and synthesis panels for the project
 * settings. Contains code for both panels.
 */
public abstract class AbstractSettingsPanel extends ProjectSettingsPage {
   /** Contains the run to be edited */
   protected Run experimentRun;

   /** Options panel display (property editor) */
   protected OptionsPanel settingsTable;

   /**
    * Declared for subclasses; this class never assigns it.
    */
   protected PropertyTableView activeEditor;

   /** The owner window */
   DialogOwner window;

   /** The default constraint drop-down list */
   protected ConstraintsCombo constraintCombo;

   /** Used for setting constraints for non-existant runs */
   private ConstraintSet pendingConstraintSet = null;

   /** set to true while the changes are being applied */
   protected boolean editing = false;

   /** set to true once the content of the panel has been built */
   protected boolean ready = false;

   /**
    * Set when the settings table reports an edit; it marks the page dirty and, together with a
    * changed constraint set, makes Apply offer a new run.
    */
   boolean refreshRequested = false;

   /** set to true when the default constraint set has been changed */
   boolean constraintChanged = false;

   /** set to true if there is an error setting the checkpoint file */
   boolean checkpointError = false;

   /**
    * setting autoSave to false will keep the create new run dialog from appearing once on Apply
    * so that the user is only prompted once.
    */
   public boolean autoSave = true;

   /** set to true while the settings panel is being refreshed */
   protected boolean suppressRefresh;

   /** The panel which displays the last checkpoint */
   protected IncrementalCheckpointPanel checkpointPanel;

   /** The path for the last checkpoint */
   String checkpointPath;

   private ResourceCheckBox reportPanelIcon;

   private ResourceCheckBox reportPanelLabel;

   protected ReportStrategy experimentSource;

   protected ExtraPanel extraPanel;

   protected PropertyChangeListener propertyListener;

   private ResourceLabel strategyLabel;

   private ReportStrategyChooser strategyChooser;
   /**
    * Set by the strategy chooser when a different, allowed strategy is picked; Apply must confirm
    * it before anything else is saved.
    */
   boolean strategyPending = false;
   /**
    * Implementation and synthesis panels for the project settings. This is
    * the panel displayed for the synthesis and implementation nodes and
    * contains a table of settings.
    *
    * @param name Name of the panel as it appears in the treetable
    * @param run Run to be edited
    * @param context The parent context that contains the settings
    * @param window Owner window
    * @param project Project to be edited
    */
   public AbstractSettingsPanel(String name, Run run, SettingsContext context, Project2 project, DialogOwner window) {
      // Reports must be enabled for experimentSource to be set; with reports disabled it stays
      // null.
      super(context, project, name);
      experimentRun = run;
      // Get the report strategy from the run
      if (AppMode.isReportsEnabled()) {
         experimentSource = experimentRun.getReportStrategy();
      }
      this.window = window;
   }

   /**
    * The page is dirty while any of the four pending flags is set, and clean only when all of them
    * are clear.
    */
   final void updateActions() {
      if (refreshRequested || constraintChanged || checkpointError || strategyPending) {
         notifyChanged();
      } else {
         clearChanged();
      }
   }
   /**
    * ready stays false during the build, so the constraint listener ignores the selection events
    * the combo fires while it is being built.
    */
   @Override
   protected void buildContent() {
      ready = false;
      // Settings table
      settingsTable = new SettingsTableView(this, window, experimentRun, false, true, true);

      settingsTable.getScrollPane().setBorder(null);
      settingsTable.getTitleLabel().setDisplayedMnemonic('t');

      // Panel to contain the options panel
      settingsTable.setEditingEnabled(true);
      TitledPanel sp = new TitledPanel("Settings", new BorderLayout(0,0), false, true);
      sp.add(settingsTable, BorderLayout.CENTER);

      // Add the constraint panel
      JPanel northPanel = new JPanel();
      northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));
      northPanel.add(createConstraintsPanel());
      if (AppMode.isReportsEnabled()) {
         northPanel.add(createReportPanel());
      }

      // Add the checkpoint panel
      buildCheckpointPanel();
      // The checkpoint panel comes from the settings table and is hidden when there is no run to
      // show.
      checkpointPanel.setVisible(experimentRun != null);

      JPanel container = new JPanel(new BorderLayout());
      container.setBorder(SwingUtils.createEmptyBorder(5, 7, 5, 7));
      container.add(northPanel, BorderLayout.NORTH);
      container.add(sp, BorderLayout.CENTER);

      // Put everything in the panel
      JPanel panel = createPanel();
      panel.add(container, BorderLayout.CENTER);
      this.content = panel;

      // The shared settings panel is reloaded only once this page's content exists.
      if (this.context.settingsPanel != null) {
         this.context.settingsPanel.reload(true);
      }

      ready = true;

   }



   /**
    * Create and format the constraints panel
    *
    * @return the JPanel containing the constraints panel
    */
   private JPanel createConstraintsPanel() {
      // Panel to hold the constraint combo and label
      FormBuilder constraintFb = new FormPanel("Constraints");

      // Create constraints combo for this dialog
      this.constraintCombo = new ConstraintsCombo(this.project, this.pendingConstraintSet != null ? this.pendingConstraintSet : this.project.getConstraintSetFor(this.experimentRun),
                                                  ResourceStrings.SettingsProjectRunPage_CONSTRAINTS);
      // A constraint set stored before the combo existed has now been applied to the combo, so it
      // is cleared to keep getConstraintSet from preferring a stale value.
      this.pendingConstraintSet = null;
      // When a new constraint set is selected then add it when Apply button of dialog is pressed
      this.constraintCombo.addActionListener(new DefaultConstraintListener(this));
      // Add the label - this label is set as the label for the combo below
      (constraintFb.addRow(0, 0, "Default constraint set: ", ResourceStrings.SettingsProjectRunPage_DEFAULT_CONSTRAINT_SET,
                           this.constraintCombo,
                           null)).setDisplayedMnemonic('C');

      constraintFb.addRow(1, 0, this.constraintCombo, true);
      return constraintFb;
   }

   /**
    * Create and format the report panel
    *
    * @return the JPanel containing the strategy chooser
    */
   private JPanel createReportPanel() {
      // Panel to hold the strategy combo and label
      FormBuilder reportFb = new FormPanel("Report Settings");

      strategyLabel = reportFb.addRow(0, 0, "Strategy: ", ResourceStrings.SettingsProjectRunPage_STRATEGY, false);

      // Add the strategy row to the settings
      reportFb.addRow(1, 0, createStrategyRow(), true);
      return reportFb;
   }

   private Component createStrategyRow() {
      // The row keeps a fixed height whatever the chooser reports as its preferred size.
      JPanel strategyPanel = new FixedHeightPanel(this, new BorderLayout());
      int strategyIndex;
      if (experimentRun != null) {
         strategyIndex = experimentRun.getSettings().getIndex();
      } else if (experimentSource != null) {
         strategyIndex = experimentSource.getSettings().getIndex();
      } else {
         // With neither a run nor a report strategy there is no index to start from, so no row is
         // created and the Report Settings panel receives null.
         return null;
      }

      // Widgets on the panel
      if (AppMode.isReportsEnabled()) {
         strategyChooser = new SettingsStrategyChooser(this, strategyIndex, ResourceStrings.SettingsProjectRunPage_CHOOSE_REPORT_STRATEGY);
      }
      // The chooser is null when reports are disabled; the strategy label is then hidden instead.
      if (strategyChooser != null) {                                            // Show it
         strategyChooser.selectStrategy(experimentSource);               // Set to the current strategy
         strategyLabel.setLabelFor(strategyChooser);
         strategyLabel.setVisible(true);
         strategyPanel.add(strategyChooser, BorderLayout.CENTER);
      } else {                                                                  // No panel
         strategyLabel.setVisible(false);
      }
      return strategyPanel;
   }

   private Flow getFlow() {
      return experimentRun == null ? null : experimentRun.getFlow();
   }

   /**
    * Returns false both when there is no flow and when the flow is unsupported; a warning dialog
    * appears only in the second case.
    */
   private boolean checkFlowSupported() {
      if (getFlow() == null) {
         return false;
      } else if (!RunManager.getFlowManager().isSupported(getFlow())) {
         String info = "Flow '" + getFlow().toString()
               + "' is no longer supported. Please choose a supported flow (report strategy) from the report strategy drop-down list.";
         String toolTip = "The Flow is no longer supported. Please choose a supported flow (report strategy) from the report strategy drop-down list.";
         CustomOptionPane.showTextDialog(this, info, "Save Report Strategy As", JOptionPane.WARNING_MESSAGE);
         return false;
      } else {
         return true;
      }
   }
   /**
    * Method used by the sub-class to see if the property changed was one
    * used by the panel.
    *
    * @param name the property name
    * @return true if the setting is for the current panel
    */
   protected boolean isSettingProperty(String name) {
      // Only the implementation checkpoint property counts as a setting for this panel.
      return name.equals(IncrementalImplementationPanel.implementationTitle);
   }

   private JPanel buildCheckpointPanel() {
      // check to see if there is a run and if it has a checkpoint file, if not, then path is null
      checkpointPath = experimentRun != null ? experimentRun.getCheckpointPath() : null;

      // Add the checkpoint panel
      this.checkpointPanel = settingsTable.getCheckpointPanel();

      this.checkpointPanel.setCheckpointPath(this.checkpointPath);

      // Checkpoint property changes set or clear checkpointError, and that updates the dirty
      // state.
      checkpointPanel.addPropertyChangeListener(new ImplPropertyListener(this));

      return checkpointPanel;
   }

   /**
    * Method used to change the run being used
    *
    * @param window
    * @param run
    */
   public void refreshWith(DialogOwner window, Run run) {
      this.experimentRun = run;
      if (this.constraintCombo != null) {
         this.constraintCombo.refresh();
         this.constraintCombo.setSelected(this.project.getConstraintSetFor(this.experimentRun));
      }
      if (this.settingsTable != null) {
         this.settingsTable.refresh(window, run);
      }
      // The label is visible only when the chooser was added, so the strategy is re-read only for
      // pages that show it.
      if (experimentRun != null && strategyChooser != null && strategyLabel != null && strategyLabel.isVisible()) {
         experimentSource = experimentRun.getReportStrategy();
         strategyChooser.selectStrategy(experimentSource);
      }
      if (extraPanel != null) {
         extraPanel.refresh(window, run);
      }
      if (checkpointPanel != null) {
         // Without a run the path is cleared and the checkpoint panel hidden.
         boolean refresh = experimentRun != null;
         checkpointPath = refresh ? experimentRun.getCheckpointPath() : null;

         // In any case set the path (blanks before we have a run to display)
         checkpointPanel.setCheckpointPath(checkpointPath);
         checkpointPanel.setVisible(refresh);
      }
   }

   @Override
   public void initialize(SettingsContext context, Project2 project, DialogOwner window) {
      // Nothing to do
   }

   /**
    * Returns the widget used to set the property list of the selected object.
    *
    * @return The OptionsPanel.
    */
   protected OptionsPanel getSettingsTable() {
      return settingsTable;
   }

   /**
    * Apply the pending changes to the run and the project
    *
    * @return true if the changes were applied
    */
   @Override
   protected boolean applyChanges() {
      // Have to stop all editors so that the change will be picked up
      settingsTable.stopCellEditing();
      // Open editors in both tables are stopped first so that their values are committed before
      // the checks below read them.
      if (context.settingsPanel != null) {
         if (context.settingsPanel.getEditor() != null) {
            context.settingsPanel.getEditor().stopCellEditing();
         }
      }

      // A read-only project whose Apply button is disabled has nothing to save, so this counts as
      // success.
      if (this.project.isReadOnly() && !context.getApplyButton().isEnabled()) {
         return true;
      } else if (!window.isActive()) {
         // Do nothing if window is disabled
      } else if (window.isBusy()) {
      // Do nothing if window is busy
      } else {
         if (strategyPending) {
            // A declined or reverted strategy change stops Apply before any other setting is
            // written.
            if (!confirmStrategyChange()) {
               return false;
            }
         }
         // Give focus to the table so all editable field values will be applied
         settingsTable.requestFocus();
         this.editing = true;
         // The run's current constraint set is compared with the selection before any dialog,
         // because the new-run prompt may replace experimentRun.
         boolean constraintsChanged = !this.project.getConstraintSetFor(this.experimentRun).equals(getConstraintSet());
         if (autoSave) {
            // Offer a new run if the properties are changed on a done or running run
            // *and* the run is not stale
            if ((constraintsChanged || refreshRequested) && this.experimentRun != null && (this.experimentRun.isDone() || this.experimentRun.isRunning()) && !this.experimentRun.isStale()) {
               if (!CopyRunDialog.promptCreateNewRun(window.getParentWindow(), this.experimentRun, true)) {
                  return false;
               }
               // A new run may have been created
               if (!this.project.isCurrent(this.experimentRun)) {
                  if (this.experimentRun.isSynthesis()) {
                     this.experimentRun = this.project.getSynthesisRun();
                  } else {
                     this.experimentRun = this.project.getImplementationRun();
                  }
                  // Set the new experimentRun in the table
                  settingsTable.setRun(this.experimentRun);
               }
               // The user has already been asked, so keep the other panels from asking again
               if (context.implementationPanel != null) {
                  // The user was asked once, so neither page asks again during this Apply; the
                  // flags are never reset here.
                  context.implementationPanel.autoSave = false;
               }
               if (context.synthesisPanel != null) {
                  context.synthesisPanel.autoSave = false;
               }
            }
         }
         // reset this flag
         this.refreshRequested = false;

         // ... and set the run's constraint set
         if (!this.project.getConstraintSetFor(this.experimentRun).equals(getConstraintSet())) {
            constraintsChanged = true;
            RunPropertyUpdater.update(this.project, this.experimentRun, null, null, null, null, getConstraintSet(), null, false, false);
         }
         // Also apply the constraint set of the matching panel if that panel has not been built
         if (this.experimentRun != null) {
            // A sibling page that was never built has no combo, so its pending constraint set is
            // written from here or it would be lost.
            if (this.experimentRun.isSynthesis() && context.implementationPanel != null && !context.implementationPanel.ready) {                               // synth run
               RunPropertyUpdater.update(this.project, context.implementationPanel.experimentRun, null, null, null, null, context.implementationPanel.getConstraintSet(), null, false, false);
            } else if (this.experimentRun.isImplementation() && context.synthesisPanel != null && !context.synthesisPanel.ready) { // impl run
               RunPropertyUpdater.update(this.project, context.synthesisPanel.experimentRun, null, null, null, null, context.synthesisPanel.getConstraintSet(), null, false, false);
            }
         }
         this.pendingConstraintSet = null;

         // Deal with a change in the checkpoint path when the settings table has pending edits
         if (settingsTable.hasPendingEdits() && this.experimentRun != null && this.checkpointPanel != null) {
            boolean isImpl = this.experimentRun.isImplementation();
            String dirtyMsg = "";
            String missingFileMsg = "";

            String newCheckpointPath = this.checkpointPanel.getCheckpointPath();

            // If the path is different than what we knew about the last time we displayed the panel, update it
            if (!AppMode.isOffline() && !AppEnvironment.handlesDcpFiles() && (StringUtils2.isValid(newCheckpointPath) ? !newCheckpointPath.equals(this.checkpointPath) : StringUtils2.isValid(this.checkpointPath))) {
               // See if the path changed and doesn't really exist
               if (StringUtils2.isValid(newCheckpointPath) && !new File(newCheckpointPath).exists()) {
                  CustomOptionPane.showTextDialog(this, isImpl ? IncrementalImplementationPanel.missingImplementationFileMessage : IncrementalSynthesisPanel.missingSynthesisFileMessage,
                                                  isImpl ? IncrementalImplementationPanel.notFoundTitle : IncrementalSynthesisPanel.notFoundTitle, JOptionPane.WARNING_MESSAGE);
                  // Set the error flag and kill the dialog
                  this.checkpointError = true;
                  updateActions();
                  // Each checkpoint failure sets checkpointError and returns false, leaving the
                  // page dirty and the dialog open.
                  return false;
               } else if (StringUtils2.isValid(newCheckpointPath) && IncrementalImplementationPanel.isInRunDirectory(new File(newCheckpointPath), this.experimentRun)) {
                  // This message string is built but never shown; the dialog below uses the
                  // panel's own message.
                  String runDirectoryMsg =
                     "You can not specify an Incremental compile checkpoint that resides in the same directory as the implementation run since it would be removed when the run is relaunched." +
                     " Please either move or copy the file and try again or create a separate implementation run." +
                     " You can access the run directory or create another run from the Design Runs window popup menu.";
                  CustomOptionPane.showTextDialog(this, isImpl ? IncrementalImplementationPanel.sameDirectoryImplementationMessage : IncrementalSynthesisPanel.sameDirectorySynthesisMessage,
                                                  isImpl ? IncrementalImplementationPanel.invalidLocationTitle : IncrementalSynthesisPanel.invalidLocationTitle, JOptionPane.WARNING_MESSAGE);
                  // Set the error flag and kill the dialog
                  this.checkpointError = true;
                  updateActions();
                  return false;
               } else if (IncrementalImplementationPanel.hasDeviceMismatch(newCheckpointPath, this.experimentRun)) {
                  CustomOptionPane.showTextDialog(this, isImpl ? IncrementalImplementationPanel.mismatchMessage : IncrementalSynthesisPanel.mismatchMessage,
                                                  isImpl ? IncrementalImplementationPanel.mismatchTitle : IncrementalSynthesisPanel.mismatchTitle, JOptionPane.WARNING_MESSAGE);
                  // Set the error flag and kill the dialog
                  this.checkpointError = true;
                  updateActions();
                  return false;
               } else {
                  // Grab the value from the run rather than from the checkpointPath since that is only set
                  // when the panel is filled
                  String existingPath = this.experimentRun.getCheckpointPath();
                  // Only update the checkpoint if it actually changed from what the run already knows about
                  if (StringUtils2.isValid(existingPath) ? !existingPath.equals(newCheckpointPath) : StringUtils2.isValid(newCheckpointPath)) {
                     RunPropertyUpdater.updateCheckpoint(this.experimentRun, newCheckpointPath);
                  }
               }
            }
         }

         // if the extra panel is open, try and save it
         if (this.extraPanel != null) {
            this.extraPanel.apply();
         }
         // Repaint the panel with the new properties
         refreshWith(window, this.experimentRun);
         // Reset the constraint set combo
         if (this.constraintCombo != null) {
            this.constraintCombo.refresh();
            this.constraintCombo.setSelected(this.project.getConstraintSetFor(this.experimentRun));
         }
         // All pending flags are cleared only after every step above has succeeded.
         this.checkpointError = false;
         this.constraintChanged = false;
         this.refreshRequested = false;
         updateActions();
         this.editing = false;
         return true;
      }

      // Reached when the window is inactive or busy; nothing was applied.
      return false;
   }

   private boolean confirmStrategyChange() {
      if (!AppMode.isReportsEnabled()) {
         return true;                                                        // Disabled
      }
      ReportStrategy newStrategy = strategyChooser.getSelectedStrategy();             // Save the new source
      if (window.isActive()) {                                                  // OK
         ArrayList<Run> runs = new ArrayList<Run>();                            // The list of runs to operate on
         runs.add(experimentRun);                                                // Add the run as a single entry
         // A locked run gets the strategy written directly, without the confirmation dialog.
         if (experimentRun.isLocked()) {                                         // We're locked out
            RunPropertyUpdater.update( project, experimentRun, null, null, null, newStrategy, null, null, null, null, false, false);
            strategyPending = false;
            updateActions();
         } else {                                                                // Not locked out
            StrategyConfirmAction action = new StrategyConfirmAction(this, newStrategy);
            ChangeRunsDialog dlg;                                           // The dialog
            dlg = new ChangeRunsDialog(window.getParentWindow(), ChangeMode.RESET, runs, action, "Set selected strategy");
            dlg.showDialog();                                                    // Run the dialog
            strategyPending = false;
            // Apply is stopped when the dialog was declined, or when the run's strategy still
            // differs from the selection; the chooser is reset to the old strategy or kept on the
            // new one.
            if (!dlg.isConfirmed() || experimentRun != null &&
                !experimentRun.getReportStrategy().matches(newStrategy)) {
               if (!dlg.isConfirmed()) {
                  strategyChooser.setStrategy(experimentSource, true);
               } else {
                  strategyChooser.setStrategy(newStrategy, true);
               }
               updateActions();
               return false;
            }
         }
      }
      // A true return lets Apply go on; it is also the result when the window is inactive.
      return true;
   }

   @Override
   protected void reset() {
      checkpointError = false;
      updateActions();
   }



   /**
    * Method used by other panels to set the run for a panel
    *
    * @param run
    */
   public void setRun(Run run) {
      this.experimentRun = run;
      if (this.settingsTable != null) {
         this.settingsTable.setRun(this.experimentRun);
         if (this.extraPanel != null) {
            this.extraPanel.setRun(this.experimentRun);
         }
      }
      if (this.checkpointPanel != null) {
         // Check to make sure this is an implementation and we have access to a checkpoint.
         boolean showCheckpointPanel = this.experimentRun != null && this.experimentRun.isImplementation();
         this.checkpointPath = showCheckpointPanel ? this.experimentRun.getCheckpointPath() : null;
         this.checkpointPanel.setCheckpointPath(this.checkpointPath);
         this.checkpointPanel.setVisible(showCheckpointPanel);
      }
   }

   protected ConstraintSet getConstraintSet() {
      // The order is the pending set, then the combo's selection, then the project's set for the
      // run; an empty combo selection also falls back to the project.
      ConstraintSet cs = pendingConstraintSet != null ? pendingConstraintSet : constraintCombo == null ? project.getConstraintSetFor(experimentRun) : constraintCombo.getSelected();
      if (cs == null) {
         cs = project.getConstraintSetFor(experimentRun);
      }
      return cs;
   }

   /**
    * Before the combo is built the set is kept as pending, and the combo picks it up when it is
    * created.
    */
   protected void setConstraintSet(ConstraintSet cs) {
      if (constraintCombo == null) {
         pendingConstraintSet = cs;
      } else {
         constraintCombo.setSelected(cs);
         pendingConstraintSet = null;
      }
   }

   protected void scheduleRefresh() {
      // The refresh runs later on the event thread, and suppressRefresh keeps the table callback
      // it causes from requesting yet another refresh.
      SwingUtilities.invokeLater(() -> {
         context.settingsPanel.suppressRefresh = true;
         context.settingsPanel.refresh(true);
         context.settingsPanel.suppressRefresh = false;
      });
   }

   private void notifyDesignChanged() {
      if (refreshRequested) {
         settingsTable.notifyDesignChanged();
      }
   }


   public void refreshView() {
      if (settingsTable != null) {
         settingsTable.refreshView();
      }
   }

   /**
    * The table that edits the settings of the run, whose open editor is stopped before another
    * page applies.
    */
   public OptionsPanel getEditor() {
      return settingsTable;
   }

   /**
    * Reads the settings of the run into the table again.
    *
    * @param refreshView also redraws the table
    */
   public void reload(boolean refreshView) {
      setRun(this.experimentRun);
      if (refreshView) {
         refreshView();
      }
   }

   /**
    * Shows the run's current constraint set, strategy, settings and checkpoint.
    *
    * @param force refreshes even before the page is built
    */
   public void refresh(boolean force) {
      if (force || ready) {
         refreshWith(this.window, this.experimentRun);
      }
   }

   public void focusStrategy() {
      if (strategyChooser != null) {
         strategyChooser.requestFocusInWindow();
      }
   }

   public void resetView() {
      if (settingsTable != null) {
         settingsTable.resetView();
      }
      if (strategyChooser != null) {
         strategyChooser.refreshUserNodes();
      }
   }

}
