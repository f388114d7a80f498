package ui.views.calibration.margins.common;

import ui.boards.widgets.FormBuilder;
import ui.frmwork.event.ConfigNotification;
import ui.views.calibration.margins.CleanablePanel;

/**
 * A status panel of a calibration view: a scrollable form of the values of its source, kept up to
 * date from the notifications of the configuration.
 *
 * @param <T> the source of the values
 */
public abstract class CalibrationView<T> extends CleanablePanel<T> {

  /** The source of the shown values; null once the view is cleaned up. */
  protected T source;

  protected CalibrationView(T source) {
    super(source);
    this.source = source;
  }

  /** The form that the view's fields are added to. */
  protected FormBuilder createFormBuilder() {
    return getInnerPanel();
  }

  @Override
  public void onEvent(ConfigNotification event) {
    // cleanup nulls source, so a notification that arrives after cleanup is dropped.
    if (source != null) {
      onNotification(event);
    }
  }

  /** Handles a notification of the configuration while the view has its source. */
  public abstract void onNotification(ConfigNotification notification);

  @Override
  public void cleanup() {
    super.cleanup();
    // source is cleared only after the base cleanup has run.
    source = null;
  }
}
