/*
 * The launcher (stubs/phone, see README): runs the app on Robolectric, the host here, and takes the
 * user's commands from the terminal. Start it with `mvn -q test-compile exec:java`.
 */
package launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

public class Launcher {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
