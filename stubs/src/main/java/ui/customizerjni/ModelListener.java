package ui.customizerjni;

/**
 * Stand-in for the native design database: a listener of the model of a customizer. The model
 * tells its listeners through refresh when values of its parameters changed, and through
 * updateToolTip when their tooltips are to be brought up to date.
 *
 * <p>The editors of the customizer name these notifications in several ways: refresh, updateView,
 * refreshState, modelChanged, modelUpdated and onModelChanged are one notification; updateToolTip, updateTooltip and
 * updateFromModel are the other. modelClosed tells that the model is no longer edited. Each name hands on to the next, so a listener implements whichever name it uses, and a
 * base class implements the last one, so that a subclass may take over under any of the names.
 */
public interface ModelListener {

  /** The values of the model changed. */
  default void refresh(HACGCJModel model) {
    updateView(model);
  }

  /** The values of the model changed (see refresh). */
  default void updateView(HACGCJModel model) {
    refreshState(model);
  }

  /** The values of the model changed (see refresh). */
  default void refreshState(HACGCJModel model) {
    modelChanged(model);
  }

  /** The values of the model changed (see refresh). */
  default void modelChanged(HACGCJModel model) {
    modelUpdated(model);
  }

  /** The values of the model changed (see refresh). */
  default void modelUpdated(HACGCJModel model) {
    onModelChanged(model);
  }

  /** The values of the model changed (see refresh). */
  default void onModelChanged(HACGCJModel model) {
  }

  /** The model was read and can be shown. */
  default void onModelReady(HACGCJModel model) {
  }

  /** Every value of the model was set back to its default (see HACGCJModel.resetToDefaults). */
  default void modelReset(HACGCJModel model) {
  }

  /** The model is no longer edited: its customizer was closed. */
  default void modelClosed(HACGCJModel model) {
    onModelRemoved(model);
  }

  /** The model is no longer edited (see modelClosed). */
  default void onModelRemoved(HACGCJModel model) {
  }

  /** The tooltips of the model are to be brought up to date. */
  default void updateToolTip(HACGCJModel model) {
    updateTooltip(model);
  }

  /** The tooltips of the model are to be brought up to date (see updateToolTip). */
  default void updateTooltip(HACGCJModel model) {
    updateFromModel(model);
  }

  /** The tooltips of the model are to be brought up to date (see updateToolTip). */
  default void updateFromModel(HACGCJModel model) {
  }
}
