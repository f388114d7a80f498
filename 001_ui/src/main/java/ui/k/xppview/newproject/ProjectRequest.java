/*
 * Three-page wizard for a new project: a welcome page, a name-and-location page, then a summary
 * page. next goes to the page named through setNextPage if there is one, otherwise to the
 * following page in the list, and setCurrentPage clears the named page on every move.
 * refreshButtons sets Back and Next from the current page's position in the list. The summary page
 * replaces the Finish button's action through setFinishAction, and onFinishing raises the project
 * window. confirmCloseOpenProject asks about an open project and returns the dialog choice.
 */
package ui.k.xppview.newproject;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.PageList;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JOptionPane;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.TclConsole;
import ui.data.common.TaskStatus;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.project.Project2;
import ui.utils.AnimationTimer;
import ui.utils.AppUtils;
import ui.utils.UiActions;
import ui.utils.setup.wizard.WizardPage;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;

public class ProjectRequest extends WizardPage
{
  protected static final String TITLE = "New XPP Project";
  
  // Main Pages
  protected ProjectNamePage projectNamePage;
  protected ProjectSummaryPage summaryPage;
  
  // Data
  private Preferences settings = Preferences.getInstance();
  
  // Project
  protected Project2 project;
  private String fileName = "";
  // The page that Next leads to, when the current page named one
  private AbstractDialogPage nextPage;
  
  /**
   * Uses the window from UiActions.getStatusBar as the owner.
   */
  public ProjectRequest(String projectFilePath)
  {
    this(UiActions.getStatusBar(), projectFilePath);
  }
  
  public ProjectRequest(Component owner)
  {
    // TITLE is passed as the second argument of the two-argument constructor.
    this(owner, TITLE);
  }
  
  public ProjectRequest(Component owner, String projectFilePath)
  {
    super(owner, projectFilePath);
    
    initWizard();
    
    setHelpButtonVisible(false);

    // Sets a preferred size of 800 by 675 before scaling by SwingUtils.scale.
    setPreferredSize(SwingUtils.scale(new Dimension(800, 675)));
  }

  @Override
  protected void addPages(PageList pageList)
  {
    WelcomePage welcomePage = new WelcomePage(this);
    
    // Kept in a field so that WelcomePage can name it as Next's target, and so that the summary
    // and finish steps can read the name and location from it.
    projectNamePage = new ProjectNamePage(this, this);
    
    summaryPage = new ProjectSummaryPage(this);
    
    // Add all pages to the page list
    pageList.append(welcomePage);
    pageList.append(projectNamePage);
    pageList.append(summaryPage);
  }
  
  @Override
  public void onFinishing()
  {
    // The base finishing step runs first, and then the project window is raised.
    super.onFinishing();
    bringToFront();
  }

  @Override
  public void setCurrentPage(AbstractDialogPage page) {
    // A page names the page after it again when it is shown (see setNextPage).
    nextPage = null;
    super.setCurrentPage(page);
    
    // Focus moves to Next only when the button exists and is still enabled after the page switch.
    AbstractButton nextButton = getNextButton();
    if (nextButton != null && nextButton.isEnabled()) { nextButton.requestFocusInWindow(); }
  }

  /** Names the page that Next leads to from the current page. */
  void setNextPage(AbstractDialogPage page)
  {
    nextPage = page;
    refreshButtons();
  }

  /** Shows the page that Next leads to: the one the current page named, else the next in the list. */
  @Override
  public void next()
  {
    // For example, on the welcome page with projectNamePage named, Next goes to that page. With no
    // page named, pageAfter picks the page at index plus one. On the last page pageAfter returns
    // null and nothing happens.
    AbstractDialogPage page = nextPage != null ? nextPage : pageAfter(getCurrentPage());
    if (page != null) { setCurrentPage(page); }
  }

  /**
   * Compares pages by identity and stops at count minus one. The last page, a page missing from
   * the list, and a null list all return null.
   */
  private AbstractDialogPage pageAfter(AbstractDialogPage current)
  {
    PageList pages = getPageList();
    for (int i = 0; pages != null && i < pages.getPageCount() - 1; i++)
    {
      if (pages.getPage(i) == current) { return pages.getPage(i + 1); }
    }
    return null;
  }

  /** Finish runs the action instead of closing the wizard. */
  void setFinishAction(Action action)
  {
    AbstractButton finish = getFinishButton();
    if (finish == null) { return; }
    // Every listener is removed first so that the old finish handler does not also run alongside
    // the new action.
    for (ActionListener listener : finish.getActionListeners()) { finish.removeActionListener(listener); }
    finish.setAction(action);
  }

  /** Enables Back while a page precedes the current one, and Next while one follows it. */
  void refreshButtons()
  {
    PageList pages = getPageList();
    AbstractDialogPage current = getCurrentPage();
    // The index stays -1 when the current page is not found, which disables Back. On the summary
    // page of three, the index is 2, so Back is enabled and Next is enabled only if a page was
    // named.
    int index = -1;
    for (int i = 0; pages != null && i < pages.getPageCount(); i++)
    {
      if (pages.getPage(i) == current) { index = i; }
    }
    if (getBackButton() != null) { getBackButton().setEnabled(index > 0); }
    if (getNextButton() != null) { getNextButton().setEnabled(nextPage != null || pageAfter(current) != null); }
  }

  private void bringToFront()
  {
    // Looks up the window for the project field; if no window is found, nothing is raised.
    ProjectWindow window = PlanAhead.getInstance().getFrameForProject(project);
    
    if (window == null) { return; }
    
    window.toFront();
    
    // When the timer fires, BringToFrontTimerAction stops it and raises and focuses the window
    // again, so that second raise happens once.
    BringToFrontTimerAction bringToFrontTimerAction = new BringToFrontTimerAction(this, window);
    new AnimationTimer(1000, bringToFrontTimerAction, true, SwingUtils.getWindowTitle(this, true) + " To Front Timer");
  }
  
  @Override
  protected void cleanupTempFile()
  {
    // Deletes the location only when the name field marks it as new; File.delete returns false
    // without throwing if the path cannot be removed.
    if (projectNamePage != null && projectNamePage.nameField.isNewLocation())
    {
      String tmpProjFile = projectNamePage.nameField.getProjectLocation(false);
      File temp = new File(tmpProjFile);
      temp.delete();
    }
    
    super.cleanupTempFile();
  }
  
  protected ProjectWindow getCurrentDesign() { return UiActions.getStatusBar(); }
  
  protected int confirmCloseOpenProject()
  {
    // A null design, or a design with no project reference, leaves prj null, and that case returns
    // 1.
    Project2 prj = (getCurrentDesign() != null ? getCurrentDesign().getProjectRef() : null);
    
    // In labtools mode an OK/Cancel dialog is shown; OK maps to 0 and any other choice maps to 2.
    if ((AppUtils.isLabtools()) && (prj != null))
    {
      String intro = (prj.isUnnamed() ? "A project is open. " : "Project '"+prj.getName()+"' is open. ");
      int option = CustomOptionPane.showTitledDialog(this,
                                                     intro + "OK to close it?", 
                                                     CommandId.NEW_PROJECT.getLabel(true), 
                                                     JOptionPane.OK_CANCEL_OPTION);
      return (option == JOptionPane.YES_OPTION ? 0 : 2);
    }
    
    if (prj != null)
    {
      // The checkpoint file is built only for checkpoint projects, and it is read below only in
      // that same case.
      File checkpoint = (prj.isCheckpoint() ? new File(prj.getCheckpointInfo().getFilePath()) : null); 
     
      String question = "Would you like to close the currently running task";
      String intro;
      
      if (prj.isCheckpoint())
      {
        intro = "Checkpoint '" + checkpoint.getName() + "' is open. ";
      }
      else
      {
        intro = (prj.isUnnamed() ? "A design is open. " : "Project '"+prj.getName()+"' is open. ");
      }
      
      question = intro + "Would you like to close it?";
      
      boolean taskPending_NewProj = (project != null && project.isNewProjectTaskPending() == true); 
      boolean taskPending_NewChkpt = (project != null && project.isNewCheckpointTaskPending() == true);
      // Each of the two checks appends the note on its own, one for this wizard's pending tasks
      // and one for a running console task.
      if (taskPending_NewProj == true || taskPending_NewChkpt == true)
      {
        question += " Note that a task is currently running.";
      }
      if ((TclConsole.getCurrentProgress().getState() == TaskStatus.RUNNING))
      {
        question += " Note that a task is currently running.";
      }
      
      // Returns the yes/no/cancel choice exactly as CustomOptionPane reports it.
      return CustomOptionPane.showTitledDialog(this, question, "New Project", JOptionPane.YES_NO_CANCEL_OPTION);
    }
    else
    {
      // No project
      return 1;
    }
  }
  
  

}
