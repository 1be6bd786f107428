// Stand-in for the MATLAB Runtime's Java API (the runtime can't be had here): where a component's
// archive is read from; its toString says where that is.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

public abstract class MWCtfSource {
    /** The named archive file, or null when the source holds none. */
    public abstract InputStream open(String file) throws IOException;
}
