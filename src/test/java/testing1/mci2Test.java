/*
 * JUnit tests that drive the mci2 component through each way in: main printing an answer, testing1
 * in its list, array and nargout forms, construction from a folder or from options, disposal, and
 * calls forwarded over RMI. Most tests create an mci2, call testing1 and dispose it in a finally
 * block, so the runtime is released even when an assertion fails. The TemporaryFolder rule gives
 * each test fresh folders for archives and extract locations. The expected numbers assume the
 * packaged testing1 adds its inputs, as the assertions show.
 */
package testing1;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class mci2Test {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Numeric outputs come back as double[], so this reads the first element; a text output would
     * fail the cast.
     */
    private static double sum(Object out) {
        return ((double[]) out)[0];
    }

    @Test
    public void mainPrintsTheSumOfItsWords() {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes every print reach the buffer before the assertion reads it.
        System.setOut(new PrintStream(out, true));
        try {
            mci2.main(new String[] {"1", "2", "3"});
        } finally {
            System.setOut(stdout);
        }
        // The words go in as text, and the expected line is the answer as displayed, with the
        // trailing newline trimmed.
        assertEquals("ans = 6", out.toString().trim());
    }

    @Test
    public void testing1SumsItsInputsInEachForm() throws Exception {
        mci2 m = new mci2();
        try {
            // One null slot asks for one output (nargout = 1); the call fills slot 0.
            List<Object> lhs = new ArrayList<>(Arrays.asList((Object) null));
            // Integer, String and Double mixed: 1 + 2 + 3.5 gives 6.5.
            m.testing1(lhs, Arrays.asList(1, "2", 3.5));
            assertEquals(6.5, sum(lhs.get(0)), 0);
            Object[] out = new Object[1];
            // A vector plus a scalar adds elementwise: [1 2] + 10 gives [11 12].
            m.testing1(out, new Object[] {new double[] {1, 2}, 10});
            assertArrayEquals(new double[] {11, 12}, (double[]) out[0], 0);
            // Asking for one output with no inputs gives 0.
            assertEquals(0, sum(m.testing1(1)[0]), 0);
            // Asking for no outputs returns an empty array.
            assertEquals(0, m.testing1(0, 1).length);
            try {
                // Five inputs exceed what testing1 takes, so the call is refused before anything
                // runs.
                m.testing1(1, 1, 2, 3, 4, 5);
                fail();
            } catch (MWException e) {
                assertEquals("Too many input arguments", e.getMessage());
            }
        } finally {
            m.dispose();
        }
    }

    @Test
    public void invokeRejectsWhatTheFunctionCannotTakeOrGive() throws Exception {
        mci2 m = new mci2();
        try {
            try {
                // Two output slots exceed the single output testing1 gives.
                m.testing1(new Object[2], new Object[] {1});
                fail();
            } catch (MWException e) {
                assertEquals("Too many output arguments", e.getMessage());
            }
            try {
                // A plain Object has no form the function can take.
                m.testing1(1, new Object());
                fail();
            } catch (MWException e) {
                assertTrue(e.getMessage().startsWith("Unsupported input type"));
            }
            try {
                // Vectors of lengths 2 and 3 cannot be added; the message is passed to assertTrue
                // to show it if the check fails.
                m.testing1(1, new double[] {1, 2}, new double[] {1, 2, 3});
                fail();
            } catch (MWException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("nonconformant"));
            }
        } finally {
            m.dispose();
        }
    }

    @Test
    public void aFolderComponentRunsItsOwnFunction() throws Exception {
        File folder = tmp.newFolder();
        // This testing1 formats a*b as text, so its answer can only come from this folder and not
        // from the packaged function.
        Files.writeString(folder.toPath().resolve("testing1.m"),
                "function out = testing1(a, b)\n  out = sprintf('%d*%d=%d', a, b, a * b);\nend\n");
        mci2 m = new mci2(folder.getPath());
        try {
            // A text output comes back as a String: 2*3 gives "2*3=6".
            assertEquals("2*3=6", m.testing1(1, 2, 3)[0]);
        } finally {
            m.dispose();
        }
        try {
            // An empty folder holds no testing1.m, so construction itself fails.
            new mci2(tmp.newFolder().getPath());
            fail();
        } catch (MWException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("No archive testing1.m in the folder"));
        }
    }

    @Test
    public void optionsWithoutASourceRunThePackagedFunction() throws Exception {
        MWComponentOptions options = new MWComponentOptions(new MWCtfExtractLocation(tmp.getRoot().getPath()), null);
        mci2 m = new mci2(options);
        try {
            // With no source given, the packaged function runs: 1 + 2 gives 3.
            assertEquals(3, sum(m.testing1(1, 1, 2)[0]), 0);
        } finally {
            m.dispose();
        }
        // The options passed in still have no source after use.
        assertNull(options.getCtfSource());
    }

    @Test
    public void disposeAllInstancesEndsEveryInstance() throws Exception {
        mci2 a = new mci2();
        mci2 b = new mci2();
        // One call ends both instances; each later call must fail with a message about disposal.
        mci2.disposeAllInstances();
        for (mci2 m : new mci2[] {a, b}) {
            try {
                m.testing1(1, 1);
                fail();
            } catch (MWException e) {
                assertTrue(e.getMessage().contains("disposed"));
            }
        }
    }

    @Test
    public void testing1RunsOverRmi() throws Exception {
        mci2 m = new mci2();
        // A dynamic proxy implements mci2Remote by looking up the mci2 method with the same name
        // and parameter types and invoking it on m.
        mci2Remote forwarder = (mci2Remote) Proxy.newProxyInstance(mci2Remote.class.getClassLoader(),
                new Class<?>[] {mci2Remote.class}, (proxy, method, args) -> {
                    try {
                        return mci2.class.getMethod(method.getName(), method.getParameterTypes()).invoke(m, args);
                    } catch (InvocationTargetException e) {
                        // The function's own exception is unwrapped from the reflection wrapper
                        // and sent over RMI as the cause.
                        throw new RemoteException("testing1 failed", e.getCause());
                    }
                });
        // Port 0 lets RMI pick a free port; calls through the returned stub cross RMI before
        // reaching m.
        mci2Remote stub = (mci2Remote) UnicastRemoteObject.exportObject(forwarder, 0);
        try {
            assertEquals(7, sum(stub.testing1(1, 3, 4)[0]), 0);
            // Disposing through the stub disposes m, since the proxy forwards dispose too.
            stub.dispose();
        } finally {
            // Forced unexport ends the export even if a call is still in progress.
            UnicastRemoteObject.unexportObject(forwarder, true);
        }
    }
}
