package com.tordaria.zabava.ui

import androidx.leanback.app.RowsSupportFragment

/**
 * A rows fragment without any content of its own.
 */
class EmptyFragment : RowsSupportFragment()
