/*
 * Checks what ReflectionDemo.main prints, that a Thread1 raises a named int field of its target to
 * 1000, and that a missing or non-int field is reported while the thread still finishes. Standard
 * output is redirected to an in-memory buffer before each test and restored after, so the tests
 * can read the printed text.
 */
package velrevik;

import static org.junit.Assert.*;

import java.awt.geom.Point2D;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ReflectionDemoTest {
    /**
     * Saved before any redirection so restore can put the real stream back for later tests.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void capture() {
        // Autoflush makes each println reach the buffer before the assertions read it.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    @Test
    public void demoPrintsADotPerWriteAndBothDoneLines() {
        ReflectionDemo.main(new String[0]);
        // Trimming drops the trailing newline, so endsWith can match the final line.
        String printed = out.toString().trim();
        assertEquals(1000, printed.chars().filter(c -> c == '.').count());
        assertTrue(printed.contains("threadOne - done"));
        assertTrue(printed.endsWith("main - done"));
    }

    @Test
    public void threadAddsOneOnEachPass() throws InterruptedException {
        ReflectionDemo demo = new ReflectionDemo();
        Thread1 t1 = new Thread1("adder", demo, "sharedVar");
        t1.start();
        // Joining waits for all 1000 passes before the field is read.
        t1.join();
        assertEquals(1000, demo.sharedVar);
    }

    @Test
    public void threadPrintsAndGoesOnForAMissingOrNonIntegerField() throws InterruptedException {
        Thread1 missing = new Thread1("missing", new ReflectionDemo(), "noSuchVar");
        // The x field of Point2D.Double is a double, so the run is expected to print a
        // ClassCastException.
        Thread1 notInteger = new Thread1("notInteger", new Point2D.Double(), "x");
        missing.start();
        notInteger.start();
        missing.join();
        notInteger.join();
        String printed = out.toString();
        assertTrue(printed.contains("ignoring java.lang.NoSuchFieldException: noSuchVar"));
        assertTrue(printed.contains("missing - done"));
        assertTrue(printed.contains("java.lang.ClassCastException"));
        assertTrue(printed.contains("notInteger - done"));
    }
}
