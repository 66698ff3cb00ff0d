package com.jallevo.educatednumbers;

/** Resource ids of the library, one a line, each the R id of the same name. */
public final class ArrayIds {
    /**
     * Holds the value of R.array.a, read when this class loads.
     */
    public static final int a = R.array.a;
}
