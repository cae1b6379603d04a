/*
 * Declares an empty class with no constructor parameters, state or members.
 */
package com.tordaria.zabava.utils

class ChineseDevicesHolder
