package com.tordaria.zabava.ui

import android.support.v17.leanback.app.RowsSupportFragment

/**
 * A rows fragment without any content of its own.
 */
class EmptyFragment : RowsSupportFragment()
