package com.alsanex.bang.tools;

import java.io.File;

/**
 * File sizes.
 */
public class FileTool {
	/**
	 * Size of a file, or of all files under a folder, in the unit of sizeType (1 B, 2 KB, 3 MB,
	 * 4 GB), rounded to two decimals; 0 for a missing path.
	 */
	public static double getFileOrFilesSize(String filePath, int sizeType) {
		double size = sizeOf(new File(filePath));
		for (int i = 1; i < sizeType; i++) {
			size /= 1024;
		}
		return Math.round(size * 100) / 100.0;
	}

	private static long sizeOf(File file) {
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += sizeOf(child);
			}
		}
		return size;
	}
}
