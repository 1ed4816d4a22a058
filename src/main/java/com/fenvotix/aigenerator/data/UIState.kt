/*
 * Represents a load as in progress, a successful value, or an error message.
 */
package com.fenvotix.aigenerator.data

sealed class UIState<out T> {
    data class Success<T>(val data: T) : UIState<T>()
    data object Loading : UIState<Nothing>()
    data class Error(val message: String) : UIState<Nothing>()
}
