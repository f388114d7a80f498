package ui.views.flow.navigator;

import ui.views.workspace.DialogOwner;

class RootNode extends NavigatorNode {

    // Constructor
    RootNode( DialogOwner context ) {
        // Always visible and enabled, because with no command findState returns null and the base
        // checks would report false.
        super( context, null, null, false ); // the root is never a command
    }

    // Model Operations
    public boolean isVisible( DialogOwner context ) {
        return true;
    }

    public boolean isEnabledFor( DialogOwner context ) {
        return true;
    }
}
