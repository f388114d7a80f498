package ui.frmwork.resource;

import ui.frmwork.resources.Resource;

/**
 * A component that carries the resource its text, tooltip and script name come from.
 */
public interface ResourceHolder {

    /** The resource of this component, or null when it has none. */
    Resource getResource();

    /**
     * Gives the component another resource. A holder whose resource is fixed when it is made does
     * not override this and refuses.
     */
    default void setResource(Resource resource) {
        // Callers that may get any holder must expect UnsupportedOperationException here.
        throw new UnsupportedOperationException(getClass().getName() + " keeps the resource it was made with");
    }
}
