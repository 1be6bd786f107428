// Stand-in for the MATLAB Runtime's Java API (the runtime can't be had here): it runs a component's
// M-functions with GNU Octave (octave-cli), in the folder that the component's archive is extracted to.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfSource;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MWMCR {
    private static final String OUTPUTS = "<<outputs>>";
    private static final String ERROR = "<<error>>";

    private final File fFolder;
    private boolean fDisposed;

    private MWMCR(File folder) {
        fFolder = folder;
    }

    /** Extracts the archive, the M-file {@code <name>.m}, from the options' source to their extract location. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String name, String id, int[] version)
            throws MWException {
        File folder = options.getExtractLocation().getFolder(id);
        String file = name + ".m";
        MWCtfSource source = options.getCtfSource();
        try (InputStream in = source == null ? null : source.open(file)) {
            if (in == null) {
                throw new MWException("No archive " + file + " in " + source);
            }
            byte[] data = in.readAllBytes();
            Path target = Files.createDirectories(folder.toPath()).resolve(file);
            if (!Files.exists(target) || !Arrays.equals(data, Files.readAllBytes(target))) {
                Files.write(target, data);
            }
        } catch (IOException e) {
            throw new MWException(e.toString());
        }
        return new MWMCR(folder);
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature) {
        return rhs == null ? Collections.emptyList() : Arrays.asList(rhs);
    }

    /** Calls the function with nargin = rhs.size() and nargout = lhs.size(), and sets its outputs into lhs. */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException {
        String call = call(rhs, signature);
        if (lhs.size() > signature.fMaxOutputs && !signature.fHasVarargout) {
            throw new MWException("Too many output arguments");
        }
        StringBuilder outs = new StringBuilder();
        for (int i = 1; i <= lhs.size(); i++) {
            outs.append(i > 1 ? ",o" : "o").append(i);
        }
        String out = eval((lhs.isEmpty() ? "" : "[" + outs + "]=") + call + ";printf('" + OUTPUTS + "');"
                + "for c={" + outs + "},v=c{1};printf('%d',ischar(v));printf(' %.17g',double(v));printf('\\n');end");
        int at = out.indexOf(OUTPUTS);
        System.out.print(out.substring(0, at));
        String[] lines = out.substring(at + OUTPUTS.length()).split("\n");
        for (int i = 0; i < lhs.size(); i++) {
            String[] words = lines[i].split(" ");
            double[] values = new double[words.length - 1];
            byte[] text = new byte[values.length];
            for (int k = 0; k < values.length; k++) {
                values[k] = Double.parseDouble(words[k + 1].replace("Inf", "Infinity"));
                text[k] = (byte) values[k];
            }
            lhs.set(i, words[0].equals("1") ? new String(text, StandardCharsets.UTF_8) : values);
        }
    }

    /** Calls the function with each word as text and shows the answer as Octave does. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
        System.out.print(eval(call(Arrays.asList(args), signature)));
    }

    /**
     * This stub only marks itself disposed so later calls fail, whereas the MATLAB Runtime
     * releases its runtime instance.
     */
    public void dispose() {
        fDisposed = true;
    }

    private static String call(List<?> rhs, MWFunctionSignature signature) throws MWException {
        if (rhs.size() > signature.fMaxInputs && !signature.fTakesVarargin) {
            throw new MWException("Too many input arguments");
        }
        StringBuilder ins = new StringBuilder();
        for (Object in : rhs) {
            ins.append(ins.length() > 0 ? "," : "").append(literal(in));
        }
        return signature.fName + "(" + ins + ")";
    }

    private static String literal(Object in) throws MWException {
        if (in instanceof Number) {
            return String.valueOf(((Number) in).doubleValue()).replace("Infinity", "Inf");
        }
        if (in instanceof String) {
            return "'" + ((String) in).replace("'", "''") + "'";
        }
        if (in instanceof double[]) {
            StringBuilder row = new StringBuilder("[");
            for (double d : (double[]) in) {
                row.append(literal(d)).append(' ');
            }
            return row.append(']').toString();
        }
        throw new MWException("Unsupported input type: " + (in == null ? "null" : in.getClass().getName()));
    }

    /** Runs the code in Octave and returns what it printed; an error in it becomes an MWException. */
    private String eval(String code) throws MWException {
        if (fDisposed) {
            throw new MWException("The runtime has been disposed");
        }
        try {
            // This stub starts a new octave-cli process for each call, so persistent or global
            // variables do not carry from one call to the next, unlike the MATLAB Runtime, which
            // keeps one runtime alive across calls.
            Process octave = new ProcessBuilder("octave-cli", "-q", "-f", "--no-history", "--eval",
                    "try\n" + code + "\ncatch e\nprintf('" + ERROR + "%s', e.message);\nend")
                    .directory(fFolder).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            String out = new String(octave.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            int exit = octave.waitFor();
            int at = out.indexOf(ERROR);
            if (at >= 0) {
                System.out.print(out.substring(0, at));
                throw new MWException(out.substring(at + ERROR.length()));
            }
            if (exit != 0) {
                throw new MWException("octave-cli exited with " + exit);
            }
            return out;
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
    }
}
