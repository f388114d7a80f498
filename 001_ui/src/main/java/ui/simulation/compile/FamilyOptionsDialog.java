/*
 * Shows a tri-state "All" row, a separator and one check box per ConfigMap entry. The initial
 * checks come from the owner's options string, which is either "All" or a comma-separated list of
 * names. ItemCheckListener and AllCheckListener keep the All row and the item boxes consistent
 * through the package-visible fields. On OK the dialog builds a StringList of "All" or the checked
 * names and hands it to the owner.
 */
package ui.simulation.compile;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import ui.boards.widgets.HelpTitled;
import ui.data.common.collections.StringList;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.ElfStrings;
import ui.utils.swing.IpTreeRow;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panels.LayoutPanel;
import ui.xpeguajni.ConfigIterator;
import ui.xpeguajni.ConfigMap;

/**
 * A customized dialog for multiple choices.
 */
public class FamilyOptionsDialog extends HelpTitled {
    private static final String TITLE = "Options";
    /**
     * Package-visible like the other shared fields so both listeners can read the item count,
     * boxes and listeners.
     */
    ConfigMap family;
    ItemCheckListener itemListener;
    AllCheckListener allListener;
    ResourceCheckBox[] itemBoxes;
    IpTreeRow allBox;
    private StringList selectedOptions;
    private OptionsChooserPanel owner;
    private Preferences resources = Preferences.getInstance();

    public FamilyOptionsDialog(OptionsChooserPanel owner_, Dialog dialog, ConfigMap info, String title) {
        super(dialog, title);
        itemListener = new ItemCheckListener(this);
        allListener = new AllCheckListener(this);
        family = info;
        owner = owner_;
        // Sized once from family.size(); every loop here and in the listeners uses the same count.
        itemBoxes = new ResourceCheckBox[family.size()];
        selectedOptions = new StringList();
        buildLayout();
    }

    private void buildLayout() {
        LayoutPanel ap = new LayoutPanel((LayoutManager) null);
        ap.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        ConfigIterator csetkey = family.iterator();
        // A null iterator returns before allBox or the content pane is set up; onOk then returns
        // early through its own null check.
        if (csetkey == null)
            return;
        // state 0 = none, 1 = all, 2 = some selected
        allBox = new IpTreeRow("All", 1, ElfStrings.FamilyOptionsDialog_ALL);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = .5;
        ap.add(allBox, gbc);
        JSeparator sep = new JSeparator(SwingConstants.HORIZONTAL);
        sep.setVisible(true);
        gbc.gridy++;
        ap.add(sep, gbc);
        int count = family.size();
        for (int i = 0; i < count; i++) {
            gbc.gridy++;
            itemBoxes[i] = new ResourceCheckBox(csetkey.current().getName(), false, (Resource) null);
            ap.add(itemBoxes[i], gbc);
        }
        // Listeners are attached before the saved selection is applied. For example, "A,B" with
        // three items checks A and B, and ItemCheckListener sets the All row to state 2.
        allBox.addChangeListener(allListener);
        for (int i = 0; i < count; i++)
            itemBoxes[i].addChangeListener(itemListener);
        String ostr = owner.getOptionsString();
        // An exact "All" selects the All row itself rather than the individual boxes.
        if (ostr.equals("All"))
            allBox.setSelected(true);
        else {
            // Names are matched exactly and case-sensitively against box texts; unknown names are
            // ignored and duplicates are harmless.
            String[] orig_ostr = ostr.split(",");
            for (String s : orig_ostr) {
                for (int i = 0; i < count; i++) {
                    if (s.equals(itemBoxes[i].getText()))
                        itemBoxes[i].setSelected(true);
                }
            }
        }
        JPanel cp = new JPanel(new BorderLayout());
        cp.setBorder(SwingUtils.createEmptyBorder(7, 10, 10, 10));
        cp.add(ap, BorderLayout.CENTER);
        cp.add(createButtonPanel(), BorderLayout.SOUTH);
        setContentPane(cp);
    }

    @Override
    public void onOk() {
        // Cleared first so a repeated OK does not accumulate earlier choices.
        selectedOptions.clear();
        ConfigIterator cit = family.iterator();
        if (cit == null)
            return;
        int count = family.size();
        // Only state 1 yields "All". In the other states the checked names are listed, so state 0
        // gives an empty list.
        if (allBox.getState() == 1)
            selectedOptions.pushBack("All");
        else {
            for (int i = 0; i < count; i++) {
                if (itemBoxes[i].isSelected())
                    selectedOptions.pushBack(itemBoxes[i].getText());
            }
        }
        owner.setSelectedOptions(selectedOptions);
        super.onOk();
    }
}
