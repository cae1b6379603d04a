/*
 * Supplies four string parts that BillingManager rearranges and joins into the
 * purchase-verification public key.
 */
package com.tordaria.zabava.billing

interface BillingObfuscatedKey {
    fun getKeyPart1(): String
    fun getKeyPart2(): String
    fun getKeyPart3(): String
    fun getKeyPart4(): String
}
