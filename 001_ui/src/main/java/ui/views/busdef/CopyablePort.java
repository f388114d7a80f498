/*
 * Copy of a definition entry's data, built with false as the second argument. Its text shows the
 * display name followed by the identifier key in parentheses, such as "Name (key)".
 */
package ui.views.busdef;

import ui.data.coregen.DefinitionEntry;

class CopyablePort extends DefinitionEntry {
	final CopyPortsAction action;
	
    CopyablePort(CopyPortsAction action, DefinitionEntry portToCopy) {
        super(DefinitionEntry.getData(portToCopy), false);
        this.action = action;
    }
    
    @Override
    public String toString() {
        return String.format("%s (%s)", getDescriptor().getDisplayName(), getIdentifier().getKey());
    }
}
