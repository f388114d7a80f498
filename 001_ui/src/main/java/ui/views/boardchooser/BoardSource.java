package ui.views.boardchooser;

import java.util.List;

import ui.data.device.model.FpgaFamily;
import ui.data.device.model.Part;

/**
 * Source of candidate devices and parts.
 */
interface BoardSource {
  /**
   * Supplies the candidate parts and device families for the chooser.
   */
  List<Part> getCandidateDevices();
  List<FpgaFamily> getCandidateParts();
}
