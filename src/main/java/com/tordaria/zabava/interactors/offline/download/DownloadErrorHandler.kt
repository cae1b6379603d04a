/*
 * DownloadErrorHandler receives an IResourceResolver and keeps it as a private property.
 */
package com.tordaria.zabava.interactors.offline.download

import ru.rt.video.app.utils.IResourceResolver

class DownloadErrorHandler(
    private val resourceResolver: IResourceResolver
)
