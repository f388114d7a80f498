/*
 * A scroll pane that wraps the given renderer component and names itself after the owning
 * PackageView2, with "_editor" appended to that name.
 */
package ui.views.packageview;

import com.jidesoft.swing.JideScrollPane;

import java.awt.Component;

/**
 * Scroller.
 * 
 */
class PackageScrollPane extends JideScrollPane {

    
    @Override
    public String getName() {
    
        return owner.getName() + "_editor";
    }        


    /** Owning view */
    final PackageView2 owner; 


    PackageScrollPane(PackageView2 owner, Component renderer) {
    
        super(renderer);
        this.owner = owner;
    }
}
