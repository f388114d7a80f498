/*
 * Relabels the path-limit field of TimingPathsChooser when the sort combo changes: GROUP shows the
 * per-group wording, and every other path type shows the maximum-paths wording.
 */
package ui.designanalysis;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.boards.reports.PathType;
import ui.strings.ElfStrings;

class MaxPathsLabelListener implements ItemListener {

  final TimingPathsChooser chooser;

  MaxPathsLabelListener(TimingPathsChooser chooser) {
    this.chooser = chooser;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    // Reads the combo itself rather than the event item, so both the select and the deselect
    // events set the label for the current selection.
    PathType type = (PathType) chooser.sortCombo.getSelectedItem();
    String maximumPathsText = "Maximum number of paths";
    if (type == PathType.GROUP) {
      chooser.pathLimitLabel.setTextAndResource(TimingPathsChooser.pathsPerGroupLabel, ElfStrings.GetTimingPathsChooserDialog_MAXIMUM_NUMBER_OF_PATHS);
    } else {
      chooser.pathLimitLabel.setTextAndResource(TimingPathsChooser.maxPathsLabel, ElfStrings.GetTimingPathsChooserDialog_MAXIMUM_NUMBER_OF_PATHS);
    }

  }

}
