package ui.export.wizard;

/**
 * A synthesis or implementation constraint file and its options.
 */
class ConstraintFile {
    
    private String path;
    private boolean scoped;
    private boolean enabled;
    private boolean keepHierarchy;

    /**
     * The parameter order is scope, keepHierarchy, enabled, which differs from the field order.
     * Instances are mutable and shared with every list copy the model hands out.
     */
    public ConstraintFile(String path, boolean scope, boolean keepHierarchy, boolean enabled) {

        this.path = path;
        this.scoped = scope;
        this.keepHierarchy = keepHierarchy;
        this.enabled = enabled;
    }
    
    public String getPath() { return path; }
    
    public void setPath(String value) { path = value; }
    
    public boolean isScoped() { return scoped; }
    
    public void setScoped(boolean value) { this.scoped = value; }

    public boolean isKeepHierarchy() { return this.keepHierarchy; }
    
    public void setKeepHierarchy(boolean value) { this.keepHierarchy = value; }
    
    public boolean isEnabled() { return enabled; }
    
    public void setEnabled(boolean value) { this.enabled = value; }
}
