/*
 * Replacement for the native APK patch library (libapkpatch, not to be had here): applies a
 * bsdiff (BSDIFF40) patch for real through io.sigpipe:jbsdiff.
 */
package com.cundong.utils;

import io.sigpipe.jbsdiff.Patch;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public class PatchUtils {

	/** Writes newApkPath from oldApkPath and the patch: 0 on success, 1 when it fails. */
	public static int patch(String oldApkPath, String newApkPath, String patchPath) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Patch.patch(Files.readAllBytes(Paths.get(oldApkPath)), Files.readAllBytes(Paths.get(patchPath)), out);
			Files.write(Paths.get(newApkPath), out.toByteArray());
			return 0;
		} catch (Exception e) {
			return 1;
		}
	}

}
