/*
 * Keeps the shown diff pair names in step with the name field. Every insert, remove or attribute
 * change reruns updateDiffPairName, which rebuilds the text from the current name.
 */
package ui.createport;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class NameChangeListener implements DocumentListener
{
    final CreatePortDialog owner;

    NameChangeListener(CreatePortDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void insertUpdate(DocumentEvent event)
    {
        owner.updateDiffPairName();
    }

    @Override
    public void removeUpdate(DocumentEvent event)
    {
        owner.updateDiffPairName();
    }

    @Override
    public void changedUpdate(DocumentEvent event)
    {
        owner.updateDiffPairName();
    }
}
