/*
 * Builds the flash-memory wizard step, whose controls write the flash interface type, offset and
 * size straight into the shared platform model as the user edits. Below a separator, a button
 * opens the Feature ROM dialog, which edits further platform properties on the same model.
 */
package ui.export.wizard;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

import ui.boards.widgets.FormBuilder;
import ui.utils.setup.wizard.WizardLayout;
import ui.utils.setup.wizard.WizardPage2;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;

public class FlashMemoryPage extends WizardPage2
{
    private static final String TITLE = "Flash Memory";
    private static final String DESCRIPTION = "Set the flash memory properties affecting MCS file creation.";
    
    final PlatformWizardHost wizard;
    
    public FlashMemoryPage(PlatformWizardHost wizard)
    {
        super(TITLE, DESCRIPTION, null);
        this.wizard = wizard;
    }
    
    public JComponent createWizardContent()
    {
        FormBuilder builder = new FormBuilder(false, WizardLayout.CONTENT_INSETS);
        
        {
            FormBuilder groupBuilder = new FormBuilder(false);
            
            int row = 0;
            {
                // The combo lists OutputType's interface types and starts on the platform's
                // current interface. Each selection change stores the chosen item as a String.
                final BlockDesignComboBoxBase typeCombo = groupBuilder.addComboBox(0, row++, "Interface type:", null, OutputType.getInterfaceTypes().iterator(), true, false);
                typeCombo.setSelectedItem(wizard.platform.getFlashInterface());
                typeCombo.addActionListener((ActionEvent e) ->
                {
                    wizard.platform.setFlashInterface((String)typeCombo.getSelectedItem());
                });
            }

            {
                final ResourceTextField addressText = groupBuilder.addTextField(0, row++, "Offset address:", wizard.platform.getFlashOffset(), null, true, false);
                addressText.setColumns(16);
                // Every document edit pushes the whole current text to the platform, so partial
                // input such as "0x" is stored as typed.
                addressText.getDocument().addDocumentListener(new TextChangeListener((String s) -> wizard.platform.setFlashOffset(s)));
            }
            
            {
                // row is not incremented here, so the filler added next sits in column 2 of the
                // same row as the size field.
                final ResourceTextField sizeText = groupBuilder.addTextField(0, row, "Flash size (M):", wizard.platform.getFlashSize(), null, true, false);
                sizeText.setColumns(16);
                sizeText.getDocument().addDocumentListener(new TextChangeListener((String s) -> wizard.platform.setFlashSize(s)));
            }
            
            groupBuilder.addFiller(2, row, true);

            builder.addComponent(0, 0, groupBuilder, true);
        }
        
        {
            FormBuilder groupBuilder = new FormBuilder(false);
            
            int row = 0;
            {
                // The button opens a modal dialog, whose changes reach the platform only when that
                // dialog's OK succeeds.
                groupBuilder.addButton(0, row, "Feature ROM...", null, null, "featureROM", (ActionEvent e) ->
                {
                    showFeatureRomDialog();
                }, false);
                groupBuilder.addLabel(1, row++, "", null, true);
            }
            
            // Page layout: row 0 holds the flash fields, row 1 a separator and row 2 the Feature
            // ROM button.
            builder.addSeparator(0, 1);
            
            builder.addComponent(0, 2, groupBuilder, true);
        }
        
        return builder;
    }
    
    private void showFeatureRomDialog()
    {
        final FeatureRomDialog dialog = new FeatureRomDialog(this, this);
        dialog.showDialog();
    }

    @Override
    public void setupWizardButtons()
    {
        super.setupWizardButtons();
        wizard.refreshNavigation();
        // After navigation is refreshed, the next page is taken from the host's
        // flashMemoryNextPage.
        wizard.setNextPage(wizard.flashMemoryNextPage);
    }
}
