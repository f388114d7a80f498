/*
 * Matcher that treats the value as a NocParamSet and reports whether its name equals the test
 * string exactly, with case counted.
 */
package ui.data.coregen.axinoc.qos;

public class NameFilterImpl implements ParamMatcher {
   final NocParamHolder owner;

   public NameFilterImpl(NocParamHolder owner) {
      this.owner = owner;
   }

   public boolean nameEquals(NocParamSet set, String name) {
      return set.getName().equals(name);
   }

   @Override
   public boolean matches(Object value, String test) {
      // A value that is not a NocParamSet throws ClassCastException.
      return this.nameEquals((NocParamSet)value, test);
   }
}
