package ui.views;

import java.awt.Component;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import ui.boards.widgets.BaseDialog;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.packaging.PackageInfo;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.swing.radio.ResourceRadioButton;

/***
 * modal dialog to get info needed to construct a DCI cascade
 */
class AddCascadeDialog extends BaseDialog
{
    /**
     * The slave list is the caller's list, and onOk edits it in place.
     */
    private ConstraintHolder master;
    private List<ConstraintHolder> slaves;
    private ButtonGroup buttonGroup;

    /***
     * constructs the dialog
     * @param master the master candidate
     * @param slaves the slave candidates
     */
    public AddCascadeDialog(DciCascadeView owner, ConstraintHolder master, List slaves)
    {
        super(owner.editor.getOwnerWindow(),
            "DeviceConstraintsView.DciCascadeUI.AddCascadeDialog");
        this.owner = owner;
        this.master = master;
        this.slaves = slaves;

        // Fields are assigned before init(), because createBankSelectionPanel reads master and
        // slaves.
        init();
        pack();
        // The packed size becomes the minimum so the radio buttons can't be squeezed out of view.
        setMinimumSize(getPreferredSize());
    }

    /***
     * pops up the dialog centered on the io bank tree in the editor
     * @param name ignored
     */
    @Override
    public void setLocationRelativeTo(Component name)
    {
        // The argument is ignored; the dialog always centers on the owner's tree.
        super.setLocationRelativeTo(owner.tree);
    }

    /***
     * retrieves the master bank
     * @return the master
     */
    public ConstraintHolder getMaster()
    {
        return master;
    }

    /***
     * retrieves the slave bank list
     * @return the slave list
     */
    public List<ConstraintHolder> getSlaves()
    {
        return slaves;
    }

    /***
     * build up the instruction text
     * @return instruction text
     */
    @Override
    protected String getInstructionText()
    {
        // Called while the dialog is built, so it sets the title as well.
        setTitle("Add Dci Cascade");
        return "Select an I/O bank to be the master of the new DCI cascade.";
    }

    /***
     * get the key for the help page
     * @return the help ID
     */
    @Override
    protected Resource getHelpKey()
    {
        return Strings2.DeviceConstraintsView_SELECT_IO_BANK_TOBE_MASTER;
    }

    /***
     * creates radio buttons of the candidates
     * @return swing component with radio buttons
     */
    @Override
    protected Component createBankSelectionPanel()
    {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));

        // stack radio buttons into button group
        buttonGroup = new ButtonGroup();
        // The proposed master comes first and is preselected. Button text is the bank's toString,
        // which getSelectedBank parses back into an id.
        buttonGroup.add(new ResourceRadioButton(master.toString(), true, (Resource) null));
        for (ConstraintHolder slave : slaves)
        {
            buttonGroup.add(new ResourceRadioButton(slave.toString(), false, (Resource) null));
        }

        // take the buttons from the button group and add them to the panel
        for (Enumeration e = buttonGroup.getElements(); e.hasMoreElements();)
        {
            buttonPanel.add((Component)e.nextElement());
        }

        buttonPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        return buttonPanel;
    }

    /***
     * handles the OK button
     */
    @Override
    public void onOk()
    {
        ConstraintHolder selected = getSelectedBank();

        // another bank than the proposed master was chosen: swap it into the
        // master role and put the proposed master back on the slave list
        if (!selected.equals(master))
        {
            // Example: master A with slaves [B, C], and C picked. The slaves become [A, B, C],
            // then C is removed, leaving master C with slaves [A, B].
            slaves.add(0, master);
            master = selected;

            slaves.remove(master);
        }

        super.onOk();
    }

    /***
     * fetches the io bank from the button group.  expected to find something.
     * @return the selected bank.
     */
    private ConstraintHolder getSelectedBank()
    {
        // search contents of button group for selected button
        for (AbstractButton b : Collections.list(buttonGroup.getElements()))
        {
            if (b.isSelected())
            {
                // string contains "I/O Bank xxx", strip out number to get bank id
                String bankId = b.getText().replaceAll("[^0-9]+", "");

                // find the io bank
                return owner.editor.getConstraintData().getBankTable().findBank(
                    PackageInfo.parseBankId(bankId));
            }
        }

        // Not reached in use, since the master's button starts selected and a radio group can't be
        // cleared by clicking.
        assert false : "should never get here";
        return null;
    }

    final DciCascadeView owner;
}
