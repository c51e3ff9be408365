/*
 * Extracts every entry of a zip file under folderPath, creating folders as needed and copying file
 * contents through a 1024-byte buffer.
 */
package com.quavora.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a zip archive into a folder, keeping its inner paths.
 */
public class ZipManager {

	public void upZipFile(File zipFile, String folderPath) throws IOException {
		ZipFile zip = new ZipFile(zipFile);
		try {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			byte[] buffer = new byte[1024];
			String basePath = new File(folderPath).getCanonicalPath();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File target = new File(folderPath, entry.getName());
				String targetPath = target.getCanonicalPath();
				// Canonical paths resolve ".." segments, so an entry name that climbs out of the
				// folder fails this prefix test. It then stops the whole extraction with an
				// IOException, and entries already written stay on disk.
				if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
					throw new IOException("Zip entry lies outside the target folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				// Parent folders are created even when a file entry comes before its directory
				// entry, or the archive has no directory entries at all.
				target.getParentFile().mkdirs();
				InputStream in = zip.getInputStream(entry);
				OutputStream out = new FileOutputStream(target);
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				out.close();
				in.close();
			}
		} finally {
			// The archive is closed whether extraction ends normally or by an exception.
			zip.close();
		}
	}
}
