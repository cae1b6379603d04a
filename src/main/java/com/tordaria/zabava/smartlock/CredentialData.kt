/*
 * Value holding a credential's id, optional password and optional account type, with equality over
 * all three fields; two nulls count as equal.
 */
package com.tordaria.zabava.smartlock

class CredentialData(val id: String, val password: String?, val accountType: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other != null && other is CredentialData) {
            return id == other.id && password == other.password && accountType == other.accountType
        }
        return false
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null field adds 0, which matches equals, where two nulls compare equal.
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + (accountType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CredentialData(id=$id, password=$password, accountType=$accountType)"
    }
}
