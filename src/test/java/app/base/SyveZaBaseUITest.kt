/*
 * Checks that a SyveZaBaseUI screen follows its view model's loading and finish events once
 * observeViewModels is called.
 */
package app.base

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.cylatix.syveza.base.SyveZaBaseUI
import app.ui.binding.WelcomeBinding
import com.example.common.base.mvvm.BaseVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

class LoadingUI : SyveZaBaseUI<WelcomeBinding>()

@RunWith(RobolectricTestRunner::class)
class SyveZaBaseUITest {

    @Test
    fun viewModelEventsShowAndHideTheLoadingLayerAndFinishThePage() {
        val ui = Robolectric.buildActivity(LoadingUI::class.java).setup().get()
        // Scoped to the screen, so the view model lives as long as the activity.
        val vm = ViewModelProvider(ui)[BaseVM::class.java]
        ui.observeViewModels(vm)
        val content = ui.findViewById<ViewGroup>(android.R.id.content)
        // Only the screen's own layout is in the content view; the loading layer is added beside
        // it and removed again.
        assertEquals(1, content.childCount)

        vm.showLoading()
        assertEquals(2, content.childCount)
        vm.hideLoading()
        assertEquals(1, content.childCount)

        vm.finishPage()
        assertTrue(ui.isFinishing)
    }
}
