/*
 * Empty component that only keeps a reference to its owning completion dialog.
 */
package ui.views.commands;

import javax.swing.JComponent;

class FixPortsCompletePanel extends JComponent {
  final FixPortsCompleteDialog dialog;

  FixPortsCompletePanel(FixPortsCompleteDialog dialog_) {
    dialog = dialog_;
  }}
