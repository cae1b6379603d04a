package ru.rt.video.app.exception

/** Purchases are still unconfirmed, so the session may not end yet. */
class PurchasesSyncException : Exception()
