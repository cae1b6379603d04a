/*
 * An interface with no members, implemented by OfflineInteractor.
 */
package com.tordaria.zabava.interactors.offline

interface IOfflineInteractor
