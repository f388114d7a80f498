/*
 * Swing action bound to the export page's Finish button; performing it asks the page's wizard to
 * run the export.
 */
package ui.export.wizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FinishAction2 extends AbstractAction
{
    final ExportPage exportPage;
    
    FinishAction2(ExportPage exportPage, String name)
    {
        super(name);
        this.exportPage = exportPage;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e)
    {
        exportPage.wizard.finishExport();
    }
}
