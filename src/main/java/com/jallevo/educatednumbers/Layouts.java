package com.jallevo.educatednumbers;

/** Resource ids of the library, one a line, each the R id of the same name. */
public final class Layouts {
    /**
     * Read from R when the class loads, so it always holds the current R.layout.w0.
     */
    public static final int W0 = R.layout.w0;
}
