package ru.rt.video.app.exception

/** The server refused the promocode. */
class PromoCodeNotValidException : Exception()
