package ui.frmwork.resources;

/**
 * A resource, under the name some panels give the type of their resource parameter.
 */
public interface Resources extends Resource {
}
