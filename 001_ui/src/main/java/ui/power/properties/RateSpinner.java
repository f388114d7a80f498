package ui.power.properties;

import javax.swing.SpinnerNumberModel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.spinner.NumberSpinner;

/**
 * A spinner of one switching activity value of the power properties panel (a signal rate, a
 * toggle rate or a static probability), between its bounds and in its steps.
 */
class RateSpinner extends NumberSpinner {

  final PowerPropPanel owner;

  RateSpinner(final PowerPropPanel owner, final float value, final float minimum, final float maximum,
      final float step, final Resource hint) {
    // SpinnerNumberModel throws IllegalArgumentException unless minimum <= value <= maximum, so
    // the value must already lie within the bounds.
    super(new SpinnerNumberModel((double) value, (double) minimum, (double) maximum, (double) step), hint);
    this.owner = owner;
  }
}
