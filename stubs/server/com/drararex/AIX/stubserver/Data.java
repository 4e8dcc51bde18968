// Part of the stand-in for the airline's back end (see StubServer): reads stubs/server/data.json.
package com.drararex.AIX.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

final class Data {

    private Data() {
    }

    /** data.json from -Dstub.data, else stubs/server/data.json in the working folder or a parent. */
    static JsonObject load() throws IOException {
        String given = System.getProperty("stub.data");
        Path file = given != null ? Paths.get(given) : null;
        for (Path dir = Paths.get("").toAbsolutePath(); file == null && dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/data.json");
            if (Files.isRegularFile(p)) {
                file = p;
            }
        }
        if (file == null) {
            throw new IOException("stubs/server/data.json not found (set -Dstub.data)");
        }
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
