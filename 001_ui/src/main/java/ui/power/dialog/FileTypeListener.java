package ui.power.dialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * Handles two sources: the file type radio buttons and the enable check box. One event may go
 * through both branches.
 */
class FileTypeListener implements ItemListener
{
    final PowerSettingsDialog dialog;

    FileTypeListener( PowerSettingsDialog dialog )
    {
        this.dialog = dialog;
    }

    public void itemStateChanged( ItemEvent event )
    {
        // file type radio button listener
        if ( event.getStateChange() == ItemEvent.SELECTED && event.getSource() instanceof ResourceRadioButton )
        {
            // The extension comes from the button's own text, in lower case, such as "xml" or
            // "txt".
            String extension = ( ( ResourceRadioButton )event.getSource() ).getText().toLowerCase();
            dialog.fileNamePanel.setExtensions( new String[] { extension } );

            String fineName = dialog.fileNamePanel.getFileNameField().getText();
            if ( StringUtils2.isValid( fineName ) )
            {
                // Only the last dot counts as the extension, so "a.b.txt" keeps "a.b".
                int extensionIndex = fineName.lastIndexOf( "." );
                if ( extensionIndex != -1 )
                {
                    String oldExtension = fineName.substring( extensionIndex ).toLowerCase();
                    // A name is only renamed when it ends in one of the two known extensions. A
                    // name like "report.csv" stays unchanged.
                    if ( ".xml".equals( oldExtension ) || ".txt".equals( oldExtension ) )
                    {
                        fineName = fineName.substring( 0, extensionIndex );
                        fineName = FileUtils2.withExtension( fineName, extension );
                        dialog.fileNamePanel.getFileNameField().setText( fineName );
                    }
                }
            }

            // Choosing xml forces the xml option on and disables the txt option. Choosing txt
            // enables both options again.
            if ( "xml".equals( extension ) )
            {
                dialog.xmlOption.setSelected( true );
                dialog.txtOption.setEnabled( false );
            }
            if ( "txt".equals( extension ) )
            {
                dialog.xmlOption.setEnabled( true );
                dialog.txtOption.setEnabled( true );
            }
        }
        if ( dialog.enableCheckBox.equals( event.getSource() ) )
        {
            boolean enable = dialog.enableCheckBox.isSelected();
            dialog.optionOne.setEnabled( enable );
            dialog.optionTwo.setEnabled( enable );
            dialog.optionThree.setEnabled( enable );
            dialog.xmlOption.setEnabled( enable );
            dialog.txtOption.setEnabled( enable );
        }
    }
}
