/*
 * Search field that forwards its three callbacks to the owning CommandSearchPanel: a search runs
 * the command lookup, a rebuild recollects the menu items, and a suggestion updates the status
 * message.
 */
package ui.frmwork;

import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.SearchField;

class QuickAccessField extends SearchField
{
    final CommandSearchPanel owner;

    QuickAccessField(CommandSearchPanel owner, String name, Resource source)
    {
        super(name, source);
        this.owner = owner;
    }

    @Override
    public void onSearch()
    {
        owner.runSearch();
    }

    @Override
    public void onRebuild()
    {
        owner.rebuildItems();
    }

    @Override
    public void onSuggestion(String name)
    {
        owner.updateStatus(name);
    }
}
