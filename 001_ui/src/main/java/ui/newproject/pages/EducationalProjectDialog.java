/*
 * Asks for the name, location and board of a new educational-edition project and then creates it.
 * The UserDirs form supplies the name and location, and a BoardChooser holds the board,
 * preselected by findDefaultBoard. updateButtons enables OK only while the form has a name, and a
 * DocumentButtonUpdater listens to the name field. OK applies the board choice, hides the dialog
 * and starts a CreateProjectTask and then a CreateBlockDesignTask, each in its own TaskRunner.
 * Cancel first deletes a newly made location.
 */
package ui.newproject.pages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.List;

import javax.swing.Box;
import javax.swing.JPanel;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.data.prefs.Board;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.project.dialogs.UserDirs;
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;
import ui.project.Project2;
import ui.utils.AnimationTimer;
import ui.utils.UiActions;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;
import ui.views.boardchooser.BoardChooser;

public class EducationalProjectDialog extends BaseDialog {
  
  protected static final String TITLE = "New Vivado Educational Edition Project";
  protected Project2 project;  
  protected UserDirs form;
  BoardChooser boardSelector; 
  
  public EducationalProjectDialog() {
	  
    super(UiActions.getStatusBar(), TITLE);
    initContent();
  }
  
  private void initContent(){
	  
    this.setPreferredSize(SwingUtils.createDimension(670, 340));    
    boolean enableAutoFill = false;  
    form = new UserDirs(this, TITLE, enableAutoFill);
    boardSelector = new BoardChooser(null);
    // Preselect the ZC702 board, or the first available board
    Board defaultBoard = findDefaultBoard();
    if (defaultBoard != null) {
      boardSelector.selectBoard(defaultBoard);
    }
    init();
  }
  
  /**
   * Picks the first listed board whose display name contains ZC702, failing that the first board
   * of the list, and null when the list is empty, in which case nothing is preselected; with
   * boards A, ZC702 and B, the second is returned.
   */
  private static Board findDefaultBoard() {
	  
    List<Board> boards = Board.listBoards(null);
    
    for (Board b : boards) {
      if (b.getDisplayName().contains("ZC702")) {
        return b;
      }
    }
    return (!boards.isEmpty())? boards.get(0) : null;
  }  
  
  @Override 
  protected String getDescription() {
	  
    return "Specify name, location and board for a new Vivado Educational Edition project."; 
  }

  @Override
  protected Resource getHelpTopic() {
	  
    return MainMenuMgr.NewLiteProjectDialog_SPECIFY_NAME_LOCATION_AND_BOARD;
  }
  
  @Override
  protected Component createDialogContent() {
	  
    JPanel content = new JPanel(new BorderLayout()); 
    JPanel upperPanel = new JPanel(new BorderLayout()); 
    
    FormBuilder builder = new FormBuilder(false); 
    int xOffset = 0; 
    int yOffset = 0; 
    // The form's fields are laid out from the builder's top-left corner, with zero offsets in both
    // directions.
    form.buildPanel(builder, xOffset, yOffset);
    form.getProjectNameField().getDocument().
    	addDocumentListener(new DocumentButtonUpdater(this)); 
    upperPanel.add(builder, BorderLayout.CENTER);
    
    upperPanel.add(Box.createVerticalStrut(3), BorderLayout.SOUTH);
    content.add(upperPanel, BorderLayout.NORTH);
    
    JPanel boardPanel = new JPanel(new BorderLayout());
    String boardname = "Select board";
    ResourceLabel boardLabel = new ResourceLabel(MainMenuMgr.NewLiteProjectDialog_SELECT_BOARD);
    boardLabel.setBorder(SwingUtils.createTitledBorder("Select Board"));
    boardPanel.add(boardLabel, BorderLayout.NORTH);
    boardPanel.add(boardSelector, BorderLayout.CENTER);
    content.add(boardPanel, BorderLayout.CENTER);
    // The create-subdirectory check box and its will-be-created label are built by the form but
    // hidden here.
    form.getCreateSubdirCheckBox().setVisible(false);
    form.getWillBeCreatedLabel().setVisible(false);
    boardSelector.setFilterEnabled(false); 
    boardSelector.setSearchVisible(true); 
    boardSelector.setChooserVisible(true); 
    return content; 
  }

  protected ProjectWindow getOwnerWindow() {

	  return UiActions.getStatusBar();
  }

  /** The project window the dialog works for: the one it was opened over. */
  final ProjectWindow getMainFrame() {
    return getOwnerWindow();
  }

  /** Shows the dialog again, as the user left it, after the project could not be made. */
  final void restoreControls() {
    setVisible(true);
    updateButtons();
  }

  /**
   * Updates button access based on current contents so that user does not
   * obvious trigger an error.
   */
  final void updateButtons() {
    // OK is enabled exactly when the form reports a project name; an empty name field leaves it
    // disabled.
    boolean validName = false;
    if (form.hasProjectName()){
      validName= true; 
    }
    getOkButton().setEnabled(validName);
  }
  
  final String getProjectName() {
    return form.getProjectName(); 
  }

  final String getProjectDirectory(boolean subDirFlag) {
    return form.getProjectLocation(subDirFlag);    
  }
  
  /**
   * Brings the window of this dialog's project to the front, if there is one.
   */
  final void bringExistingProjectToFront() {
    ProjectWindow window = PlanAhead.getInstance().getFrameForProject(project);
    if (window == null) {
      return; // return silently
    }
    window.toFront();
    FocusRaiseListener listener = new FocusRaiseListener(this, window);
    // A FocusRaiseListener on the dialog and window is driven by a 1000 ms AnimationTimer, named
    // after the dialog's title plus a suffix.
    new AnimationTimer(1000, listener, true, SwingUtils.getTitleFor(this, true) + " To Front Timer");
  }  

  @Override
  public void onCancel() {
    // Only a location the form reports as newly made is removed; File.delete removes nothing but a
    // file or an empty directory and returns false otherwise, and that result is ignored.
    if (form.isNewLocation()) {
      String projPath = form.getProjectLocation(false);  
      new File(projPath).delete();
    }
    super.onCancel();
  }  

  @Override
  public void onOk() {
    // The board choice is applied before the dialog hides and before either task starts, and the
    // project task is started before the block-design task.
    boardSelector.applySelection(); 
    this.setVisible(false); 
    runFirstTask(); 
    runSecondTask();
  }  

  /**
   * Runs a CreateProjectTask for this dialog using TaskRunner.
   */
  private void runFirstTask() {
	  
    CreateProjectTask task = new CreateProjectTask(this);
    TaskRunner runner = new TaskRunner(this, task);
    runner.startTask();
  }
  
  private void runSecondTask() {
	  
	  CreateBlockDesignTask task = new CreateBlockDesignTask(this);
	  TaskRunner runner = new TaskRunner(this, task);
	  runner.startTask();
  }  
}
