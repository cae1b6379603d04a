// Stand-in for Store's filesystem3 FileSystem (not served by Maven Central): no member of it is called.
package com.nytimes.android.external.fs3.filesystem;

public interface FileSystem {
}
