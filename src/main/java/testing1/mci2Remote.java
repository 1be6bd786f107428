package testing1;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * The <code>mci2Remote</code> interface provides a Java RMI-compliant interface
 * to the <code>testing1</code> M-function.
 * The {@link #dispose} method <b>must</b> be called on an instance 
 * when it is no longer needed to ensure that native resources allocated by it 
 * are properly freed.
 */
public interface mci2Remote extends Poolable
{
    /**
     * Provides the RMI-compliant interface for calling the <code>testing1</code>
     * function where the <code>rhs</code> parameter is a varargin <code>Object</code>[].
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the M function.
     * @return Array of length nargout containing the function outputs. Outputs
     * are returned as Object datatypes.
     *
     * @throws RemoteException An error has occurred when calling the function.
     */
    Object[] testing1(int nargout, Object... rhs) throws RemoteException;
    
    /** Frees native resources associated with this object */
    public void dispose() throws RemoteException;
}
