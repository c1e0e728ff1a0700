/*
 * Turns a mime type and a URL into a LocalMedia, usable as any two-string function.
 */
package com.zendetor.job.ui.person.company.details

import com.luck.picture.lib.entity.LocalMedia

internal object LocalMediaFactory : Function2<String, String, LocalMedia> {
    override fun invoke(type: String, url: String): LocalMedia {
        return LocalMedia().apply {
            mimeType = type
            path = url
        }
    }

}
