/*
 * Shows, in one HTML label, what the template page of the same wizard has chosen: the example's
 * display name, its part and board when they are set, and how many files it has. The label is
 * filled when the content is built and again each time the wizard sets up its buttons for this
 * page, so it follows what was changed on the template page in between.
 */
package ui.dialogs.newproject.pages;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.frmwork.ProjectTemplate;
import ui.frmwork.resources.Resource;
import ui.newproject.pages.AbstractWizard;
import ui.utils.setup.wizard.WizardPage2;

/**
 * The page of the example project wizard that shows what the new project will be made of: the
 * example chosen, its part, and the files it adds.
 */
public class ProjectChoicePage extends WizardPage2 {

  private static final long serialVersionUID = 1L;

  private static final String TITLE = "Example Project";
  private static final String DESCRIPTION = "The new project is made from the chosen example.";

  protected final AbstractWizard wizard;
  private final JLabel summary = new JLabel();

  public ProjectChoicePage(AbstractWizard wizard) {
    super(TITLE, DESCRIPTION, (Resource) null);
    this.wizard = wizard;
  }

  @Override
  protected void initContentPane() {
    getWizardContent().add(createWizardContent(), BorderLayout.CENTER);
  }

  public JComponent createWizardContent() {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(summary, BorderLayout.NORTH);
    // Filled before the panel is returned, so the label is never blank; with no wizard or template
    // page it reads that no example is chosen.
    refresh();
    return panel;
  }

  @Override
  public void setupWizardButtons() {
    super.setupWizardButtons();
    // Runs after the buttons are set up, so the summary is rebuilt each time, not only when the
    // content was first made.
    refresh();
  }

  /** Shows the example and part chosen on the template page. */
  public void refresh() {
    TemplateChoicePage templates = wizard == null ? null : wizard.templateChoicePage;
    ProjectTemplate template = templates == null ? null : templates.getTemplate();
    if (template == null) {
      summary.setText("No example is chosen.");
      return;
    }
    // getTemplate on the template page also writes the chosen part and board into the template as
    // its preset, so building this summary has that effect too.
    StringBuilder text = new StringBuilder("<html>Example: <b>").append(template.getDisplayName()).append("</b>");
    if (templates.getPart() != null) {
      text.append("<br>Part: ").append(templates.getPart().getName());
    }
    if (templates.getBoard() != null) {
      text.append("<br>Board: ").append(templates.getBoard().getName());
    }
    // A null file list counts as no files; a template with three files shows "Files: 3".
    int files = template.getFiles() == null ? 0 : template.getFiles().size();
    text.append("<br>Files: ").append(files).append("</html>");
    summary.setText(text.toString());
  }
}
