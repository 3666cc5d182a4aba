// Stand-in for what the Android host does for ARouter: on a device ClassUtils.getFileNameByPackageName lists the
// classes of a package from the APK's dex files, which a Robolectric run has none of. This Robolectric shadow lists
// them from the JVM class path instead (class directories and jars, following a jar manifest's Class-Path as a
// manifest-only class path jar has it), so ARouter finds its route tables, its own and the app's.
// Registered with the shadows= line of src/test/resources/robolectric.properties.
package com.alibaba.android.arouter.utils;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

@Implements(ClassUtils.class)
public class ShadowClassUtils {

    /** The names of all classes in packageName and its subpackages. */
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        String dir = packageName.replace('.', '/') + "/";
        Set<String> names = new HashSet<>();
        Deque<File> pending = new ArrayDeque<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            pending.add(new File(entry));
        }
        Set<File> seen = new HashSet<>();
        while (!pending.isEmpty()) {
            File entry = pending.poll();
            if (!seen.add(entry)) {
                continue;
            }
            if (entry.isDirectory()) {
                Path root = entry.toPath();
                Path packageDir = root.resolve(dir);
                if (Files.isDirectory(packageDir)) {
                    try (Stream<Path> files = Files.walk(packageDir)) {
                        files.forEach(file -> addClass(names,
                                root.relativize(file).toString().replace(File.separatorChar, '/'), dir));
                    }
                }
            } else if (entry.isFile()) {
                try (JarFile jar = new JarFile(entry)) {
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                        addClass(names, entries.nextElement().getName(), dir);
                    }
                    Manifest manifest = jar.getManifest();
                    String classPath = manifest == null ? null
                            : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                    if (classPath != null) {
                        Arrays.stream(classPath.trim().split("\\s+"))
                                .forEach(url -> pending.add(new File(entry.toURI().resolve(url))));
                    }
                }
            }
        }
        return names;
    }

    private static void addClass(Set<String> names, String path, String dir) {
        if (path.startsWith(dir) && path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
