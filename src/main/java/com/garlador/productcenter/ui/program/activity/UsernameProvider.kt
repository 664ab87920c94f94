/*
 * Regex-match callback that ignores the match and always returns the stored username.
 */
package com.garlador.productcenter.ui.program.activity

class UsernameProvider(private val username: String) : (MatchResult) -> Any? {
    override fun invoke(it: MatchResult): Any? = username
}
