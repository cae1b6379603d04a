/*
 * Keeps the given Boolean PublishSubject in a private field, but declares nothing that uses it.
 */
package com.tordaria.zabava.utils

import io.reactivex.subjects.PublishSubject

class NetworkStatusListener(private val subject: PublishSubject<Boolean>) {


}
