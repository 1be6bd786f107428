package testing1;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The <code>mci2</code> class provides a Java interface to the
 * <code>testing1</code> M-function.
 * The {@link #dispose} method <b>must</b> be called on a <code>mci2</code> instance 
 * when it is no longer needed to ensure that native resources allocated by this class 
 * are properly freed, and the resources associated with the underlying MATLAB runtime 
 * are released.
 * <p>
 * The static method {@link #disposeAllInstances} can be used to release all 
 * <code>mci2</code> instances.
 */
public class mci2 extends MWComponentInstance<mci2>
{
    /**
     * Tracks all instances of this class so that {@link #disposeAllInstances}
     * can release them.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Maintains information used in calling the <code>testing1</code> M-function.
     */
    private static final MWFunctionSignature sTesting1Signature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "testing1",
                                /* max inputs = */ 4,
                                /* takes varargin = */ false);

    /**
     * Shared initialization implementation - private
     * @param endpoint Abstract MWMCR implementation object
     * @throws MWException An error has occurred during the function call.
     */
    private mci2 (final MWMCR endpoint) throws MWException {
        // Registration happens only after the superclass constructor returns, so an instance whose
        // construction throws is never tracked.
        super(endpoint);
        // add this to sInstances
        synchronized(mci2.class) {
            // This is guarded by the mci2.class lock, the same one that dispose and
            // disposeAllInstances use, because HashSet is not thread-safe.
            sInstances.add(this);
        }
    }
    
    /** 
     * Constructs a new instance of the <code>mci2</code> class.
     * @throws MWException An error has occurred during the function call.
     */
    public mci2() throws MWException {
        // Uses the factory's default options, with the archive loaded through the class loader.
        this(Testing1MCRFactory.newInstance());
    }
    
    /**
     * The same path serves as both the extraction location and the archive directory.
     */
    private static MWComponentOptions getPathToComponentOptions(String path) {
        return new MWComponentOptions(new MWCtfExtractLocation(path), 
                                      new MWCtfDirectorySource(path));
    }
    
    /** 
     * Constructs a new instance of the <code>mci2</code> class. Use this 
     * constructor to specify the path where the archive is located.
     * @param path Path to component directory.
     * @throws MWException An error has occurred during the function call.
     */
    public mci2(String path) throws MWException {
        this(Testing1MCRFactory.newInstance(getPathToComponentOptions(path)));
    }
    
    /** 
     * Constructs a new instance of the <code>mci2</code> class. Use this 
     * constructor to specify the options required to instantiate this component.
     * @param options Options specific to the component.
     * @throws MWException An error has occurred during the function call.
     */
    public mci2(MWComponentOptions options) throws MWException {
        this(Testing1MCRFactory.newInstance(options));
    }
    
    /** Frees native resources associated with this object */
    @Override
    public void dispose() {
        // The finally block removes the instance from the tracking set even if the superclass
        // dispose throws, so a failed dispose does not leave it registered.
        try {
            super.dispose();
        } finally {
            synchronized(mci2.class) {
                sInstances.remove(this);
            }
        }
    }
  
    /**
     * Runs the <code>testing1</code> M-function with the given command-line
     * arguments. Any error is printed to standard error.
     * @param args Array of <code>String</code> arguments to be passed to the function.
     */
    public static void main (String[] args) {
        // Any Throwable, including errors, is printed to standard error and not rethrown to the
        // caller.
        try {
            MWMCR mcr = Testing1MCRFactory.newInstance();
            mcr.runMain( sTesting1Signature, args);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Calls dispose method on every instance created during this session.
     * @see #dispose
     */
    public static void disposeAllInstances()
    {
        // Holding the class lock keeps other threads from adding or removing instances while the
        // set is walked, and the set is empty afterwards. A copy is walked, since dispose removes
        // each instance from the set.
        synchronized(mci2.class) {
            for (Disposable i : sInstances.toArray(new Disposable[0])) i.dispose(); 
            sInstances.clear();
        }
    }

    /**
     * Provides the interface for calling the <code>testing1</code> function where the 
     * <code>lhs</code> parameter is a <code>List</code> of <code>Object</code>.
     * @param lhs List in which to return outputs. Number of outputs 
     * (<code>nargout</code>) is determined by allocated size of this
     * List. Outputs are returned as Object datatypes.
     * @param rhs List containing inputs. Number of inputs 
     * (<code>nargin</code>) is determined by the allocated size of this
     * List. Input arguments may be passed as Object datatypes.
     *          
     * @throws MWException An error has occurred during the function call.
     */
    public void testing1(List lhs, List rhs) throws MWException {
        // The signature allows at most one output and four inputs, and nargout and nargin come
        // from the list sizes.
        fMCR.invoke(lhs, rhs, sTesting1Signature);
    }
    
    /**
     * Provides the interface for calling the <code>testing1</code>  function 
     * where the 
     * <code>lhs</code> parameter is an array of Object.
     * @param lhs array in which to return outputs. Number of outputs 
     * (<code>nargout</code>) is determined by allocated size of this
     * array. Outputs are returned as Object datatypes.
     * @param rhs Array containing inputs. Number of inputs 
     * (<code>nargin</code>) is determined by the allocated size of this
     * array. Input arguments may be passed as Object datatypes.
     *          
     * @throws MWException An error has occurred during the function call.
     */
    public void testing1(Object[] lhs, Object[] rhs) throws MWException {
        // Arrays.asList wraps the arrays rather than copying them, so outputs set through the list
        // view appear in lhs.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sTesting1Signature);
    }
    
    /**
     * Provides the interface for calling the <code>testing1</code> function where the 
     * number of outputs is given by <code>nargout</code>
     * and the <code>rhs</code> parameter is a varargin <code>Object</code>[].
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the M function.
     * @return Array of length nargout containing the function outputs. Outputs
     * are returned as Object datatypes.
     *          
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] testing1(int nargout, Object... rhs) throws MWException {
        // A nargout of zero yields an empty result, and a negative value throws
        // NegativeArraySizeException before the function runs. Outputs are written into this array
        // through the list view.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sTesting1Signature),
                    sTesting1Signature);
        return lhs;
    }
}
