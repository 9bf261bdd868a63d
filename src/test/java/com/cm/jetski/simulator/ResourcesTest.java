/*
 * Runs aapt over the manifest and resources, writing R.txt into a temporary directory, then checks
 * that each R nested-class field holds the id aapt assigned. It needs aapt on the path and
 * framework-res.apk at the given path.
 */
package com.cm.jetski.simulator;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ResourcesTest {
    @Test
    public void aaptGivesEveryResourceTheIdThatRHolds() throws Exception {
        Path dir = Files.createTempDirectory("aapt");
        Process aapt = new ProcessBuilder("aapt", "package", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", dir.toString(),
                "--output-text-symbols", dir.toString()).inheritIO().start();
        assertEquals(0, aapt.waitFor());
        Map<String, Integer> fields = new HashMap<>();
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Keys take the form "type name", matching the second and third columns of each
                // R.txt line.
                fields.put(type.getSimpleName() + " " + field.getName(), field.getInt(null));
            }
        }
        List<String> symbols = Files.readAllLines(dir.resolve("R.txt"));
        // Equal counts, together with every symbol finding its value, show neither side has extra
        // entries.
        assertEquals(fields.size(), symbols.size());
        for (String symbol : symbols) {
            String[] parts = symbol.split(" ");
            // Integer.decode parses hexadecimal ids written with a 0x prefix.
            assertEquals(symbol, fields.get(parts[1] + " " + parts[2]), Integer.decode(parts[3]));
        }
    }
}
