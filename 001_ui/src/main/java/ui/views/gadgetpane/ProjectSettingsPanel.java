/*
 * Shows a summary of the tab's project with buttons that open settings pages. The summary covers
 * name, location, family, part or board, top module, target language and simulator language. The
 * constructors call initialize, which adds a title edit button and registers this panel for
 * project and configuration events. Those events reach accepts and onEvent, and both rebuild the
 * content through buildPanel. In system view, buildPanel instead starts a timer once and registers
 * a SummaryTimerFilter on the shared summaryTimer field. SummaryTimerListener stops and clears
 * that timer when it fires, then fills the panel through addContextSummary, which parses the
 * output of a Tcl command. cleanup stops the timer, removes the predicate and undoes the listener
 * registrations.
 */
package ui.views.gadgetpane;

import java.util.function.Predicate;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.border.Border;

import ui.BaseTab;
import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.data.prefs.Board;
import ui.data.prefs.PartNames;
import ui.data.design.ConstraintSet;
import ui.data.device.part.Part;
import ui.frmwork.ActionKey;
import ui.frmwork.AppCommand;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.boards.widgets.FormBuilder;
import ui.project.Project2;
import ui.strings.UiStrings;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.fields.ResourceTextField;

class ProjectSettingsPanel extends BaseGadgetPane 
    implements ClusterEventListener, FrameworkListener {

  /**
   * Tracker for redrawing the summary panel.
   */
  AnimationTimer summaryTimer;

  /**
   * Compact mode.
   */
  private boolean compactMode = false;

  /**
   * Predicate for the summary timer.
   */
  private Predicate timerFilter;

  /**
   * Constructor.
   *
   * @param viewType
   *          The view type
   * @param context
   *          The view context
   */
  ProjectSettingsPanel(ViewType viewType,
                       ViewContext context) {
    // initialize uses getProject() from the base pane, so it has to run after the superclass
    // constructor has set the pane up.
    super(viewType, context);
    initialize();
  }

  /**
   * Constructor.
   *
   * @param viewType
   *          The view type
   * @param model
   *          The view model
   */
  ProjectSettingsPanel(ViewType viewType,
                       ViewModel model) {
    super(viewType, model);
    initialize();
  }

  /**
   * Initialize the panel.
   */
  private void initialize() {

    // Edit project settings button
    if (!getProject().getProject().isReadOnly() &&
        !AppEnvironment.isSystemView()) {
      HyperlinkButton settingsButton;
      // One listener instance serves the title button; pressing it runs the settings command
      // chosen in EditSettingsListener.
      EditSettingsListener editSettings = new EditSettingsListener(this);

      // The title edit button is added only outside compact mode, and only for writable projects
      // outside system view.
      if (!compactMode) {
        // Add settings button
        String tooltip = "Edit project settings";
        settingsButton = createPlainButton("Edit",
                                           UiStrings.ProjectSettingsGadget_EDIT_PROJECT_SETTINGS,
                                           editSettings);
        // Pads the button with an empty border before it is placed among the title buttons.
        Border border = SwingUtils.createEmptyBorder(0, 0, 0, 5);
        settingsButton.setBorder(border);
        addTitleButton(settingsButton);
      }
    }

    // Register for project and configuration events
    Project2 project = getProject().getProject();
    // Project events arrive in accepts; cleanup removes this listener again.
    project.addListener(this);
    ConfigRegistry configRegistry = ConfigRegistry.getInstance();
    // Run changes and part, board and project changes are registered against this project, while
    // file-set option changes are scoped to the project's source set.
    configRegistry.registerListener(ConfigEventType.RUN_MODIFY,
        project, this);
    configRegistry.registerListener(ConfigEventType.FILE_SET_OPTIONS_CHANGE,
        project.getFileSets().getSourceSet(), this);
    // File-set changes and project renames are registered with a null source rather than a
    // specific object.
    configRegistry.registerListener(ConfigEventType.FILE_SET_CHANGE, null, this);
    configRegistry.registerListener(ConfigEventType.PROJECT_RENAME, null, this);
    configRegistry.registerListener(ConfigEventType.PART_MODIFIED, project, this);
    configRegistry.registerListener(ConfigEventType.BOARD_MODIFIED, project, this);
    configRegistry.registerListener(ConfigEventType.PROJECT_CHANGE, project, this);
  }

  /**
   * Initialize the panel.
   */
  @Override
  protected void init() {

    // Override
  }

  /**
   * Build the panel.
   */
  @Override
  protected void buildPanel() {

    // buildPanel runs again on every relevant event, so the previous rows are cleared before new
    // ones are added.
    contentPanel.clearAll();

    FormBuilder builder = new FormBuilder(false);
    builder.setOpaque(false);

    // Check for system view
    if (AppEnvironment.isSystemView()) {

      // Start a timer to update the summary
      if (summaryTimer == null) {
        // The timer is created only while summaryTimer is null. SummaryTimerListener sets it back
        // to null after firing, so a later rebuild in system view starts a fresh timer and a fresh
        // filter.
        timerFilter = new SummaryTimerFilter(this);
        // While the timer exists and runs, the registered filter answers true to the environment's
        // GUI predicate checks.
        AppEnvironment.addGuiPredicate(timerFilter);
        summaryTimer = new AnimationTimer(1000,
                                          new SummaryTimerListener(this),
                                          true,
                                          true,
                                          "SystemView Project Summary Timer");
      }

    } else {
      // Report a summary of the current project
      BaseTab baseTab = (BaseTab) context.getTab();
      // Without a tab there is no project to summarise, so the method returns before the builder
      // is added and the content stays empty.
      if (baseTab == null) {
        // Nothing to show without a base tab
        return;
      }

      // Place text labels in a panel
      int row = 0;

      // In compact mode each row is framed by separator rows, and each separator uses up a row
      // index.
      if (compactMode) {
        addSeparator(builder, row++);
      }

      // Project name row
      createTabCell(builder, 0, row, "Project name: ",
                    baseTab.getProject().getName(),
                    UiStrings.ProjectSettingsGadget_PROJECT_NAME,
                    true);
      if (compactMode) {
        row++;
        addSeparator(builder, row);
      }
      // In the default layout with the family shown, the rows run name 0, location 1, family 2,
      // part 3, top module 5, target language 6, simulator language 7. Row 4 is skipped because
      // the part row's add also advances row.
      row++;

      // Project location row
      String projectPath =
          baseTab.getProject().getDirectoryName();
      if (compactMode) {
        // Compact mode keeps only the last 25 characters of a long path. A 40-character path
        // becomes "..." plus its final 25 characters, 28 characters in all.
        if (projectPath.length() > 25) {
          projectPath = "..." +
              projectPath.substring(
                  projectPath.length() - 25);
        }
      }
      ResourceTextField projectPathTextField =
          createTabCell(builder, 0, row,
          "Project location: ",
          projectPath,
          UiStrings.ProjectSettingsGadget_PROJECT_LOCATION,
          true);
      if (compactMode) {
        row++;
        addSeparator(builder, row);
      }
      if (compactMode) {
        // In compact mode the tooltip carries the full directory name, since the field may show
        // only the truncated tail.
        projectPathTextField.setToolTipText(baseTab.getProject().getDirectoryName());
      }

      // Product family
      Part part = baseTab.getProject().getPart();
      // The family row is hidden only when part-name filtering is on and this part is filtered.
      if (!PartNames.isFilterEnabled() || !PartNames.isFiltered(part)) {
        row++;
        String partFamily = part.getFamily().getDisplayName();
        createTabCell(builder, 0, row,
                      "Product family: ",
                      partFamily,
                      UiStrings.ProjectSettingsGadget_PRODUCT_FAMILY,
                      true);
        if (compactMode) {
          row++;
          addSeparator(builder, row);
        }
      }

      // Project part
      row++;
      String partName;
      // the project's target: its board when it has one, else its part
      Object device = baseTab.getProject().getBoard() != null ? baseTab.getProject().getBoard() : baseTab.getProject().getPart();
      // A part shows just its name. A board shows its toString text, with its part name appended
      // in parentheses when it has an unfiltered part; board "B" with part "P" shows "B (P)".
      if (device instanceof Part) {
        partName = ((Part) device).getName();
      } else {
        // Board object
        partName = device.toString();
        Board board = (Board) device;
        Part boardPart = board.getPart();
        if (boardPart != null) {
          // The board may not have a part
          if (!PartNames.isFilterEnabled() || !PartNames.isFiltered(boardPart)) {
            partName += " (" + boardPart.getName() + ")";
          }
        }
      }
      // This key is shared by the part, top module and target language buttons, and is switched to
      // the simulation key before the simulator row.
      ActionKey settingsAction = CommandId.GENERAL_SETTINGS;
      if (AppEnvironment.isMergeSettings()) {
        settingsAction = AppCommand.SETTINGS;
      }
      builder.addLabel(0, row,
                "Project part: ",
                UiStrings.ProjectSettingsGadget_PROJECT_PART,
                false);

      JComponent button;
      if (baseTab.getProject().isReadOnly()) {
        // For read-only projects the value cell is built with an empty label into a separate
        // builder, and the returned component is what gets wrapped and placed in column 1.
        button = createTabCell(new FormBuilder(), 0, row,
                               "",
                               partName,
                               UiStrings.ProjectSettingsGadget_PROJECT_PART,
                               true);
      } else {
        // Editable projects get a button tied to the settings key plus a GeneralSettingsOpener for
        // the part section. The opener acts only on a settings dialog that is already visible.
        button = createItemButtonWithTask(partName,
                                          settingsAction,
                                          createGeneralSettingsAction("part"));
      }
      builder.add(1, row++,
                wrapInCenteredPanel(button),
                true);
      if (compactMode) {
        row++;
        addSeparator(builder, row);
      }

      // Top module name
      row++;
      String topModuleName = baseTab.getProject().getFileSets().getSourceSet().getTopModuleName();

      // A top module name that StringUtils2 rejects is shown as "Not defined" instead.
      if (!StringUtils2.isValid(topModuleName)) {
        topModuleName = "Not defined";
      }

      builder.addLabel(0, row,
                "Top module name: ",
                UiStrings.ProjectSettingsGadget_TOP_MODULE_NAME,
                false);

      if (baseTab.getProject().isReadOnly()) {
        button = createLabelButton(topModuleName,
                                   UiStrings.ProjectSettingsGadget_TOP_MODULE_NAME);
      } else {
        button = createItemButtonWithTask(topModuleName,
                                          settingsAction,
                                          createGeneralSettingsAction("topModule"));
      }
      builder.add(1, row,
                wrapInCenteredPanel(button),
                true);
      if (compactMode) {
        row++;
        addSeparator(builder, row);
      }

      // Target language row
      row++;
      String targetLanguage = baseTab.getProject().getTargetLanguage();
      builder.addLabel(0, row,
                "Target language: ",
                UiStrings.ProjectSettingsGadget_TARGET_LANGUAGE,
                false);

      if (baseTab.getProject().isReadOnly()) {
        button = createLabelButton(targetLanguage,
                                   UiStrings.ProjectSettingsGadget_TARGET_LANGUAGE);
      } else {
        button = createItemButtonWithTask(targetLanguage,
                                          settingsAction,
                                          createGeneralSettingsAction("targetLanguage"));
      }
      builder.add(1, row,
                wrapInCenteredPanel(button),
                true);
      if (compactMode) {
        row++;
        addSeparator(builder, row);
      }

      // Simulator language row
      settingsAction = CommandId.SIMULATION_SETTINGS;
      if (AppEnvironment.isMergeSettings()) {
        settingsAction = AppCommand.SETTINGS;
      }
      row++;
      String simulatorLanguage = baseTab.getProject().getSimulatorLanguage();
      builder.addLabel(0, row,
                "Simulator language: ",
                UiStrings.ProjectSettingsGadget_SIMULATOR_LANGUAGE,
                false);

      if (baseTab.getProject().isReadOnly()) {
        button = createLabelButton(simulatorLanguage,
                                   UiStrings.ProjectSettingsGadget_SIMULATOR_LANGUAGE);
      } else {
        // Uses SimulationSettingsOpener rather than a general-settings task, so this button
        // refreshes the Simulation page instead of moving focus within the General page.
        button = createItemButtonWithTask(simulatorLanguage,
                                          settingsAction,
                                          new SimulationSettingsOpener(this));
      }
      builder.add(1, row,
                wrapInCenteredPanel(button),
                true);
      if (compactMode) {
        row++;
        addSeparator(builder, row);
      }
    }

    // Add the panel
    contentPanel.add(0, 0,
                   builder,
                   true);
  }

  /**
   * Add the context summary data to the panel.
   * 
   * @param builder
   *          The panel builder.
   */
  void addContextSummary(FormBuilder builder) {

    // Report a summary of the current project
    TclConsole console = TclConsole.getInstance();
    String command = "vsi::project_summary";
    // Makes this tab's project current before the command runs, so the summary describes this
    // panel's project.
    ProjectActions.setCurrentProject(((BaseTab) context.getTab()).getProject());
    // A nonzero result leaves the builder untouched and adds nothing.
    int result = console.execute(command);

    if (result != 0) {
      // Command failed
      return;
    }
    // Get the console output
    String output = console.getOutput();

    if (!StringUtils2.isValid(output)) {
      // Nothing to report
      return;
    }

    if (!output.contains("Contexts")) {
      // Not expected
      return;
    }

    // Everything before the first "Contexts" is parsed as name/value header pairs. The rest,
    // starting at "Contexts", holds the braced context list.
    int outlineLoc = output.indexOf("Contexts");
    String contextHeader = output.substring(0, outlineLoc);
    String contextCounts = output.substring(outlineLoc);

    // Build and add the context header
    FormBuilder headerBuilder = new FormBuilder(false);
    headerBuilder.setOpaque(false);
    int row = 0;

    // Names and values alternate. Braces group text that contains spaces, and a top-level space or
    // a closing brace at depth 0 ends a token. For example, "{Project name} demo " yields the row
    // "Project name" → "demo". A pair is added only when something ends its value, so a trailing
    // value with nothing after it produces no row.
    int depth = 0;
    boolean readingName = true;
    StringBuilder name = new StringBuilder();
    StringBuilder value = new StringBuilder();
    for (int i = 0; i < contextHeader.length(); i++) {
      char c = contextHeader.charAt(i);

      if (c == '}') {
        // Process completed item
        depth--;
        if (depth == 0) {
          if (readingName) {
            readingName = false;
          } else {
            createTabCell(headerBuilder, 0,
                          row++,
                          name.toString(),
                          value.toString(),
                          null,
                          true);
            name = new StringBuilder();
            value = new StringBuilder();
            readingName = true;
          }
        }
      } else if (c == '{') {
        depth++;
      } else if (c == ' ') {

        // Look back for a brace
        char last = ' ';
        if (i > 0) {
          last = contextHeader.charAt(i - 1);
        }

        // Skip spaces after a closing brace or another space
        if ((last == '}') ||
            (last == ' ')) {
          continue;
        }

        // Process space
        if (depth > 0) {
          if (readingName) {
            name.append(c);
          } else {
            value.append(c);
          }
        } else {
          if (readingName) {
            readingName = false;
          } else {
            createTabCell(headerBuilder, 0,
                          row++,
                          name.toString(),
                          value.toString(),
                          null,
                          true);
            name = new StringBuilder();
            value = new StringBuilder();
            readingName = true;
          }
        }

      } else {
        // Collect the character
        if (readingName) {
          name.append(c);
        } else {
          value.append(c);
        }
      }
    }
    // The header rows go in row 0, and the context list goes below it in row 1.
    builder.add(0, 0, headerBuilder, true);

    if (!contextCounts.contains("{") || !contextCounts.contains("}")) {
      // No context list
      return;
    }

    // Create and add the context counts panel
    int openBrace = contextCounts.indexOf("{");
    int closeBrace = contextCounts.lastIndexOf("}");
    String contextText =
        contextCounts.substring(openBrace + 1,
                                closeBrace);

    FormBuilder contextBuilder = new FormBuilder("Contexts");
    contextBuilder.setOpaque(false);
    row = 0;

    // Each top-level brace group is one context; text outside any group is ignored. Inside a
    // group, a space at scope 1 switches from name to value or emits the finished pair, and the
    // group's closing brace emits the last pair followed by a separator. For example, "{a 1 b 2}
    // {impl 3}" gives rows a→1, b→2, a separator, then impl→3 and a separator.
    int scope = 0;
    name = new StringBuilder();
    value = new StringBuilder();
    readingName = true;

    for (int i = 0; i < contextText.length(); i++) {
      char c = contextText.charAt(i);

      if (scope == 0) {
        // Start of a nested scope?
        if (c == '{') {
          scope++;
          continue;
        }
      } else if (scope > 0) {
        // Process completed item?
        if (c == '}') {
          scope--;
          if (scope == 0) {
            // Add the completed context followed by a separator
            createTabCell(contextBuilder, 0,
                          row++,
                          name.toString(),
                          value.toString(),
                          null,
                          false);
            contextBuilder.add(0, row++, new JSeparator(JSeparator.HORIZONTAL), true);
            name = new StringBuilder();
            value = new StringBuilder();
            readingName = true;
          } else {
            // A brace closing a nested group ends the current name or value token, just like a
            // space at scope 1.
            if (readingName) {
              readingName = false;
            } else {
              createTabCell(contextBuilder, 0,
                            row++,
                            name.toString(),
                            value.toString(),
                            null,
                            false);
              name = new StringBuilder();
              value = new StringBuilder();
              readingName = true;
            }
          }
          continue;
        }

        // Start of a nested scope?
        if (c == '{') {
          scope++;
          continue;
        }

        // Spaces?
        if (c == ' ') {
          // Look back for a brace
          char last = ' ';
          if (i > 0) {
            last = contextText.charAt(i - 1);
          }

          // Skip spaces after a closing brace or another space
          if ((last == '}') ||
              (last == ' ')) {
            continue;
          }
          // Process space
          if (scope > 1) {
            if (readingName) {
              name.append(c);
            } else {
              value.append(c);
            }
          } else {
            if (readingName) {
              readingName = false;
            } else {
              createTabCell(contextBuilder, 0,
                            row++,
                            name.toString(),
                            value.toString(),
                            null,
                            false);

              name = new StringBuilder();
              value = new StringBuilder();
              readingName = true;
            }
          }
          continue;
        }

        // Collect the string
        if (readingName) {
          name.append(c);
        } else {
          value.append(c);
        }
      }
    }

    builder.add(0, 1,
              contextBuilder,
              false);

  }

  /**
   * Create a navigation task used to open the General Settings panel.
   *
   * @param section
   *          The general settings section
   * @return GadgetTask
   */
  private GadgetTask createGeneralSettingsAction(String section) {

    // Each call creates its own opener, so every button keeps its own section string.
    return new GeneralSettingsOpener(this,
                                     section);
  }

  /**
   * Handle framework events.
   *
   * @param event
   *          The event.
   */
  @Override
  public void accepts(FrameworkEvent event) {

    // Only events of type 275 rebuild the panel; every other framework event type is ignored.
    switch (event.getType()) {
      case 275:
        buildPanel();
        contentPanel.revalidate();
        break;
    }
  }

  /**
   * Handle generated configuration events.
   *
   * @param notification
   *          The notification.
   */
  @Override
  public void onEvent(ConfigNotification notification) {

    // Process the notification
    switch ((ConfigEventType) notification.getEventType()) {

      // The block has no break at its end. When the changed file set belongs to this project,
      // control falls through to the shared rebuild below; otherwise the break skips it.
      case FILE_SET_OPTIONS_CHANGE: {
        // Ignore file sets that do not belong to this project
        Project2 project = ((BaseTab) context.getTab()).getProject();
        // Wraps the notification's data so the project's file sets can be searched for it.
        ConstraintSet cSet = new ConstraintSet(notification.getData());
        Object fs = project.getFileSets().findFileSet(cSet);
        if (null == fs) {
          break;
        }
      }
      case RUN_MODIFY:
      case FILE_SET_CHANGE:
      case PROJECT_RENAME:
      case PART_MODIFIED:
      case BOARD_MODIFIED:
      case PROJECT_CHANGE:
        // Rebuilding replaces the components, and the revalidate call makes Swing lay out the new
        // ones.
        buildPanel();
        contentPanel.revalidate();
        break;
    }
  }

  /**
   * Clean up the panel
   */
  @Override
  public void cleanup() {

    // Stop the summary timer
    if (summaryTimer != null) {
      summaryTimer.stop();
    }

    // Remove the timer filter
    AppEnvironment.removeGuiPredicate(timerFilter);
    // Clearing the field makes the filter report false and stops the timer listener from being
    // reused.
    summaryTimer = null;

    // Unregister for framework events
    ((BaseTab) context.getTab()).getProject().removeListener(this);
    // Called with only the listener and no event type, covering the registrations made in
    // initialize.
    ConfigRegistry.getInstance().unregisterListener(this);

    // The base pane's cleanup runs last, after this panel has released its timer and listeners.
    super.cleanup();
  }

}
