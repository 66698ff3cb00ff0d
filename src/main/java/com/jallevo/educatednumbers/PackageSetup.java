package com.jallevo.educatednumbers;


public class PackageSetup {
    public static void init(String packageName, boolean flag, Object unknown) { }
}
