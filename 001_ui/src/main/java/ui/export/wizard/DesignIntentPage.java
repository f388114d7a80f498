/*
 * Builds the design-intent step of the platform export wizard. Two radio buttons choose embedded
 * or PCIe use, and two check boxes toggle the external-host and server-managed flags on the shared
 * wizard.platform model. Each radio button writes all four flags when it is selected, so switching
 * between them overwrites any earlier check box choices. The check boxes write their own flag on
 * every change and also listen to the platform, so a radio selection that changes a flag shows up
 * in the matching box.
 */
package ui.export.wizard;

import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;

import ui.boards.widgets.FormBuilder;
import ui.utils.setup.checkbox.LabeledCheckBox;
import ui.utils.radio.RadioButtonGroupPanel;
import ui.utils.setup.wizard.WizardLayout;
import ui.utils.setup.wizard.WizardPage2;
import ui.utils.swing.radio.ResourceRadioButton;

public class DesignIntentPage extends WizardPage2
{
    private static final String TITLE = "Design Intent";
    private static final String DESCRIPTION =
        "Set the platform properties to inform downstream tools of the intended use of the target platform's hardware design.";
    
    /**
     * Host wizard whose platform model every control on this page reads when it is built and
     * writes when it changes.
     */
    final PlatformWizardHost wizard;
    
    public DesignIntentPage(PlatformWizardHost wizard)
    {
        super(TITLE, DESCRIPTION, null);
        this.wizard = wizard;
    }
    
    public JComponent createWizardContent()
    {
        FormBuilder builder = new FormBuilder(false, WizardLayout.CONTENT_INSETS);
        
        final RadioButtonGroupPanel panel = new RadioButtonGroupPanel();
        panel.setBackground(this.getBackground());
        
        final String embeddedDescription = "The platform requires SYSROOT or supports a dedicated system boot.";
        // Only the two radio buttons share this group, so selecting one deselects the other; the
        // check boxes sit outside it and can be combined freely.
        final ButtonGroup group = new ButtonGroup();
        {
            final ResourceRadioButton embedded;
            panel.add(embedded = new ResourceRadioButton("Embedded Platform", group, wizard.platform.isEmbedded(), null));
            embedded.setToolTipText(embeddedDescription);
            // Item events fire on both selection and deselection. The isSelected guard means only
            // the newly selected button writes its flags: clicking PCIe also deselects Embedded,
            // and that event does nothing.
            embedded.addItemListener((ItemEvent e) ->
            {
                if (embedded.isSelected())
                {
                    // Embedded clears all three host-related flags, so the two check boxes below
                    // become unchecked through their platform listeners.
                    wizard.platform.setEmbedded(true);
                    wizard.platform.setPcie(false);
                    wizard.platform.setExternalHost(false);
                    wizard.platform.setServerManaged(false);
                }
            });
            embedded.setBackground(this.getBackground());
            embedded.setMnemonic('E');
            
            panel.add(Box.createVerticalStrut(RadioButtonGroupPanel.GAP));
        }
        
        final String description = "The host application connects to the accelerator board over PCIe.";
        final ResourceRadioButton systemManaged;
        panel.add(systemManaged = new ResourceRadioButton("PCIe", group, wizard.platform.isPcie(), null));
        systemManaged.setToolTipText(description);
        systemManaged.addItemListener((ItemEvent e) ->
        {
            if (systemManaged.isSelected())
            {
                // PCIe turns on external host and server managed together with itself.
                wizard.platform.setEmbedded(false);
                wizard.platform.setPcie(true);
                wizard.platform.setExternalHost(true);
                wizard.platform.setServerManaged(true);
            }
        });
        systemManaged.setBackground(this.getBackground());
        systemManaged.setMnemonic('D');
        
        panel.add(Box.createVerticalStrut(RadioButtonGroupPanel.GAP));
        
        final String externalHostDescription = "An external host processor will run part or all of host.exe.";
        final LabeledCheckBox externalHost;
        panel.add(externalHost = new LabeledCheckBox("External host\n" + externalHostDescription, null, wizard.platform.isExternalHost()));
        // Copies the box state to the platform on every toggle, including toggles caused by the
        // platform listener below.
        externalHost.addItemListener((ItemEvent e) ->
        {
            wizard.platform.setExternalHost(externalHost.isSelected());
        });
        // Keeps the box in step when the externalHost property changes elsewhere, such as from the
        // radio button listeners above; other property names are ignored.
        wizard.platform.addPropertyChangeListener((PropertyChangeEvent evt) ->
        {
            if ("externalHost".equals(evt.getPropertyName()))
            {
                externalHost.setSelected(wizard.platform.isExternalHost());
            }
        });
        
        panel.add(Box.createVerticalStrut(RadioButtonGroupPanel.GAP));
        
        final String serverManagedDescription = "An external server will enumerate and then manage the card.";
        final LabeledCheckBox serverManaged;
        panel.add(serverManaged = new LabeledCheckBox("Server managed\n" + serverManagedDescription, null, wizard.platform.isServerManaged()));
        serverManaged.addItemListener((ItemEvent e) ->
        {
            wizard.platform.setServerManaged(serverManaged.isSelected());
        });
        // Same mirroring as the external host box, keyed on the serverManaged property name.
        wizard.platform.addPropertyChangeListener((PropertyChangeEvent evt) ->
        {
            if ("serverManaged".equals(evt.getPropertyName()))
            {
                serverManaged.setSelected(wizard.platform.isServerManaged());
            }
        });
        
        // The whole column of radio buttons and check boxes fills the single cell at column 0, row
        // 0.
        builder.addComponent(0, 0, panel, true);
        
        return builder;
    }

    @Override
    public void setupWizardButtons()
    {
        super.setupWizardButtons();
        // Navigation is refreshed after the base setup, and then the host's chosen follow-up for
        // this page becomes the next page.
        wizard.refreshNavigation();
        wizard.setNextPage(wizard.designIntentNextPage);
    }
}
