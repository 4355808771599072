package app.cylatix.syveza.ui

import adapter.TabPagerAdapter
import android.os.Bundle
import androidx.activity.viewModels
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.fm.PrivatePictureFm
import app.cylatix.syveza.mvvm.vm.PrivatePictureVM
import app.ui.binding.PrivatePictureBinding2
import com.syveza.app.mvp.bean.PrivatePictureBean

/**
 * A user's private pictures, one page each (PrivatePictureFm), from Navigator.openPrivatePicture:
 * the pictures given ("privatePictureBean"), or else those of "userId", opened at
 * "currentPosition".
 */
class PrivatePictureUI : TransparentStatusBar2UI<PrivatePictureBinding2>() {

    private val privatePictureVm: PrivatePictureVM by viewModels()

    override fun initView() {
        super.initView()
        privatePictureVm.privatePictures.observe(this) { showPictures(it) }
        val bean = intent.getSerializableExtra("privatePictureBean") as PrivatePictureBean?
        if (bean != null) {
            showPictures(bean)
        } else {
            privatePictureVm.loadPictures(intent.getLongExtra("userId", 0))
        }
    }

    private fun showPictures(bean: PrivatePictureBean?) {
        val pages = bean?.list.orEmpty().map { picture ->
            PrivatePictureFm().apply { arguments = Bundle().apply { putSerializable("privatePicture", picture) } }
        }
        mViewBinding.vpPrivatePicture.adapter = TabPagerAdapter(this, pages)
        mViewBinding.vpPrivatePicture.setCurrentItem(intent.getIntExtra("currentPosition", 0), false)
    }
}
