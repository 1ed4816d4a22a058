/*
 * Keeps one LiveData for each kind of request. Every public method passes its target LiveData and
 * a suspend request to call, which posts Loading at once and then the outcome from a coroutine in
 * viewModelScope. Those coroutines are cancelled when the ViewModel is cleared.
 */
package com.fenvotix.aigenerator.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvotix.aigenerator.data.CategoryData
import com.fenvotix.aigenerator.data.GenImageResult
import com.fenvotix.aigenerator.data.GenImageTaskData
import com.fenvotix.aigenerator.data.StyleData
import com.fenvotix.aigenerator.data.UIState
import com.fenvotix.aigenerator.data.remote.ApiService
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * Calls the image-generation service. Each call sets Loading, then Success with the answer or
 * Error with the failure's message.
 */
class HomeViewModel(private val apiService: ApiService) : ViewModel() {
    /**
     * Each LiveData carries only its own request's states, so separate screens can observe them
     * independently.
     */
    val categoryDataUIState = MutableLiveData<UIState<List<CategoryData>>>()
    val styleUIState = MutableLiveData<UIState<List<StyleData>>>()
    val uploadImageUIState = MutableLiveData<UIState<GenImageTaskData>>()
    val genImageProcessUIState = MutableLiveData<UIState<GenImageResult>>()

    fun fetchCategoryData() = call(categoryDataUIState) { apiService.getCategories() }

    fun fetchStyleData() = call(styleUIState) { apiService.getStyles() }

    /**
     * The file goes as a multipart part named "image", carrying the file's own name and a wildcard
     * image type.
     */
    fun uploadImage(file: File, workflow: String) = call(uploadImageUIState) {
        val image = MultipartBody.Part.createFormData(
            "image", file.name, RequestBody.create(MediaType.parse("image/*"), file)
        )
        // The workflow travels as a separate plain-text part beside the image.
        apiService.uploadImage(image, RequestBody.create(MediaType.parse("text/plain"), workflow))
    }

    fun getGenerateImageResult(taskId: String) =
        call(genImageProcessUIState) { apiService.getResult(taskId) }

    private fun <T> call(state: MutableLiveData<UIState<T>>, request: suspend () -> T) {
        // postValue lets callers use any thread, but two posts close together may merge, so an
        // observer can miss Loading and see only the result.
        state.postValue(UIState.Loading)
        viewModelScope.launch {
            try {
                state.postValue(UIState.Success(request()))
            } catch (e: Exception) {
                // A failure with no message falls back to the exception's toString, so Error never
                // carries null.
                state.postValue(UIState.Error(e.message ?: e.toString()))
            }
        }
    }
}
