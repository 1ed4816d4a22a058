package com.fenvotix.aigenerator.home

import com.fenvotix.aigenerator.data.UIState
import com.fenvotix.aigenerator.viewModel.HomeViewModel
import com.fenvotix.aigenerator.data.remote.ApiClient
import com.fenvotix.aigenerator.waitUntil
import imageservice.ImageService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class TmpVmTest {
    @Test
    fun upload() {
        val s = ImageService.start(8089, Paths.get("../stubs/service/data.json"))
        try {
            val vm = HomeViewModel(ApiClient.create(RuntimeEnvironment.getApplication()))
            val f = File("/tmp/x.png")
            vm.uploadImage(f, "s1")
            waitUntil { vm.uploadImageUIState.value is UIState.Success }
            val id = (vm.uploadImageUIState.value as UIState.Success).data.taskID!!
            vm.getGenerateImageResult(id)
            waitUntil { vm.genImageProcessUIState.value is UIState.Success }
            assertEquals("running", (vm.genImageProcessUIState.value as UIState.Success).data.taskStatus)
            vm.getGenerateImageResult(id)
            waitUntil { (vm.genImageProcessUIState.value as? UIState.Success)?.data?.taskStatus.let { it != null && it != "running" } }
            println("RESULT " + vm.genImageProcessUIState.value)
            vm.uploadImage(File("../stubs/service/data.json"), "s1")
            waitUntil { (vm.uploadImageUIState.value as? UIState.Success)?.data?.taskID.let { it != null && it != id } }
            val id2 = (vm.uploadImageUIState.value as UIState.Success).data.taskID!!
            vm.getGenerateImageResult(id2); waitUntil { (vm.genImageProcessUIState.value as? UIState.Success)?.data?.taskStatus == "running" }
            vm.getGenerateImageResult(id2); waitUntil { (vm.genImageProcessUIState.value as? UIState.Success)?.data?.taskStatus.let { it != null && it != "running" } }
            println("RESULT2 " + vm.genImageProcessUIState.value)
        } finally { s.stop(); stopKoin() }
    }
}
