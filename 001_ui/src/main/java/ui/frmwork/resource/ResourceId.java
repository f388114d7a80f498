package ui.frmwork.resource;

import ui.frmwork.resources.Resource;

/**
 * A resource, under the name some panels give the type of their resource parameter.
 */
public interface ResourceId extends Resource {
}
