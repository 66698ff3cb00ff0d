package com.jallevo.educatednumbers;

/** Result shown by ResultGridViews.showResult and exported by ShareTextBuilder.buildShare. */
public class DrawResult {
    /**
     * The three groups start null until they are filled.
     */
    public Main a;
    public Stats b;
    public Counts c;
    /**
     * Shape shared by a.i, a.o, b.j..b.r, b.t1..b.v1: three values plus range count d and text e.
     * b() is the value shown first, c() the one shown second, a() is only exported.
     */
    public static class Series {
        public int first;
        public int second;
        public int third;
        /**
         * d is Integer rather than int so it can be null; unboxing a null d throws.
         */
        public Integer d;
        public String e;
        /**
         * The letters do not follow the field order: a() is third, b() is first and c() is second.
         */
        public int a() { return third; }
        public int b() { return first; }
        public int c() { return second; }
    }
    public static class Main {
        public FilterCriteria.Entry[] a;
        public FilterCriteria.Entry[] b;
        public int[][] e;
        public int[][] f;
        public int[][] g;
        public int[][] h;
        public Series i;
        public int j;
        public int k;
        public int l;
        public int m;
        public int n;
        public Series o;
    }
    public static class Stats {
        // totals / plain values
        public int a;
        public int b;
        public int c;
        public int d;
        public int e;
        public int f;
        public int g;
        public int h;
        public int i;
        /** Total of the trend values j and k, shown after them. */
        public int a() { return j.b() + k.b(); }
        /** Total of the trend values l, m, o and p, shown after them. */
        public int b() { return l.b() + m.b() + o.b() + p.b(); }
        // deduce values
        public int e0;
        public int f0;
        public int h0;
        public int i0;
        public int k0;
        public int l0;
        public int n0;
        public int o0;
        // counts shown only when > 0
        public int t;
        public int u;
        public int v;
        public int w;
        public int x;
        public int y;
        public int z;
        public int A;
        public int B;
        public int C;
        public int Z;
        public int b0;
        public int d0;
        public int s1;
        // compare guess / actual values
        public int d1;
        public int f1;
        public int g1;
        public int i1;
        public int j1;
        public int l1;
        public int m1;
        public int o1;
        public int p1;
        public int r1;
        // range counts (Integer, null = empty range)
        public Integer D;
        public Integer E;
        public Integer F;
        public Integer G;
        public Integer H;
        public Integer I;
        public Integer J;
        public Integer K;
        public Integer L;
        public Integer M;
        public Integer N;
        public Integer O;
        public Integer P;
        public Integer Q;
        public Integer R;
        public Integer S;
        public Integer T;
        public Integer U;
        public Integer V;
        public Integer W;
        public Integer X;
        public Integer Y;
        public Integer a0;
        public Integer c0;
        public Integer g0;
        public Integer j0;
        public Integer m0;
        public Integer p0;
        // range texts
        public String q0;
        public String r0;
        public String s0;
        public String t0;
        public String u0;
        public String v0;
        public String w0;
        public String y0;
        public String A0;
        public String C0;
        public String D0;
        public String E0;
        public String F0;
        public String G0;
        public String H0;
        public String I0;
        public String J0;
        public String K0;
        public String L0;
        public String M0;
        public String N0;
        public String O0;
        public String P0;
        public String Q0;
        public String R0;
        public String S0;
        public String T0;
        public String U0;
        // label texts
        public String x0;
        public String z0;
        public String B0;
        // [guess, actual] rows
        public int[][] V0;
        public int[][] W0;
        public int[][] X0;
        public int[][] Z0;
        public int[][] a1;
        public int[][] b1;
        public int[][] c1;
        // Y0[0] guess words, Y0[1] actual words, joined with "-"
        public String[] Y0;
        // series
        public Series j;
        public Series k;
        public Series l;
        public Series m;
        public Series o;
        public Series p;
        public Series q;
        public Series r;
        public Series t1;
        public Series u1;
        public Series v1;
    }
    /**
     * All five fields start at 0.
     */
    public static class Counts {
        public int a;
        public int d;
        public int g;
        public int j;
        public int k;
    }
}
