/*
 * Supplies the activity's own ViewModelStore, so ViewModels are scoped to that activity.
 */
package app.cylatix.syveza.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PersonalInfoStoreProducer2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
