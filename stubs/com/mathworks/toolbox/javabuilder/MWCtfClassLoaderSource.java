// Stand-in for the MATLAB Runtime's Java API (the runtime can't be had here): the archive lies beside
// a class and is read through its class loader.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

public class MWCtfClassLoaderSource extends MWCtfSource {
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> cls) {
        fClass = cls;
    }

    @Override
    public InputStream open(String file) {
        return fClass.getResourceAsStream(file);
    }

    @Override
    public String toString() {
        return "the class path beside " + fClass.getName();
    }
}
