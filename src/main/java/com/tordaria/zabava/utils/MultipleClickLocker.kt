/*
 * Holds one mutable locked flag, false at start, which callers set and check themselves.
 */
package com.tordaria.zabava.utils

class MultipleClickLocker {
    var locked = false
}
