/*
 * Declares one inject method whose argument is a SearchFragment.
 */
package com.tordaria.zabava.dagger.search

import com.tordaria.zabava.ui.search.view.SearchFragment

interface SearchComponent {
    fun inject(searchFragment: SearchFragment)
}
