package ui.views.hardware.target;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ui.boards.widgets.BaseDialog;
import ui.commands.ActionExecutor;
import ui.data.device.catalog.DeviceCatalog;
import ui.data.device.part.Part;

/**
 * Adds devices of an Ellarel part to an SVF target: the parts of the target's catalog, filtered by
 * the typed text, and how many devices of the chosen part to add at the end of the chain.
 */
public class AddSvfDeviceDialog extends BaseDialog {

  private final TargetView targetView;
  private final List<String> partNames;
  private JList<String> partList;
  private JTextField filterField;
  private JSpinner countSpinner;

  public AddSvfDeviceDialog(TargetView targetView, List<String> partNames) {
    super(targetView, "Add Ellarel Device");
    this.targetView = targetView;
    // A null list of parts is taken as no parts.
    this.partNames = (partNames != null) ? partNames : new ArrayList<String>();
    init();
  }

  @Override
  protected String getDescription() {
    return "Choose the part of the devices to add to the SVF chain and how many to add.";
  }

  @Override
  protected Component createContentPanel() {
    JPanel panel = new JPanel(new BorderLayout(4, 4));
    filterField = new JTextField();
    // Every edit of the search text filters the list again.
    filterField.getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void insertUpdate(DocumentEvent e) {
        filter();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        filter();
      }

      @Override
      public void changedUpdate(DocumentEvent e) {
        filter();
      }
    });
    partList = new JList<String>(partNames.toArray(new String[0]));
    partList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // OK is allowed only while a part is selected. Filtering replaces the list data, which clears
    // the selection, so OK is turned off again.
    partList.addListSelectionListener(e -> setOkAllowed(partList.getSelectedValue() != null));
    // From 1 to 64 devices, 1 by default.
    countSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 64, 1));

    JPanel top = new JPanel(new BorderLayout(4, 4));
    top.add(new JLabel("Search:"), BorderLayout.WEST);
    top.add(filterField, BorderLayout.CENTER);
    JPanel bottom = new JPanel(new BorderLayout(4, 4));
    bottom.add(new JLabel("Number of devices:"), BorderLayout.WEST);
    bottom.add(countSpinner, BorderLayout.CENTER);
    panel.add(top, BorderLayout.NORTH);
    panel.add(new JScrollPane(partList), BorderLayout.CENTER);
    panel.add(bottom, BorderLayout.SOUTH);
    // OK stays off until a part is chosen.
    setOkAllowed(false);
    return panel;
  }

  /** Shows only the parts whose names contain the typed text (case ignored). */
  private void filter() {
    // Blank text, or text of only spaces, shows every part.
    String text = filterField.getText().trim().toLowerCase();
    List<String> shown = new ArrayList<String>();
    for (String name : partNames) {
      if (text.isEmpty() || name.toLowerCase().contains(text)) {
        shown.add(name);
      }
    }
    partList.setListData(shown.toArray(new String[0]));
  }

  /** The part chosen, or null. */
  public String getSelectedPartName() {
    return partList.getSelectedValue();
  }

  /** Adds the chosen number of devices of the part to the target, then shows them. */
  @Override
  public void onOk() {
    String name = getSelectedPartName();
    // A name the catalog does not know adds nothing.
    Part part = (name != null) ? DeviceCatalog.findPart(name) : null;
    if (part != null) {
      // The spinner's model is an integer model, so the value is an Integer.
      int count = (Integer) countSpinner.getValue();
      // One addPart per device; a count of 3 adds the part three times.
      for (int i = 0; i < count; i++) {
        ActionExecutor.addPart(targetView.getTarget(), part);
      }
      // The list is read once, after all the devices are added.
      targetView.refreshDevices();
    }
    // Runs whether or not anything was added.
    super.onOk();
  }
}
