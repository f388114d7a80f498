package ui.dialogs.settings.options.pages;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ui.boards.widgets.FormBuilder;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.nav.section.OptionsDialog;
import ui.nav.section.SectionPanel;

/**
 * The common part of the options pages kept in the preferences: each control enables Apply when
 * changed; the page's settings are saved when the dialog checks its pages and read again on reset.
 */
abstract class OptionPageBase extends SectionPanel {

  private static final long serialVersionUID = 1L;

  protected final Preferences preferences = Preferences.getInstance();
  protected FormBuilder form;

  OptionPageBase(OptionsDialog host, String title) {
    super(host, title);
  }

  @Override
  protected void buildContent() {
    form = new FormBuilder();
    addControls(form);
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(form, BorderLayout.NORTH);
    contentPanel = panel;
    // This runs after addControls, so the controls exist when the stored values are read into
    // them.
    refresh2();
  }

  /** Adds the controls of the page to the form. */
  protected abstract void addControls(FormBuilder form);

  /** Stores the values of the controls; false when a value is not valid (nothing is stored then). */
  protected abstract boolean save();

  @Override
  protected Resource getIcon() {
    return null;
  }

  /** Saves the page's settings; true when they were valid. */
  @Override
  protected boolean isCollapsible() {
    // A page that was never built has no controls to read. It counts as valid, and nothing is
    // stored.
    return contentPanel == null || save();
  }

  /** The look of the tool changed: the page's controls take it. */
  public void onLookChanged() {
    if (contentPanel != null) {
      // Only a built page has controls to update. Components made later are made in the current
      // look.
      SwingUtilities.updateComponentTreeUI(contentPanel);
    }
  }

  protected JCheckBox listen(JCheckBox box) {
    // Action events come from clicks and doClick, not from setSelected, so filling the box from
    // the preferences leaves Apply as it is.
    box.addActionListener(event -> enableApply());
    return box;
  }

  protected JTextField listen(JTextField field) {
    field.getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void insertUpdate(DocumentEvent e) {
        enableApply();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        enableApply();
      }

      // Attribute changes leave the text as it was, so Apply is not enabled for them.
      @Override
      public void changedUpdate(DocumentEvent e) {
      }
    });
    return field;
  }

  protected JSpinner spinner(int min, int max, int step) {
    // The spinner starts at the minimum. Any change enables Apply, whether the user makes it or
    // setValue does.
    JSpinner spinner = new JSpinner(new SpinnerNumberModel(min, min, max, step));
    spinner.addChangeListener(event -> enableApply());
    return spinner;
  }
}
