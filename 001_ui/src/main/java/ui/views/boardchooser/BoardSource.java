package ui.views.boardchooser;

import java.util.List;

import ui.data.device.fpga.FpgaFamily;
import ui.data.device.part.Part;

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
