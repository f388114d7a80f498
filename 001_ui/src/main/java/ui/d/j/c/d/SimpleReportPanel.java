/*
 * Report panel whose content is one BorderLayout DiagramDialog holding a subclass-made body panel
 * in its centre. The body is built through createBodyPanel while ReportBasePanel's constructor
 * runs.
 */
package ui.d.j.c.d;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import app.waveform.ReportBase;
import ui.utils.swing.sections.SectionInfo;
import ui.utils.swing.panels.DiagramDialog;
import ui.utils.swing.toolbar.Toolbar;

public abstract class SimpleReportPanel extends ReportBasePanel {

  /**
   * Set during the base constructor; it carries no field initializer, so that value survives.
   */
  protected JPanel bodyPanel;
  private DiagramDialog contentPanel;

  public SimpleReportPanel(ReportBase report, SectionInfo config, String title) {
    super(report, config, title);
  }

  /**
   * Keeps the created toolbar in the inherited field as well as returning it.
   */
  @Override
  protected Toolbar createToolbar() {
    this.toolbar = super.createToolbar();
    return this.toolbar;
  }

  /**
   * Runs from ReportBasePanel's constructor, so createBodyPanel must not rely on fields this
   * subclass initializes.
   */
  @Override
  protected Component buildContent() {

    contentPanel = new DiagramDialog();
    contentPanel.setLayout(new BorderLayout());

    bodyPanel = createBodyPanel();
    contentPanel.add(bodyPanel, BorderLayout.CENTER);

    return contentPanel;
  }

  protected abstract JPanel createBodyPanel();

  protected abstract JPanel createSecondaryBodyPanel();

}
