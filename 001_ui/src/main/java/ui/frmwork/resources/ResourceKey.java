package ui.frmwork.resources;

import ui.frmwork.resource.ResourceId;

/**
 * The resource of a text constant (see ui.strings.Strings2 and the other text tables). It is a
 * resource under each of the names that panels give the type of their resource parameter, so a
 * constant can be passed to any of them.
 */
public interface ResourceKey extends ResourceId, ResourceSet, Resources {
}
