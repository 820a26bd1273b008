/*
 * Callback that Dictionary calls with the new code when its language is set.
 */
package com.template.helpers

interface LanguageChangeListener {
    fun onLanguageChange(ln: String)
}
