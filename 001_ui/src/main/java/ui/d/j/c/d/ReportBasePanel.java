package ui.d.j.c.d;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

import ui.boards.widgets.FormBuilder;
import app.waveform.ReportBase;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.n.ContentPanel;
import ui.utils.swing.n.PanelConfig;
import ui.utils.swing.o.a.TitledPanel;
import ui.utils.swing.fields.ResourceTextField;

/**
 * Base for report panels. The constructor runs init and then buildContent, so subclass fields are
 * not yet assigned when those hooks run.
 */
public abstract class ReportBasePanel extends ContentPanel {

  protected TitledPanel titledPane;

  public ReportBase report;
  protected String title;

  public ReportBasePanel(ReportBase report, PanelConfig config, String title) {
    super(config);
    this.title = title;
    this.report = report;
    init();
    // titledPane must already exist here; it is created in createContent, which the superclass is
    // expected to call.
    this.titledPane.setContentContainer((Container) buildContent());
  }

  protected void init() {
  }

  @Override
  protected Component createContent() {
    titledPane = new NamedTitledPane(
        this,
        panelName,
        false,
        false
    );
    return titledPane;
  }

  protected ResourceTextField createLabeledCell(
      FormBuilder builder, String id, String label, Resource resource,
      int column, boolean middle
  ) {
    ResourceTextField cell = builder.createCell(
        0, column, id, label, resource, middle);
    cell.setBorder(SwingUtils.createEmptyBorder());
    cell.setOpaque(false);
    return cell;
  }

  protected FormBuilder createPaddedPanel() {
    // FormBuilder with 3-pixel insets on every side and a transparent background.
    FormBuilder panel = new FormBuilder(null, new Insets(3, 3, 3, 3));
    panel.setOpaque(false);
    return panel;
  }

  @Override
  public void cleanup() {
    super.cleanup();
  }
}
