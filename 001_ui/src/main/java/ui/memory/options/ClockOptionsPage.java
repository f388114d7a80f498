/*
 * Builds the clock options wizard page from a fixed list of option names looked up in the
 * session's OptionSet, with one labeled row for each visible option and a control chosen by the
 * option's kind. rebuild clears the body, reads the option set again and adds the rows. The
 * listeners attached to the controls send every edit through setOptionValue, which writes the set
 * and calls refreshPage. dump writes the same options, with their value ranges, to a file. For
 * LPDDR2 designs, advance jumps straight to the IO planning page.
 */
package ui.memory.options;

import com.jidesoft.dialog.AbstractDialogPage;

import java.io.PrintWriter;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JLabel;

import ui.boards.memory.wizard.Wizard;
import ui.boards.memory.wizard.model.OptionItem;
import ui.boards.memory.wizard.model.OptionSet;
import ui.boards.widgets.FormBuilder;
import ui.data.mig7series.mig7constantsi;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.spinner.DoubleSpinner;
import ui.utils.swing.spinner.FloatSpinner;
import ui.utils.swing.spinner.IntSpinner;

public class ClockOptionsPage
  extends BasePage
{
  /**
   * rebuild reassigns this from the session each time it runs. setOptionValue relies on rebuild
   * having run first, and dump checks it for null.
   */
  private OptionSet options;
  
  public ClockOptionsPage(Wizard wizard, String title, Resource owner)
  {
    super(wizard, title, owner, true);
  }
  
  /**
   * This order sets both the order of rows on screen and the order of lines in the dump file.
   * Names the set does not contain are skipped, not treated as errors.
   */
  private String[] clockOptionNames = { mig7constantsi.get_CLOCKSELECTION_COMBOBOX(), mig7constantsi.get_REFCLOCK_SELECTION_COMBOBOX(), 
    mig7constantsi.get_SYSRESET_POLARITYSELECTION_COMBOBOX(), mig7constantsi.get_DEBUGEN_COMBOBOX(), mig7constantsi.get_DATADEPTH_EN_COMBOBOX(), 
    mig7constantsi.get_INTERNALVREF_CHECKBOX(), mig7constantsi.get_LOWPOWER_COMBOBOX(), mig7constantsi.get_XADC_COMBOBOX() };
  
  @Override
  protected void rebuild()
  {
    body.clearAll();
    // rowIndex is reset together with clearAll so that newly added rows start from zero again.
    rowIndex = 0;
    
    options = wizard.getSession().getOptionSet();
    if (options != null) {
      for (String name : clockOptionNames)
      {
        OptionItem option = options.getOption(name);
        // Null or hidden options are skipped here, as they are in dump.
        if ((option != null) && (option.isVisible())) {
          addOptionRow(option);
        }
      }
    }
    // Revalidation runs after all rows are added so the layout is recomputed once for the new
    // contents.
    body.revalidate();
  }
  
  /**
   * Builds one FormBuilder panel per option. An editable option with choices gets a combo box, and
   * any other editable option gets a text field. A boolean gets a check box. An integer or ranged
   * option gets a spinner or a text field. Every other option gets a read-only label.
   */
  private void addOptionRow(OptionItem option)
  {
    FormBuilder panel = new FormBuilder(option.getDescription());
    // 0.3 is the default weight for the control. A check box uses 4.0 and a spinner uses 0.2.
    double weight = 0.3D;
    int row = 0;
    
    panel.add(row, 0, 2, 21, 2, 2.0D, createLabel(wrapHtml(option.getGroupLabel()), null));
    // row++ happens after the name label is added, so the value control below is added with row 1.
    panel.add(row++, 1, 1, 21, 2, 1.0D, createLabel(boldHtml(option.getDisplayName()), null));
    
    JComponent component;
    if (option.isEditable()) {
      if (option.hasChoiceList()) {
        BlockDesignComboBoxBase combo = new BlockDesignComboBoxBase(option.getName(), option.getChoices().toArray(), (Resource)null);
        combo.setSelectedItem(option.getValue());
        combo.addItemListener(new ClockComboListener(this, combo, option));
        component = combo;
      } else {
        ResourceTextField field = new ResourceTextField(option.getName(), null);
        field.setText(option.getValue());
        field.addActionListener(new ClockTextListener(this, option, field));
        component = field;
      }
    } else if (option.isBoolean()) {
      ResourceCheckBox checkBox = new ResourceCheckBox((Resource)null);
      // Only "true" in any case checks the box. "1" leaves it clear, whereas DdrOptionsPage
      // accepts both.
      boolean isTrue = option.getValue().equalsIgnoreCase("true");
      checkBox.setSelected(isTrue);
      checkBox.addItemListener(new ClockCheckBoxListener(this, option, checkBox));
      component = checkBox;
      weight = 4.0D;
    } else if ((option.isInteger()) || (option.hasRange())) {
      String value = option.getValue();
      // A non-numeric value returns before addComponent, so the option gets no row at all, not
      // even its labels.
      if (StringUtils2.isNumeric(option.getValue())) {
        // When minimum equals maximum there is no range to spin, so a plain text field is used
        // instead.
        if (option.getMinimum() != option.getMaximum()) {
          IntSpinner slider;
          // For example, "2.5" creates a FloatSpinner, while "4" creates a DoubleSpinner with both
          // bounds converted to Double.
          if (value.contains(".")) {
            slider = new FloatSpinner(Float.valueOf(value).floatValue(), option.getMinimum(), option.getMaximum(), 
              null);
          } else {
            slider = new DoubleSpinner(Double.valueOf(value), 
              Double.valueOf(option.getMinimum()), 
              Double.valueOf(option.getMaximum()), 
              null);
          }
          // The spinner gets both a value listener and a change listener. Each one compares before
          // writing, so a second notice of the same value writes nothing.
          slider.addValueListener(new ClockSliderValueListener(this, slider, option));
          slider.addChangeListener(new ClockSliderStateListener(this, slider, option));
          component = slider;
          weight = 0.2D;
        } else {
          ResourceTextField field = new ResourceTextField(option.getName(), null);
          field.setText(option.getValue());
          field.addActionListener(new ClockFieldActionListener(this, option, field));
          component = field;
        }
      } else {
        return;
      }
    } else {
      component = new JLabel(option.getValue());
    }
    // The enabled flag is applied to whichever control was built. The control is recorded in
    // componentMap under its option.
    component.setEnabled(option.isEnabled());
    
    componentMap.put(option, component);
    panel.add(row, 1, 1, 21, 2, weight, component);
    addComponent(panel);
  }
  
  /**
   * The single write path for every clock listener: the value is stored first, then the page is
   * refreshed so it shows the new state.
   */
  final void setOptionValue(String name, String value) {
    options.setValue(name, value);
    refreshPage();
  }
  
  /**
   * Prevents doubled bold tags: "Freq" becomes "<b>Freq</b>", while text that already contains
   * "<b>" is only passed to wrapHtml.
   */
  private String boldHtml(String text) {
    String boldText = text;
    if (!text.contains("<b>")) {
      boldText = "<b>" + text + "</b>";
    }
    return wrapHtml(boldText);
  }
  
  @Override
  protected void advance()
  {
    // LPDDR2 skips straight to the IO planning page
    if (wizard.getSession().getMemoryType().contains("LPDDR2_SDRAM")) {
      // If no page has this title, nothing happens and the wizard stays on the current page.
      AbstractDialogPage next = wizard.getPageByTitle("IO Planning Options");
      if (next != null) {
        wizard.setCurrentPage(next);
      }
    } else {
      super.advance();
    }
  }
  
  @Override
  protected void dump()
  {
    PrintWriter writer = openDumpWriter(getDumpPath(0));
    // A null writer means no file is written at all.
    if (writer != null) {
      if (options != null) {
        for (String name : clockOptionNames) {
          OptionItem option = options.getOption(name);
          // Null or hidden options are skipped, as in rebuild.
          if ((option != null) && (option.isVisible())) {
            // The range column defaults to "NA". Choices are joined, for example "x4, x8". Numeric
            // options show minimum and maximum, so 1 and 8 give "1-8".
            String range = "NA";
            if (option.hasChoiceList()) {
              range = option.getChoices().stream().collect(Collectors.joining(", "));
            } else if ((option.isInteger()) || (option.hasRange())) {
              range = option.getMinimum() + "-" + option.getMaximum();
            }
            
            dumpRow(writer, option.getDisplayName(), option.getDisplayName(), option.getGroupLabel(), option.getUnit(), 
              option.getValue(), range, 
              option.isEnabled() ? "true" : "false");
          }
        }
      }
      writer.close();
    }
  }
}
