// Stand-in for Store's filesystem3 FileSystemFactory (not served by Maven Central): its FileSystem keeps nothing.
package com.nytimes.android.external.fs3.filesystem;

import java.io.File;

public final class FileSystemFactory {
    private FileSystemFactory() {
    }

    public static FileSystem create(File root) {
        return new FileSystem() {
        };
    }
}
