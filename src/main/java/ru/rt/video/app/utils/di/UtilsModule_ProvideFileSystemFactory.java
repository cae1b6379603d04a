/*
 * Builds a FileSystem for the given context by calling the module's static createFileSystem. A new
 * instance is produced on each get, and a NullPointerException is thrown if the module returns
 * null.
 */
package ru.rt.video.app.utils.di;

import android.content.Context;

import com.nytimes.android.external.fs3.filesystem.FileSystem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvideFileSystemFactory implements Factory<FileSystem> {
    private final UtilsModule utilsModule;

    private final Provider<Context> contextProvider;

    private UtilsModule_ProvideFileSystemFactory(UtilsModule utilsModule, Provider<Context> contextProvider) {
        this.utilsModule = utilsModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public FileSystem get() {
        return Preconditions.checkNotNull(UtilsModule.createFileSystem(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The static create only stores its arguments; no context is read until get is called.
     */
    public static UtilsModule_ProvideFileSystemFactory create(UtilsModule utilsModule, Provider<Context> contextProvider) {
        return new UtilsModule_ProvideFileSystemFactory(utilsModule, contextProvider);
    }
}
