// Stand-in for the MATLAB Runtime's Java API (the runtime can't be had here): an error from the runtime.
package com.mathworks.toolbox.javabuilder;

public class MWException extends Exception {
    public MWException(String message) {
        super(message);
    }
}
