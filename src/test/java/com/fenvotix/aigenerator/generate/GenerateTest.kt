/*
 * Drives the image-generation flow under Robolectric against a local ImageService on port 8089. It
 * covers picking a style and photo, cropping, and generating through a rewarded ad or a credit. It
 * then follows polling to the result and saving, sharing and deleting it, along with the failure
 * paths. Each test starts a service only if it needs one, and tearDown stops it and Koin so the
 * next test can bind the port and start Koin again. The helpers advance the paused main looper
 * with idle, and waitUntil repeats a check until an asynchronous step (network, ad, timer) shows
 * its effect.
 */
package com.fenvotix.aigenerator.generate

import android.app.Activity
import android.app.Application
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.fenvotix.admob.AdsManager
import com.fenvotix.aigenerator.MyApplication
import com.fenvotix.aigenerator.R
import com.fenvotix.aigenerator.data.StyleData
import com.fenvotix.aigenerator.data.remote.ApiService
import com.fenvotix.aigenerator.ui.ResultActivity
import com.fenvotix.aigenerator.ui.crop.CropActivity
import com.fenvotix.aigenerator.ui.default_.CollectionActivity
import com.fenvotix.aigenerator.ui.home.HomeActivity
import com.fenvotix.aigenerator.ui.process.ProcessImageActivity
import com.fenvotix.aigenerator.ui.style_detail.StyleDetailActivity
import com.fenvotix.aigenerator.waitUntil
import imageservice.ImageService
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.ServerSocket
import java.net.SocketTimeoutException
import java.net.URL
import java.nio.file.Paths
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GenerateTest {
    /**
     * Null until startService runs; tearDown stops it only when set, and the offline test nulls it
     * after stopping it itself so it is not stopped twice.
     */
    private var service: ImageService? = null
    /**
     * A getter, not a stored value, so every access reads the application Robolectric built for
     * the current test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * "s1" and "Anime Girl" come back in the assertions on the workflow extra and the crop
     * screen's style title.
     */
    private val style = StyleData("s1", "Anime Girl", 1, 1, 1, 3, "c1", null)

    @Before
    fun setUp() {
        // These are statics that outlive a single test, so both are reset: a free user with zero
        // credits, which makes the crop screen show "0" and the watch-ad icon.
        MyApplication.isSubscription = false
        MyApplication.creditToken = 0
    }

    @After
    fun tearDown() {
        // Frees port 8089 for the next test; stopping Koin lets the next application start
        // register its modules again.
        service?.stop()
        stopKoin()
    }

    private fun startService() {
        // The path is resolved against the test run's working directory, one level up from this
        // module.
        service = ImageService.start(8089, Paths.get("../stubs/service/data.json"))
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due, so the app's
     * delays and 10 s polls pass without real waiting.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * setup runs create, start, resume and the first layout; the 600 ms idle then runs work the
     * screen posted on start before the test touches its views.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle(600) }

    /** Clicks the view and returns what it started, once any ad or network step before it ends. */
    private fun clickAndNext(activity: Activity, view: View): Intent {
        // The click may first go through an ad or a network call, so the started intent is not
        // expected at once.
        view.performClick()
        var next: Intent? = null
        // Each pass idles 100 ms so posted callbacks run; nextStartedActivity removes the intent
        // from the queue, so the returned intent is not seen again by later checks.
        waitUntil { idle(100); next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    /**
     * Writes a solid-colour PNG of the given size to the cache dir; the sizes are what later
     * assertions check after crop, save and share.
     */
    private fun pngFile(name: String, w: Int, h: Int): File = File(app.cacheDir, name).also { f ->
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bmp.eraseColor(0xFF3366CC.toInt())
        f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Carries the three extras the process screen reads: the image file's URI as a string, the
     * workflow id and the style name.
     */
    private fun processIntent(file: File) = Intent(app, ProcessImageActivity::class.java)
        .putExtra("KEY_INTENT_URI", Uri.fromFile(file).toString())
        .putExtra("KEY_INTENT_WORKFLOW", "s1").putExtra("KEY_INTENT_STYLE_NAME", "Anime Girl")

    /** A task the service has finished, kept in the collection: its id and image URL. */
    private fun finishedTask(): Pair<String, String> = runBlocking {
        // Calls the service directly through the app's Koin-bound ApiService, skipping the
        // screens, so the result tests start from a known finished task.
        val api = GlobalContext.get().get<ApiService>()
        val file = pngFile("task.png", 40, 30)
        val part = MultipartBody.Part.createFormData("image", file.name,
            RequestBody.create(MediaType.parse("image/png"), file))
        // taskID!! fails the test if the service does not accept the upload.
        val id = api.uploadImage(part, RequestBody.create(MediaType.parse("text/plain"), "s1")).taskID!!
        // The answer is discarded: the first poll reports "running" (see the comment in the first
        // test), so only the second call below carries imageUrl.
        api.getResult(id)
        // Stores the id where the collection and the delete check read the task list, as the app
        // does after an upload.
        MyApplication.addTaskId(app, id)
        // The task image comes from the 40×30 upload; the save test checks width 40 and the share
        // test height 30.
        id to api.getResult(id).imageUrl!!
    }

    private fun resultScreen(task: Pair<String, String>): ResultActivity {
        val result = start(ResultActivity::class.java, Intent(app, ResultActivity::class.java)
            .putExtra("KEY_INTENT_IMAGE_URL", task.second).putExtra("KEY_INTENT_TASK_ID", task.first))
        // Returns only once lottieLoading is GONE, which the test takes as the image having been
        // fetched.
        waitUntil { result.binding.lottieLoading.visibility == View.GONE }
        return result
    }

    @Test
    fun pickCropAndGenerateThroughRewardedAdOpensTheComputedResult() {
        startService()
        // Clears the last rewarded-ad load time before loading one, so a rewarded ad can be ready
        // when the crop screen's generate button asks for it.
        AdsManager.getInstance().lastTimeLoadReward = 0
        AdsManager.getInstance().loadRewardedAd(app, null, false)
        val detail = start(StyleDetailActivity::class.java,
            Intent(app, StyleDetailActivity::class.java).putExtra("KEY_EXTRA_HOME_SELECT_STYLE", style))
        // Continue starts a picker; the test plays the picker's part by feeding its result back
        // below.
        val picker = clickAndNext(detail, detail.binding.btnContinue)
        val photo = Uri.fromFile(pngFile("picked.png", 1600, 800))
        // Delivers RESULT_OK with the PNG's URI to the detail screen, which answers by starting
        // the crop screen.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, Intent().setData(photo))
        val cropIntent = shadowOf(detail).nextStartedActivity
        assertEquals(CropActivity::class.java.name, cropIntent.component!!.className)

        val crop = start(CropActivity::class.java, cropIntent)
        assertEquals("Anime Girl", crop.binding.tvStyle.text.toString())
        // With zero credits and no subscription from setUp, the crop screen shows "0" and offers
        // the ad.
        assertEquals("0", crop.binding.tvCredit.text.toString())
        assertEquals(View.VISIBLE, crop.binding.imgWatchAd.visibility)
        val process = clickAndNext(crop, crop.binding.btnGenerateImage)
        assertEquals(ProcessImageActivity::class.java.name, process.component!!.className)
        assertEquals("s1", process.getStringExtra("KEY_INTENT_WORKFLOW"))
        // The default is true, so this passes only if the extra is present and false, which marks
        // the ad path rather than a credit.
        assertFalse(process.getBooleanExtra("KEY_INTENT_IS_GEN_BY_TOKEN", true))
        val cropped = BitmapFactory.decodeFile(Uri.parse(process.getStringExtra("KEY_INTENT_URI")).path)
        // 1600×800 in, 1024×512 out: the 2:1 picture is scaled so its longer side is 1024 with the
        // ratio kept (1600/1024 = 800/512 = 1.5625).
        assertEquals(1024 to 512, cropped.width to cropped.height)

        val generating = start(ProcessImageActivity::class.java, process)
        // The task id is stored once the service accepts the upload, before any poll.
        waitUntil { MyApplication.getTaskIds(app).isNotEmpty() }
        idle(10_000) // the first poll answered "running"; the next comes 10 s later
        var result: Intent? = null
        // Keeps stepping 100 ms until the second poll's answer has opened the result screen.
        waitUntil { idle(100); result = shadowOf(generating).nextStartedActivity; result != null }
        assertEquals(ResultActivity::class.java.name, result!!.component!!.className)
        assertTrue(generating.isFinishing) // done: no return here to poll and open it again
        // The result opened is the task stored at upload.
        assertEquals(MyApplication.getTaskIds(app)[0], result!!.getStringExtra("KEY_INTENT_TASK_ID"))
        // Fetches the image from the URL the service returned; 1024×512 shows it came from the
        // cropped upload.
        val image = URL(result!!.getStringExtra("KEY_INTENT_IMAGE_URL")).openStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(1024 to 512, image.width to image.height)
    }

    @Test
    fun withCreditsGenerateSkipsTheAdAndSpendsOneCredit() {
        startService()
        // Two credits make the crop screen hide the watch-ad icon and generate by token; the wait
        // at the end sees one spent.
        MyApplication.creditToken = 2
        val crop = start(CropActivity::class.java, Intent(app, CropActivity::class.java)
            .putExtra("com.fenvotix.aigenerator.InputUri", Uri.fromFile(pngFile("in.png", 50, 50)))
            .putExtra("com.fenvotix.aigenerator.OutputUri", Uri.fromFile(File(app.cacheDir, "out.png")))
            .putExtra("com.fenvotix.aigenerator.Style", style))
        assertEquals(View.GONE, crop.binding.imgWatchAd.visibility)
        val process = clickAndNext(crop, crop.binding.btnGenerateImage)
        assertTrue(process.getBooleanExtra("KEY_INTENT_IS_GEN_BY_TOKEN", false))
        start(ProcessImageActivity::class.java, process)
        // A wait rather than an assertion, because the credit is spent asynchronously while
        // processing.
        waitUntil { MyApplication.creditToken == 1 }
    }

    @Test
    fun leavingAndReturningWhileTheUploadIsOnItsWaySendsItOnce() {
        // No ImageService here: a bare socket on 8089 accepts the upload's connection and never
        // replies, keeping the upload in flight.
        ServerSocket(8089).use { slowService ->
            slowService.soTimeout = 5000
            val process = Robolectric.buildActivity(ProcessImageActivity::class.java, processIntent(pngFile("slow.png", 40, 40))).setup()
            slowService.accept().use { // the upload, left unanswered
                // Leaving and returning while that request is pending must not send the upload
                // again.
                process.pause().resume()
                slowService.soTimeout = 2000
                // A second connection within 2 s would be a repeat upload; the expected timeout
                // shows none came.
                assertThrows(SocketTimeoutException::class.java) { slowService.accept().close() }
            }
        }
    }

    @Test
    fun resultSavesToPicturesAndSharesTheImage() {
        startService()
        val result = resultScreen(finishedTask())
        result.binding.btnDownload.performClick()
        val media = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Reads the id and relative path of the first image row in MediaStore.
        val row = result.contentResolver.query(media, arrayOf(MediaStore.Images.Media._ID,
            MediaStore.Images.Media.RELATIVE_PATH), null, null, null)!!.use { it.moveToFirst(); it.getLong(0) to it.getString(1) }
        // trimEnd accepts "Pictures" with or without a trailing slash.
        assertEquals("Pictures", row.second.trimEnd('/'))
        val saved = result.contentResolver.openInputStream(ContentUris.withAppendedId(media, row.first))!!
        // Width 40 matches the uploaded task.png, so the saved file is the generated image.
        assertEquals(40, saved.use { BitmapFactory.decodeStream(it) }.width)

        val chooser = clickAndNext(result, result.binding.imgShare)
        // Share opens a chooser; the ACTION_SEND intent it wraps sits in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val shared = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream is served through the app's FileProvider authority, and reading it back gives
        // the task image's height of 30.
        assertEquals("com.fenvotix.aigenerator.fileprovider", shared.authority)
        assertEquals(30, app.contentResolver.openInputStream(shared)!!.use { BitmapFactory.decodeStream(it) }.height)
    }

    @Test
    fun deleteDropsTheTaskFromTheCollection() {
        startService()
        val task = finishedTask()
        val result = resultScreen(task)
        result.binding.imgDelete.performClick()
        // Clicking btn_Cancel in the confirmation dialog performs the delete and goes home, as the
        // next two assertions show.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_Cancel).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(result).nextStartedActivity.component!!.className)
        assertFalse(task.first in MyApplication.getTaskIds(app))
        val collection = start(CollectionActivity::class.java)
        // With the task removed, the collection shows its no-data layout.
        assertEquals(View.VISIBLE, collection.binding.layoutNoData.visibility)
    }

    @Test
    fun leavingARunningTaskShowsAttentionAndLandsInTheCollection() {
        startService()
        val generating = start(ProcessImageActivity::class.java, processIntent(pngFile("run.png", 40, 40)))
        waitUntil { MyApplication.getTaskIds(app).isNotEmpty() }
        val taskId = MyApplication.getTaskIds(app)[0]
        // Lets the screen settle after the upload before the close tap.
        idle(600)
        generating.binding.imgClose.performClick()
        // layoutOk confirms leaving; the screen then starts home with KEY_INTENT_TO_COLLECTION
        // set.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layoutOk).performClick()
        val toHome = shadowOf(generating).nextStartedActivity
        assertTrue(toHome.getBooleanExtra("KEY_INTENT_TO_COLLECTION", false))

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Handing that intent to a running home through newIntent makes home forward to the
        // collection.
        home.newIntent(toHome)
        val toCollection = shadowOf(home.get()).nextStartedActivity
        assertEquals(CollectionActivity::class.java.name, toCollection.component!!.className)
        val collection = start(CollectionActivity::class.java, toCollection)
        var opened: Intent? = null
        // The row may not be bound, or the task not finished, on early passes; each pass idles,
        // taps the first row and stops once a screen opens with an image URL.
        waitUntil {
            idle(600)
            collection.binding.rcvCollection.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
            opened = shadowOf(collection).nextStartedActivity
            opened?.getStringExtra("KEY_INTENT_IMAGE_URL") != null
        }
        // The opened result belongs to the task started at the top of this test.
        assertEquals(taskId, opened!!.getStringExtra("KEY_INTENT_TASK_ID"))
    }

    @Test
    fun notAnImageFailsAndAStoppedServiceRetriesThenShowsOops() {
        // No service is running yet: a missing file fails before any upload, with a toast and a
        // return home.
        val missing = start(ProcessImageActivity::class.java, processIntent(File(app.cacheDir, "missing.png")))
        assertEquals("Image error", ShadowToast.getTextOfLatestToast())
        assertEquals(HomeActivity::class.java.name, shadowOf(missing).nextStartedActivity.component!!.className)

        startService()
        // A file named .png that holds text: the upload is accepted and a task id stored, but the
        // task then fails.
        val garbage = File(app.cacheDir, "garbage.png").apply { writeText("not an image") }
        val failing = start(ProcessImageActivity::class.java, processIntent(garbage))
        waitUntil { MyApplication.getTaskIds(app).isNotEmpty() }
        var home: Intent? = null
        // Each pass skips 10 s, the poll interval, until the failure sends the user home.
        waitUntil { idle(10_000); home = shadowOf(failing).nextStartedActivity; home != null }
        assertEquals(HomeActivity::class.java.name, home!!.component!!.className)
        assertEquals("Image gen failed!", ShadowToast.getTextOfLatestToast())
        // A failed task is removed from the stored list.
        assertTrue(MyApplication.getTaskIds(app).isEmpty())

        service!!.stop()
        service = null
        // uptimeMillis follows Robolectric's idled clock, so the difference measures the app's
        // retry delays, not wall time.
        val since = SystemClock.uptimeMillis()
        val offline = start(ProcessImageActivity::class.java, processIntent(pngFile("off.png", 40, 40)))
        // Steps one second at a time until the error dialog is up.
        waitUntil { idle(1_000); ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(SystemClock.uptimeMillis() - since >= 40_000) // four retries 10 s apart came first
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layoutOk).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(offline).nextStartedActivity.component!!.className)
        // OK starts just one screen: nothing is left queued after home.
        assertNull(shadowOf(offline).nextStartedActivity)
    }
}
