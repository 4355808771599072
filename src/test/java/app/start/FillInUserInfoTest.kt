/*
 * Robolectric tests of the city and job pickers of the fill-in screen. tree builds the nested bean
 * lists the screen is launched with, click waits for a list row to exist and taps it, and launch
 * starts the activity for a result. Each test taps the left or right list and watches the toasts.
 * It then confirms and checks the result code and extras that the activity returned.
 */
package app.start

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.cylatix.call.R
import app.latestToast
import app.waitUntil
import com.syveza.app.mvp.bean.SelectCityBean
import com.syveza.app.mvp.bean.SelectJobsBean
import com.syveza.app.mvp.ui.activity.FillInUserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FillInUserInfoTest {

    /**
     * tree makes one parent per map entry, in map order, each with named children; {"IT" to
     * ["Developer", "Designer"]} gives one IT item holding two children.
     */
    private fun <T> tree(make: () -> T, name: (T, String) -> Unit, children: (T, List<T>) -> Unit, spec: Map<String, List<String>>) =
        spec.map { (parent, kids) -> make().also { p -> name(p, parent); children(p, kids.map { k -> make().also { name(it, k) } }) } }

    private fun click(activity: Activity, list: Int, position: Int) {
        val view = activity.findViewById<RecyclerView>(list)
        // Rows may not be bound yet, so the row is awaited before the tap.
        waitUntil { view.findViewHolderForAdapterPosition(position) != null }
        view.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * The activity is started for a result so that scenario.result can be read after confirm.
     */
    private fun launch(extras: Intent.() -> Unit) = ActivityScenario.launchActivityForResult<FillInUserInfoActivity>(
        Intent(ApplicationProvider.getApplicationContext(), FillInUserInfoActivity::class.java).apply(extras))

    @Test
    fun locationPicksUpToThreeAndReturnsThem() {
        // Parent 0 is Brazil with one city, and parent 1 is USA with four.
        val cities = tree({ SelectCityBean.DataBean.Item() }, { i, n -> i.name = n }, { i, c -> i.children = c },
            mapOf("Brazil" to listOf("Recife"), "USA" to listOf("Austin", "Boston", "Chicago", "Denver")))
        val bean = SelectCityBean().apply { data = SelectCityBean.DataBean().apply { list = cities } }
        // With the type extra true and a selectCityBean, the screen runs the city pick.
        val scenario = launch { putExtra("fill_in_user_info_type", true); putExtra("selectCityBean", bean) }
        scenario.onActivity {
            // Tapping left row 1 shows USA's four cities on the right.
            click(it, R.id.rv_left, 1)
            for (i in 0..3) click(it, R.id.rv_right, i)
            // The fourth tap, Denver, is refused with a toast that caps the choice at three.
            waitUntil { latestToast() == "最多可选3个常驻城市" }
            click(it, R.id.rv_right, 0) // a duplicate is not added twice
            it.findViewById<View>(R.id.tv_confirm).performClick()
        }
        // The city pick returns result code 10001.
        assertEquals(10001, scenario.result.resultCode)
        // The three cities are returned in tap order.
        assertEquals(listOf("Austin", "Boston", "Chicago"), scenario.result.resultData.getStringArrayListExtra("expectedForYouSelectList"))
    }

    @Test
    fun jobPicksOneAndALabelCanBeRemoved() {
        val jobs = tree({ SelectJobsBean.DataBean.Item() }, { i, n -> i.name = n }, { i, c -> i.children = c },
            mapOf("IT" to listOf("Developer", "Designer")))
        val bean = SelectJobsBean().apply { data = SelectJobsBean.DataBean().apply { list = jobs } }
        // The type extra false selects the job pick, and selectJobs presets "Designer".
        val scenario = launch { putExtra("fill_in_user_info_type", false); putExtra("selectJobsBean", bean); putExtra("selectJobs", "Designer") }
        scenario.onActivity {
            click(it, R.id.rv_right, 0)
            // With the preset Designer still chosen, tapping Developer only shows R.string.a4t.
            waitUntil { latestToast() == it.getString(R.string.a4t) }
            it.findViewById<View>(R.id.qh).performClick() // the preset label's remove button
            // Once the preset is removed, the same tap selects Developer.
            click(it, R.id.rv_right, 0)
            it.findViewById<View>(R.id.tv_confirm).performClick()
        }
        // The job pick returns result code 10002, with the single job under "jobs".
        assertEquals(10002, scenario.result.resultCode)
        assertEquals("Developer", scenario.result.resultData.getStringExtra("jobs"))
    }
}
