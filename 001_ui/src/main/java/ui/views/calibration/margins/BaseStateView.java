package ui.views.calibration.margins;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.status.StatusSource;
import ui.data.labtools.model.LabtoolsData;

/**
 * Base of the state views of the hardware dashboards (the calibration and margins of a memory
 * controller, the states of a PCIe link): the view's content, which a subclass builds, fills it,
 * in titled sections. The view is the source of the values that its status panel shows.
 */
public abstract class BaseStateView extends LayoutPanel implements StatusSource {

  private static final long serialVersionUID = 1L;

  /**
   * The name is the component name of the view.
   */
  protected BaseStateView(String name) {
    super(new BorderLayout());
    setName(name);
  }

  /** Builds the view: the content that createContent gives fills it. A subclass calls it once its fields are set. */
  protected void initialize() {
    // The old content is removed first, so a second call replaces the content instead of adding
    // another copy beside it.
    removeAll();
    Component content = createContent();
    // A null content leaves the view empty.
    if (content != null) {
      add(content, BorderLayout.CENTER);
    }
    // The children changed, possibly after the view was shown, so layout and painting are redone.
    revalidate();
    repaint();
  }

  /** Builds the view, as initialize does. */
  protected void initView() {
    initialize();
  }

  /** The content of the view: what buildContent gives, unless a subclass builds it here. */
  protected Component createContent() {
    return buildContent();
  }

  /** The content of the view; a view without content of its own gives null. */
  protected Component buildContent() {
    return null;
  }

  /** A section of the view: the content under a border with the title. */
  protected Component createSection(String title, Resource resource, Component content) {
    JPanel section = new JPanel(new BorderLayout());
    section.setBorder(SwingUtils.createTitledBorder(title));
    // The section is named by the resource's enum name. A null resource leaves the section
    // unnamed.
    if (resource != null) {
      section.setName(resource.getEnumName());
    }
    // A null content gives an empty titled section.
    if (content != null) {
      section.add(content, BorderLayout.CENTER);
    }
    return section;
  }

  /** A titled section of the view, as createSection makes it. */
  protected Component createTitledPane(String title, Resource resource, Component content) {
    return createSection(title, resource, content);
  }

  /** The sample whose status the view's status panel shows; none by default. */
  public LabtoolsData getSample() {
    return null;
  }
}
