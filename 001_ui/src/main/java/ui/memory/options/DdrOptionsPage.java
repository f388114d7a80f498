/*
 * Builds the DDR options wizard page from every option that the session's OptionSet reports as
 * visible, with one labeled row each. Each row is wrapped in a container: memory-type options get
 * a titled group, and DDR2 and DDR3 also get a read-DCI description box. Each control's listener
 * writes directly into the package-visible options field and calls rebuild, so any edit recreates
 * every row from the updated set. advance moves to the next page and, when dumping is enabled,
 * schedules dump to write each visible option to a file.
 */
package ui.memory.options;

import com.jidesoft.dialog.AbstractDialogPage;

import java.io.PrintWriter;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import ui.boards.memory.wizard.Wizard;
import ui.boards.memory.wizard.model.OptionItem;
import ui.boards.memory.wizard.model.OptionSet;
import ui.boards.widgets.FormBuilder;
import ui.data.mig7series.mig7constantsi;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.color.Colors;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.spinner.DoubleSpinner;
import ui.utils.swing.spinner.FloatSpinner;
import ui.utils.swing.spinner.IntSpinner;

public class DdrOptionsPage
  extends BasePage
{
  /**
   * This field is package-private so the DDR listeners can write to it directly. rebuild reassigns
   * it from the session each time it runs.
   */
  OptionSet options;
  
  public DdrOptionsPage(Wizard wizard, String title, Resource owner)
  {
    super(wizard, title, owner, true);
  }
  
  @Override
  protected void rebuild()
  {
    body.clearAll();
    rowIndex = 0;
    
    options = wizard.getSession().getOptionSet();
    if (options != null) {
      for (OptionItem option : options.getVisibleOptions()) {
        // Options returned by getVisibleOptions are checked again with isVisible before a row is
        // built.
        if (option.isVisible()) {
          addOptionRow(option);
        }
      }
    }
    body.revalidate();
  }
  
  private void addOptionRow(OptionItem option)
  {
    String helpText;
    // When the description fails StringUtils2.isValid, the display name is used instead.
    if (StringUtils2.isValid(option.getDescription())) {
      helpText = option.getDescription();
    } else {
      helpText = option.getDisplayName();
    }
    FormBuilder form = new FormBuilder(helpText);
    
    int row = 0;
    double weightx = 0.3D;
    
    form.add(row, 0, 2, 21, 2, 2.0D, createLabel(wrapHtml(option.getGroupLabel()), null));
    form.add(row++, 1, 1, 21, 2, 1.0D, createLabel(wrapHtml(option.getDisplayName()), null));
    
    JComponent valueComp;
    if (option.isEditable()) {
      if (option.hasChoiceList()) {
        JComboBox combo = new BlockDesignComboBoxBase(option.getName(), option.getChoices().toArray(), (Resource)null);
        combo.setSelectedItem(option.getValue());
        combo.addItemListener(new DdrComboListener(this, combo, option));
        valueComp = combo;
      } else {
        ResourceTextField field = new ResourceTextField(option.getName(), null);
        field.setText(option.getValue());
        field.addActionListener(new TextActionListener(this, option, field));
        valueComp = field;
      }
    } else if (option.isBoolean()) {
      JCheckBox checkBox = new ResourceCheckBox((Resource)null);
      // "true" or "1", in any case, checks the box. This matches the "1"/"0" that
      // CheckBoxSelectionListener writes back, so a toggled box stays checked after the rebuild.
      boolean isChecked = (option.getValue().equalsIgnoreCase("true")) || (option.getValue().equalsIgnoreCase("1"));
      checkBox.setSelected(isChecked);
      checkBox.addItemListener(new CheckBoxSelectionListener(this, option, checkBox));
      weightx = 4.0D;
      valueComp = checkBox;
    } else if ((option.isInteger()) || (option.hasRange())) {
      String valueStr = option.getValue();
      if (StringUtils2.isNumeric(option.getValue())) {
        // When minimum equals maximum there is no range to spin, so a text field is used instead.
        if (option.getMinimum() != option.getMaximum()) {
          IntSpinner valueSource;
          // For example, "2.5" creates a FloatSpinner, while "4" creates a DoubleSpinner with both
          // bounds converted to Double.
          if (valueStr.contains(".")) {
            valueSource = new FloatSpinner(Float.valueOf(valueStr).floatValue(), option.getMinimum(), option.getMaximum(), 
              null);
          } else {
            valueSource = new DoubleSpinner(Double.valueOf(valueStr), 
              Double.valueOf(option.getMinimum()), 
              Double.valueOf(option.getMaximum()), 
              null);
          }
          // Both listeners compare before writing, so the same value reported twice triggers only
          // one rebuild.
          valueSource.addValueListener(new SliderValueListener(this, valueSource, option));
          valueSource.addChangeListener(new SliderStateListener(this, valueSource, option));
          weightx = 0.2D;
          valueComp = valueSource;
        } else {
          ResourceTextField field = new ResourceTextField(option.getName(), null);
          field.setText(option.getValue());
          field.addActionListener(new DdrTextActionListener(this, option, field));
          valueComp = field;
        }
      } else {
        // A non-numeric value returns before anything is added, so the option gets neither a row
        // nor a container.
        return;
      }
    } else {
      valueComp = new JLabel(option.getValue());
    }
    form.add(row, 1, 1, 21, 2, weightx, valueComp);
    form.setBackground(Colors.getPanelBackground());
    
    // Only these six names get a container titled by getGroupTitle. All other options go into an
    // untitled FormBuilder.
    boolean isDdrSection = (option.getName().equalsIgnoreCase("DDR2_SDRAM")) || 
      (option.getName().equalsIgnoreCase("DDR3_SDRAM")) || 
      (option.getName().equalsIgnoreCase("LPDDR2_SDRAM")) || 
      (option.getName().equalsIgnoreCase("QDRIIPLUS_SRAM")) || 
      (option.getName().equalsIgnoreCase("RLDRAM_II")) || 
      (option.getName().equalsIgnoreCase("RLDRAM_III"));
    
    FormBuilder container = isDdrSection ? new FormBuilder(getGroupTitle(option.getName())) : new FormBuilder();
    
    int containerRow = 0;
    
    // DDR2/DDR3 get an extra read-DCI description box above the option row
    if ((option.getName().equalsIgnoreCase("DDR2_SDRAM")) || (option.getName().equalsIgnoreCase("DDR3_SDRAM")))
    {
      FormBuilder dciBox = new FormBuilder(wizard.getSession().lookupText(mig7constantsi.get_READDCI_GROUPBOX()));
      String prefix = wizard.getSession().getDciPrefix();
      // The key is the DCI prefix, then the option name, then the description-label constant. If
      // that memory-specific text fails isValid, the lookup falls back to the generic
      // description-label key.
      String key = prefix + option.getName() + mig7constantsi.get_DCIDATA_DESCLABEL();
      String dciText = wizard.getSession().lookupText(key);
      if (!StringUtils2.isValid(dciText)) {
        dciText = wizard.getSession().lookupText(mig7constantsi.get_DCIDATA_DESCLABEL());
      }
      dciBox.add(0, 0, 2, 21, 2, 2.0D, createLabel(wrapHtml(dciText), null));
      dciBox.setBackground(Colors.getPanelBackground());
      // When present, the DCI box takes container row 0 and the option form row 1. Without it, the
      // form takes row 0.
      container.add(0, containerRow++, dciBox, true);
    }
    
    container.add(0, containerRow, form, true);
    addComponent(container);
  }
  
  @Override
  protected void advance()
  {
    AbstractDialogPage next = wizard.getNextPage();
    // A null next page leaves the wizard on the current page.
    if (next != null) {
      wizard.setCurrentPage(next);
    }
    if (AppEnvironment.isDumpMig7Series()) {
      // invokeLater runs dump after the events already queued, including those from the page
      // change just made.
      SwingUtilities.invokeLater(() -> dump());
    }
  }
  
  @Override
  protected void dump()
  {
    PrintWriter writer = openDumpWriter(getDumpPath(0));
    if (writer != null)
    {
      if (options != null) {
        // Unlike rebuild, the dump loop takes getVisibleOptions as it is, without a second
        // isVisible check.
        for (OptionItem option : options.getVisibleOptions()) {
          dumpOption(option, writer);
        }
      }
      writer.close();
    }
  }
}
