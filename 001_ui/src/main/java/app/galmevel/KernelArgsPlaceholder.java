package app.galmevel;

/**
 * Declares a public class with no fields or methods.
 */
public class KernelArgsPlaceholder
{
}
