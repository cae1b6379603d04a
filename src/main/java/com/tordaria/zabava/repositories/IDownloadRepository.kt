/*
 * Empty interface, with no members, that DownloadRepository implements.
 */
package com.tordaria.zabava.repositories

interface IDownloadRepository
