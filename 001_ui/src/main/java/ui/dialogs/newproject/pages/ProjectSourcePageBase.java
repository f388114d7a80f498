package ui.dialogs.newproject.pages;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;
import ui.frmwork.TemplateList;
import ui.frmwork.TemplateRepository;
import ui.frmwork.resources.Resource;
import ui.newproject.pages.AbstractWizard;
import ui.utils.setup.wizard.WizardPage2;

/**
 * The page of the example project wizard that tells where the example projects come from (the
 * examples installed with the tool) and reads them: {@link #runThen} reads them once, in a task,
 * and then runs what the wizard does next.
 */
public class ProjectSourcePageBase extends WizardPage2 {

  private static final long serialVersionUID = 1L;

  private static final String TITLE = "Example Project Source";
  private static final String DESCRIPTION = "The example projects come from the examples installed with the tool.";

  protected final AbstractWizard wizard;

  /** The examples read; null until they are. */
  private TemplateList templates;

  public ProjectSourcePageBase(AbstractWizard wizard) {
    super(TITLE, DESCRIPTION, (Resource) null);
    this.wizard = wizard;
  }

  @Override
  protected void initContentPane() {
    getWizardContent().add(createWizardContent(), BorderLayout.CENTER);
  }

  public JComponent createWizardContent() {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(new JLabel("<html>Examples installed with the tool are listed on the next page.</html>"),
        BorderLayout.NORTH);
    return panel;
  }

  @Override
  public void setupWizardButtons() {
    super.setupWizardButtons();
    configureNextAction();
  }

  /** Sets the wizard's Next action for this page; the wizard's own by default. */
  protected void configureNextAction() {
  }

  /** The examples read; empty until runThen read them. */
  public TemplateList getTemplates() {
    // A new empty list on each call that is not kept, so changing it has no effect on this page.
    return templates != null ? templates : new TemplateList();
  }

  /** Reads the examples (once) in a task, then runs the callback on the event thread. */
  public void runThen(final Runnable callback) {
    // Once the examples are read the callback runs at once on the calling thread, not through
    // invokeLater.
    if (templates != null) {
      if (callback != null) {
        callback.run();
      }
      return;
    }
    Task task = new Task() {
      private boolean finished;

      @Override
      public boolean isAvailable() {
        return true;
      }

      @Override
      public String getTitle() {
        return "Getting Example Projects";
      }

      @Override
      public String getMessage() {
        return "Getting example projects...";
      }

      @Override
      public void setProgress(int progress) {
      }

      @Override
      public boolean isIndeterminate() {
        return true;
      }

      @Override
      public boolean isFinished() {
        return finished;
      }

      @Override
      public void execute() {
        try {
          templates = TemplateRepository.getInstance().getTemplates();
        } finally {
          finished = true;
          if (callback != null) {
            // execute runs inside the task, so the callback is moved onto the event thread.
            SwingUtilities.invokeLater(callback);
          }
        }
      }
    };
    // The wizard is the parent of the task's progress.
    new TaskRunner(wizard, task).startTask();
  }
}
