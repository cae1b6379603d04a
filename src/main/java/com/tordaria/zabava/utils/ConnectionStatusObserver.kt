/*
 * Wraps a Boolean PublishSubject and exposes it unchanged, so callers emit and subscribe through
 * the same subject.
 */
package com.tordaria.zabava.utils

import io.reactivex.subjects.PublishSubject

class ConnectionStatusObserver(val subject: PublishSubject<Boolean>)
