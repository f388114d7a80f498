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

    // The roles of the options as the wizard names them: the first option orders the file early
    // (before the tool's own constraints), the second uses it in synthesis, the third in
    // implementation.

    public boolean isEarly() { return scoped; }

    public void setEarly(boolean value) { scoped = value; }

    public boolean getSynthFlag() { return keepHierarchy; }

    public void setSynthFlag(boolean value) { keepHierarchy = value; }

    public boolean isForSynthesis() { return keepHierarchy; }

    public boolean getImplFlag() { return enabled; }

    public void setImplFlag(boolean value) { enabled = value; }

    public boolean isForImplementation() { return enabled; }
}
