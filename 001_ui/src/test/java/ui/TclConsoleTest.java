/*
 * Each case passes a script to the console and checks the completion code and the result as one
 * "CODE RESULT" string, with 0 for success and 1 for an error. Variables set by one call are read
 * by later calls in the same test; for example, a is set at 30 and substituted at 32. The last
 * test also registers a listener and checks the error text that the console reports to it.
 */
package ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules of Tcl that the commands of the console rest on: grouping, substitution, lists,
 * procedures and expressions, and the errors of a command, as the console evaluates them.
 */
class TclConsoleTest {

  private final TclConsole console = TclConsole.getInstance();

  /** The completion code and the result of a command, as "CODE RESULT". */
  private String eval(String command) {
    // The silent form returns only the completion code, so the result has to be read separately.
    int code = console.evalTclCommandSilently(command);
    // The result is read after the call and holds either the value or the error message.
    return code + " " + console.getTclResult();
  }

  @Test
  void bracesQuotesAndBackslashesGroupAndSubstitute() {
    assertEquals("0 5", eval("set a 5"));
    assertEquals("0 {x $a [y]}", eval("list {x $a [y]}"));
    // Inside the quotes, $a becomes 5 and the bracket becomes 10, which gives one word, "v=5 10";
    // list braces it because it holds a space.
    assertEquals("0 {v=5 10}", eval("list \"v=$a [expr {$a*2}]\""));
    // The empty word comes back as {}, and a lone escaped brace stays escaped in the list's text.
    assertEquals("0 {a b} {c d} {} \\{", eval("list {a b} \"c d\" {} \\{"));
    assertEquals("0 ABA", eval("set b \\x41\\u0042\\101"));
    assertEquals("0 a b c", eval("list {*}{a b} c"));
    // A comment after a semicolon needs ;# to be read as a comment.
    assertEquals("0 3", eval("# a comment\nset c 1; set d 2 ;# another\nexpr {$c + $d}"));
    assertEquals("0 {a b} {c {d e}}", eval("list [list a b] [list c [list d e]]"));
    assertEquals("0 3", eval("set arr(x) 1; set arr(y) 2; set i x; expr {$arr($i) + $arr(y)}"));
    assertEquals("0 c d", eval("lindex {a b {c d}} end"));
  }

  @Test
  void proceduresLoopsAndExpressions() {
    // In f 1 2 p q, x is 1 and y is 2, so the sum is 3, and args holds p q, whose length is 2.
    assertEquals("0 3-2", eval("proc f {x {y 2} args} { return [expr {$x + $y}]-[llength $args] }; f 1 2 p q"));
    assertEquals("0 1=2,3=4,", eval("set r {}; foreach {k v} {1 2 3 4} { append r $k=$v, }; set r"));
    assertEquals("0 yes", eval("if {1 > 2} {set z no} elseif {\"a\" eq \"a\"} {set z yes} else {set z other}"));
    // The loop breaks at i == 3, so only 0, 1 and 2 are appended.
    assertEquals("0 012", eval("set s {}; for {set i 0} {$i < 5} {incr i} { if {$i == 3} break; append s $i }; set s"));
    // -7 / 2 gives -4 because integer division rounds down, and the && stops at 0, so the error is
    // never raised.
    assertEquals("0 7 -4 3.0 0", eval("list [expr 1 + 2 * 3] [expr {-7 / 2}] [expr {1.5 * 2}] [expr {0 && [error never]}]"));
    assertEquals("0 1 boom", eval("list [catch {error boom} m] $m"));
  }

  @Test
  void aScriptIsSourcedAndAReturnEndsIt(@TempDir Path folder) throws Exception {
    Path script = folder.resolve("s.tcl");
    Files.writeString(script, "set inScript [info script]\nreturn done\nset never 1\n");
    // The return ends the sourced script, and its value becomes the result of source.
    assertEquals("0 done", eval("source {" + script + "}"));
    // never is unset because the return stopped the script before that line.
    assertEquals("0 " + script + " 0", eval("list $inScript [info exists never]"));
  }

  @Test
  void aFaultyCommandFailsWithItsErrorShownAsAnError() {
    List<String> errors = new ArrayList<>();
    console.addListener(new ConsoleListener() {
      @Override
      public void onStatusText(String text) {
      }

      @Override
      public void onErrorText(String text) {
        errors.add(text);
      }
    });
    // Unlike the silent form, this call passes the error text to the listeners.
    assertEquals(1, console.evalTclCommand("get_proprety PART"));
    assertEquals(List.of("invalid command name \"get_proprety\""), errors);
    assertEquals("1 missing close-brace", eval("set y {unclosed"));
    assertEquals("1 extra characters after close-quote", eval("set y \"abc\"x"));
    assertEquals("1 wrong # args: should be \"set varName ?newValue?\"", eval("set"));
    assertEquals("1 can't read \"nothing\": no such variable", eval("set nothing"));
  }
}
