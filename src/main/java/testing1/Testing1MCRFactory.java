/*
 * Creates MATLAB runtime (MWMCR) instances for the testing1 component. Both newInstance overloads
 * end in the options-taking one, which supplies this class's class-loader archive source whenever
 * the given options name no archive source.
 */
package testing1;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class Testing1MCRFactory{
    
    /** Component's uuid */
    private static final String sComponentId = "testing1_430AC361BBC279152DD25BFDE64FF50A";
    
    /** Component name */
    private static final String sComponentName = "testing1";
    
   
    /** Pointer to default component options */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE, 
            new MWCtfClassLoaderSource(Testing1MCRFactory.class)
        );
    
    
    /**
     * Private so the class is never instantiated; only its static methods are used.
     */
    private Testing1MCRFactory()
    {
        // Never called.
    }
    
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        // A source set by the caller is kept as is, and only a missing one gets the default.
        if (null == componentOptions.getCtfSource()) {
            // The source is set on this new options object rather than on the caller's argument.
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
            componentOptions, 
            Testing1MCRFactory.class, 
            sComponentName, 
            sComponentId,
            new int[]{9,3,0}
        );
    }
    
    public static MWMCR newInstance() throws MWException
    {
        // The defaults extract the archive to the cache and read it through this class's class
        // loader.
        return newInstance(sDefaultComponentOptions);
    }
}
