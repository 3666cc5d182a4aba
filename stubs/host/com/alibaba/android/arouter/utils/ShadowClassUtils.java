// Stand-in for what the Android host does for ARouter: on a device ClassUtils.getFileNameByPackageName lists the
// classes of a package from the APK's dex files, which a Robolectric run has none of. This Robolectric shadow lists
// them from the JVM class path instead (class directories and jars), so ARouter finds its generated route tables.
// Registered with the shadows= line of src/test/resources/robolectric.properties.
package com.alibaba.android.arouter.utils;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

@Implements(ClassUtils.class)
public class ShadowClassUtils {

    /** The names of all classes in packageName and its subpackages. */
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName)
            throws IOException, URISyntaxException {
        String dir = packageName.replace('.', '/');
        Set<String> names = new HashSet<>();
        Enumeration<URL> roots = ShadowClassUtils.class.getClassLoader().getResources(dir);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("jar".equals(root.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) root.openConnection();
                connection.setUseCaches(false); // a jar of our own to close, not the class loader's
                try (JarFile jar = connection.getJarFile()) {
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                        addClass(names, entries.nextElement().getName(), dir);
                    }
                }
            } else if ("file".equals(root.getProtocol())) {
                Path base = Paths.get(root.toURI());
                try (Stream<Path> files = Files.walk(base)) {
                    files.forEach(file -> addClass(names,
                            dir + "/" + base.relativize(file).toString().replace(File.separatorChar, '/'), dir));
                }
            }
        }
        return names;
    }

    private static void addClass(Set<String> names, String path, String dir) {
        if (path.startsWith(dir + "/") && path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
