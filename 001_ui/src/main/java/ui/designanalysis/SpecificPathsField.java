/*
 * Shows a TimingPathsChooser as a dialog and exposes the command it builds as the object name.
 * runDialog reports whether OK was pressed. After cleanup the chooser is dropped, so runDialog
 * then returns false and getObjectName returns null.
 */
package ui.designanalysis;

import ui.boards.widgets.ChangeEvent2;
import ui.strings.ElfStrings;
import ui.utils.swing.SwingUtils;
import ui.views.FloorplanView;
import ui.views.timing.model.TimingPathsModel;

public class SpecificPathsField extends ChangeEvent2 {

  private TimingPathsChooser chooser;

  public SpecificPathsField(FloorplanView floorplanView, TimingPathsModel callback) {
    super(floorplanView.getFrame(), ElfStrings.GetTimingPathsPanel_CHOOSER_PANEL, true);
    String title = "Chooser Panel";
    this.chooser = new TimingPathsChooser(floorplanView, callback);

  }

  @Override
  protected boolean runDialog() {
    if (chooser != null) {
      // The preferred width is set before the dialog is shown.
      chooser.setPreferredWidth(SwingUtils.scale(600.0F));
      chooser.showDialog();
      return chooser.isOK();
    }
    return false;
  }

  @Override
  protected String getObjectName() {
    return (chooser == null) ? null : chooser.getCommand();
  }

  @Override
  public void cleanup() {
    if (chooser != null) {
      chooser.cleanup();
      chooser = null;
    }
    super.cleanup();
  }

}
