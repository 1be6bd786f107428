// Stand-in for the MATLAB Runtime's Java API (the runtime can't be had here): the archive lies in a folder.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MWCtfDirectorySource extends MWCtfSource {
    private final File fFolder;

    public MWCtfDirectorySource(String path) {
        fFolder = new File(path).getAbsoluteFile();
    }

    @Override
    public InputStream open(String file) throws IOException {
        File f = new File(fFolder, file);
        return f.isFile() ? new FileInputStream(f) : null;
    }

    @Override
    public String toString() {
        return "the folder " + fFolder;
    }
}
