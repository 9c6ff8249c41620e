package com.sap.custdev.projects.fbs.slc.dataloader.utils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Lists the resources on the class path: one file: URL per file of a class-path folder and one
 * jar: URL per entry of a class-path jar.
 */
public final class Resources {

  private Resources() {
  }

  /**
   * Returns the URLs of all resources the filter accepts. The class path is the one of the
   * system property java.class.path, the folders the anchor's class loader names as roots, and
   * the folder or jar the anchor itself was loaded from.
   */
  public static Iterable<URL> getResourceURLs(Class<?> anchor, ResourceURLFilter filter) throws IOException {
    // Insertion order and no duplicates: a root named twice is scanned once. The class path comes
    // first, then the loader's roots, then the anchor's own location.
    Set<File> roots = new LinkedHashSet<File>();
    // An empty property splits to one empty string, which the length check skips.
    for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
      if (entry.length() > 0) {
        roots.add(new File(entry).getAbsoluteFile());
      }
    }
    // getResources("") yields folder roots; only file: URLs are kept.
    Enumeration<URL> folders = anchor.getClassLoader().getResources("");
    for (URL folder : Collections.list(folders)) {
      if ("file".equals(folder.getProtocol())) {
        roots.add(toFile(folder));
      }
    }
    // Code source and location may be null; then nothing is added.
    if (anchor.getProtectionDomain().getCodeSource() != null) {
      URL location = anchor.getProtectionDomain().getCodeSource().getLocation();
      if (location != null && "file".equals(location.getProtocol())) {
        roots.add(toFile(location));
      }
    }

    // The same resource reached through two roots appears once.
    Set<URL> result = new LinkedHashSet<URL>();
    for (File root : roots) {
      if (root.isDirectory()) {
        collectFiles(root, filter, result);
      } else if (root.isFile() && root.getName().endsWith(".jar")) {
        collectJarEntries(root, filter, result);
      }
    }
    return result;
  }

  private static File toFile(URL url) {
    try {
      // toURI decodes escapes such as "%20". The fallback keeps the raw, still-escaped path.
      return new File(url.toURI()).getAbsoluteFile();
    } catch (Exception e) {
      return new File(url.getFile()).getAbsoluteFile();
    }
  }

  private static void collectFiles(File dir, ResourceURLFilter filter, Set<URL> result) throws IOException {
    File[] children = dir.listFiles();
    // listFiles gives null for an unreadable folder; it is skipped.
    if (children == null) {
      return;
    }
    for (File child : children) {
      if (child.isDirectory()) {
        collectFiles(child, filter, result);
      } else {
        URL url = child.toURI().toURL();
        // A null filter accepts everything.
        if (filter == null || filter.accept(url)) {
          result.add(url);
        }
      }
    }
  }

  private static void collectJarEntries(File jar, ResourceURLFilter filter, Set<URL> result) throws IOException {
    JarFile jarFile = new JarFile(jar);
    try {
      // For /lib/x.jar and entry data/a.sql the URL becomes "jar:file:/lib/x.jar!/data/a.sql".
      String base = "jar:" + jar.toURI().toURL() + "!/";
      for (Enumeration<JarEntry> entries = jarFile.entries(); entries.hasMoreElements();) {
        JarEntry entry = entries.nextElement();
        // Folder entries are skipped; only files are listed.
        if (entry.isDirectory()) {
          continue;
        }
        URL url = new URL(base + entry.getName());
        if (filter == null || filter.accept(url)) {
          result.add(url);
        }
      }
    } finally {
      // Closed even when the filter throws.
      jarFile.close();
    }
  }
}
