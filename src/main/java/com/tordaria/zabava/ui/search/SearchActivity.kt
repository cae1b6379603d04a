/*
 * Shows the search screen by inflating the search layout; callers start it with createIntent,
 * which stores the query as the string extra EXTRA_QUERY.
 */
package com.tordaria.zabava.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tordaria.zabava.ui.common.BaseActivity
import ru.rt.video.app.ext.content.withExtras
import ru.rt.video.app.tv1503.R

class SearchActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, query: String): Intent {
            return Intent(context, SearchActivity::class.java).withExtras("EXTRA_QUERY" to query)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_activity)
    }
}
