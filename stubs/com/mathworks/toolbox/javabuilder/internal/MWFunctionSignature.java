// Stand-in for the MATLAB Runtime's Java API (the runtime can't be had here): an M-function's name
// and how many inputs and outputs it takes.
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature {
    final int fMaxOutputs;
    final boolean fHasVarargout;
    final String fName;
    final int fMaxInputs;
    final boolean fTakesVarargin;

    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs, boolean takesVarargin) {
        fMaxOutputs = maxOutputs;
        fHasVarargout = hasVarargout;
        fName = name;
        fMaxInputs = maxInputs;
        fTakesVarargin = takesVarargin;
    }
}
