package ui.frmwork.resource;

import ui.frmwork.resources.Resource;

/**
 * A component that carries the resource its text, tooltip and script name come from.
 */
public interface ResourceHolder {

    /** The resource of this component, or null when it has none. */
    Resource getResource();
}
