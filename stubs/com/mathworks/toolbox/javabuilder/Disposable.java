// Stand-in for the MATLAB Runtime's Java API (the runtime can't be had here): an object that frees its resources.
package com.mathworks.toolbox.javabuilder;

public interface Disposable {
    void dispose();
}
