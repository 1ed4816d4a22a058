/*
 * Holds one language row: display name, locale code, flag drawable, selection state.
 */
package com.fenvotix.aigenerator.ui.language

data class LanguageModel(
var language: String,
var locale: String,
var img:Int,
var isSelected:Boolean = false,
) {
}
