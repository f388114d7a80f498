/*
 * Lists the project templates the repository gives, shows the description of the one selected, and
 * offers a part selector under the list. The inner TemplateModel fills the list model the JList
 * shows; building the content reads it when empty and selects the first entry, which through the
 * selection listener fills the description. A board set with setBoard takes the place of the
 * selector's part in getPart. Each call to getTemplate writes the current part name and board name
 * into the selected template as its selection, and other pages of the wizard read the template,
 * part and board through these getters.
 */
package ui.dialogs.newproject.pages;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

import ui.data.device.part.Part;
import ui.data.prefs.Board;
import ui.data.prefs.BoardData;
import ui.dialogs.parts.PartSelector;
import ui.frmwork.ProjectTemplate;
import ui.frmwork.TemplateIterator;
import ui.frmwork.TemplateList;
import ui.frmwork.TemplateRepository;
import ui.frmwork.resources.Resource;
import ui.newproject.pages.AbstractWizard;
import ui.project.Project2;
import ui.project.projecti;
import ui.utils.setup.wizard.WizardPage2;

/**
 * The page of the example project wizard that chooses the example (a project template) and the part
 * it is made for: the examples with the description of the chosen one, and the part, which becomes
 * the template's preset.
 */
public class TemplateChoicePage extends WizardPage2 {

  private static final long serialVersionUID = 1L;

  private static final String TITLE = "Select Example";
  private static final String DESCRIPTION = "Choose the example to base the new project on, and its part.";

  /** The examples the page lists, read anew by update(). */
  public final class TemplateModel {
    private final DefaultListModel<ProjectTemplate> model = new DefaultListModel<ProjectTemplate>();

    /** Reads the examples again. */
    public void update() {
      // Cleared first, so update replaces the list rather than adding to it; a null list from the
      // repository leaves it empty.
      model.clear();
      TemplateList list = TemplateRepository.getInstance().getTemplates();
      if (list == null) {
        return;
      }
      TemplateIterator it = list.templateIterator();
      while (it.hasNext()) {
        ProjectTemplate template = it.nextTemplate();
        // Null templates are skipped, so every element has a name that refreshTemplates can
        // compare.
        if (template != null) {
          model.addElement(template);
        }
      }
    }

    DefaultListModel<ProjectTemplate> getListModel() {
      return model;
    }
  }

  protected final AbstractWizard wizard;
  private final TemplateModel templateModel = new TemplateModel();
  private JList<ProjectTemplate> templateList;
  private final JTextArea descriptionArea = new JTextArea(4, 40);
  private PartSelector partSelector;
  private Board board;
  private BoardData boardData;

  public TemplateChoicePage(AbstractWizard wizard) {
    super(TITLE, DESCRIPTION, (Resource) null);
    this.wizard = wizard;
  }

  public TemplateModel getTemplateModel() {
    return templateModel;
  }

  @Override
  protected void initContentPane() {
    getWizardContent().add(createWizardContent(), BorderLayout.CENTER);
  }

  public JComponent createWizardContent() {
    // The repository is read only when the model holds nothing, so a model already filled through
    // getTemplateModel().update() is kept.
    if (templateModel.getListModel().isEmpty()) {
      templateModel.update();
    }
    templateList = new JList<ProjectTemplate>(templateModel.getListModel());
    templateList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    templateList.setCellRenderer(new DefaultListCellRenderer() {
      private static final long serialVersionUID = 1L;

      @Override
      public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
          boolean cellHasFocus) {
        // Shows the template's display name; any other value is shown as it is.
        Object text = value instanceof ProjectTemplate ? ((ProjectTemplate) value).getDisplayName() : value;
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
      }
    });
    // Fires on every selection change, including the first entry selected below and a cleared
    // selection, which empties the description.
    templateList.addListSelectionListener(event -> showDescription());
    descriptionArea.setEditable(false);
    descriptionArea.setLineWrap(true);
    descriptionArea.setWrapStyleWord(true);

    // As the Manage IP settings page: the installation's default part first, its family offered.
    Project2 project = wizard == null ? null : wizard.project;
    // With a project its default part is taken as it is, even when null; only without a project is
    // the installation's default part looked up.
    Part defaultPart = project != null ? project.getDefaultPart() : Part.find(projecti.ProjUtils_getGlobalDefaultPart());
    // The default part's family is passed as the options, so the selector offers that family's
    // parts; with no default part it has no options and offers only parts selected later.
    partSelector = new PartSelector(project, this, defaultPart, (Resource) null,
        defaultPart == null ? null : defaultPart.getFamily(), defaultPart);

    JPanel panel = new JPanel(new BorderLayout(6, 6));
    panel.add(new JScrollPane(templateList), BorderLayout.CENTER);
    JPanel south = new JPanel(new BorderLayout(6, 6));
    south.add(new JScrollPane(descriptionArea), BorderLayout.CENTER);
    JPanel partRow = new JPanel(new BorderLayout(6, 0));
    partRow.add(new JLabel("Part:"), BorderLayout.WEST);
    partRow.add(partSelector, BorderLayout.CENTER);
    south.add(partRow, BorderLayout.SOUTH);
    panel.add(south, BorderLayout.SOUTH);
    // Selecting the first entry fires the listener, so the description is filled before the page
    // is shown; an empty list leaves nothing selected.
    if (!templateModel.getListModel().isEmpty()) {
      templateList.setSelectedIndex(0);
    }
    return panel;
  }

  /** Lists the examples anew, keeping the chosen one where it can. */
  public void refreshTemplates() {
    if (templateList == null) {
      return;
    }
    // The chosen template is kept before the selection is cleared and is then matched by name, not
    // by identity, so an entry read anew by update() under the same name is chosen again.
    ProjectTemplate chosen = templateList.getSelectedValue();
    templateList.clearSelection();
    DefaultListModel<ProjectTemplate> model = templateModel.getListModel();
    for (int i = 0; i < model.size(); i++) {
      if (chosen != null && model.get(i).getName().equals(chosen.getName())) {
        templateList.setSelectedIndex(i);
        return;
      }
    }
    // When the chosen template is no longer listed, or none was chosen, the first entry is
    // selected instead.
    if (!model.isEmpty()) {
      templateList.setSelectedIndex(0);
    }
  }

  private void showDescription() {
    ProjectTemplate template = getTemplate();
    String description = template == null ? null : template.getDescription();
    descriptionArea.setText(description == null ? "" : description);
    // Puts the caret back at the start, so a long description is shown from its top.
    descriptionArea.setCaretPosition(0);
  }

  /** The example chosen; its preset is the part (and board) chosen. */
  public ProjectTemplate getTemplate() {
    ProjectTemplate template = templateList == null ? null : templateList.getSelectedValue();
    if (template != null && getPart() != null) {
      // Every call overwrites the template's selection: part "P1" with no board gives
      // setSelection("P1", ""); with no part the selection is left as it was.
      template.setSelection(getPart().getName(), board == null ? "" : board.getName());
    }
    return template;
  }

  public Part getPart() {
    // A board with a part decides the part, whatever the selector shows.
    if (board != null && board.getPart() != null) {
      return board.getPart();
    }
    // Null until the content has been built, since the selector is made there.
    return partSelector == null ? null : partSelector.getSelectedPart();
  }

  public Board getBoard() {
    return board;
  }

  public BoardData getBoardData() {
    return boardData;
  }

  /** Chooses the board (and its data) the example is made for. */
  public void setBoard(Board board, BoardData boardData) {
    // The selector is not updated here; getPart reads the board's part first instead.
    this.board = board;
    this.boardData = boardData;
  }
}
