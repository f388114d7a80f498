/*
 * Listens to the output-format radio buttons and to the write-output check box of
 * PowerSettingsPanel. A newly selected format button sets the chooser's extension from its own
 * lower-cased text, rewrites an .xml or .txt suffix already typed in the file name and sets which
 * write modes are allowed; the check box enables or disables the whole output-format group.
 */
package ui.power.dialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.radio.ResourceRadioButton;

class FileTypeListener implements ItemListener
{
    final PowerSettingsPanel dialog;

    FileTypeListener( PowerSettingsPanel dialog )
    {
        this.dialog = dialog;
    }

    public void itemStateChanged( ItemEvent event )
    {
        // file type radio button listener
        if ( event.getStateChange() == ItemEvent.SELECTED && event.getSource() instanceof ResourceRadioButton )
        {
            String extension = ( ( ResourceRadioButton )event.getSource() ).getText().toLowerCase();
            dialog.outputFileChooser.setExtensions( new String[] { extension } );

            String fineName = dialog.outputFileChooser.getFileNameField().getText();
            if ( StringUtils2.isValid( fineName ) )
            {
                // The last dot marks the suffix: for "power.XML" the index is 5, oldExtension is
                // ".xml", and the base "power" is passed with the new extension to
                // FileUtils2.withExtension; any other suffix is left as typed.
                int extensionIndex = fineName.lastIndexOf( "." );
                if ( extensionIndex != -1 )
                {
                    String oldExtension = fineName.substring( extensionIndex ).toLowerCase();
                    if ( ".xml".equals( oldExtension ) || ".txt".equals( oldExtension ) )
                    {
                        fineName = fineName.substring( 0, extensionIndex );
                        fineName = FileUtils2.withExtension( fineName, extension );
                        dialog.outputFileChooser.getFileNameField().setText( fineName );
                    }
                }
            }

            // XML output forces overwrite and disables append, while TXT makes both modes
            // available again.
            if ( "xml".equals( extension ) )
            {
                dialog.overwriteRadio.setSelected( true );
                dialog.appendRadio.setEnabled( false );
            }
            if ( "txt".equals( extension ) )
            {
                dialog.overwriteRadio.setEnabled( true );
                dialog.appendRadio.setEnabled( true );
            }
        }
        if ( dialog.writeOutputCheck.equals( event.getSource() ) )
        {
            boolean enable = dialog.writeOutputCheck.isSelected();
            dialog.outputFormatLabel.setEnabled( enable );
            dialog.txtRadio.setEnabled( enable );
            dialog.xmlRadio.setEnabled( enable );
            dialog.overwriteRadio.setEnabled( enable );
            dialog.appendRadio.setEnabled( enable );
        }
    }
}
