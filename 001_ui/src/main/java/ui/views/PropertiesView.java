package ui.views;

import java.util.Collections;

import ui.data.experiment.Run;
import ui.data.prefs.DataSource;
import ui.experiment.table.ExpRunPropPanels;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.views.property.PropertyEditorContext;
import ui.views.property.PropertyEditorPanel;

/**
 * The Properties view of a project view: it shows the properties of the object selected in the
 * view (in the property editor, as the database gives them), or of the objects that the view's
 * commands hand to it (the pages of a run; a run launched again shows again, its log from the new
 * log's first line).
 */
public class PropertiesView extends ToolbarModel implements ClusterEventListener, FrameworkListener {

  /** The table of the properties of the selected object. */
  private final PropertyEditorPanel editor;

  public PropertiesView(ProjectView view) {
    super(ToolViewType.PROPERTIES, view);
    // One editor is built here and kept for the view's life; each selection change only retargets
    // it.
    editor = new PropertyEditorPanel(new PropertyEditorContext(view.getProjectHolder()), new DataSource());
    view.getSelection().addListener(this);
    // The view listens to its selection and to run launches of this project only; cleanup removes
    // both listeners.
    ConfigRegistry.getInstance().addListener(ConfigEventType.RUN_LAUNCH, view.getProject(), this);
  }

  /** A run was launched: the run shown is bound again. */
  @Override
  public void onEvent(ConfigNotification data) {
    // Acts only while the run pages show and the launched run is among the objects, matched by
    // comparing a Run built from the notification; the panels are then bound again to the first
    // object.
    if (getPropertyPanels() instanceof ExpRunPropPanels && getObjects().contains(new Run(data.getPrimaryData()))) {
      getPropertyPanels().setData(getObjects().get(0));
    }
  }

  /**
   * Shows the properties of the run (its general settings, options, reports, log and messages)
   * with the page of the index in front.
   *
   * @param run the run
   * @param page the index of the page, as ExpRunPropPanels numbers them
   */
  public void showRun(Run run, int page) {
    if (run == null) {
      return;
    }
    // The objects are set before the panels, so that new run panels get the run before their pages
    // are built. Panels already showing a run keep their pages and are rebound by setObjects.
    setObjects(Collections.singletonList(run).iterator(), this);
    if (!(getPropertyPanels() instanceof ExpRunPropPanels)) {
      setPropertyPanels(new ExpRunPropPanels((ProjectView) getHost(), this));
    }
    // A page index outside the panels' pages leaves the current page in front.
    selectPage(page);
  }

  /** The selection of the view changed: the properties of its first object show. */
  @Override
  public void accepts(FrameworkEvent event) {
    // The run panels are dropped first, so the editor shows in their place and setObjects leaves
    // the panels alone.
    setPropertyPanels(null);
    setObjects(((ProjectView) getHost()).getSelection().getObjects().iterator(), this);
    // An empty selection leaves the editor with a null target.
    editor.setTarget(getObjects().isEmpty() ? null : getObjects().get(0));
    setContent(editor);
  }

  @Override
  public void cleanup() {
    ((ProjectView) getHost()).getSelection().removeListener(this);
    ConfigRegistry.getInstance().removeListener(this);
    super.cleanup();
  }
}
