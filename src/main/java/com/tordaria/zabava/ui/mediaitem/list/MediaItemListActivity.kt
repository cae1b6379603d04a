/*
 * Screen that hosts the media item list. The companion factories build its launch Intents and put
 * collection, category or genre ids, or a filter value, into extras under the private keys.
 * onCreate only sets the layout and reads none of the extras itself.
 */
package com.tordaria.zabava.ui.mediaitem.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tordaria.zabava.ui.common.BaseActivity
import ru.rt.video.app.tv1503.R

class MediaItemListActivity : BaseActivity() {

    companion object {

        private const val EXTRA_GENRE_ID = "EXTRA_GENRE_ID"

        private const val EXTRA_COLLECTION_ID = "EXTRA_COLLECTION_ID"

        private const val EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID"

        private const val EXTRA_FILTER_DATA_ITEM = "EXTRA_FILTER_DATA_ITEM"

        /**
         * Public, unlike the other extra keys. Only createGenreIntent sets it, and always to true.
         */
        const val EXTRA_FROM_TARGET = "EXTRA_FROM_TARGET"

        fun createCollectionIntent(collectionId: Int, context: Context): Intent {
            return Intent(context, MediaItemListActivity::class.java).putExtra(EXTRA_COLLECTION_ID, collectionId)
        }

        fun createGenreIntent(context: Context, categoryId: Int, genreId: Int): Intent {
            return Intent(context, MediaItemListActivity::class.java)
                .putExtra(EXTRA_CATEGORY_ID, categoryId)
                .putExtra(EXTRA_GENRE_ID, genreId)
                .putExtra(EXTRA_FROM_TARGET, true)
        }

        /**
         * The filter value is stored as a Serializable extra, so any FilterDataItem implementation
         * can be passed.
         */
        fun createFilterItemIntent(filterItem: FilterDataItem, categoryId: Int, context: Context): Intent {
            return Intent(context, MediaItemListActivity::class.java)
                .putExtra(EXTRA_CATEGORY_ID, categoryId)
                .putExtra(EXTRA_FILTER_DATA_ITEM, filterItem)
        }

        /**
         * Sets both the collection and category ids, while createCollectionIntent sets only the
         * collection id.
         */
        fun createCollectionCategoryIntent(context: Context, collectionId: Int, categoryId: Int): Intent {
            return Intent(context, MediaItemListActivity::class.java)
                .putExtra(EXTRA_COLLECTION_ID, collectionId)
                .putExtra(EXTRA_CATEGORY_ID, categoryId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_item_list_activity)
    }
}
