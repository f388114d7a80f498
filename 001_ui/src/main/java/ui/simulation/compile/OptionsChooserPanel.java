/*
 * A text field with a dots button. The button opens FamilyOptionsDialog, which takes its initial
 * selection from the owner's getFamily() string and writes the confirmed choice back through
 * setSelectedOptions. getObjectName joins the current selection with commas for display.
 */
package ui.simulation.compile;

import java.awt.BorderLayout;
import java.awt.Dimension;

import ui.boards.widgets.ChangeEvent2;
import ui.data.common.collections.ItemIterator;
import ui.data.common.collections.StringList;
import ui.frmwork.resources.Resource;
import ui.strings.ElfStrings;
import ui.utils.swing.button.DotsButton;
import ui.utils.swing.fields.ResourceTextField;
import ui.xpeguajni.ConfigMap;

/**
 * A customized panel for multiple choices.
 */
public class OptionsChooserPanel extends ChangeEvent2 {

    private StringList selectedOptions;
    private ConfigMap familyInfo;
    private String m_title;
    private String optionsText;
    private CompileSimlibDialog owner;


    public OptionsChooserPanel(CompileSimlibDialog owner_, ConfigMap info, String title) {
        super(owner_, ElfStrings.FamilyChooserPanel_SPECIFY_OPTIONS, false);
        final String TITLE = "Specify Options";
        familyInfo = info;
        owner = owner_;
        m_title = title;
        // Starts empty, so the text field shows an empty string when initialize builds the layout.
        selectedOptions = new StringList();
        initialize();
    }


    @Override
    protected void layoutContent(Resource resource_, boolean editable) {
        setLayout(new BorderLayout(0, 0));
        valueField = new ResourceTextField(resource_);
        valueField.setText(getObjectName());
        valueField.setMaximumSize(new Dimension(200, valueField.getMaximumSize().height));
        valueField.setCollapseBorderWhenLocked(false);
        add(valueField, BorderLayout.CENTER);
        browseButton = new DotsButton(resource_);
        // The button is made square at the text field's preferred height.
        int h = valueField.getPreferredSize().height; // h = w
        browseButton.setPreferredSize(new Dimension(h, h));
        browseButton.setActionCommand("open");
        browseButton.addActionListener(this);
        add(browseButton, BorderLayout.EAST);
        setEditable(editable);
    }

    /**
     * Returns whether the user confirmed; on confirmation the selection is already stored by the
     * dialog's onOk.
     */
    @Override
    protected boolean showOptionsDialog() {
        FamilyOptionsDialog dialog = new FamilyOptionsDialog(this, owner,
                familyInfo, m_title);
        dialog.showDialog();
        return dialog.isOK();
    }

    @Override
    public String getObjectName() {
        StringBuilder displayName = new StringBuilder();
        // Joins the items with commas; for example, [A, B, C] gives "A,B,C". A null or empty list
        // gives "".
        String tmp = "";
        StringList tempSelectedOptions = getSelectedOptions();
        if ((tempSelectedOptions != null)) {
            ItemIterator familiesIt = tempSelectedOptions.iterator();
            int countFamilies = tempSelectedOptions.size();
            for (int i = 0; i < countFamilies; i++) {
                if (tmp.equals(""))
                    tmp = String.valueOf(familiesIt.next());
                else
                    tmp = tmp + "," + String.valueOf(familiesIt.next());
            }
        }
        displayName.append(tmp);
        return displayName.toString();
    }

    public StringList getSelectedOptions() {
        return selectedOptions;
    }

    /**
     * Reads the owner's family string, not selectedOptions, and keeps a copy in optionsText.
     */
    public String getOptionsString() {
        optionsText = owner.getFamily();
        return optionsText;
    }

    /**
     * Stores the list reference as given.
     */
    public void setSelectedOptions(StringList chosen) {
        selectedOptions = chosen;
    }
}
