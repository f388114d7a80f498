package ui.dialogs.newproject.pages;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.device.part.Part;
import ui.data.prefs.Board;
import ui.data.prefs.BoardData;
import ui.data.prefs.PartInfo;
import ui.dialogs.parts.PartSelector;
import ui.frmwork.resources.Resource;
import ui.newproject.pages.AbstractWizard;
import ui.project.Project2;
import ui.project.projecti;
import ui.utils.setup.wizard.WizardPage2;

/**
 * The page of a new project wizard that chooses the project's default part (or the board, whose
 * part it is). A subclass may take the part and board from another page, and may be optional.
 */
public class PartPageBase extends WizardPage2 {

  private static final long serialVersionUID = 1L;

  private static final String TITLE = "Default Part";
  private static final String DESCRIPTION = "Choose a default part or board for your project.";

  protected final AbstractWizard wizard;
  private PartSelector partSelector;
  private Board board;
  private BoardData boardData;

  public PartPageBase(AbstractWizard wizard) {
    super(TITLE, DESCRIPTION, (Resource) null);
    this.wizard = wizard;
  }

  /** Whether the wizard may go on without a part chosen on this page. */
  protected boolean isOptional() {
    // Subclasses return true when the page may be skipped.
    return false;
  }

  @Override
  protected void initContentPane() {
    getWizardContent().add(createWizardContent(), BorderLayout.CENTER);
  }

  public JComponent createWizardContent() {
    Project2 project = wizard == null ? null : wizard.project;
    Part defaultPart = getDefaultPart();
    // The default part is passed both as the part shown first and as the default, so it is always
    // among the choices.
    partSelector = new PartSelector(project, this, defaultPart, (Resource) null, null, defaultPart);
    JPanel panel = new JPanel(new BorderLayout(6, 6));
    panel.add(new JLabel("Part:"), BorderLayout.WEST);
    panel.add(partSelector, BorderLayout.CENTER);
    JPanel content = new JPanel(new BorderLayout());
    content.add(panel, BorderLayout.NORTH);
    return content;
  }

  /**
   * The part chosen; the board's part when a board was chosen, the default part while the page
   * has not been shown.
   */
  public Part getPart() {
    // A board with a part overrides whatever the selector shows.
    if (board != null && board.getPart() != null) {
      return board.getPart();
    }
    // partSelector is null until createWizardContent runs, so before the page is shown the default
    // part stands in.
    return partSelector == null ? getDefaultPart() : partSelector.getSelectedPart();
  }

  /**
   * The part offered first: the default part of the wizard's project, else the installation's
   * default part; null when there is none.
   */
  protected Part getDefaultPart() {
    Project2 project = wizard == null ? null : wizard.project;
    // A project whose default part is null falls through to the installation's default part.
    if (project != null && project.getDefaultPart() != null) {
      return project.getDefaultPart();
    }
    return Part.find(projecti.ProjUtils_getGlobalDefaultPart());
  }

  /** The part chosen (see getPart). */
  public Part getDevice() {
    return getPart();
  }

  /** The information of the part chosen; null when none is. */
  public PartInfo getPartInfo() {
    Part part = getPart();
    // A new PartInfo is built from the part's handle on every call.
    return part == null ? null : new PartInfo(part.getHandle());
  }

  /** The board chosen; null when a part alone was. */
  public Board getBoard() {
    return board;
  }

  public BoardData getBoardData() {
    return boardData;
  }

  /** Chooses the board (and its data); the board's part becomes the part. */
  public void setBoard(Board board, BoardData boardData) {
    this.board = board;
    this.boardData = boardData;
    // Before the page is shown there is no selector to update, but getPart still returns the
    // board's part. A board without a part leaves the selector as it is.
    if (partSelector != null && board != null && board.getPart() != null) {
      partSelector.setSelectedPart(board.getPart());
    }
  }
}
