package ui.settings.pages;

import com.jidesoft.editor.SyntaxStyleSchema;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SyntaxCheckingListener implements ActionListener, ItemListener, PropertyChangeListener, ChangeListener {

  /** Whether the page may be marked modified on updates */
  private boolean updatesEnabled;
  
  /** The parent preference page */
  final SyntaxCheckingPage owner;

  SyntaxCheckingListener(SyntaxCheckingPage owner) {
    this.owner = owner;
    updatesEnabled = true;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    update();
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    // Sync things now.
    // Snapshot attributes
    SyntaxStyleSchema currentAttributes = owner.stylesEditor.getStyles();

    // Store value in preference store
    owner.getPreferences().setSchema(owner.syntaxCheckKey, currentAttributes);

    // Propagate change to the editor panel
    owner.getPreviewEditor().setStyles(currentAttributes);

    // Update preview panel
    update();
  }

  @Override
  public void propertyChange(PropertyChangeEvent event) {
    update();
  }

  @Override
  public void stateChanged(ChangeEvent e) {
    update();
  }

  public void setUpdatesEnabled(boolean enabled) {
    updatesEnabled = enabled;
  }

  /**
   * Refreshes the preview and marks the page modified when something changed.
   */
  private void update() {
    // Update preview markers
    owner.updatePreviewMarkers();
    owner.getPreviewEditor().setFont(owner.getPreferences().getEditorFont());
    owner.getPreviewEditor().repaint();
    // The preview is refreshed even while updates are disabled; only marking the page modified is
    // suppressed.
    if (updatesEnabled && owner.isModified()) {
      owner.notifyChanged();
    }
  }
}
