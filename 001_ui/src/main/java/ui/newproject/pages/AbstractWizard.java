package ui.newproject.pages;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.swing.Action;
import javax.swing.JButton;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.PageList;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.dialogs.newproject.pages.PartPageBase;
import ui.dialogs.newproject.pages.ProjectChoicePage;
import ui.dialogs.newproject.pages.ProjectSourcePageBase;
import ui.dialogs.newproject.pages.TemplateChoicePage;
import ui.frmwork.Preferences;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.setup.wizard.WizardPage;

/**
 * The base of the wizards that make a project (the new-project, example-project and Manage IP
 * wizards). It holds what their pages share: the project made on Finish, the preferences the
 * pages read and store, the answers of the project-type page ({@link #options}), and the pages
 * themselves, so a page can ask another one for its values. A wizard fills only the page fields
 * of the pages it has; the others stay null.
 *
 * <p>Pages steer the navigation: a page may name the page that Next leads to ({@link #setNextPage})
 * or put its own action on Next ({@link #setNextAction}) or Finish ({@link #setFinishAction}).
 * Back returns to the page shown before, also after a jump.
 */
public abstract class AbstractWizard extends WizardPage {

  /** Finish status: a project is open and must be closed first. */
  public static final int FINISH_CLOSE_PROJECT = 0;
  /** Finish status: nothing stands in the way. */
  public static final int FINISH_READY = 1;
  /** Finish status: a background task runs; Finish is tried again later. */
  public static final int FINISH_LATER = 2;

  /** The project the wizard made, once Finish has run; null before. */
  public Project2 project;

  /** The preferences: what the pages offer first, and where they store the user's choices. */
  public final Preferences settings = Preferences.getInstance();
  /**
   * A second name for the same Preferences object as settings.
   */
  public final Preferences preferences = settings;
  /** The stored directories of the compiled simulation libraries, by preference key. */
  public final StoredValues valueCache = new StoredValues(settings);

  /** The answers of the project-type page. */
  public final ProjectOptions options = new ProjectOptions(this);

  /** The project window the wizard was opened from (the active one). */
  public final ProjectWindow wizardFrame;

  // The pages. Each wizard sets those it has.
  public ProjectNamePageBase projectNamePage;
  /**
   * ExitCallback takes the project's name and location from this page when it is set, else from
   * projectNamePage.
   */
  public ProjectNamePageBase namePage;
  public ProjectTypePage projectTypePage;
  public PartPageBase projectPartPage;
  public PartPageBase partPage;
  public PartPageBase templatePartPage;
  public ProjectSourcePageBase projectSourcePage;
  public TemplateChoicePage templateChoicePage;
  public ProjectChoicePage projectChoicePage;
  /** The ISE results the new project imports, when the project type asks for them. */
  public IseResults iseResults = new IseResults();
  public TemplateSelectPage templatePage;
  public TemplateSelectPage templateFilesPage;
  public DesignPresetPage presetPage;
  /** A page that has a cleanup to run when the wizard closes. */
  public DesignPresetPage cleanupPage;
  public NewProjectSummaryPage summaryPage;
  ImportPortsPage portsPage;
  XstSynplifyImportPage projectImport;
  ProjectImportPage synthImport;
  AddSourcesPage addSourcesPage;
  AddSourcesPage sourcesPage;
  AddSourcesPage rtlPage;
  AddSourcesPage gatePage;
  AddSourcesPage netlistSourcesPage;
  AddSourcesPage allSourcesPage;
  AddSourcesPage constraintsPage;
  public AbstractDialogPage pinPlanningPage;
  public AbstractDialogPage importPage;
  public AbstractDialogPage noImportPage;

  /**
   * The page Next leads to: the one the current page named, else the page after it in the list
   * (null after the last page, or once prepareNavigation has cleared it).
   */
  AbstractDialogPage nextPage;
  /** The pages shown before the current one, the last on top. */
  private final Deque<AbstractDialogPage> history = new ArrayDeque<AbstractDialogPage>();
  /**
   * Back is rewired only once; a Back button that does not exist yet leaves the flag unset, so a
   * later page change tries again.
   */
  private boolean backInstalled;

  public AbstractWizard(String title) {
    super(PlanAhead.getInstance().getActiveFrame(), title);
    // The frame is kept so that getFrame still has a window when no frame is active later.
    wizardFrame = PlanAhead.getInstance().getActiveFrame();
    // The wizards are shown as made (WizardPage.show(new ExampleProjectWizard())): build the pages now.
    initWizard();
  }

  /** Adds the wizard's pages, in order. */
  @Override
  protected abstract void addPages(PageList pages);

  // ---------------------------------------------------------------------------------------------
  // Navigation

  @Override
  public void setCurrentPage(AbstractDialogPage page) {
    // A plain page change is remembered, so Back returns to the page shown now.
    setCurrentPage(page, true);
  }

  /**
   * Shows the page. With remember, Back returns from it to the page shown now; without, Back
   * goes to the page before it in the list. The page then names its own Next target, so the one
   * named before is forgotten.
   */
  public void setCurrentPage(AbstractDialogPage page, boolean remember) {
    // A null page is ignored, so Next after the last page does nothing.
    if (page == null) {
      return;
    }
    AbstractDialogPage current = getCurrentPage();
    // Showing the page that is already current pushes nothing, so Back never returns to the same
    // page.
    if (remember && current != null && current != page) {
      history.push(current);
    }
    // Next is reset to the page after this one in the list; the page may name another with
    // setNextPage once it is shown.
    nextPage = pageAfter(page);
    // This also drops any Next action that the previous page installed.
    restoreDefaultNavigation();
    super.setCurrentPage(page);
    installBackAction();
    // This is the last step, so Finish stays disabled whatever the page change did to it.
    disableFinishBeforeSummary(page);
  }

  /** Only the summary's Finish makes the project: before it, the plain Finish would close the wizard with nothing made. */
  private void disableFinishBeforeSummary(AbstractDialogPage page) {
    // Without a summary page, and on the summary page itself, Finish is left as it is.
    if (summaryPage != null && page != summaryPage && getFinishButton() != null) {
      getFinishButton().setEnabled(false);
    }
  }

  /** Names the page that Next leads to (and gives Next its plain action back). */
  public void setNextPage(AbstractDialogPage page) {
    restoreDefaultNavigation();
    nextPage = page;
  }

  /** The page Next leads to: the one named, else the page after the current one in the list. */
  public AbstractDialogPage getNextPage() {
    if (nextPage != null) {
      return nextPage;
    }
    return pageAfter(getCurrentPage());
  }

  /** The page after the page in the list; null for the last page or a page not in the list. */
  private AbstractDialogPage pageAfter(AbstractDialogPage page) {
    PageList pages = getPageList();
    if (pages == null || page == null) {
      return null;
    }
    // The loop stops one short of the last page, so the last page gives null; pages are compared
    // by identity.
    for (int i = 0; i < pages.getPageCount() - 1; i++) {
      if (pages.getPage(i) == page) {
        return pages.getPage(i + 1);
      }
    }
    return null;
  }

  /** Gets Next ready for the current page: its plain action, and no page named yet. */
  public void prepareNavigation() {
    // With no page named, getNextPage falls back to the page after the current one in the list.
    nextPage = null;
    restoreDefaultNavigation();
  }

  /** Gives Next its plain action back: it goes to {@link #getNextPage()}. */
  public void restoreDefaultNavigation() {
    JButton next = getNextButton();
    if (next == null) {
      return;
    }
    // Every listener is removed, the dialog's own ones included, so only goNext handles Next.
    for (java.awt.event.ActionListener listener : next.getActionListeners()) {
      next.removeActionListener(listener);
    }
    // Setting the action to null also clears the button's text, so the label is set after it.
    next.setAction(null);
    next.setText("Next >");
    next.addActionListener(e -> goNext());
  }

  private void goNext() {
    AbstractDialogPage page = getNextPage();
    if (page != null) {
      // Going forward is remembered, so Back from the next page comes back here.
      setCurrentPage(page);
    }
  }

  /** Back shows the page shown before the current one; after a jump that is not the one before it in the list. */
  private void installBackAction() {
    JButton back = getBackButton();
    if (back == null || backInstalled) {
      return;
    }
    backInstalled = true;
    // The dialog's own Back handling is removed, so only goBack, with its history, decides.
    for (java.awt.event.ActionListener listener : back.getActionListeners()) {
      back.removeActionListener(listener);
    }
    back.addActionListener(e -> goBack());
  }

  private void goBack() {
    if (!history.isEmpty()) {
      AbstractDialogPage page = history.pop();
      // The popped page is shown through super.setCurrentPage, so going back pushes nothing and
      // two Backs do not bounce between two pages.
      nextPage = pageAfter(page);
      restoreDefaultNavigation();
      super.setCurrentPage(page);
      disableFinishBeforeSummary(page);
    } else {
      // With an empty history, Back falls back to the page before the current one in the list.
      back();
      disableFinishBeforeSummary(getCurrentPage());
    }
  }

  /** Finish runs the action instead of closing the wizard (the action closes it when it may). */
  public void setFinishAction(Action action) {
    JButton finish = getFinishButton();
    if (finish == null) {
      return;
    }
    // Without removing the listeners, the dialog's own Finish handling would close the wizard
    // alongside the action.
    for (java.awt.event.ActionListener listener : finish.getActionListeners()) {
      finish.removeActionListener(listener);
    }
    finish.setAction(action);
  }

  // ---------------------------------------------------------------------------------------------
  // Finish

  /**
   * Whether Finish may make the project now: {@link #FINISH_LATER} while a background task runs,
   * {@link #FINISH_CLOSE_PROJECT} while a project is open (the user is asked to close it), else
   * {@link #FINISH_READY}.
   */
  public int getFinishStatus() {
    // A running background task is checked first, so the answer is FINISH_LATER even while a
    // project is open.
    if (AppEnvironment.isBackgroundTaskActive()) {
      return FINISH_LATER;
    }
    if (PlanAhead.getInstance().getCurrentProject() != null) {
      return FINISH_CLOSE_PROJECT;
    }
    return FINISH_READY;
  }

  /** The project window the wizard works for: the active one. */
  public ProjectWindow getFrame() {
    ProjectWindow active = PlanAhead.getInstance().getActiveFrame();
    // When no window is active, this falls back to the window that was active when the wizard was
    // made.
    return active != null ? active : wizardFrame;
  }

  /** The project window the wizard works for (as {@link #getFrame()}). */
  public ProjectWindow getParentWindow() {
    return getFrame();
  }

  /** Hides the wizard and frees it; it is not shown again. */
  public void disposeWizard() {
    setVisible(false);
    dispose();
  }

  /** Shows the hidden wizard again, as it was (after Finish failed, so the user can correct it). */
  public void restoreDialog() {
    setVisible(true);
    toFront();
  }

  /**
   * The values stored under preference keys (for example the directories of the compiled
   * simulation libraries), read with a default.
   */
  public static final class StoredValues {
    private final Preferences preferences;

    StoredValues(Preferences preferences) {
      this.preferences = preferences;
    }

    /** The stored value of the key, or the default when none is stored. */
    public String getValue(String key, String defaultValue) {
      // The default is returned when nothing is stored under the key.
      return preferences.getString(key, defaultValue);
    }
  }
}
