/*
 * Deletes a file or a whole directory tree.
 */
package com.belrimex.util;

import java.io.File;

public class FileUtils {

	/**
	 * 删除文件，是目录时连同其中内容一起删除
	 */
	public static void delFile(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delFile(child);
			}
		}
		// This runs after the children are deleted, since a non-empty directory cannot be deleted.
		file.delete();
	}
}
