/*
 * A bare exception with no message or cause; callers can tell it apart only by its type.
 */
package ru.rt.video.app.exception

class BadGatewayException : Exception()
