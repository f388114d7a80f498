/*
 * Builds and refreshes the run toolbar: a split run button, whose dropdown lists the run
 * configurations with the active one first followed by an edit item, and a stop button. Both
 * configuration lists are read from the session's run configuration store each time they are
 * built, so update() can rebuild the dropdown after configurations change. update() finds the
 * buttons through their handlers and resets text, tooltip, icon and items. updateEnabledState()
 * enables custom buttons by background-task activity and shows them by the lock state of the
 * current view's project.
 */
package ui.workspace;

import com.jidesoft.action.CommandBar;

import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;

import ui.PlanAheadBaseTab;
import ui.ProjectWindow;
import ui.StatusBar;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.executable.handlers.RunExecutableHandler;
import ui.executable.handlers.StopExecutableToolbarHandler;
import ui.commands.FrankCommand;
import ui.analyzer.config.AppContext2;
import ui.runconfig.RunConfigList;
import ui.runconfig.model.RunConfiguration;
import ui.report.menu.ReportActionItem;
import ui.frmwork.ActionKey;
import ui.utils.AppUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.button.ResourceSplitButton2;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ContentView;

/**
 * The Run toolbar.
 */
public class ExecutableToolbar extends StatusBar {

  private ProjectWindow workspace;
  /**
   * Taken from the session state once; every list build reads it again, so it reflects the current
   * configurations.
   */
  private final RunConfigList profileStore = AppContext2.getSessionState();

  public ExecutableToolbar(ProjectWindow workspace) {
    // Assigned before the commands are built, because getWorkspaceView and the edit item read it.
    this.workspace = workspace;
    this.buildCommands();
  }

  @Override
  protected void buildCommands() {
    this.buildToolbar();
  }

  protected JPopupMenu getComponentPopupMenu() {
    PopupMenu menu = new PopupMenu();
    this.addCustomizeCommands(menu);

    return menu;
  }

  /**
   * This toolbar has no layout combo (createLayoutCombo returns null), so there is nothing to
   * refresh.
   */
  @Override
  public void refreshLayoutCombo() {
  }

  @Override
  public void updateEnabledState() {
    // The two checks work independently: with a locked project and no background task, the buttons
    // stay enabled but are hidden.
    boolean backgroundTaskActive = AppUtils.isBackgroundTaskActive();
    boolean isDisabled = isMenuDisabled();

    if ((this.customButtons != null) && (this.customButtons.length > 0)) {
      for (ResourceJideButton button : this.customButtons) {
        if (button != null) {
          button.setEnabled(!backgroundTaskActive);
          button.setVisible(!isDisabled);
        }
      }
    }
  }

  @Override
  protected BlockDesignComboBoxBase createLayoutCombo() {
    return null;
  }

  /**
   * A view of another type, or one without a project, counts as enabled; only a missing view or a
   * locked project disables.
   */
  private boolean isMenuDisabled() {
    if ((getWorkspaceView() == null) ||
        ((getWorkspaceView() instanceof PlanAheadBaseTab)
            && (((PlanAheadBaseTab) getWorkspaceView()).getProject() != null)
            && ((PlanAheadBaseTab) getWorkspaceView()).getProject().isLocked())) {
      return true;
    }
    return false;
  }

  private void buildToolbar() {
    // In the analyzer alias mode neither the run nor the stop button is built.
    if (AppUtils.isVitisAnalyzerAlias()) {
      return;
    }

    FrankCommand id = FrankCommand.RUN_EXECUTABLE;
    ResourceSplitButton2 btn = addCommandDropDown(id, false, this.toolBar, collectProfileItems());
    registerButton(id, btn);

    // The edit item goes in its own group after the profile items.
    btn.addGroup(createConfigurationItems(), true);

    id = FrankCommand.STOP_EXECUTABLE_TOOLBAR;
    registerButton(id, addToolbarCommand(id, false, false, this.toolBar));
  }

  @Override
  public void update() {
    // Run button first, then the stop button, then the command bars are updated once for both.
    updateRunButton();
    updateProfileButton();

    ArrayList<CommandBar> bars = new ArrayList<>();
    bars.add(this.toolBar);
    Toolbar.updateCommandBars(bars);
  }

  /**
   * Only the first item with a stop handler is changed; the button becomes icon-only with the
   * caption as tooltip, and nothing happens if none exists.
   */
  public void updateProfileButton() {
    getCommandItems().entrySet().stream()
        .filter(entry -> entry.getValue()
            .getHandler() instanceof StopExecutableToolbarHandler)
        .findFirst()
        .ifPresent(entry -> {
          StopExecutableToolbarHandler handler = (StopExecutableToolbarHandler) entry.getValue()
              .getHandler();
          AbstractButton button = entry.getValue().getMenuButton();
          button.setText("");
          button.setToolTipText(handler.getCaption());
          button.setIcon(handler.getIcon());
        });
  }

  private void updateRunButton() {
    getCommandItems().entrySet().stream()
        .filter(entry -> entry.getValue()
            .getHandler() instanceof RunExecutableHandler)
        .findFirst()
        .ifPresent(entry -> {
          AbstractButton button = entry.getValue().getMenuButton();
          button.setText(((RunExecutableHandler) entry.getValue().getHandler()).getTitle(true));

          // setItems replaces the dropdown, so the edit group must be added again; the dropdown
          // stays enabled, but the main part only when items exist, e.g. no configurations and no
          // active one gives size 0.
          if (button instanceof ResourceSplitButton2) {
            ResourceSplitButton2 btn = (ResourceSplitButton2) button;
            ArrayList<MenuItem> profileItems = collectProfileItems();
            btn.setItems(profileItems);
            btn.addGroup(createConfigurationItems(), true);
            btn.setEnabled(true);
            btn.setButtonEnabled(profileItems.size() > 0);
          }
        });

  }

  /**
   * The active configuration comes first, flagged true; the others follow in store order, skipping
   * one equal to the active so it is not listed twice.
   */
  private ArrayList<MenuItem> collectProfileItems() {
    ArrayList<MenuItem> items = new ArrayList<>();

    RunConfiguration activeConfig = this.profileStore.getActiveConfiguration();

    if (activeConfig != null) {
      items.add(new ReportActionItem(activeConfig, true));
    }

    for (RunConfiguration config : this.profileStore.getConfigurations()) {
      if ((activeConfig != null) && activeConfig.equals(config)) {
        continue;
      }

      items.add(new ReportActionItem(config));
    }

    return items;
  }

  /**
   * A single edit item with mnemonic 'e' and no icon; it gets this toolbar so it can find the view
   * when chosen.
   */
  private ArrayList<MenuItem> createConfigurationItems() {
    ArrayList<MenuItem> items = new ArrayList<>();

    ActionKey edit = FrankCommand.EDIT_PROFILE_CONFIGURATIONS;
    MenuItem item = new EditProfileAction(this, edit.getCaption(), edit, null);
    item.setMnemonic('e');
    items.add(item);

    return items;
  }

  @Override
  public CommandBar getToolBar() {
    return this.toolBar;
  }

  @Override
  public ContentView getWorkspaceView() {
    PlanAheadBaseTab view = this.workspace.getCurrentView();

    // With no current view the window's views are used; the result can still be null, which
    // isMenuDisabled treats as disabled.
    if (view == null) {
      view = this.workspace.getViews();
    }

    return view;
  }

  @Override
  public void cleanup() {
    // Drops the window reference before the base cleanup; getWorkspaceView must not be called
    // afterwards.
    this.workspace = null;
    super.cleanup();
  }
}
