package com.jallevo.educatednumbers;

public class PackageSetup {

	/** Logs which game package the library serves. */
	public static void init(String packageName, boolean flag, Object unknown) {
		// Only packageName is used; flag and unknown are not read.
		AppLog.log("PackageSetup", packageName);
	}
}
