/*
 * Tests one item against a command string, as used by NocParamSet.anyMatch.
 */
package ui.data.coregen.axinoc.qos;

public interface ParamMatcher<T> {

	boolean matches(T t, String command);

}
