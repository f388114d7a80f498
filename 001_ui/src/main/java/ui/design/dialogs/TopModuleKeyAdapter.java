/*
 * Forwards every key release in the top module input to a ChangeListener2 as onChanged(null), so
 * typing triggers the same listener as field changes.
 */
package ui.design.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.boards.widgets.ChangeListener2;

class TopModuleKeyAdapter extends KeyAdapter {
    @Override
    public void keyReleased(KeyEvent e) {
      listener.onChanged(null);
    }

    TopModuleKeyAdapter(RtlOptionsPanel optionsPanel, ChangeListener2 listener) {
      this.panel = optionsPanel;
      this.listener = listener;
    }

    final ChangeListener2 listener;
    final RtlOptionsPanel panel;
  }
