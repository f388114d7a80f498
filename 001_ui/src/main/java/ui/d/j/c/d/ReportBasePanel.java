/*
 * Base report panel that wraps its content in a NamedTitledPane. Construction runs in a fixed
 * order: the ContentPanel constructor, then the report and title fields, then the init hook, then
 * buildContent, whose result becomes the pane's content container. Helpers build padded,
 * transparent form panels and borderless cells for subclasses.
 */
package ui.d.j.c.d;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

import ui.boards.widgets.FormBuilder;
import app.waveform.ReportBase;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.content.ContentPanel;
import ui.utils.swing.sections.SectionInfo;
import ui.utils.swing.panels.collapsible.TitledPanel;
import ui.utils.swing.fields.ResourceTextField;

public abstract class ReportBasePanel extends ContentPanel {

  /**
   * Assigned by createContent, and it must be non-null by the end of the constructor, which
   * dereferences it.
   */
  protected TitledPanel titledPane;

  public ReportBase aieReport;
  /**
   * Holds the constructor's title argument; the pane's own title comes from panelName instead.
   */
  protected String m_profileName;

  public ReportBasePanel(ReportBase report, SectionInfo config, String title) {
    super(config);
    this.m_profileName = title;
    this.aieReport = report;
    // Hook for subclasses that runs before buildContent. It still runs inside the superclass
    // constructor chain, so subclass field initializers have not yet run.
    init();
    // buildContent is overridable and called from this constructor, so subclass overrides run
    // before their own class's field initializers.
    this.titledPane.setContentContainer((Container) buildContent());
  }

  protected void init() {
  }

  /** The title shown on the panel's titled pane. */
  public String getDisplayTitle() {
    // Falls back to the inherited mainView when the pane has not been created.
    return (titledPane != null) ? titledPane.getTitle() : mainView;
  }

  /** The section of the report that the panel shows. */
  public SectionInfo getProfileView() {
    return sectionInfo;
  }

  /**
   * Writes mainView and, when the pane exists, its title too, so getDisplayTitle reads the same
   * value either way.
   */
  public void setDisplayTitle(String displayTitle) {
    this.mainView = displayTitle;
    if (titledPane != null) {
      titledPane.setTitle(displayTitle);
    }
  }

  @Override
  protected Component createContent() {
    // The two false arguments are NamedTitledPane's expanded and scrollbar flags, so the pane
    // starts unexpanded and without a scrollbar.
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
    // Every cell goes in row 0; only the column varies.
    ResourceTextField cell = builder.createCell(
        0, column, id, label, resource, middle);
    // Without a border and opaque background, the cell paints no frame or fill of its own over the
    // container.
    cell.setBorder(SwingUtils.createEmptyBorder());
    cell.setOpaque(false);
    return cell;
  }

  protected FormBuilder createPaddedPanel() {
    // Pads three pixels on every side and leaves the background unpainted.
    FormBuilder panel = new FormBuilder(null, new Insets(3, 3, 3, 3));
    panel.setOpaque(false);
    return panel;
  }

  @Override
  public void cleanup() {
    super.cleanup();
  }
}
