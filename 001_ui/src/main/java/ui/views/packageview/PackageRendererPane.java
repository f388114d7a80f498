/*
 * A renderer bound to a PackageView2 that passes the view to its superclass and takes its name
 * from the view's name.
 */
package ui.views.packageview;

/**
 * Renderer.
 * 
 */
class PackageRendererPane extends PackageRenderer {


    @Override
    public String getName() {
    
        return owner.getName() + "_scrollPane";
    }
    
    
        PackageRendererPane(PackageView2 owner) {
        
        super( owner );
        this.owner = owner;
    }


    /** Owning view */
    final PackageView2 owner; 
}
