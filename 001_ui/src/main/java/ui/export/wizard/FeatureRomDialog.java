/*
 * Edits the Feature ROM properties of the wizard's platform in a modal dialog opened from the
 * flash memory page. createContent builds one check box or text field per property and queues a
 * matching setter as a Runnable, so nothing reaches the platform while the user edits. okPressed
 * validates the four CDMA base addresses and only then runs every queued setter in creation order
 * before closing. If a check fails, it shows a message and leaves the dialog open with the
 * platform unchanged.
 */
package ui.export.wizard;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.CustomOptionPane;

class FeatureRomDialog extends BaseDialog
{
    /**
     * Source of the platform model, reached as flashPage.wizard.platform.
     */
    final FlashMemoryPage flashPage;
    /**
     * Unlike the other controls, the four CDMA fields are kept as fields because okPressed must
     * read and validate them.
     */
    private ResourceTextField cdmaAddress0;
    private ResourceTextField cdmaAddress1;
    private ResourceTextField cdmaAddress2;
    private ResourceTextField cdmaAddress3;
    /**
     * Deferred writes to the platform, one per control; createContent fills this list and only a
     * successful okPressed runs it.
     */
    private List<Runnable> applyActions = new ArrayList<>();
    
    public FeatureRomDialog(final FlashMemoryPage flashPage, final Component component)
    {
        super(component, "Feature ROM", true);
        
        this.flashPage = flashPage;

        // init is called after flashPage is assigned, because building the content reads the
        // platform through it.
        this.init();
    }
    
    @Override
    protected String getDescription()
    {
        return "Identify capabilities of the Feature ROM, to allow 'platforminfo' to report them.";
    }

    @Override
    protected Resource getHelpResource()
    {
        return null;
    }

    @Override
    protected Component createContent()
    {
        final FormBuilder builder = new FormBuilder(false);
        
        // Row counter shared by all controls, so each control takes the next row in the order
        // written here.
        int row = 0;
        
        {
            final ResourceCheckBox auroraEnabled = builder.addCheckBox(0, row++, "Aurora link enabled", this.flashPage.wizard.platform.isAuroraLinkEnabled(), null, true, true);
            // The lambda captures the control rather than its value, so the setter reads the box
            // state at OK time.
            this.applyActions.add(() -> this.flashPage.wizard.platform.setAuroraLinkEnabled(auroraEnabled.isSelected()));
        }
        
        {
            final ResourceCheckBox powerTye = builder.addCheckBox(0, row++, "Has MB based power monitoring", this.flashPage.wizard.platform.hasMbPowerMonitoring(), null, true, true);
            this.applyActions.add(() -> this.flashPage.wizard.platform.setMbPowerMonitoring(powerTye.isSelected()));
        }
        
        {
            final ResourceCheckBox schedulerEnabled = builder.addCheckBox(0, row++, "Has MB based scheduler", this.flashPage.wizard.platform.hasMbScheduler(), null, true, true);
            this.applyActions.add(() -> this.flashPage.wizard.platform.setMbScheduler(schedulerEnabled.isSelected()));
        }
        
        {
            // The text goes to the platform exactly as typed; this dialog checks only the CDMA
            // addresses.
            final ResourceTextField romType = builder.addTextField(0, row++, "ROM type [0-7]:", this.flashPage.wizard.platform.getRomType(), null, true, false);
            this.applyActions.add(() -> this.flashPage.wizard.platform.setRomType(romType.getText()));
        }
        {
            final ResourceTextField debugType = builder.addTextField(0, row++, "Debug type [0-15]:", this.flashPage.wizard.platform.getDebugType(), null, true, false);
            this.applyActions.add(() -> this.flashPage.wizard.platform.setDebugType(debugType.getText()));
        }
        
        {
            this.cdmaAddress0 = builder.addTextField(0, row++, "CDMA base address 0:", this.flashPage.wizard.platform.getCdmaBaseAddress0(), null, true, false);
            this.cdmaAddress0.setColumns(12);
            this.applyActions.add(() -> this.flashPage.wizard.platform.setCdmaBaseAddress0(this.cdmaAddress0.getText()));
        }
        
        {
            this.cdmaAddress1 = builder.addTextField(0, row++, "CDMA base address 1:", this.flashPage.wizard.platform.getCdmaBaseAddress1(), null, true, false);
            this.cdmaAddress1.setColumns(12);
            this.applyActions.add(() -> this.flashPage.wizard.platform.setCdmaBaseAddress1(this.cdmaAddress1.getText()));
        }
        
        {
            this.cdmaAddress2 = builder.addTextField(0, row++, "CDMA base address 2:", this.flashPage.wizard.platform.getCdmaBaseAddress2(), null, true, false);
            this.cdmaAddress2.setColumns(12);
            this.applyActions.add(() -> this.flashPage.wizard.platform.setCdmaBaseAddress2(this.cdmaAddress2.getText()));
        }
        
        {
            this.cdmaAddress3 = builder.addTextField(0, row++, "CDMA base address 3:", this.flashPage.wizard.platform.getCdmaBaseAddress3(), null, true, false);
            this.cdmaAddress3.setColumns(12);
            this.applyActions.add(() -> this.flashPage.wizard.platform.setCdmaBaseAddress3(this.cdmaAddress3.getText()));
        }
        
        {
            final ResourceCheckBox peer2Peer = builder.addCheckBox(0, row++, "Bar 2 is a peer to peer bar", this.flashPage.wizard.platform.isBar2PeerToPeer(), null, true, true);
            this.applyActions.add(() -> this.flashPage.wizard.platform.setBar2PeerToPeer(peer2Peer.isSelected()));
        }
        
        {
            final ResourceCheckBox clockThrottling = builder.addCheckBox(0, row++, "Has clock throttling", this.flashPage.wizard.platform.hasClockThrottling(), null, true, true);
            this.applyActions.add(() -> this.flashPage.wizard.platform.setClockThrottling(clockThrottling.isSelected()));
        }
        
        {
            final ResourceCheckBox passThroughEnabled = builder.addCheckBox(0, row++, "Has passthru trans", this.flashPage.wizard.platform.hasPassthruTrans(), null, true, true);
            this.applyActions.add(() -> this.flashPage.wizard.platform.setPassthruTrans(passThroughEnabled.isSelected()));
        }
        
        {
            final ResourceTextField maxPower = builder.addTextField(0, row++, "Max power limit (W):", this.flashPage.wizard.platform.getMaxPowerLimit(), null, true, false);
            this.applyActions.add(() -> this.flashPage.wizard.platform.setMaxPowerLimit(maxPower.getText()));
        }
        
        {
            final ResourceTextField maxTemp = builder.addTextField(0, row++, "Max temp limit (C):", this.flashPage.wizard.platform.getMaxTempLimit(), null, true, false);
            this.applyActions.add(() -> this.flashPage.wizard.platform.setMaxTempLimit(maxTemp.getText()));
        }
        
        return builder;
    }

    @Override
    public void okPressed()
    {
        final ResourceTextField[] cdmaAddresses = { this.cdmaAddress0, this.cdmaAddress1, this.cdmaAddress2, this.cdmaAddress3 };
        // numberFound becomes true when any address is non-empty. numberNotFound, despite its
        // name, stays true only while every address is non-empty.
        boolean numberFound = false;
        boolean numberNotFound = true;
        for (final ResourceTextField tf : Arrays.asList(cdmaAddresses))
        {
            final String text = tf.getText();
            numberFound |= !text.isEmpty();
            numberNotFound &= !text.isEmpty();
            // Empty fields skip both checks. Taking at most two characters keeps substring in
            // range for one-character input: "7" yields "7", which fails the prefix test.
            if (!text.isEmpty() && !text.substring(0, Math.min(2, text.length())).equalsIgnoreCase("0x"))
            {
                CustomOptionPane.showTextDialog(this, String.format("Address %s must start with '0x'.", text), "Invalid Address", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Lower-casing first lets "0X1F" pass as "0x1f". Input of "0x" alone, or "0xg1", fails
            // because only hex digits may follow the prefix and there must be at least one.
            if (!text.isEmpty() && !text.toLowerCase().matches("^0x[a-f0-9]+$"))
            {
                CustomOptionPane.showTextDialog(this, String.format("%s must be a hexadecimal address.", text), "Invalid Address", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }
        // Either all CDMA addresses are set or none of them
        if (numberFound && !numberNotFound)
        {
            // Example: if only address 0 is set, to "0x10", then numberFound is true and
            // numberNotFound is false, so this message appears and nothing is applied.
            CustomOptionPane.showTextDialog(this, String.format("All CDMA addresses must be set."), "CDMA Addresses", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Reached only after every check passes; the setters run in the order the controls were
        // created.
        for (final Runnable r : this.applyActions)
        {
            r.run();
        }
        // Closes the dialog only after the platform has been updated.
        super.okPressed();
    }
}
